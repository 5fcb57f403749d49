/*
 * Holds one block of text for a plugin's info display: a header, a footer, body data and an
 * optional link with its title. It is built either from five strings or from a JSON object, and is
 * read-only through its getters.
 */
package se.evrivik.lib.mfr.plugin;

import org.json.JSONObject;

public class PluginInfoBlock {

    private String header;
    private String footer;
    private String data;
    private String uri;
    private String uriTitle;

    public PluginInfoBlock(
            final String header,
            final String footer,
            final String data,
            final String uri,
            final String uriTitle )
    {
        this.header = header;
        this.footer = footer;
        this.data = data;
        this.uri = uri;
        this.uriTitle = uriTitle;
    }

    public PluginInfoBlock( final JSONObject obj )
    {
        // Each optString falls back to null, so a key absent from the JSON leaves that field null
        // rather than an empty string.
        header = obj.optString( "header", null );
        footer = obj.optString( "footer", null );
        data = obj.optString( "data", null );
        uri = obj.optString( "uri", null );
        uriTitle  = obj.optString( "uri_title", null );
    }

    public String getHeader()
    {
        return header;
    }

    public String getFooter()
    {
        return footer;
    }

    public String getData()
    {
        return data;
    }

    public String getUri()
    {
        return uri;
    }

    public String getUriTitle()
    {
        return uriTitle;
    }
}
