/*
 * Configures the favourites picker. It shows a PickFavoritesFragment by default and, after the
 * parent's own parsing, reads two display flags from its JSON parameters: icon visibility and icon
 * background visibility.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.PickFavoritesFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin that lets the user pick favorite items.
 *
 */
public class PickFavoritesPlugin
        extends CategoryActionPlugin {

    /**
     * True if icons should be displayed.
     */
    private boolean iconEnabled;

    /**
     * True if icon background should be visible.
     */
    private boolean iconBgEnabled;

    /**
     * Default constructor.
     */
    public PickFavoritesPlugin()
    {
    }

    /**
     * Constructor.
     */
    public PickFavoritesPlugin(
            final JSONObject values,
            final Uri        uri )
            throws JSONException
    {
        super( values, uri );
    }

    @Override
    public void parseParams( final String params )
    {
        super.parseParams( params );

        // Both flags are reset to true on every call, so a params string that omits a key turns
        // that feature back on.
        iconEnabled = true;
        iconBgEnabled = true;

        if ( !TextUtils.isEmpty( params ) )
        {
            try
            {
                JSONObject obj = new JSONObject( params );
                if ( obj.has( "icon_enabled" ) )
                {
                    // Any non-zero integer enables the flag; for example {"icon_enabled":0} turns
                    // icons off while the background flag stays true.
                    iconEnabled = (obj.getInt( "icon_enabled" ) != 0);
                }
                if ( obj.has( "icon_bg_enabled" ) )
                {
                    iconBgEnabled = (obj.getInt( "icon_bg_enabled" ) != 0);
                }
            }
            catch ( final Exception e )
            {
                // On a parse error the flags keep whatever was set before the failure: the
                // defaults, or icon_enabled if it was read before icon_bg_enabled failed.
                Logger.warn( "Plugin " + getPluginId() + " could not parse parameters: " + params, e );
            }
        }
    }

    public boolean isIconBgEnabled()
    {
        return iconBgEnabled;
    }

    public boolean isIconEnabled()
    {
        return iconEnabled;
    }

    public PickFavoritesFragment createFavoritesFragment()
    {
        return new PickFavoritesFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        return createFavoritesFragment();
    }
}
