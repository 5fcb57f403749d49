package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.PluginListFragment;
import se.evrivik.lib.mfr.auth.AuthListFragment;

/**
 * Plugin object to represent a list page of authorisation options.
 */

public class AuthListPlugin extends PluginListPlugin {

    /**
     * Both the default page and the list page are new AuthListFragment objects, built fresh on
     * every call.
     */
    @Override
    public BasePluginFragment createDefaultFragment () {
        return createPage ();
    }

    @Override
    public PluginListFragment createListFragment () {
        return createPage ();
    }

    public AuthListPlugin () {}

    public AuthListPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Create page fragment represented by this plugin.
     *
     * @return AuthListFragment object for the page.
     */
    public AuthListFragment createPage () {

        return new AuthListFragment ();
    }
}
