package se.evrivik.lib.veltatia;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.plugin.AuthPlugin;

/**
 * Auth plugin that shows a LoginFragment while logged out and a LogoutFragment while logged in.
 */
public class VeltatiaAuthPlugin extends AuthPlugin {

    /**
     * default constructor provided for dynamic instantiation.
     */
    public VeltatiaAuthPlugin() {

        // no additional work needed
    }

    /**
     * Create an instance from a JSON representation.
     *
     * @param jso
     *         the JSON object containing the plugin data.
     */
    public VeltatiaAuthPlugin(
            final JSONObject jso, final Uri resourceUri) throws JSONException {

        // Parsing is left to AuthPlugin; a JSONException from it propagates to the caller.
        super(jso, resourceUri);
    }

    @Override
    protected  int getDefaultTitleResId() {

        return VeltatiaResourceIds.veltatia_auth_login_label;
    }

    @Override
    protected int getLoggedInTitleResId() {

        return VeltatiaResourceIds.veltatia_auth_logout_label;
    }

    @Override
    public BasePluginFragment createLoggedOutPage() {

        // Builds a fresh fragment on every call; nothing is cached.
        return newLoginFragment();
    }

    @Override
    public BasePluginFragment createLoggedInPage() {

        return newLogoutFragment();
    }

    // Public Methods

    public LoginFragment newLoginFragment() {

        return new LoginFragment();
    }

    public LogoutFragment newLogoutFragment() {

        return new LogoutFragment();
    }
}
