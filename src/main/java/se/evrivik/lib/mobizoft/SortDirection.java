/*
 * Selects the comparator direction; fromString matches names case-insensitively, and null or
 * unknown text yields Default, which MediaComparator leaves ascending.
 */
package se.evrivik.lib.mobizoft;

public enum SortDirection {
    Ascending, Descending, Default;

    public static SortDirection fromString(String direction){
        for (SortDirection sortDirection : values()) {
            if (sortDirection.name().equalsIgnoreCase(direction)) {
                return sortDirection;
            }
        }
        return Default;
    }
}
