package se.evrivik.lib.veltatia;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.plugin.InternalPlugin;
import se.evrivik.lib.util.log.Logger;

/**
 * Internal plugin whose parameter string carries a "service" name.
 */
public class VeltatiaPlugin extends InternalPlugin {

    // Instance Data

    private String      serviceName;

    // Constructors

    /**
     * Default constructor provided for dynamic creation.
     */
    public VeltatiaPlugin() {

        // no additional initialization required.
    }

    /**
     *Create an instance from a json object.
     *
     * @param jso     the json object providing the plugin data.
     * @param urlBase the base URI.
     */
    public VeltatiaPlugin(final JSONObject jso, final Uri urlBase) throws
            JSONException {

        super(jso, urlBase);
    }

    /**
     * Null until parseParams has read a "service" value, and null again after any failed parse.
     */
    public String getServiceName() {

        return serviceName;
    }

    @Override
    public BasePluginFragment createDefaultFragment() {

        return newFragment();
    }

    /**
     * The string is parsed as a JSON object, and its "service" member becomes serviceName.
     */
    @Override
    public void parseParams(String params) {

        super.parseParams(params);
        // Reset before parsing, so empty or unparsable input leaves null rather than the previous
        // value.
        serviceName = null;

        if (!TextUtils.isEmpty(params)) {
            try {
                final JSONObject jso = new JSONObject(params);
                // getString throws when "service" is absent; the catch below logs that, and
                // serviceName stays null.
                serviceName = jso.getString("service");
            } catch (Exception ex) {
                Logger.warn("Plugin " + getPluginId() + " could not parse " +
                        "parameters: " + params, ex);
            }
        }
    }

    // Public Methods

    public HostedWebFragment newFragment() {

        return new HostedWebFragment();
    }
}
