package se.evrivik.lib.mfr.feed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.R;

/**
 * Holds the URL for the data source and the properties of the data in the feed.
 */
public class FeedSource {
    /**
     * Uri of the feed.
     */
    private Uri url;

    /**
     * Used to build the url, if the feed needs to be loaded through a proxied
     * connection.
     */
    private String version;

    /**
     * Title of the feed, may be null.
     */
    private String title;

    /**
     * If false, load the feed from url directly.
     */
    private boolean proxied;

    private FeedItemComparator comparator;

    /**
     * Create a url for the remote server to make the proxy call given the
     * original url and version specified in this FeedSource.
     *
     * @param url
     *            The url of the feed to load through the proxy.
     * @param version
     *            The feed API version to use.
     * @return URI of the feed proxy (string feed_proxy_url_fmt).
     */
    private static Uri buildProxyUrl(final Uri url, final String version) {

        String ret;
        try {
            // The whole feed URL is percent-encoded to fit in the single q parameter, for example
            // a/b?c=d becomes a%2Fb%3Fc%3Dd.
            ret = URLEncoder.encode(url.toString(), "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run.
            throw new IllegalArgumentException("UTF-8 character encoding not found!?");
        }
        // Asks for up to 100 entries. The version is inserted as is, so a null version yields
        // "v=null".
        return Uri.parse(MfrApplication.getInstance().getString(R.string.feed_proxy_url_fmt, version, ret));
    }

    public FeedSource(final JSONObject json) throws JSONException {

        setTitle(JsonHelper.getStringOrNull(json, "title"));
        setVersion(JsonHelper.getStringOrNull(json, "version"));

        // With a null fallback, optString returns null when the key is absent; a null direction
        // parses to Default.
        final String sortBy = json.optString("orderby", null);
        final String sortDir = json.optString("orderdir", null);

        // Without "orderby" no comparator is set and getComparator returns null.
        if (sortBy != null) {
            setComparator(new FeedItemComparator(SortField.parseSortField(sortBy), SortDirection.parseSortDirection(sortDir)));
        }
        // Sources read from JSON always load through the proxy; only setProxied(false) loads the
        // URL directly.
        setProxied(true);
        // The "url" field is required, because Uri.parse does not accept null.
        setUrl(Uri.parse(JsonHelper.getStringOrNull(json, "url")));
    }

    public String getTitle() {

        return this.title;
    }

    public void setTitle(final String title) {

        this.title = title;
    }

    public void setVersion(final String version) {

        this.version = version;
    }

    public boolean isProxied() {

        return this.proxied;
    }

    public void setProxied(final boolean usesProxyServer) {

        this.proxied = usesProxyServer;
    }

    public Uri getResolvedUrl() {

        // The proxy URL is rebuilt on each call from the current url and version.
        return proxied ? buildProxyUrl(url, version) : url;
    }

    /**
     * Set the Uri of the feed.
     *
     * @param url
     *            The Uri of the feed.
     */
    public void setUrl(final Uri url) {

        this.url = url;
    }

    public Uri getUrl() {

        return this.url;
    }

    public FeedItemComparator getComparator() {

        return this.comparator;
    }

    public void setComparator(final FeedItemComparator comparator) {

        this.comparator = comparator;
    }
}
