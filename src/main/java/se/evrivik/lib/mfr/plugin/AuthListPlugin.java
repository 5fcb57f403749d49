package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.PluginListFragment;
import se.evrivik.lib.mfr.auth.AuthChooserFragment;

/**
 * Plugin object to represent a list page of authorisation options.
 */

public class AuthListPlugin extends PluginListPlugin {

    /**
     * Both the default page and the list page are new AuthChooserFragment objects, built fresh on
     * every call.
     */
    @Override
    public BasePluginFragment createDefaultFragment () {
        return createPage ();
    }

    @Override
    public PluginListFragment createPluginListFragment () {
        return createPage ();
    }

    public AuthListPlugin () {}

    public AuthListPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Create page fragment represented by this plugin.
     *
     * @return AuthChooserFragment object for the page.
     */
    public AuthChooserFragment createPage () {

        return new AuthChooserFragment ();
    }
}
