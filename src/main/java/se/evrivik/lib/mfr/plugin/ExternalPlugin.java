package se.evrivik.lib.mfr.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URISyntaxException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin representing an external link to be opened using the preferred application for the target
 * URI.
 */

public class ExternalPlugin extends BaseUrlPlugin {

    /**
     * When this URI resolves, createIntent tries it before the base URL.
     */
    private Uri           nativeUrl;

    public ExternalPlugin () {}

    public ExternalPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Get the preferred URL for this plugin.
     *
     * @return Uri for this plugin location.
     */
    public Uri getNativeUrl () {

        return nativeUrl;
    }

    /**
     * Set the preferred URL for this plugin.
     *
     * @param nativeUrl Uri for this plugin location.
     */
    public void setNativeUrl (Uri nativeUrl) {

        this.nativeUrl = nativeUrl;
    }



    /**
     * Load the values configured for the plugin as configured using the plugin option objects
     * associated with this plugin.
     *
     * @param pluginOptionArray JSONArray containing the pluginoption objects.
     * @throws JSONException raised if there is a problem extracting the values from the plugin
     * object.
     */
    @Override
    protected void loadPluginValues (JSONArray pluginOptionArray) throws JSONException {
        JSONArray           unknown;
        NativeLinkType      nativeLinkType;
        String              valueStr;
        // Starts as null, so configuration without a "native_url" option clears an earlier value.
        Uri                 newNativeUrl = null;

        // Options that are not native names are collected and passed to BaseUrlPlugin, which reads
        // "url" and logs any name it does not know either.
        unknown = new JSONArray ();
        for (int i = 0; i < pluginOptionArray.length (); i++) {
            JSONObject jObj = pluginOptionArray.getJSONObject (i);
            // A missing name gives a null valueStr. toUpperCase then throws NullPointerException,
            // which is not the caught exception and so ends the load.
            valueStr = JsonHelper.getStringOrNull (jObj.getJSONObject ("Pluginoption"), "name");
            try {
                nativeLinkType = NativeLinkType.valueOf(valueStr.toUpperCase(Locale.US));
                switch (nativeLinkType) {

                    case NATIVE_URL:
                        newNativeUrl = getOptionalUri (jObj, "value");
                        break;
                }
            }
            catch (IllegalArgumentException e) {
                // Parse as a base URL plugin.
                unknown.put (jObj);
            }
        }
        setNativeUrl (newNativeUrl);
        // Runs after the native URL is set. Passing an empty array makes the superclass clear the
        // base URL.
        super.loadPluginValues (unknown);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateFrom(PluginInfo update) {
        boolean                     updated;
        ExternalPlugin             nativePlugin;

        // The base URL is compared by BaseUrlPlugin. Only the native URL is checked here.
        updated = super.updateFrom (update);
        if (update instanceof ExternalPlugin) {
            nativePlugin = (ExternalPlugin) update;
            if (!StreamUtils.areEqual (getNativeUrl (), nativePlugin.getNativeUrl ())) {
                setNativeUrl (nativePlugin.getNativeUrl ());
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Attempt to resolve an intent to a valid page.
     *
     * @param ctx Valid context to use for resolving the URIs.
     * @param uris One or more URIs in order of preference for loading the page.
     * @return Intent if the intent is not resolved null is returned.
     */
    private static Intent resolveIntent (Context ctx, Uri... uris) {
        PackageManager                  packageManager;

        packageManager = ctx.getPackageManager ();

        // The URIs are tried in the order given. The first one that parses and resolves to an
        // activity wins, and null entries are skipped.
        for (Uri uri:  uris) {
            if (uri != null) {

                final String uriStr = String.valueOf (uri);
                try {
                    // With flags 0, a plain URI becomes an ACTION_VIEW intent for that data. A URI
                    // with an "#Intent;" fragment is read as a full intent description.
                    Intent intent = Intent.parseUri (uriStr, 0);
                    // MATCH_DEFAULT_ONLY only counts activities that accept CATEGORY_DEFAULT,
                    // which is what startActivity uses for implicit intents.
                    if (packageManager.resolveActivity (intent, PackageManager.MATCH_DEFAULT_ONLY) !=
                        null) {
                        return intent;
                    }
                }
                catch (URISyntaxException e) {
                    // A URI that cannot be parsed is logged, and the next URI is tried.
                    Logger.debug ("Could not parse intent URI '" + uriStr + "'", e);
                }
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * Attempt to resolve the link to an intent. If the intent cannot be resolved to a known means
     * of opening this link a null is returned.
     */
    @Override
    public Intent createIntent(Context ctx) {

        // The native URL is preferred over the web URL. The result is null when neither resolves
        // on this device.
        return resolveIntent (ctx, getNativeUrl(), getUrl ());
    }
}
