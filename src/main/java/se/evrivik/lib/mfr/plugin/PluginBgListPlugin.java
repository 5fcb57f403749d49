/*
 * Extends the plugin list with an aspect value read from the "aspect" parameter. The
 * background-list fragment serves as both the default page and the plugin-list fragment, so
 * callers of either factory get the same fragment type.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.PluginBgListFragment;
import se.evrivik.lib.webview.PluginListFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin list with a configurable aspect ratio.
 *
 */
public class PluginBgListPlugin
        extends PluginListPlugin {

    private double aspect;

    /**
     * Default constructor.
     */
    public PluginBgListPlugin()
    {
    }

    /**
     * Constructor.
     */
    public PluginBgListPlugin(final JSONObject values, final Uri uri)
            throws JSONException
    {
        super( values, uri );
    }

    @Override
    public void parseParams( final String params )
    {
        super.parseParams( params );
        // Reset to 2.0 on each parse. {"aspect":1.5} gives 1.5, while empty params, a missing key
        // or a parse failure leave 2.0.
        aspect = 2.0;
        if ( !TextUtils.isEmpty( params ) )
        {
            try
            {
                final JSONObject obj = new JSONObject( params );
                if ( obj.has( "aspect" ) )
                {
                    aspect = obj.getDouble( "aspect" );
                }
            }
            catch ( final Exception e )
            {
                Logger.warn( "Plugin " + getPluginId() + " could not parse parameters: " + params, e );
            }
        }
    }

    public double getAspect()
    {
        return aspect;
    }

    public PluginBgListFragment createBgListFragment()
    {
        return new PluginBgListFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        return createBgListFragment();
    }

    @Override
    public PluginListFragment createPluginListFragment()
    {
        // Overriding this as well as createDefaultFragment keeps any caller of the parent's list
        // factory on the background variant.
        return createBgListFragment();
    }
}
