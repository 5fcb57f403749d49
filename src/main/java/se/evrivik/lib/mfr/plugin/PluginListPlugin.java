/*
 * Shows the plugin menu as a list and adds an info-icon flag, parsed from the "info_enabled"
 * parameter after the parent's parsing.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.PluginListFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin to display plugins in a list.
 *
 */
public class PluginListPlugin
        extends PluginMenuPlugin {

    /**
     * Indicates if info icon should be displayed.
     */
    private boolean infoEnabled;

    /**
     * Default constructor.
     */
    public PluginListPlugin()
    {
    }

    /**
     * Constructor.
     */
    public PluginListPlugin( final JSONObject values, final Uri uri )
            throws JSONException
    {
        super( values, uri );
    }

    @Override
    public void parseParams( final String params )
    {
        super.parseParams( params );
        // Unlike the menu parent's icon flags, this one defaults to false and is reset on every
        // parse. Only a params string with a non-zero info_enabled turns it on; for example
        // {"info_enabled":1} gives true.
        infoEnabled = false;
        if ( !TextUtils.isEmpty( params ) )
        {
            try
            {
                JSONObject obj = new JSONObject( params );
                if ( obj.has( "info_enabled" ) )
                {
                    infoEnabled = (obj.getInt( "info_enabled" ) != 0);
                }
            }
            catch ( final Exception e )
            {
                Logger.warn( "Plugin " + getPluginId() + " could not parse parameters: " + params, e );
            }
        }
    }

    public boolean isInfoEnabled()
    {
        return infoEnabled;
    }

    public PluginListFragment createPluginListFragment()
    {
        return new PluginListFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        // Goes through createPluginListFragment so that a subclass such as PluginBgListPlugin can
        // substitute its own list fragment.
        return createPluginListFragment();
    }
}
