package se.evrivik.lib.mfr.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Integer values.
 */
public class IntValue implements JsonWritable {
    /**
     * The value.
     */
    protected final int value;

    /**
     * Creates a value.
     * @param value the value
     */
    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public void writeTo(JSONObject json, String key) throws JSONException {
        // Replaces any value already stored under the same key in json.
        json.put(key, value);
    }
}
