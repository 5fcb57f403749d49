package se.evrivik.lib.mfr.messages;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.json.JsonFactory;

/**
 * Message group information.
 */
public class MsgGroup implements KeyedValue {

    /** The group's cache key. */
    private String id;

    /** The group's full name. */
    private String name;

    /** The group's short pick-list label name. */
    private String label;

    /** JSON parser loader instance. */
    private static JsonFactory loader;

    /**
     * Group fields sit inside a "Messagegroup" wrapper object; getJSONObject throws JSONException
     * when that wrapper is missing.
     */
    public MsgGroup(final JSONObject json) throws JSONException {

        final JSONObject groupJson = json.getJSONObject("Messagegroup");
        id = JsonHelper.getStringOrNull(groupJson, "id");
        name = JsonHelper.getStringOrNull(groupJson, "name");
        label = JsonHelper.getStringOrNull(groupJson, "label");
    }

    public void setId(final String id) {

        this.id = id;
    }

    public void setName(final String name) {

        this.name = name;
    }

    public void setLabel(final String label) {

        this.label = label;
    }

    /**
     * The group id doubles as its cache key.
     */
    @Override
    public String getKey() {

        return id;
    }

    public String getName() {

        return name;
    }

    public String getLabel() {

        return label;
    }

    /** Set a new value for this group.
     *
     * @param newValue  The new value for this group.
     */
    @Override
    public void setValue(final Object newValue) {

        // Cache updates copy the fields into this instance, so existing references see the new
        // values; a value that is not a MsgGroup throws ClassCastException.
        copyFrom((MsgGroup) newValue);
    }

    /** Copy field values from another group instance.
     *
     * @param newData   The group to copy from.
     */
    public void copyFrom(final MsgGroup newData) {

        setId(newData.getKey());
        setName(newData.getName());
        setLabel(newData.getLabel());

    }

    /** Get the shared parser for message group lists.
     *
     * @return  The parser instance.
     */
    public static JsonFactory getLoader() {

        // Created on first use and shared by all callers, with "messagegroups" as the item data
        // name.
        if (loader == null) {

            loader = new MsgGroupParser("messagegroups");
        }
        return loader;
    }
}
