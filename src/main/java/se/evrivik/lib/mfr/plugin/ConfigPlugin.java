package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin that allows for changing of the configured server URL and company name.
 */

public class ConfigPlugin extends InternalPlugin {

    private String serverUrl;
    private String companyName;

    public ConfigPlugin () {}

    public ConfigPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Apply the server URL and company name taken from the data or from the plugin parameters,
     * and store the values used in the data. No fragment is created.
     */
    @Override
    public BasePluginFragment createFragment (Bundle data) {

        String                  changeServerUrl;
        String                  changeCompanyName;

        changeServerUrl = null;
        changeCompanyName = null;
        if (data != null) {
            changeServerUrl = data.getString ("server_url");
            changeCompanyName = data.getString ("company_name");
        }
        if (changeServerUrl == null) {
            changeServerUrl = serverUrl;
        }
        if (changeCompanyName == null) {
            changeCompanyName = companyName;
        }
        // The device is re-registered only when the Bundle or params supply at least one value.
        // The other value is then taken from the application.
        if (changeServerUrl != null || changeCompanyName != null) {
            final MfrApplication app = MfrApplication.getInstance ();
            if (changeServerUrl == null) {
                changeServerUrl = app.getBaseUrl ();
            }
            if (changeCompanyName == null) {
                changeCompanyName = app.getCompanyName ();
            }
            app.registerDevice (changeServerUrl, changeCompanyName);

        }
        // The values actually applied are written back into the Bundle for the caller. When
        // nothing was supplied, both keys are written as null.
        if (data != null) {
            data.putString ("server_url", changeServerUrl);
            data.putString ("company_name", changeCompanyName);
        }
        // Always null: this plugin only changes configuration and shows no page.
        return null;
    }

    /**
     * Parse the parameter values for this plugin.
     *
     * @param params String containing the plugin parameters.
     */
    @Override
    public void parseParams (String params) {

        super.parseParams (params);
        serverUrl = null;
        companyName = null;
        if (!TextUtils.isEmpty (params)) {
            try {
                JSONObject jObj = new JSONObject (params);
                serverUrl = JsonHelper.getStringOrNull (jObj, "server_url");
                companyName = JsonHelper.getStringOrNull (jObj, "company_name");
            }
            catch (Exception e) {
                Logger.warn ("Plugin " + getPluginId () + " could not parse parameters: " + params, e);
            }
        }
    }
}
