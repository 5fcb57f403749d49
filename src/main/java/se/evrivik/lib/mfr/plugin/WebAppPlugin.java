/*
 * Describes a web-app plugin whose page is an HTML string and whose zoom controls can be forced
 * visible or hidden. loadPluginValues picks its own options out of the plugin-option array and
 * hands to the parent every entry whose name is not a DisplayMode constant. updateFrom merges the
 * two values from another WebAppPlugin after the parent's merge and reports whether anything
 * changed. createDefaultFragment returns a WebViewFragment.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.VisibilityMode;
import se.evrivik.lib.webview.WebViewFragment;
import se.evrivik.lib.util.JsonHelper;

/**
 * Web app plugin.
 *
 */
public class WebAppPlugin
        extends BaseUrlPlugin {

    /**
     * HTML content of the web app.
     */
    private String html;

    /**
     * Indicates whether zoom controls should be visible.
     */
    private VisibilityMode zoomControlsVisibility;

    /**
     * Default constructor.
     */
    public WebAppPlugin()
    {
    }

    /**
     * Constructor.
     */
    public WebAppPlugin(
            final JSONObject values,
            final Uri        uri )
            throws JSONException
    {
        super( values, uri );
    }

    /**
     * @return Returns the HTML content of the web app.
     */
    public String getHtml()
    {
        return html;
    }

    /**
     * Sets the HTML content of the web app.
     *
     * @param html HTML content to set.
     */
    public void setHtml( final String html )
    {
        this.html = html;
    }

    public void setZoomControlsVisibility( final VisibilityMode visibility )
    {
        zoomControlsVisibility = visibility;
    }

    public VisibilityMode getZoomControlsVisibility()
    {
        return zoomControlsVisibility;
    }

    /**
     * Loads the specific plugin values from the specified array.
     *
     * @param values Array of JSON objects to load.
     *
     * @throws JSONException Thrown if an error occurs.
     */
    @Override
    protected void loadPluginValues(
            final JSONArray values )
            throws JSONException
    {
        // Both values are reset before the loop, so an option array without the matching entry
        // returns them to DEFAULT and null rather than keeping earlier values.
        zoomControlsVisibility = VisibilityMode.DEFAULT;
        html = null;

        JSONArray unhandled = new JSONArray();
        for ( int i = 0; i < values.length(); ++i )
        {
            JSONObject po = values.getJSONObject( i );
            // Each entry holds a "Pluginoption" object that names the option, while the value
            // itself sits on the entry under "value".
            JSONObject opt = po.getJSONObject( "Pluginoption" );
            String name = JsonHelper.getStringOrNull( opt, "name" );

            try
            {
                // Names are upper-cased with Locale.US so the match to enum constants does not
                // depend on the device locale; for example "html" becomes HTML. A name with no
                // matching constant makes valueOf throw IllegalArgumentException.
                DisplayMode mode = DisplayMode.valueOf( name.toUpperCase( Locale.US ) );
                switch ( mode )
                {
                    case VISIBLE_ZOOM_CONTROLS:
                        // Zero gives INVISIBLE and any other integer gives VISIBLE; DEFAULT
                        // survives only when no such entry is present.
                        boolean visible = (po.getInt( "value" ) != 0);
                        if ( visible )
                        {
                            zoomControlsVisibility = VisibilityMode.VISIBLE;
                        }
                        else
                        {
                            zoomControlsVisibility = VisibilityMode.INVISIBLE;
                        }
                        break;

                    case HTML:
                        html = JsonHelper.getStringOrNull( po, "value" );
                        break;

                    // Other DisplayMode constants are consumed here and are not forwarded to the
                    // parent.
                    default:
                        break;
                }
            }
            catch ( final IllegalArgumentException e )
            {
                unhandled.put( po );
            }
        }
        super.loadPluginValues( unhandled );
    }

    @Override
    public boolean updateFrom( final PluginInfo p )
    {
        boolean changed = super.updateFrom( p );

        // Fields are copied only from another WebAppPlugin; for any other type the result is just
        // the parent's.
        if ( p instanceof WebAppPlugin )
        {
            final WebAppPlugin pi = (WebAppPlugin) p;
            if ( !StreamUtils.areEqual( getZoomControlsVisibility(), pi.getZoomControlsVisibility() ) )
            {
                setZoomControlsVisibility( pi.getZoomControlsVisibility() );
                changed = true;
            }

            if ( !StreamUtils.areEqual( getHtml(), pi.getHtml() ) )
            {
                setHtml( pi.getHtml() );
                changed = true;
            }
        }
        return changed;
    }

    public WebViewFragment createWebAppFragment()
    {
        return new WebViewFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        return createWebAppFragment();
    }
}
