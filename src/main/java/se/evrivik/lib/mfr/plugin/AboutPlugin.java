package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.AboutFragment;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin object to represent the About Page.
 */
public class AboutPlugin extends InternalPlugin {

    /** Information items to be displayed on the page. */
    private List items;

    /**
     * Each call builds a new page; the page is not cached on the plugin.
     */
    @Override
    public BasePluginFragment createDefaultFragment () {
        return createPage ();
    }

    public AboutPlugin () {}

    public AboutPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Parse the parameter values for this plugin.
     *
     * @param params String containing the plugin parameters.
     */
    @Override
    public void parseParams (String params) {

        // The superclass stores the raw string first, so getParams still returns it when the JSON
        // below fails to parse.
        super.parseParams (params);
        // Cleared on every call, so items is null when params is empty, is not valid JSON or has
        // no "items" array.
        items = null;
        if (!TextUtils.isEmpty (params)) {
            try {
                JSONObject jObj = new JSONObject (params);
                JSONArray jItems = jObj.optJSONArray ("items");
                if (jItems != null) {
                    items = new ArrayList<> ();
                    for (int i = 0; i < jItems.length (); i++) {
                        // A malformed entry is logged and skipped, so the list can be shorter than
                        // the JSON array.
                        try {
                            items.add (new PluginInfoBlock (jItems.getJSONObject (i)));
                        }
                        catch (JSONException e) {
                            Logger.warn ("Error parsing about item from JSON", e);
                        }
                    }
                }
            }
            catch (Exception e) {
                Logger.warn ("Plugin " + getPluginId () + " could not parse parameters: " + params, e);
            }
        }
    }

    /**
     * Get the about items to be displayed on the page.
     *
     * @return List of PluginInfoBlock objects to be displayed.
     */
    public List getItems () {

        return items;
    }

    /**
     * Create the page fragment represented by this plugin.
     *
     * @return AboutFragment object to represent the page.
     */
    public AboutFragment createPage () {

        return new AboutFragment ();
    }
}
