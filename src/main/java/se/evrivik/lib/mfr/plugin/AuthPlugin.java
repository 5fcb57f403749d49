package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.mfr.auth.AuthIdentity;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin item representing an authorisation method configuration
 */
public class AuthPlugin extends PluginInfo {

    /** Client application identity value. */
    private String appId;

    /** Authorisation method name. */
    private String authMethod;

    /** Authorisation method parameters string. */
    private String params;

    /** Base URL to use for the authorisation method. */
    private String url;

    public AuthPlugin () {
        super ();
    }

    public AuthPlugin (JSONObject jObject, Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Test whether this plugin requires authorisation.
     *
     * @return Always false.
     */
    public boolean requiresAuth() {

        // Fixed at false whatever options are configured.
        return false;
    }

    /**
     * Get the client application ID for this auth plugin
     *
     * @return String containing the client ID.
     */
    public String getAppId () {

        return appId;
    }

    /**
     * Set the client application ID for this auth plugin.
     *
     * @param appId String containing the client ID.
     */
    public void setAppId (String appId) {

        this.appId = appId;
    }

    /**
     * Get the name of the authorisation method to be used.
     *
     * @return String containing the authorisation method name.
     */
    public String getAuthMethod() {
        return authMethod;
    }

    /**
     * Set the name of the authorisation method to be used.
     *
     * @param authMethod String containing the authorisation method name.
     */
    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    /**
     * Get the parameters to be used with this authorisation method.
     *
     * @return String containing the parameter values.
     */
    public String getParams () {

        return params;
    }

    /**
     * Set the parameters to be used with this authorisation method.
     *
     * @param params String containing the parameter values.
     */
    public void setParams (String params) {

        this.params = params;
    }

    /**
     * Get the URL to be used as the base of the authorisation to be performed.
     *
     * @return String containing the base URL.
     */
    public String getUrl () {

        return url;
    }

    /**
     * Set the URL to be used as the base of the authorisation to be performed.
     *
     * @param url String containing the base URL.
     */
    public void setUrl (String url) {

        this.url = url;
    }

    /**
     * Extract the authorisation plugin configuration values from the plugin options configured for
     * this plugin.
     *
     * @param pluginOptionArray JSONArray of the pluginoptions configured for this plugin.
     * @throws JSONException raised if the option values can not be read.
     */
    @Override
    protected void loadPluginValues(JSONArray pluginOptionArray) throws JSONException {

        // Values are collected in locals and applied only after the loop. An option missing from
        // the array therefore clears the field instead of keeping an earlier value.
        String                  appId =         null;
        String                  authMethod =    null;
        String                  params =        null;
        String                  url =           null;
        PluginParam             pluginParam;
        String                  valueStr;

        for (int i = 0; i < pluginOptionArray.length(); i++) {

            JSONObject jObj = pluginOptionArray.getJSONObject(i);
            // An entry without a "Pluginoption" object throws JSONException and ends the whole
            // load. A missing name leaves valueStr null, and the upper-casing below then throws
            // NullPointerException, which the catch does not handle.
            valueStr = JsonHelper.getStringOrNull(jObj.getJSONObject("Pluginoption"), "name");
            try {
                // Locale.US keeps upper-casing the same on every device, so "app_id" always
                // matches APP_ID. A Turkish locale would turn the i into a dotted capital İ.
                pluginParam = PluginParam.valueOf(valueStr.toUpperCase(Locale.US));
                switch (pluginParam) {
                    case APP_ID:
                        appId = JsonHelper.getStringOrNull (jObj, "value");
                        break;

                    case AUTH_METHOD:
                        authMethod = JsonHelper.getStringOrNull (jObj, "value");
                        break;

                    case PARAMS:
                        params = JsonHelper.getStringOrNull (jObj, "value");
                        break;

                    case URL:
                        url = JsonHelper.getStringOrNull (jObj, "value");
                        break;
                }
            }
            catch (IllegalArgumentException e) {
                // Unknown names are logged and skipped. If a name repeats, the last value wins.
                Logger.error ("Unknown auth plugin option name: " + valueStr, e);
            }
        }
        setAppId(appId);
        setAuthMethod(authMethod);
        setParams (params);
        setUrl (url);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateFrom (PluginInfo update) {

        boolean      updated;

        // Returns true if the superclass or any of the app ID, auth method, params or URL comparisons below
        // found a change.
        updated = super.updateFrom (update);
        if (update instanceof AuthPlugin) {
            final AuthPlugin authPlugin = (AuthPlugin) update;
            if (!StreamUtils.areEqual (getAppId (), authPlugin.getAppId ())) {
                setAppId (authPlugin.getAppId ());
                updated = true;
            }
            if (!StreamUtils.areEqual (getAuthMethod (), authPlugin.getAuthMethod ())) {
                setAuthMethod (authPlugin.getAuthMethod ());
                updated = true;
            }
            if (!StreamUtils.areEqual (getParams (), authPlugin.getParams ())) {
                setParams (authPlugin.getParams ());
                updated = true;
            }
            if (!StreamUtils.areEqual (getUrl (), authPlugin.getUrl ())) {
                setUrl (authPlugin.getUrl ());
                updated = true;
            }
        }
        return updated;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BasePluginFragment createDefaultFragment () {
        final BasePluginFragment    fragment;

        // Login state is checked when the fragment is created. The returned page reflects the
        // current session of this plugin's identity.
        if (MfrApplication.getInstance ().getAuthManager ().isAuthorized (new AuthIdentity (getPluginId ()))) {
            fragment = createLoggedInPage ();
        }
        else {
            fragment = createLoggedOutPage ();
        }
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BasePluginFragment createFragmentForType (final int pageType) {
        final BasePluginFragment fragment;

        // Types 2 to 5 map to the hooks below; any other type goes to the superclass.
        switch (pageType) {

            // The hooks return null unless a subclass overrides them, so these cases can yield
            // null.
            case 3:
                fragment = createLoggedInPage ();
                break;

            case 2:
                fragment = createLoggedOutPage ();
                break;

            case 4:
                fragment = createAlternatePage ();
                break;

            case 5:
                fragment = createSecondaryPage ();
                break;

            default:
                fragment = super.createFragmentForType (pageType);
                break;
        }
        return fragment;
    }

    /**
     * Get the string resource ID to be used for the page title when no user is logged in.
     *
     * @return Integer containing the string resource ID, or 0 if none is defined.
     */
    protected int getDefaultTitleResId () {

        // 0 means no resource, and getIconLabel then falls back to the superclass label.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIconLabel () {
        final int                      titleResId;
        final MfrApplication           application;
        final String                   label;

        application = MfrApplication.getInstance ();
        if (application.getAuthManager ().isAuthorized (new AuthIdentity (getPluginId ()))) {
            titleResId = getLoggedInTitleResId ();
        }
        else {
            titleResId = getDefaultTitleResId ();
        }
        // Only positive IDs are looked up. The 0 that both title getters return by default falls
        // back to the superclass label.
        if (titleResId > 0) {
            label = application.getString (titleResId);
        }
        else {
            label = super.getIconLabel ();
        }
        return label;
    }

    /**
     * Get the string resource ID to be used for the page title when a user is logged in.
     *
     * @return Integer containing the string resource ID, or 0 if none is defined.
     */
    protected int getLoggedInTitleResId () {

        return 0;
    }

    /**
     * Create the page to be displayed in the normal not logged in state.
     *
     * @return BasePluginFragment object to be displayed. Null is returned if no fragment is
     * defined.
     */
    protected BasePluginFragment createLoggedOutPage () {

        // Subclasses override this and the three hooks below to supply the actual pages.
        return null;
    }

    /**
     * Create the page to be displayed in the logged in state.
     *
     * @return BasePluginFragment object to be displayed. Null is returned if no fragment is
     * defined.
     */
    protected BasePluginFragment createLoggedInPage () {

        return null;
    }

    /**
     * Create a page that is an alternate view on top of the authorisation.
     *
     * @return BasePluginFragment object to be displayed. Null is returned if no fragment is
     * defined.
     */
    protected BasePluginFragment createAlternatePage () {

        return null;
    }

    /**
     * Create a page that is an additional secondary view of the authorisation page.
     *
     * @return BasePluginFragment object to be displayed. Null is returned if no fragment is
     * defined.
     */
    protected BasePluginFragment createSecondaryPage () {

        return null;
    }
}
