package se.evrivik.lib.mfr.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String values.
 */
public class StringValue implements JsonWritable {
    /**
     * The value.
     */
    protected final String value;

    /**
     * Creates a value.
     * @param value the value
     */
    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public void writeTo(final JSONObject json, String key) throws JSONException {
        // A null string removes the key from json rather than storing JSON null.
        json.put(key, value);
    }
}
