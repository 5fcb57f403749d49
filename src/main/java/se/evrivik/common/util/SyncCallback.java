package se.evrivik.common.util;

/** Tells StreamUtils.update how to match and change the items of a list.
 *
 */
public interface SyncCallback
{
    /** Whether the two items stand for the same thing. */
    public boolean isSameItem(Object source, Object target);

    /** Brings source up to date from target; true if it changed. */
    public boolean update(Object source, Object target);

    /** Called for an item that is added. */
    public void activate(Object target);

    /** Called for an item that is removed. */
    public void deactivate(Object target);
}
