package se.evrivik.lib.mfr.statistics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key-value map of JSON values.
 */
public class JsonValueMap implements JsonWritable {
    /**
     * The data values.
     */
    private final Map<String,JsonWritable> values = new HashMap<>();

    /**
     * Sets an integer value.
     * @param key   the key
     * @param value the value
     */
    public void putInt(final String key, final int value) {
        // A later put with the same key replaces the earlier value, whatever its type.
        values.put(key, new IntValue(value));
    }

    /**
     * Sets a string value.
     * @param key   the key
     * @param value the value
     */
    public void putString(final String key, String value) {
        values.put(key, new StringValue(value));
    }

    /**
     * Sets an array of values.
     * @param key    the key
     * @param values the values
     */
    public void putStringArray(final String key, final String[] values) {
        this.values.put(key, new StringArrayValue(values));
    }

    @Override
    public void writeTo(JSONObject json, String key) throws JSONException {
        // The key argument is ignored: entries are written straight into json, so the map flattens
        // into the target object, in HashMap order.
        for (Map.Entry<String,JsonWritable> entry : values.entrySet()) {
            final String key1 = entry.getKey();
            entry.getValue().writeTo(json, key1);
        }
    }

    @Override
    public String toString() {
        String result;
        try {
            final JSONObject json = new JSONObject();
            // Passing null is fine because writeTo ignores the key; if a value cannot be written,
            // the identity string is returned instead.
            writeTo(json, null);
            result = json.toString();
        } catch (JSONException e) {
            result = super.toString();
        }
        return result;
    }
}
