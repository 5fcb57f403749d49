package se.evrivik.lib.mfr.statistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Array of string values.
 */
public class StringArrayValue implements JsonWritable {
    /**
     * The values.
     */
    protected final String[] values;

    /**
     * Creates a value.
     * @param values the values
     */
    public StringArrayValue(final String[] values) {
        this.values = values;
    }

    @Override
    public void writeTo(JSONObject json, String key) throws JSONException {
        final JSONArray array = new JSONArray();
        // values must not be null; the array keeps the input order.
        for (final String s : values) {
            array.put(s);
        }
        json.put(key, array);
    }
}
