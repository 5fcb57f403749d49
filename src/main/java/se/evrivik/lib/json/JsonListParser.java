package se.evrivik.lib.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.log.Logger;

/**
 * A convenience class that parses a list field in a JSON data object.
 */
public abstract class JsonListParser implements JsonFactory {
    
    /** Name of the list field in the parsed JSON string. */
    private final String arrayKey;

    /**
     * Constructor.
     *
     * @param arrayKey name of the list field in the parsed JSON string.
     */
    public JsonListParser(String arrayKey) {
        this.arrayKey = arrayKey;
    }

    /**
     * Parse JSON data.
     *
     * @param dataString JSON string to parse data from.
     * @return list of parsed data objects.
     */
    @Override
    public List parseList(String dataString) {
        List list = new ArrayList();
        
        try {
            // An unparseable string, or a missing or non-array field, throws to the outer handler,
            // which yields an empty list and never null.
            JSONArray array = new JSONObject(dataString).getJSONArray(arrayKey);
            
            for (int index = 0; index < array.length(); index++) {
                
                // A non-object element also throws to the outer handler, which ends the loop but
                // keeps the items added so far.
                JSONObject json = array.getJSONObject(index);
                
                try {
                    // One bad item is logged and skipped, and null items are dropped.
                    Object item = parseItem(json);
                    
                    if (item != null) {
                        list.add(item);
                    }
                } catch (JSONException ex) {
                    Logger.error("Error parsing  item from JSON (" + json + ")", ex);
                }
            }
        } catch (JSONException ex) {
            Logger
                .error("Error parsing  list data as JSON", ex);
        }
        
        return list;
    }
}
