/*
 * Selects the compared field; fromString matches case-insensitively, falling back to Default, for
 * which MediaComparator returns 0 for every pair.
 */
package se.evrivik.lib.mobizoft;

public enum SortField {
    Lang, Timestamp, Title, Default;

    public static SortField fromString(String field) {
        for (SortField sortField : values()) {
            if (sortField.name().equalsIgnoreCase(field)) {
                return sortField;
            }
        }
        return Default;
    }
}
