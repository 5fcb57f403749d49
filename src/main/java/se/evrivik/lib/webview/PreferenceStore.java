/*
 * Wraps the default SharedPreferences so that each server URL and company pair gets its own key
 * namespace. A JSON map under TAG_MAP gives each pair a prefix in order of first sight: the first
 * pair gets the empty prefix, and later ones get mfr.1., mfr.2. and so on. TAG_CURRENT holds the
 * prefix in use, which the constructor loads and switchPrefix changes. Every get, put, contains
 * and remove passes its key through prefixKey, so callers use plain keys while values from
 * different registrations stay apart, and each write commits synchronously.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.log.Logger;

public class PreferenceStore
{

  private final Context context;
  /**
   * Current namespace. It is empty for the first registered pair, so that pair's keys are stored
   * unchanged.
   */
  private String prefix;

  public PreferenceStore (Context context)
  {
    this.context = context;
    // The empty default means a fresh install starts in the unprefixed namespace.
    prefix = getPrefs().getString(TAG_CURRENT, "");
  }

  private SharedPreferences getPrefs ()
  {
    return (PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
  }

  /**
   * Creates a mapping if the prefix isn't already in the map.
   *
   * @return true if the mapping was created and other mappings already existed.
   */
  public boolean ensurePrefixMapping (String url, String company)
  {
    // Stays false when the pair is already mapped, and also when it is the very first pair,
    // because the map was empty then.
    boolean hadOtherMappings = false;

    String key = buildMapKey(url, company);
    Map map = decodePrefixMap(getPrefs().getString(TAG_MAP, ""));
    if (!map.containsKey(key)) {
      hadOtherMappings = !map.isEmpty();
      // The prefix comes from the map size before the put. With two pairs stored, the third gets
      // mfr.2.
      String prefix = prefixForIndex(map.size());
      map.put(key, prefix);
      String encoded = encodePrefixMap(map);
      SharedPreferences.Editor prefs = getPrefs().edit();
      prefs.putString(TAG_MAP, encoded);
      prefs.commit();
    }
    return (hadOtherMappings);
  }

  public void switchPrefix (String url, String company)
  {
    // Also creates the mapping if the pair is new. Later reads and writes on this object use the
    // new namespace.
    prefix = findOrCreatePrefix(url, company);
    // Persist new current prefix.
    SharedPreferences.Editor prefs = getPrefs().edit();
    // Persisted so the next constructor starts in the same namespace.
    prefs.putString(TAG_CURRENT, prefix);
    prefs.commit();
  }

  private String encodePrefixMap (Map map)
  {
    String json = null;
    try {
      // Build JSONObject for map.
      JSONObject prefMap = new JSONObject();
      for (Object e : map.entrySet()) {
        Map.Entry entry = (Map.Entry) e;
        Object key = entry.getKey();
        Object value = entry.getValue();
        prefMap.put((String) key, value);
      }
      // Encode map.
      json = prefMap.toString();
    } catch (JSONException ex) {
      Logger.error("Error encoding preference prefixes", ex);
    }
    return (json);
  }

  private Map decodePrefixMap (String json)
  {
    Map map = new HashMap();
    // An empty or missing map decodes to an empty HashMap. Malformed JSON is logged, and the map
    // keeps only the entries read before the error.
    if (!TextUtils.isEmpty(json)) {
      try {
        JSONObject prefMap = new JSONObject(json);
        Iterator i = prefMap.keys();
        while (i.hasNext()) {
          String key = String.valueOf(i.next());
          String value = prefMap.getString(key);
          map.put(key, value);
        }
      } catch (JSONException ex) {
        Logger.error("Error decoding preference prefixes", ex);
      }
    }
    return (map);
  }

  private String findOrCreatePrefix (String url, String company)
  {
    String prefix = null;
    String key = buildMapKey(url, company);
    // Load current prefix map from preferences.
    String encoded = getPrefs().getString(TAG_MAP, "");
    // Decode map to java.util.Map.
    Map map = decodePrefixMap(encoded);
    // Find or generate prefix string.
    prefix = (String) map.get(key);
    if (prefix == null) {
      // Uses the same index rule as ensurePrefixMapping, so both methods give a pair the same
      // prefix.
      prefix = prefixForIndex(map.size());
      // Store new prefix.
      map.put(key, prefix);
      String updated = encodePrefixMap(map);
      SharedPreferences.Editor prefs = getPrefs().edit();
      prefs.putString(TAG_MAP, updated);
      prefs.commit();
    }
    return (prefix);
  }

  private String prefixKey (String key)
  {
    // Leaves keys that already start with the prefix as they are. With the empty prefix, every key
    // passes through unchanged.
    if (!key.startsWith(prefix)) {
      key = prefix + key;
    }
    return (key);
  }

  public boolean contains (String key)
  {
    key = prefixKey(key);
    return (getPrefs().contains(key));
  }

  public Map getAllWithPrefix (String prefix)
  {
    Map result = new HashMap();
    // The namespace argument is prefixed too. Under prefix mfr.1., an argument of a. matches
    // stored keys starting with mfr.1.a. and returns them as a.x and so on.
    String prefixedNamespace = prefixKey(prefix);
    Map prefs = getPrefs().getAll();
    for (Object e : prefs.entrySet()) {
      Map.Entry entry = (Map.Entry) e;
      String key = (String) entry.getKey();
      if (key.startsWith(prefixedNamespace)) {
        // Remove current prefix to create external key.
        key = key.substring(this.prefix.length());
        Object value = entry.getValue();
        result.put(key, value);
      }
    }
    return (result);
  }

  public boolean getBoolean (String key, boolean defvalue)
  {
    key = prefixKey(key);
    return (getPrefs().getBoolean(key, defvalue));
  }

  public void putBoolean (String key, boolean value)
  {
    key = prefixKey(key);
    SharedPreferences.Editor prefs = getPrefs().edit();
    prefs.putBoolean(key, value);
    prefs.commit();
  }

  public long getLong (String key, long defvalue)
  {
    key = prefixKey(key);
    return (getPrefs().getLong(key, defvalue));
  }

  public void putLong (String key, long value)
  {
    key = prefixKey(key);
    SharedPreferences.Editor prefs = getPrefs().edit();
    prefs.putLong(key, value);
    prefs.commit();
  }

  public String getString (String key, String defvalue)
  {
    key = prefixKey(key);
    return (getPrefs().getString(key, defvalue));
  }

  public void putString (String key, String value)
  {
    key = prefixKey(key);
    SharedPreferences.Editor prefs = getPrefs().edit();
    prefs.putString(key, value);
    prefs.commit();
  }

  public void remove (String key)
  {
    key = prefixKey(key);
    SharedPreferences.Editor prefs = getPrefs().edit();
    prefs.remove(key);
    prefs.commit();
  }

  private static String prefixForIndex (int size)
  {
    // Do not prefix first URL/company mapping. 
    String prefix = "";
    if (size != 0) {
      // Size 0 gives the empty prefix, 1 gives mfr.1. and 5 gives mfr.5. Locale.US keeps the
      // digits ASCII whatever the device locale.
      prefix = String.format(Locale.US, "mfr.%d.", size);
    }
    return (prefix);
  }

  private static String buildMapKey (String url, String company)
  {
    // A null argument is formatted as the text null.
    String key = String.format(Locale.US, "server:%s,company:%s", url, company);
    return (key);
  }
  /**
   * Both tags are read and written without a prefix, so the map and the current prefix are shared
   * by all namespaces.
   */
  private static final String TAG_MAP = "mfr.prefixMap";
  private static final String TAG_CURRENT = "mfr.currentPrefix";
}
