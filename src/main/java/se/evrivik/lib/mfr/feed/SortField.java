package se.evrivik.lib.mfr.feed;

/**
 * Enumeration for the fields to sort by in FeedItems.
 */
public enum SortField {
    /**
     * Sort by Publication date.
     */
    PubDate,

    Title,

    /**
     * Keep the original order.
     */
    Default;

    /**
     * Matched case-insensitively; a null or unknown name gives Default, which keeps the original
     * order.
     */
    public static SortField parseSortField(final String name) {

        for (final SortField s : values()) {
            if (s.name().equalsIgnoreCase(name)) {
                return s;
            }
        }
        return Default;
    }
}
