package se.evrivik.lib.mobizoft;

import java.util.Comparator;

/**
 * comparator of media item data, compares the tags: Title, Lang, and Timestamp according to set directions
 */
public class MediaComparator implements Comparator {

    private final SortDirection sortDirection;
    private final SortField sortField;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareMedia((MediaItem)lhs, (MediaItem)rhs);
    }

    /**
     * @param sortField default value when null is supplied
     * @param sortDirection default value when null is supplied
     */
    public MediaComparator(SortField sortField, SortDirection sortDirection) {
        this.sortField = sortField == null ? SortField.Default : sortField;
        this.sortDirection = sortDirection == null ? SortDirection.Default : sortDirection;
    }

    /**
     * With the Default field the result is always 0. The compared field must be non-null on both
     * items.
     */
    public int compareMedia(MediaItem lhs, MediaItem rhs) {
        int result = 0;
        switch (sortField) {
            case Lang:
                result = lhs.getLang().compareTo(rhs.getLang());
                break;
            case Timestamp:
                result = lhs.getTimestamp().compareTo(rhs.getTimestamp());
                break;
            case Title:
                result = lhs.getTitle().compareTo(rhs.getTitle());
                break;
        }
        // Default direction sorts ascending.
        switch (sortDirection) {
            case Descending:
                result =- result;
                break;
        }
        return result;
    }
}
