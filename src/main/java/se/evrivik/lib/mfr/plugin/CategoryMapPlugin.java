package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.content.CategoryMapFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin object representing a page showing a map of locations associated with the category
 * represented by the plugin.
 */
public class CategoryMapPlugin extends CategoryActionPlugin {

    /** Name of entry to act as selected location on area map. */
    private String selectedLocationName;

    /** Launch URI associated with this plugin object. */
    private String launchUri;

    public CategoryMapPlugin () {}

    public CategoryMapPlugin (final JSONObject jObject, final Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    @Override
    public BasePluginFragment createDefaultFragment() {
        return createPage ();
    }

    /**
     * Parse the parameter values for this plugin.
     *
     * @param params String containing the plugin parameters.
     */
    @Override
    public void parseParams (final String params) {

        // Category fields are parsed first by CategoryActionPlugin.
        super.parseParams (params);
        // Both are cleared on every call. Empty params, invalid JSON or absent keys leave them
        // null.
        selectedLocationName = null;
        launchUri = null;
        if (!TextUtils.isEmpty (params)) {
            try {
                final JSONObject jObj = new JSONObject (params);
                // The null fallback means an absent key gives null rather than an empty string, so
                // callers can test for null.
                selectedLocationName = jObj.optString ("selected_location_name", null);
                launchUri = jObj.optString ("launch_uri", null);
            }
            catch (Exception e) {
                Logger.warn ("Plugin " + getPluginId () + " could not parse parameters: " + params, e);
            }
        }
    }

    /**
     * Get the name of the entry to be selected on the map.
     *
     * @return String containing the selected location name.
     */
    public String getSelectedLocationName () {

        return selectedLocationName;
    }

    /**
     * Get the launch URI for this plugin instance.
     *
     * @return String containing the launch URI.
     */
    public String getLaunchUri () {

        return launchUri;
    }

    /**
     * Create the map page fragment represented by this plugin.
     *
     * @return CategoryMapFragment object for the page.
     */
    public CategoryMapFragment createPage () {

        return new CategoryMapFragment ();
    }
}
