/*
 * Orders preference entries by their String keys, ascending or descending as chosen in the
 * constructor.
 */
package se.evrivik.lib.mfr.debug;

import java.util.Comparator;
import java.util.Map;

final class PrefKeyComparator
implements Comparator {
    final boolean ascending;

    PrefKeyComparator( boolean ascending ) {
        this.ascending = ascending;
    }

    @Override
    public int compare( Object p0, Object p1 ) {
        return compareEntries( (Map.Entry) p0, (Map.Entry) p1 );
    }

    public int compareEntries( Map.Entry lhs, Map.Entry rhs ) {
        int result;

        if( ascending ) {
            // String order is case-sensitive: "Zoo" sorts before "apple" because uppercase letters
            // have lower code points.
            result = ((String) lhs.getKey()).compareTo( (String) rhs.getKey() );
        } else {
            // Swapping the operands reverses the order without negating the result.
            result = ((String) rhs.getKey()).compareTo( (String) lhs.getKey() );
        }

        return result;
    }
}
