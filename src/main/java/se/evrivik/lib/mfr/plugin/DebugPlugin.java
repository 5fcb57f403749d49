/*
 * Turns the plugin's JSON parameter string into an optional post URL and a sorted map of post
 * parameters, and picks which debug page fragment to build. parseParams runs the superclass first
 * so the raw string stays available through getParams, then resets both fields before reading, so
 * a reparse with empty or unparseable parameters leaves them null. createPage gives the default
 * page, and createFragmentForType maps page types 2 to 8 to specific debug fragments, passing any
 * other type to the superclass.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.debug.AuthFragment;
import se.evrivik.lib.mfr.debug.DebugCacheFragment;
import se.evrivik.lib.mfr.debug.DebugCookiesFragment;
import se.evrivik.lib.mfr.debug.DebugFragment;
import se.evrivik.lib.mfr.debug.DebugLogFragment;
import se.evrivik.lib.mfr.debug.DebugPreferencesFragment;
import se.evrivik.lib.mfr.debug.ServicesFragment;
import se.evrivik.lib.mfr.debug.StatisticsFragment;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/*
 * Debug plugin providing the debug pages and optional post URL and parameters.
 */

public class DebugPlugin extends InternalPlugin {

    private String  url;
    private TreeMap params;

    @Override
    public BasePluginFragment createDefaultFragment() {
        return createPage ();
    }

    public DebugPlugin () {}

    public DebugPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    public String getUrl () {

        return url;
    }

    /**
     * Returns null when the parameters held no post object with a params member; otherwise keys
     * iterate in sorted order.
     */
    public Map getPostParams () {

        return params;
    }

    /**
     * Parse the parameter values for this plugin.
     *
     * @param params String containing the plugin parameters.
     */
    @Override
    public void parseParams (String params) {

        super.parseParams (params);
        url = null;
        this.params = null;
        if (!TextUtils.isEmpty (params)) {
            try {

                JSONObject jObj = new JSONObject (params);
                // Without a "post" key both fields stay null; a "post" value that is not an object
                // throws and ends in the warning below.
                if (jObj.has ("post")) {
                    final JSONObject postObj = jObj.getJSONObject ("post");
                    // The URL is read before the params, so a later failure while reading params
                    // still leaves url set.
                    url = JsonHelper.getStringOrNull (postObj, "url");
                    if (postObj.has ("params")) {
                    if (this.params == null) {
                        this.params = new TreeMap ();
                    }
                    else {
                        this.params.clear ();
                    }
                    this.params = new TreeMap ();
                    final JSONObject paramsObj = postObj.getJSONObject ("params");
                    final Iterator keys = paramsObj.keys ();

                    while (keys.hasNext ()) {
                            final String key = keys.next ().toString ();
                            // Every value is stored as its string form, so {"level": 3} gives the
                            // entry "level" -> "3".
                            final String value = paramsObj.get (key).toString ();
                            this.params.put (key, value);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Logs the raw string kept by the superclass; fields assigned before the failure
                // keep their values.
                Logger.warn ("Plugin " + getPluginId () + " could not parse send log parameters: " +
                             getParams (), e);
            }
        }
    }

    public DebugFragment createPage () {

        return new DebugFragment ();
    }

    @Override
    public BasePluginFragment createFragmentForType (final int pageType) {
        final BasePluginFragment  fragment;

        switch (pageType) {

            case 2:
                fragment = new DebugPreferencesFragment ();
                break;

            case 3:
                fragment = new ServicesFragment ();
                break;

            case 4:
                fragment = new DebugCookiesFragment ();
                break;

            case 5:
                fragment = new DebugCacheFragment ();
                break;

            case 6:
                fragment = new DebugLogFragment ();
                break;

            case 7:
                fragment = new AuthFragment ();
                break;

            case 8:
                fragment = new StatisticsFragment ();
                break;

            // Any type outside 2 to 8 gets whatever the inherited createFragmentForType returns.
            default:
                fragment = super.createFragmentForType (pageType);
                break;
        }
        return fragment;
    }
}
