package se.evrivik.lib.mfr.content;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.json.JsonListParser;

/**
 * Reads list of InformationItem objects from JSON.
 */
final class InformationParser extends JsonListParser {

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param listName Name of main JSON list element,
     */
    InformationParser(final String listName) {
        // listName is the JSON list element that holds the items.
        super(listName);
    }

//------------------------------------------------------------
// JsonListParser implementation.
//------------------------------------------------------------

    /**
     * Parse information item from JSON.
     *
     * @param json The JSON to parse.
     * @return The parsed object.
     * @throws JSONException JSON parsing error.
     */
    @Override
    public Object parseItem(final JSONObject json) throws JSONException {
        // Untyped entry point for JsonListParser. It delegates to the typed parse so both paths
        // build items the same way.
        return parse(json);
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Parse information item from JSON.
     *
     * @param json The JSON to parse.
     * @return The parsed object.
     * @throws JSONException JSON parsing error.
     */
    public InformationItem parse(final JSONObject json) throws JSONException {
        // A JSONException from the constructor reaches the caller unchanged.
        return new InformationItem(json);
    }
}
