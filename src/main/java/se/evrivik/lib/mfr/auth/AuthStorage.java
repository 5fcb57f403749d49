package se.evrivik.lib.mfr.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PreferenceStore;

/**
 * Helper class that handles persistent storage and cached storage of credentials for an auth plugins.
 */
public class AuthStorage
{
    /**
     * Encoded credentials per key, kept for the life of the process and shared by every caller.
     * Auth data is not cached here.
     */
    private static final HashMap cache = new HashMap();

    //====================================================================================================================
    // Helpers
    //

    /**
     * Gets the preference store singleton instance for the current application.
     *
     * @param context The Context of a UI element.
     *
     * @return The PreferenceStore instance.
     */
    private static PreferenceStore getPreferences(Context context)
    {
        // The context's application must be an MfrApplication or this cast fails.
        final MfrApplication app = (MfrApplication) context.getApplicationContext();

        return app.getPreferences();
    }

    /**
     * Gets the shared preference key for the credentials for an auth plugin as an argument.
     *
     * @param key The key to wrap as a String.
     *
     * @return The key as a concatenated String.
     */
    private static String credentialsKey(String key)
    {
        // For key "abc" this gives "se.evrivik.lib.mfr.auth.PrefKey.Credentials.abc". The other key
        // helpers follow the same scheme with their own segment.
        return "se.evrivik.lib.mfr.auth.PrefKey.Credentials." + key;
    }

    /**
     * Gets the shared preference key for boolean flag for storing credentials for an auth plugin.
     *
     * @param key The key to wrap as a String.
     *
     * @return The key as a concatenated String.
     */
    private static String saveCredentialsKey(String key)
    {
        return "se.evrivik.lib.mfr.auth.PrefKey.SaveCredentials." + key;
    }

    /**
     * Gets the shared preference key for boolean flag for clearing credentials for an auth plugin.
     *
     * @param key The key to wrap as a String.
     *
     * @return The key as a concatenated String.
     */
    private static String clearCredentialsKey(String key)
    {
        return "se.evrivik.lib.mfr.auth.PrefKey.ClearCredentials." + key;
    }

    /**
     * Gets the shared preference key for the stored auth data for an auth plugin.
     *
     * @param key The key to wrap as a String.
     *
     * @return The key as a concatenated String.
     */
    private static String authDataKey(String key)
    {
        return "se.evrivik.lib.mfr.auth.PrefKey.AuthData." + key;
    }


    //====================================================================================================================
    //
    // Credentials
    //

    /**
     * Loads saved credentials from cache or persistent storage into a Encodable instance.
     *
     * @param context The Context of an UI element.
     * @param key     The identity key for the credentials.
     * @param item    The Encodable instance to write the credentials to.
     */
    public static void loadCredentials(Context context, String key, Encodable item)
    {
        // The cache is checked first, so credentials saved with persist false are still found for
        // the rest of the process.
        String data = (String) cache.get(key);

        if (data == null)
        {
            final String ck = credentialsKey(key);

            data = getPreferences(context).getString(ck, null);
        }
        // With nothing cached or stored, the item is left unchanged.
        if (data != null)
        {
            item.decode(data);
        }
    }

    /**
     * Saves credentials from an Encodable instance to cache and persistent storage.
     *
     * @param context The Context of an UI element.
     * @param key     The identity key for the credentials.
     * @param item    The Encodable instance to read saved credentials from.
     * @param persist Saves credentials to persistent storage if true, else removes them from it.
     */
    public static void saveCredentials(Context context, String key, Encodable item, boolean persist)
    {
        // Always encoded with the persist hint set, whatever the persist argument is.
        final String data = item.encode(true);

        // The cache is updated even when not persisting, so loadCredentials returns these values
        // for the rest of the process.
        cache.put(key, data);

        final String ck = credentialsKey(key);

        if (persist)
        {
            getPreferences(context).putString(ck, data);
        }
        else
        {
            // Not persisting also removes any copy stored earlier, so storage never keeps older
            // credentials than the cache.
            getPreferences(context).remove(ck);
        }
    }

