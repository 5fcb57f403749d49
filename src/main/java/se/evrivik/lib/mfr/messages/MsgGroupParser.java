/*
 * Turns each JSON list element into a MsgGroup. The base parser gets the item data name, and
 * parseItem delegates to parseGroup. A JSONException is thrown when the element has no
 * Messagegroup object.
 */
package se.evrivik.lib.mfr.messages;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.json.JsonListParser;

/** Parser for a list of message groups.
 *
 */

final class MsgGroupParser extends JsonListParser {

    MsgGroupParser(final String itemDataName) {

        super(itemDataName);
    }

    //*************************** Factory methods ***************************//

    @Override
    public Object parseItem(final JSONObject jsonObject) throws JSONException {

        return parseGroup(jsonObject);
    }

    public MsgGroup parseGroup(final JSONObject groupObject) throws JSONException {

        return new MsgGroup(groupObject);
    }

}
