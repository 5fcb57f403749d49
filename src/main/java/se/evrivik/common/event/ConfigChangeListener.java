package se.evrivik.common.event;

/**
 * Told when the app's configuration (server, company) has changed.
 */
public interface ConfigChangeListener<T> {

    /**
     * @return true if the change is consumed and later listeners are not told.
     */
    boolean onConfigChanged(T change);
}
