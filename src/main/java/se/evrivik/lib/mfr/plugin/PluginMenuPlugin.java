package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.log.Logger;

/**
 * Base class for plugins overview menus.
 *
 */
public abstract class PluginMenuPlugin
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
    public PluginMenuPlugin()
    {
    }

    /**
     * Constructor.
     */
    public PluginMenuPlugin(
            final JSONObject values,
            final Uri        uri )
            throws JSONException
    {
        super( values, uri );
    }

    /**
     * @return Returns true to indicate that the plugin should be displayed. Menu pages are always displayed.
     */
    @Override
    public boolean isAlwaysVisible()
    {
        return true;
    }

    @Override
    public void parseParams( final String params )
    {
        super.parseParams( params );

        // Reset on every parse, so a params string without these keys brings the flags back to
        // true.
        iconEnabled = true;
        iconBgEnabled = true;

        if ( !TextUtils.isEmpty( params ) )
        {
            try
            {
                // Subclasses call super.parseParams first and then parse the same string again for
                // their own keys. Malformed JSON is therefore logged once by each class that
                // parses it.
                JSONObject obj = new JSONObject( params );
                if ( obj.has( "icon_enabled" ) )
                {
                    iconEnabled = (obj.getInt( "icon_enabled" ) != 0);
                }
                if ( obj.has( "icon_bg_enabled" ) )
                {
                    iconBgEnabled = (obj.getInt( "icon_bg_enabled" ) != 0);
                }
            }
            catch ( final Exception e )
            {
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
}
