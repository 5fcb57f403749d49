package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.log.Logger;

/**
 * Abstract superclass to Plugin objects controlling behaviour of a specific category
 */
public abstract class CategoryActionPlugin extends InternalPlugin {
    /** Name of category represented by this plugin. */
    private String categoryName;

    /** Label configured for the category of this plugin. */
    private String categoryLabel;

    public CategoryActionPlugin () {}

    public CategoryActionPlugin (final JSONObject jObject, final Uri imageRoot) throws JSONException {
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
        // Reset on every call, so the values from an earlier params string never survive.
        categoryName = null;
        categoryLabel = null;
        if (!TextUtils.isEmpty (params)) {
            try {
                final JSONObject jObj = new JSONObject (params);
                categoryName = jObj.optString ("category_name", null);
                // A missing "category_label" leaves the label null, which getCategoryLabel reports
                // as not configured.
                categoryLabel = jObj.optString ("category_label", null);
            }
            catch (Exception e) {
                Logger.warn ("Plugin " + getPluginId () + " could not parse parameters: " + params, e);
            }
        }
    }

    /**
     * Get the name of the category represented by this plugin.
     *
     * @return String containing the category name.
     */
    public String getCategoryName () {

        return categoryName;
    }

    /**
     * Get the label configured for the category. Returns null if no label is configured.
     *
     * @return String containing the category label.
     */
    public String getCategoryLabel () {

        return categoryLabel;
    }
}
