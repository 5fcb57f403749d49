package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.NewsDetailsFragment;
import se.evrivik.lib.webview.NewsFeedPickerFragment;
import se.evrivik.lib.webview.NewsFragment;
import se.evrivik.lib.mfr.feed.FeedSource;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin representing a set of RSS feeds.
 *
 * The plugin specifies a list of RSS feeds.
 *
 */
public class RssPlugin
        extends InternalPlugin {

    /**
     * List of FeedSource objects.
     */
    private ArrayList feeds;

    /**
     * Text to display when empty.
     */
    private String emptyText;

    /**
     * Text to display when loading plugin.
     */
    private String loadText;

    /**
     * Text to display in RSS feed picker.
     */
    private String pickFeedText;

    /**
     * Default constructor.
     */
    public RssPlugin()
    {
    }

    /**
     * Constructor.
     */
    public RssPlugin(
            final JSONObject values,
            final Uri        uri )
            throws JSONException
    {
        super( values, uri );
    }

    /**
     * Method call to parse the values from the parameters.
     *
     * @param params Parameters to parse.
     */
    @Override
    public void parseParams( final String params )
    {
        super.parseParams( params );

        // Everything is reset first, so empty params leave every field null. In that case getFeeds
        // also returns null.
        feeds = null;
        emptyText = null;
        loadText = null;
        pickFeedText = null;

        if ( !TextUtils.isEmpty( params ) )
        {
            if ( feeds == null )
            {
                // A non-empty params string always produces a list, even when parsing then fails.
                // The list is then empty or partial, never null.
                feeds = new ArrayList();
            }
            else
            {
                feeds.clear();
            }

            try
            {
                JSONObject obj = new JSONObject( params );
                // "feeds" is required. If it is missing, getJSONArray throws and the three texts
                // below are never read, so they stay null.
                JSONArray array = obj.getJSONArray( "feeds" );
                for ( int i = 0; i < array.length(); ++i )
                {
                    JSONObject jp = array.getJSONObject( i );
                    // If one FeedSource fails to parse, the loop stops. Feeds added before it
                    // remain in the list, and the texts stay null.
                    FeedSource feed = new FeedSource( jp );
                    feeds.add( feed );
                }

                // These texts are optional, and null means the caller falls back to its default
                // text.
                emptyText = JsonHelper.getStringOrNull( obj, "emptytext" );
                loadText = JsonHelper.getStringOrNull( obj, "loadtext" );
                pickFeedText = JsonHelper.getStringOrNull( obj, "pickfeedtext" );
            }
            catch ( final Exception e )
            {
                Logger.warn( "Plugin " + getPluginId() + " could not parse RSS feeds from parameters: " + params, e );
            }
        }
    }

    /**
     * @return List of FeedSource objects representing configured RSS feeds.
     */
    public List getFeeds()
    {
        return feeds;
    }

    /**
     * @return Text to display when an empty state is displayed.
     */
    public String getEmptyText()
    {
        return emptyText;
    }

    /**
     * @return Returns the text to display during loading or null to use the default text.
     */
    public String getLoadText()
    {
        return loadText;
    }

    /**
     * @return Returns the text to display in the RSS feed picker.
     */
    public String getPickFeedText()
    {
        return pickFeedText;
    }

    @Override
    public BasePluginFragment createFragment( final Bundle arguments )
    {
        // Only arguments that carry the link key open the article details page. All other
        // arguments are handled by the superclass.
        if ( (arguments != null)
             && arguments.containsKey( "se.evrivik.lib.mfr.NewsDetailsFragment.Link" ) )
        {
            return new NewsDetailsFragment();
        }
        return super.createFragment( arguments );
    }

    @Override
    public BasePluginFragment createFragmentForType( final int type )
    {
        switch ( type )
        {
            // In this plugin, type 2 selects the feed picker. Every other type is passed to the
            // superclass.
            case 2:
                return new NewsFeedPickerFragment();

            default:
                return super.createFragmentForType( type );
        }
    }

    /**
     * @return Creates the RSS list fragment.
     */
    public NewsFragment createFeedFragment()
    {
        return new NewsFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        return createFeedFragment();
    }
}
