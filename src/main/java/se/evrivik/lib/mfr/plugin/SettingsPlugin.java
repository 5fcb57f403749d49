/*
 * Configures the settings page. It shows a SettingsFragment by default and reads one flag from the
 * plugin's JSON parameters: whether contact info is shown.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.SettingsFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin to handle display and update of settings.
 *
 */
public class SettingsPlugin
        extends InternalPlugin {

    /**
     * Indicates if contact info should be displayed.
     */
    private boolean showContactInfo;

    /**
     * Default constructor.
     */
    public SettingsPlugin()
    {
    }

    /**
     * Constructor.
     */
    public SettingsPlugin(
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
        // Defaults to true on every parse, so empty params, a missing key or a parse failure all
        // show contact info.
        showContactInfo = true;
        if ( !TextUtils.isEmpty( params ) )
        {
            try
            {
                JSONObject obj = new JSONObject( params );
                if ( obj.has( "show_contact_info" ) )
                {
                    // Only an integer value is read. {"show_contact_info":0} gives false and any
                    // non-zero value gives true.
                    showContactInfo = (obj.getInt( "show_contact_info" ) != 0);
                }
            }
            catch ( final Exception e )
            {
                Logger.warn( "Plugin " + getPluginId() + " could not parse parameters: " + params, e );
            }
        }
    }

    public boolean isShowContactInfo()
    {
        return showContactInfo;
    }

    public SettingsFragment createSettingsFragment()
    {
        return new SettingsFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        return createSettingsFragment();
    }
}
