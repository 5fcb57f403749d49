package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.content.CategoriesFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin object represents a page listing of all categories within an instance.
 */
public class CategoriesPlugin extends InternalPlugin {

    /** Name of category to be used. */
    private String categoryName;

    /** Launch URI for this plugin. */
    private String launchUri;

    @Override
    public BasePluginFragment createDefaultFragment () {
        return createPage ();
    }

    public CategoriesPlugin () {}

    public CategoriesPlugin (final JSONObject jObject, final Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Parse the parameter values for this plugin.
     *
     * @param params String containing the plugin parameters.
     */
    @Override
    public void parseParams (String params) {

        // The raw string is stored first, so getParams returns it even when parsing fails.
        super.parseParams (params);
        // Cleared on every call, so a parse that fails or a params string without these keys
        // leaves both null.
        categoryName = null;
        launchUri = null;
        if (!TextUtils.isEmpty (params)) {
            try {
                JSONObject jObj = new JSONObject (params);
                // The null fallback means an absent key yields null rather than an empty string.
                categoryName = jObj.optString ("category_name", null);
                launchUri = jObj.optString ("launch_uri", null);
            }
            catch (Exception e) {
                Logger.warn ("Plugin " + getPluginId () + " could not parse parameters: " + params, e);
            }
        }
    }

    /**
     * Get the configured category name.
     *
     * @return String containing the category name.
     */
    public String getCategoryName () {

        return categoryName;
    }

    /**
     * Get the launch URI to be used in the page.
     *
     * @return String containing the launch URI.
     */
    public String getLaunchUri () {

        return launchUri;
    }

    /**
     * Create the page fragment represented by this plugin.
     *
     * @return CategoriesFragment object for the page.
     */
    public CategoriesFragment createPage () {

        return new CategoriesFragment ();
    }
}
