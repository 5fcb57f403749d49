package se.evrivik.common.util;

/** Told of a change that a ChangeDispatcher sends.
 *
 */
public interface ChangeListener<T>
{
    /** @return true if the change is consumed and later listeners are not told. */
    public boolean onDataChanged(T data);
}