    /**
     * Removes saved credentials from cache and persistent storage.
     *
     * @param context The Context of an UI element.
     * @param key     The identity key for the credentials.
     * @param persist Removes persistent storage if true.
     */
    public static void removeCredentials(Context context, String key, boolean persist)
    {
        // The cache entry is always dropped, but storage only when persist is true; with persist
        // false, loadCredentials falls back to the stored copy.
        cache.remove(key);

        if (persist)
        {
            final String ck = credentialsKey(key);

            getPreferences(context).remove(ck);
        }
    }

    /**
     * Gets the flag for saving credentials for an auth plugin.
     *
     * @param context The Context of an UI element.
     * @param key     The identity key for the credentials.
     *
     * @return The boolean value.
     */
    public static boolean isSaveCredentials(Context context, String key)
    {
        String sck = saveCredentialsKey(key);

        // Defaults to true when the flag was never set.
        return getPreferences(context).getBoolean(sck, true);
    }

    /**
     * Sets the flag for saving credentials for an auth plugin.
     *
     * @param context The Context of an UI element.
     * @param key     The identity key for the credentials.
     * @param value   TheNew boolean value.
     */
    public static void setSaveCredentials(Context context, String key, boolean value)
    {
        String sck = saveCredentialsKey(key);

        getPreferences(context).putBoolean(sck, value);
    }

    /**
     * Gets the flag for clearing credentials for an auth plugin. Always returns false.
     *
     * @param context The Context of an UI element.
     * @param key     The identity key for the credentials.
     *
     * @return The boolean value.
     */
    public static boolean getClearCredentials(Context context, String key)
    {
        // The flag written by setClearCredentials is not read here.
        return false;
    }

    /**
     * Sets the flag for clearing credentials for an auth plugin.
     *
     * @param context The Context of an UI element.
     * @param key     The identity key for the credentials.
     * @param value   TheNew boolean value.
     */
    public static void setClearCredentials(Context context, String key, boolean value)
    {
        String sck = clearCredentialsKey(key);

        getPreferences(context).putBoolean(sck, value);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Auth data

    /**
     * Loads stored auth data for the specified plugin.
     *
     * @param context  The Context of an application UI element.
     * @param pluginId The id of the auth plugin to load auth data for.
     *
     * @return The AuthData instance, may be null if no AuthData exists for the plugin.
     */
    public static AuthData loadAuthData(Context context, String pluginId)
    {
        final String adKey = authDataKey(pluginId);
        // Nothing stored for the plugin gives a null result.
        String data = getPreferences(context).getString(adKey, null);
        AuthData result = null;

        if (data != null)
        {
            result = new AuthData(pluginId);
            result.fromJson(data);
        }

        return result;
    }

    /**
     * Gets an iterable for the plugin ids for which auth data is stored.
     *
     * @param context The Context of an application UI element.
     *
     * @return The ids as an Iterable instance of Strings.
     */
    public static Iterable getStoredPluginIds(Context context)
    {
        // The prefix must match the one in authDataKey. For
        // "se.evrivik.lib.mfr.auth.PrefKey.AuthData.abc" the id is "abc".
        Map ps = getPreferences(context).getAllWithPrefix("se.evrivik.lib.mfr.auth.PrefKey.AuthData.");
        HashSet ids = new HashSet();

        for (Object key : ps.keySet())
        {
            String id = ((String) key).substring("se.evrivik.lib.mfr.auth.PrefKey.AuthData.".length());

            ids.add(id);
        }

        return ids;
    }

    /**
     * Stores (overwrites) the auth data. 
     *
     * @param context The Context of an application UI element.
     * @param pluginId The id of the auth plugin that were used for the login.
     * @param data The account information.
     */
    public static void saveAuthData(Context context, String pluginId, AuthData data)
    {
        final String adKey = authDataKey(pluginId);

        // Written with toJsonWithState and read back in loadAuthData through fromJson.
        getPreferences(context).putString(adKey, data.toJsonWithState());
    }

    /**
     * Removes stored auth data for the specified plugin.
     *
     * @param context  The Context of an application UI element.
     * @param pluginId The id of the auth plugin to remove auth data for.
     */
    public static void removeAuthData(Context context, String pluginId)
    {
        final String adKey = authDataKey(pluginId);

        // Credentials and flags stored under the other key schemes are left in place.
        getPreferences(context).remove(adKey);
    }
}
