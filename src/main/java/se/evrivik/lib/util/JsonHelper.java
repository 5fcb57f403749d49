/*
 * Reads string fields so that a missing key or a JSON null yields null instead of an exception.
 * The trimmed variant also strips surrounding whitespace from non-null values.
 */
package se.evrivik.lib.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static String getStringOrNull(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getString(key);
    }

    public static String getTrimmedString(JSONObject jsonObject, String key) throws JSONException {
        String result = getStringOrNull(jsonObject, key);
        return result == null ? null : result.trim();
    }

}
