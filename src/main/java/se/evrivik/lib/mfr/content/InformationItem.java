package se.evrivik.lib.mfr.content;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.util.JsonHelper;

/**
 * Represents a single information entry.
 */
public class InformationItem implements KeyedValue, Identifiable {

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Parser for cache. */
    private static JsonFactory s_cache;

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Identifier. */
    private String m_id;
    /** Category name. */
    private String m_categoryName;
    /** Category label. */
    private String m_categoryLabel;
    /** Title to display. */
    private String m_title;
    /** Text to display. */
    private String m_text;

//------------------------------------------------------------
// KeyedValue interface implementation.
//------------------------------------------------------------

    /**
     * Init from another object.
     *
     * @param value Other object to copy.
     */
    @Override
    public void setValue(final Object value) {
        // The value must be an InformationItem; any other type fails the cast with a
        // ClassCastException.
        copyFrom((InformationItem) value);
    }

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Init from JSON object.
     *
     * @param json Object to init from.
     * @throws JSONException Parse error.
     */
    public InformationItem(final JSONObject json) throws JSONException {
        // The "Information" and "Category" objects are required. A missing one throws
        // JSONException and rejects the item. The id, title and text may be absent and then stay
        // null.
        final JSONObject item = json.getJSONObject("Information");

        setId(JsonHelper.getStringOrNull(item, "id"));
        setTitle(JsonHelper.getStringOrNull(item, "title"));
        setText(JsonHelper.getStringOrNull(item, "text"));

        final JSONObject category = json.getJSONObject("Category");
        if (category != null) {
            setCategoryName(JsonHelper.getStringOrNull(category, "name"));
            setCategoryLabel(JsonHelper.getStringOrNull(category, "label"));
        }
    }

//------------------------------------------------------------
// KeyedValue interface implementation.
//------------------------------------------------------------

    /**
     * Get identifier.
     *
     * @return Identifier.
     */
    @Override
    public String getKey() {
        // The key is the item's own id. getId returns the category name instead.
        return m_id;
    }

    /**
     * Set identifier.
     *
     * @param id Identifier.
     */
    public void setId(final String id) {
        m_id = id;
    }

//------------------------------------------------------------
// Accessors.
//------------------------------------------------------------

    /**
     * Get category name.
     *
     * @return Name.
     */
    @Override
    public String getId() {
        // Returns the category name, not m_id.
        return m_categoryName;
    }

    /**
     * Set category name.
     *
     * @param name Value.
     */
    public void setCategoryName(final String name) {
        m_categoryName = name;
    }

    /**
     * Set category label.
     *
     * @param label Value.
     */
    public void setCategoryLabel(final String label) {
        m_categoryLabel = label;
    }

    /**
     * Get title.
     *
     * @return Value.
     */
    public String getTitle() {
        return m_title;
    }

    /**
     * Set title.
     *
     * @param title Value.
     */
    public void setTitle(final String title) {
        m_title = title;
    }

    /**
     * Get text.
     *
     * @return Value.
     */
    public String getText() {
        return m_text;
    }

    /**
     * Set text.
     *
     * @param text Value.
     */
    public void setText(final String text) {
        m_text = text;
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Init from another object.
     *
     * @param src Object to copy from.
     */
    public void copyFrom(final InformationItem src) {
        // Fields are copied one by one from src.
        setId(src.getKey());
        setCategoryName(src.getId());
        setTitle(src.getTitle());
        setText(src.getText());
    }

    /**
     * Return instance of parser.
     *
     * @return Parser.
     */
    public static JsonFactory getCache() {
        // Created on the first call and then shared by all callers. "information" names the JSON
        // list element the parser reads.
        if (null == s_cache) {
            s_cache = new InformationParser("information");
        }
        return s_cache;
    }
}
