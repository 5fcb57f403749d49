package se.evrivik.common.util;

/**
 * Handles an item that a Dispatcher passes on.
 */
public interface Handler {

    /**
     * @return true if the item is consumed and later handlers don't see it.
     */
    boolean handle(Object item);
}
