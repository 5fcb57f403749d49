package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin that is represented internally in the application but is accessible via a URL.
 */
public class InternalPlugin extends PluginInfo {

    /** Internal application ID. */
    private String internalAppId;

    /** Parameter values string for this plugin */
    private String params;

    public InternalPlugin () {}

    public InternalPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Get the internal application ID.
     *
     * @return String containing the application ID name.
     */
    public String getInternalAppId () {

        return internalAppId;
    }

    /**
     * Set the internal application ID.
     *
     * @param internalAppId String containing the application ID to be used.
     */
    public void setInternalAppId (String internalAppId) {

        this.internalAppId = internalAppId;
    }

    /**
     * Get the parameter values string associated with this plugin.
     *
     * @return String containing parameter values for this plugin.
     */
    public String getParams () {

        return params;
    }

    /**
     * Set the parameter values string associated with this plugin.
     *
     * @param params String containing parameter values for this plugin.
     */
    public void parseParams (String params) {

        this.params = params;
    }

    /**
     * Extract the plugin values for this plugin as defined using the related plugin option
     * relationships.
     *
     * @param pluginOptionArray JSONArray of pluginoption objects.
     * @throws JSONException raised if the option values could not be extracted.
     */
    @Override
    protected void loadPluginValues (JSONArray pluginOptionArray) throws JSONException {
        ExtraKey        extraKey;
        String          paramsStr;
        String          internalAppIdStr;
        String          valueStr;

        // Starts as null, so options missing from the array clear earlier values instead of
        // keeping them.
        paramsStr = null;
        internalAppIdStr = null;
        for (int i = 0; i < pluginOptionArray.length (); i++) {
            final JSONObject jObj = pluginOptionArray.getJSONObject (i);
            // An entry without a "Pluginoption" object throws JSONException and ends the load. A
            // missing name makes toUpperCase throw NullPointerException, which the catch does not
            // handle.
            valueStr = JsonHelper.getStringOrNull (jObj.getJSONObject ("Pluginoption"), "name");
            try {
                // Locale.US keeps the match the same on every device, so "internal_app_id" always
                // matches INTERNAL_APP_ID.
                extraKey = ExtraKey.valueOf(valueStr.toUpperCase(Locale.US));
                switch (extraKey) {

                    case INTERNAL_APP_ID:
                        internalAppIdStr = JsonHelper.getStringOrNull (jObj, "value");
                        break;

                    case PARAMS:
                        paramsStr = JsonHelper.getStringOrNull (jObj, "value");
                        break;
                }
            }
            catch (IllegalArgumentException e) {
                Logger.error ("Unknown internal plugin option name: " + valueStr, e);
            }
        }
        // The app ID is set before params are parsed, and the last duplicate option wins.
        setInternalAppId (internalAppIdStr);
        // Dispatches to the subclass override, so the derived fields are parsed here as well.
        parseParams (paramsStr);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateFrom (PluginInfo update) {

        boolean      updated;

        updated = super.updateFrom (update);
        if (update instanceof InternalPlugin) {
            final InternalPlugin internalPlugin = (InternalPlugin) update;
            // Only the params string is compared here. A change re-runs the subclass parsing,
            // which refreshes every derived field together.
            if (!StreamUtils.areEqual (getParams (), internalPlugin.getParams ())) {
                parseParams (internalPlugin.getParams ());
                updated = true;
            }
        }
        return updated;
    }
}
