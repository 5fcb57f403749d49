package se.evrivik.lib.mfr.content;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Represents a single location entry.
 */
public class LocationItem implements KeyedValue, Identifiable {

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
    /** Name of location. */
    private String m_name;
    /** Label for location. */
    private String m_label;
    /** Map location type. */
    private MapLocationType m_mapType;
    /** Map latitude. */
    private double m_latitude;
    /** Map longitude. */
    private double m_longitude;
    /** Address.  */
    private String m_address;
    /** Postal code. */
    private String m_postalCode;
    /** City. */
    private String m_city;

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
        // The value must be a LocationItem; any other type fails the cast with a
        // ClassCastException.
        copyFrom((LocationItem) value);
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
    public LocationItem(final JSONObject json) throws JSONException {
        // The "Location" and "Category" objects are required. A missing one throws JSONException
        // and rejects the item.
        final JSONObject item = json.getJSONObject("Location");

        setId(JsonHelper.getStringOrNull(item, "id"));
        // The name is set before the map type is parsed, so the error log below can include it.
        setName(JsonHelper.getStringOrNull(item, "name"));
        setLabel(JsonHelper.getStringOrNull(item, "label"));

        final String typeText = JsonHelper.getStringOrNull(item, "map_location_type");
        // Matching ignores case, e.g. "geo" gives GEO. A missing type (null text, which throws
        // here) or any other value is logged and falls back to STREET.
        try {
            m_mapType = MapLocationType.valueOf(typeText.toUpperCase(Locale.US));
        } catch (Exception e) {
            Logger.error("Error parsing map location type in JSON for location: " + m_name + ", type: " + typeText, e);
            m_mapType = MapLocationType.STREET;
        }

        // The coordinates are required. A missing or non-numeric value throws JSONException and
        // rejects the item.
        m_latitude = item.getDouble("geo_latitude");
        m_longitude = item.getDouble("geo_longitude");
        m_address = JsonHelper.getStringOrNull(item, "address");
        m_postalCode = JsonHelper.getStringOrNull(item, "postalcode");
        m_city = JsonHelper.getStringOrNull(item, "city");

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
     * Get category label.
     *
     * @return Label value.
     */
    public String getCategoryLabel() {
        return m_categoryLabel;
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
     * Get name.
     *
     * @return Value.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Set name.
     *
     * @param name Value.
     */
    public void setName(final String name) {
        m_name = name;
    }

    /**
     * Get label.
     *
     * @return Value.
     */
    public String getLabel() {
        return m_label;
    }

    /**
     * Set label.
     *
     * @param label Value.
     */
    public void setLabel(final String label) {
        m_label = label;
    }

    /**
     * Get map type.
     *
     * @return Value.
     */
    public MapLocationType getMapType() {
        return m_mapType;
    }

    /**
     * Set map type.
     *
     * @param mapType Value.
     */
    public void setMapType(final MapLocationType mapType) {
        m_mapType = mapType;
    }

    /**
     * Get latitude.
     *
     * @return Value.
     */
    public double getLatitude() {
        return m_latitude;
    }

    /**
     * Set latitude.
     *
     * @param latitude Value.
     */
    public void setLatitude(final double latitude) {
        m_latitude = latitude;
    }

    /**
     * Get longitude.
     *
     * @return Value.
     */
    public double getLongitude() {
        return m_longitude;
    }

    /**
     * Set longitude.
     *
     * @param longitude Value.
     */
    public void setLongitude(final double longitude) {
        m_longitude = longitude;
    }

    /**
     * Get address.
     *
     * @return Value.
     */
    public String getAddress() {
        return m_address;
    }

    /**
     * Set address.
     *
     * @param address Value.
     */
    public void setAddress(final String address) {
        m_address = address;
    }

    /**
     * Get postal code.
     *
     * @return Value.
     */
    public String getPostalCode() {
        return m_postalCode;
    }

    /**
     * Set postal code.
     *
     * @param postalCode Value.
     */
    public void setPostalCode(final String postalCode) {
        m_postalCode = postalCode;
    }

    /**
     * Get city.
     *
     * @return Value.
     */
    public String getCity() {
        return m_city;
    }

    /**
     * Set city.
     *
     * @param city Value.
     */
    public void setCity(final String city) {
        m_city = city;
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Init from another object.
     *
     * @param src Object to copy from.
     */
    public void copyFrom(final LocationItem src) {
        // Fields are copied one by one from src, including the coordinates and the map type.
        setId(src.getKey());
        setCategoryName(src.getId());
        setCategoryLabel(src.getCategoryLabel());
        setName(src.getName());
        setLabel(src.getLabel());
        setMapType(src.getMapType());
        setLatitude(src.getLatitude());
        setLongitude(src.getLongitude());
        setAddress(src.getAddress());
        setPostalCode(src.getPostalCode());
        setCity(src.getCity());
    }

    /**
     * Return instance of parser.
     *
     * @return Parser.
     */
    public static JsonFactory getCache() {
        if (null == s_cache) {
            // Created on the first call and then shared by all callers. "locations" names the JSON
            // list element the parser reads.
            s_cache = new LocationParser("locations");
        }
        return s_cache;
    }
}
