/*
 * Builds PluginInfo objects from the items of a JSON "plugins" list: parseItem hands each item to
 * createPluginByType, which picks the plugin kind from the item's Plugintype name. External and
 * web-app plugins are constructed directly. Auth and internal plugins first read a method or app
 * id from the item's Pluginvalue options, then resolve it to a class through the configured lookup
 * lists. They also check the device SDK level against the class's minimum and are constructed
 * reflectively. The lookup lists are shared state set by the two setters and must be in place
 * before parsing.
 */
package se.evrivik.lib.mfr.plugin;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.json.JsonListParser;
import se.evrivik.lib.util.log.Logger;

public class PluginFactory extends JsonListParser {

    protected final Context context;

    /**
     * Raw list whose elements are cast to AuthPluginLookup; a null list leaves every auth plugin
     * unhandled.
     */
    private List authPluginLookups;

    /**
     * Raw list whose elements are cast to InternalPluginLookup and consulted in order; null leaves
     * every internal plugin unhandled.
     */
    private List internalPluginLookups;

    public PluginFactory(Context context) {
        super("plugins");
        this.context = context;
    }

    /* **********************************************************************
     *
     * Public methods
     *
     ***********************************************************************/

    public PluginInfo createPlugin(JSONObject jsonObject) throws JSONException {

        return createPluginByType(jsonObject);
    }

