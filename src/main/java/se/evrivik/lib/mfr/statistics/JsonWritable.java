package se.evrivik.lib.mfr.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for objects that can be converted to JSON.
 */
public interface JsonWritable {
    /**
     * Writes a data value to a JSON object.
     * @param json  JSON object
     * @param key   key at which to store the value or {@code null} if the JsonWritable itself is to be stored
     * @throws JSONException if there is a problem storing the values in the object
     */
    void writeTo(JSONObject json, String key) throws JSONException;
}
