/*
 * Orders feed items by publication date or by title. The field and the direction are fixed when
 * the comparator is built. The untyped compare casts both arguments to FeedItem and passes them to
 * compareItems. compareItems gets a null-aware result from compareNullable and flips its sign when
 * the direction calls for it.
 */
package se.evrivik.lib.mfr.feed;

import java.util.Comparator;

/**
 * Compares FeedItem objects by publication date or by title.
 */
public class FeedItemComparator implements Comparator {

    private final SortDirection sortDirection;
    private final SortField sortField;

    @Override
    public int compare(final Object object1, final Object object2) {

        return compareItems((FeedItem) object1, (FeedItem) object2);
    }

    /**
     * A null field or direction becomes Default, so the switches below never see null.
     */
    public FeedItemComparator(final SortField sortField, final SortDirection sortDirection) {

        this.sortField = sortField == null ? SortField.Default : sortField;
        this.sortDirection = sortDirection == null ? SortDirection.Default : sortDirection;
    }

    public int compareItems(final FeedItem item1, final FeedItem item2) {

        switch (this.sortField) {
        case PubDate:
            // FeedItem leaves the published date null when it is missing or cannot be parsed;
            // such items count as older than any dated item.
            int comparison = compareNullable(item1.getPublishedDate(), item2.getPublishedDate());

            switch (this.sortDirection) {
            case Ascending:
                return comparison;

            // With no direction given, dates sort newest first, so undated items, which compare as
            // smaller, end up last.
            case Default:
            case Descending:
                return -comparison; // Reverse
            }
            return comparison;

        case Title:
            comparison = compareNullable(item1.getTitle(), item2.getTitle());

            switch (this.sortDirection) {
            case Ascending:
                return comparison;

            case Descending:
                return -comparison; // Reverse
            }
            // The Default direction reaches this line, so titles sort ascending unless Descending
            // is requested.
            return comparison;

        case Default:
            break;
        }
        // Every pair compares equal here, so a stable sort such as Collections.sort keeps the
        // input order.
        return 0;
    }

    /**
     * Null sorts before any value: (null, date) gives -1, (date, null) gives 1 and two nulls give
     * 0.
     */
    private static <T extends Comparable<? super T>> int compareNullable(final T value1, final T value2) {

        if (value1 == null) {
            return value2 == null ? 0 : -1;
        }
        return value2 == null ? 1 : value1.compareTo(value2);
    }
}