    public PluginInfo createPluginByType(JSONObject jsonObject) throws JSONException {

        // getJSONObject throws JSONException when Plugintype is absent. The name is upper-cased
        // with Locale.US so that "web_app" becomes WEB_APP regardless of the device locale, which
        // could otherwise change letters such as i.
        String typeName = JsonHelper.getStringOrNull(jsonObject.getJSONObject("Plugintype"), "name");

        PluginType type;
        try {
            type = PluginType.valueOf(typeName.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            // An unrecognised type name surfaces as JSONException, so callers treat it like any
            // other malformed item.
            throw new JSONException("Unknown plugin type name: " + typeName);
        }

        PluginInfo plugin = null;

        Uri baseUri = Uri.parse(MfrApplication.getInstance().getBaseUrl());

        switch (type) {
            case AUTH:
                plugin = createAuthPlugin(jsonObject, baseUri);
                break;
            case EXTERNAL:
                plugin = new ExternalPlugin(jsonObject, baseUri);
                break;
            case INTERNAL:
                plugin = createInternalPlugin(jsonObject, baseUri);
                break;
            case WEB_APP:
                plugin = new WebAppPlugin(jsonObject, baseUri);
                break;
        }

        // Icon and background images are created right away for each constructed plugin; a null
        // from auth or internal creation skips this and is returned as null.
        if (plugin != null) {
            plugin.getOrCreateIconImage();
            plugin.getOrCreateBackgroundImage();
        }

        return plugin;
    }

    /* **********************************************************************
     *
     * Internal plugin methods
     *
     ***********************************************************************/

    protected InternalPlugin createInternalPlugin(JSONObject jsonObject, Uri baseUri) throws JSONException {

        // Stays null unless the class is found, the SDK check passes and reflection succeeds; each
        // failure is logged rather than thrown.
        InternalPlugin plugin = null;

        String appId = findInternalAppId(jsonObject);

        Class pluginClass = findInternalPluginClass(appId);

        if (pluginClass == null) {
            Logger.warn("Unhandled internal plugin: '" + appId + "'");
        } else {

            boolean sdkVersionOk;
            // Example: on a device at SDK level 19, a class reporting 21 fails 19 >= 21, so it is
            // logged as unsupported and null is returned.
            int reqSdkVersion = readMinSdkVersion(pluginClass);
            if (Build.VERSION.SDK_INT >= reqSdkVersion) {
                sdkVersionOk = true;
            } else {
                sdkVersionOk = false;
                Logger.info("Unsupported internal plugin: '" + appId
                    + "', insufficient version: " + Build.VERSION.SDK_INT + " < " + reqSdkVersion);
            }

            if (sdkVersionOk) {
                try {
                    // getConstructor finds only a public (JSONObject, Uri) constructor. A missing
                    // one, a throwing constructor or an object that is not an InternalPlugin is
                    // caught and logged, and leaves the result null.
                    Constructor ctor = pluginClass.getConstructor(
                        JSONObject.class, Uri.class);
                    plugin = (InternalPlugin) ctor.newInstance(jsonObject, baseUri);
                } catch (Exception e) {
                    Logger.error("Could not create instance of plugin class: "
                        + pluginClass.getName(), e);
                }
            }
        }
        return plugin;
    }

    public void setInternalPluginLookups(List internalPluginLookups) {
        this.internalPluginLookups = internalPluginLookups;
    }

    protected Class findInternalPluginClass(String appId) {

        Class clazz;

        if (internalPluginLookups != null) {

            // The first lookup returning a non-null class wins, so earlier list entries take
            // precedence for the same app id.
            for (Object obj : internalPluginLookups) {
                InternalPluginLookup lookup = (InternalPluginLookup) obj;
                clazz = lookup.findClass(appId);
                if (clazz != null) {
                    return clazz;
                }
            }

        }

        return null;
    }

    protected String findInternalAppId(JSONObject json) throws JSONException {

        // Returns the value of the first option named INTERNAL_APP_ID; other known option names
        // fall through the switch and scanning continues. Null when no option carries the id.
        JSONArray values = json.getJSONArray("Pluginvalue");

        for (int i = 0; i < values.length(); i++) {

            JSONObject obj = values.getJSONObject(i);

            JSONObject option = obj.getJSONObject("Pluginoption");

            String optionName = JsonHelper.getStringOrNull(option, "name");

            ExtraKey extraKey;
            try {
                extraKey = ExtraKey.valueOf(optionName.toUpperCase(Locale.US));

                switch (extraKey) {

                    case INTERNAL_APP_ID:

                        String value = JsonHelper.getStringOrNull(obj, "value");
                        return value;

                }

            } catch (IllegalArgumentException e) {
                // An option name outside ExtraKey is logged and skipped, so one unknown option
                // does not stop the search.
                Logger.error("Unknown internal plugin option name: " + optionName, e);
            }

        }

        return null;
    }

    protected int readMinSdkVersion(Class pluginClass) {
        int reqSdkVersion;
        try {
            Method m = pluginClass.getMethod(
                "getMinSdkVersion");
            // Invoked as a static no-argument method: the class passed as receiver is ignored for
            // static methods, and the Integer result is unboxed.
            reqSdkVersion = (Integer) m.invoke(pluginClass);
        } catch (Exception e) {
            Logger.warn("Could not perform version check for plugin: "
                + pluginClass.getName(), e);
            // Any reflection failure falls back to the base PluginInfo minimum, so the plugin is
            // still checked rather than rejected.
            reqSdkVersion = PluginInfo.getMinSdkVersion();
        }
        return reqSdkVersion;
    }

    /* **********************************************************************
     *
     * Auth plugin methods
     *
     ***********************************************************************/

    protected AuthPlugin createAuthPlugin(JSONObject jsonObject, Uri baseUri) throws JSONException {

        // Mirrors createInternalPlugin, but resolves the class from the auth method through the
        // auth lookups and requires an AuthPlugin; every failure path returns null.
        AuthPlugin plugin = null;

        String method = findAuthMethod(jsonObject);

        Class pluginClass = findAuthPluginClass(method);
        if (pluginClass == null) {
            plugin = null;
            Logger.warn("Unhandled auth plugin: '" + method + "'");
        } else {

            boolean sdkVersionOk;
            int reqSdkVersion = readMinSdkVersion(pluginClass);
            if (Build.VERSION.SDK_INT >= reqSdkVersion) {
                sdkVersionOk = true;
            } else {
                sdkVersionOk = false;
                plugin = null;
                Logger.info("Unsupported auth plugin: '" + method
                    + "', insufficient version: " + Build.VERSION.SDK_INT + " < " + reqSdkVersion);
            }

            if (sdkVersionOk) {
                try {
                    Constructor ctor = pluginClass.getConstructor(
                        JSONObject.class, Uri.class);
                    plugin = (AuthPlugin) ctor.newInstance(jsonObject, baseUri);
                } catch (Exception e) {
                    plugin = null;
                    Logger.error("Could not create instance of plugin class: "
                        + pluginClass.getName(), e);
                }
            }
        }

        return plugin;
    }

    public void setAuthPluginLookups(List authPluginLookups) {
        this.authPluginLookups = authPluginLookups;
    }

    protected Class findAuthPluginClass(String method) {

        Class clazz;

        if (authPluginLookups != null) {

            // As with internal lookups, list order decides which lookup handles a method name that
            // several recognise.
            for (Object obj : authPluginLookups) {
                AuthPluginLookup lookup = (AuthPluginLookup) obj;
                clazz = lookup.findAuthClass(method);
                if (clazz != null) {
                    return clazz;
                }
            }

        }

        return null;
    }

    protected String findAuthMethod(JSONObject json) throws JSONException {

        // Returns the value of the first option whose name maps to AUTH_METHOD in PluginParam.
        // Names outside PluginParam are logged and skipped, and null means no method was given.
        JSONArray values = json.getJSONArray("Pluginvalue");

        for (int i = 0; i < values.length(); i++) {

            JSONObject obj = values.getJSONObject(i);

            JSONObject option = obj.getJSONObject("Pluginoption");

            String optionName = JsonHelper.getStringOrNull(option, "name");

            PluginParam param;
            try {
                param = PluginParam.valueOf(optionName.toUpperCase(Locale.US));

                switch (param) {

                    case AUTH_METHOD:

                        String value = JsonHelper.getStringOrNull(obj, "value");
                        return value;

                }

            } catch (IllegalArgumentException e) {
                Logger.error("Unknown auth plugin option name: " + optionName, e);
            }

        }

        return null;
    }

    /* **********************************************************************
     *
     * Inherited methods
     *
     ***********************************************************************/

    @Override
    public Object parseItem(JSONObject itemJson) throws JSONException {
        // Each list item goes through the same type dispatch used by direct callers of
        // createPlugin.
        return createPlugin(itemJson);
    }
}
