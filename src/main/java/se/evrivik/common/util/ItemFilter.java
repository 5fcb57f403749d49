package se.evrivik.common.util;

import java.util.Iterator;
import java.util.List;

/** Keeps the items of a list that match.
 *
 */
public abstract class ItemFilter<T>
{
    /** Whether the item is kept. */
    public abstract boolean matches(T item);

    /** Removes the items that do not match from the list, in place.
     *
     * @return the list.
     */
    public List filter(List list)
    {
        for (Iterator i = list.iterator(); i.hasNext(); )
        {
            if (!matches((T) i.next()))
                i.remove();
        }
        return list;
    }
}
