package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.content.CategoryContentsFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin object to represent a list of items in a category.
 */
public class CategoryContentsPlugin extends CategoryActionPlugin {

    /** Option to ask for confirmation before calling an entry. */
    private boolean confirmCall;

    /** Launch URI for the map associated with the category. */
    private String mapLaunchUri;

    @Override
    public BasePluginFragment createDefaultFragment() {
        return createPage ();
    }

    public CategoryContentsPlugin () {}

    public CategoryContentsPlugin (final JSONObject jObject, final Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Parse the parameter values for this plugin.
     *
     * @param params String containing the plugin parameters.
     */
    @Override
    public void parseParams (final String params) {

        super.parseParams (params);
        // Defaults are restored before parsing. Empty or invalid params give a null map URI and
        // confirmation on.
        mapLaunchUri = null;
        confirmCall = true;
        if (!TextUtils.isEmpty (params)) {
            try {
                final JSONObject jObj = new JSONObject (params);
                // Read before confirm_call. A bad confirm_call value throws after this point, so
                // the map URI is kept while confirmCall stays true.
                mapLaunchUri = jObj.optString ("map_launch_uri", null);
                if (jObj.has ("confirm_call")) {
                    // getInt also accepts numeric strings and truncates fractions. "0" and 0.5
                    // both turn confirmation off. A value such as "yes" throws and is logged.
                    confirmCall = jObj.getInt ("confirm_call") != 0;
                }
            }
            catch (Exception e) {
                Logger.warn ("Plugin " + getPluginId () + " could not parse parameters: " + params, e);
            }
        }
    }

    /**
     * Get the launch URI for the map associated with the category.
     *
     * @return String containing a valid launch URI.
     */
    public String getMapLaunchUri () {

        return mapLaunchUri;
    }

    /**
     * Test the option to display a confirmation dialog for calling an entry.
     *
     * @return True if a call confirmation dialog is to be displayed.
     */
    public boolean isConfirmCall () {

        return confirmCall;
    }

    /**
     * Create the page fragment represented by this plugin.
     *
     * @return CategoryContentsFragment object representing the page.
     */
    public CategoryContentsFragment createPage () {

        return new CategoryContentsFragment ();
    }
}
