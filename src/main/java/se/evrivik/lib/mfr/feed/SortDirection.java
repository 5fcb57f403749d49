package se.evrivik.lib.mfr.feed;

/**
 * The order of sort direction for a feed item.
 */
public enum SortDirection {
    Ascending,

    Descending,

    Default;

    /**
     * Matched case-insensitively; a null or unknown name gives Default.
     */
    public static SortDirection parseSortDirection(final String name) {

        for (final SortDirection s : values()) {
            if (s.name().equalsIgnoreCase(name)) {
                return s;
            }
        }
        return Default;
    }
}
