/*
 * Configures the MFR sign-in plugin. It reads an optional list of external-id separator strings
 * from the plugin's JSON parameters. It picks the page to show by login state: a login fragment
 * when logged out and a logout fragment when logged in. setParams runs the parent's handling first
 * and then rebuilds the separator list, which getExternalIdSeparators returns as stored.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.auth.LogoutFragment;
import se.evrivik.lib.mfr.auth.LoginFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * MFR authentication plugin.
 *
 */
public class MfrAuthPlugin
        extends AuthPlugin {

    /**
     * Holds the strings from "external_id_separators"; it is null when params are empty, lack the
     * key or fail to parse.
     */
    private ArrayList externalIdSeparators;

    /**
     * Constructor.
     */
    public MfrAuthPlugin() {
    }

    /**
     * Constructor.
     */
    public MfrAuthPlugin(
            final JSONObject values,
            final Uri       uri )
            throws JSONException
    {
        super( values, uri );
    }

    @Override
    public void setParams( final String params )
    {
        super.setParams( params );
        // Cleared before parsing so that a new params string without the key does not keep the
        // previous list.
        externalIdSeparators = null;
        if (!TextUtils.isEmpty( params ))
        {
            try
            {
                final JSONObject obj = new JSONObject( params );
                if (obj.has( "external_id_separators" ))
                {
                    final JSONArray ids = obj.getJSONArray( "external_id_separators" );

                    final ArrayList list = new ArrayList<>();
                    for (int i = 0; i < ids.length(); ++i)
                    {
                        list.add( ids.getString( i ) );
                    }
                    // Assigned only after the whole array has been read, so a failure partway
                    // through leaves the field null rather than half filled; for example ["-",
                    // "."] yields a two-element list in that order.
                    externalIdSeparators = list;
                }
            }
            catch ( final Exception e )
            {
                Logger.warn( "Plugin " + getPluginId() + " could not parse parameters: " + params, e );
            }
        }
    }

    public ArrayList getExternalIdSeparators()
    {
        return externalIdSeparators;
    }

    @Override
    protected int getDefaultTitleResId() { return StringResIds.mfr_auth_mfr_login_label; }
    @Override
    protected int getLoggedInTitleResId() { return StringResIds.mfr_auth_mfr_logout_label; }

    public LoginFragment createLoginFragment()
    {
        return new LoginFragment();
    }

    public LogoutFragment createLogoutFragment()
    {
        return new LogoutFragment();
    }

    @Override
    public BasePluginFragment createLoggedOutPage()
    {
        return createLoginFragment();
    }

    @Override
    public BasePluginFragment createLoggedInPage()
    {
        return createLogoutFragment();
    }
}
