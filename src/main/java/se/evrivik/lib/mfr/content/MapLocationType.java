package se.evrivik.lib.mfr.content;

/**
 * Map location type.
 */
public enum MapLocationType {
    /**
     * Matched against the upper-cased map_location_type text from the JSON.
     */
    GEO,
    STREET
}
