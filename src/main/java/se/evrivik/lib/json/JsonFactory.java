package se.evrivik.lib.json;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.http.cache.DataFactory;

/**
 * Data factory interface for data provided as a JSON string.
 */
public interface JsonFactory extends DataFactory {

    /**
     * Parse a single item from its JSON object.
     *
     * @param json JSON object holding fields of item.
     * @return parsed item.
     * @throws JSONException
     */
    Object parseItem(JSONObject json) throws JSONException;

    /**
     * Parse data object from loaded JSON data string.
     *
     * @param string JSON data string.
     * @return list of parsed data objects.
     */
    List parseList(String string);
}
