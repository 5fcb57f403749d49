package se.evrivik.lib.mfr.plugin;

/**
 * Listener for the primary value of a {@link DeferredBoolean}.
 */
public interface PrimaryBooleanListener {
    /**
     * Called with the value that was set.
     *
     * @param value The value that was received.
     */
    void onValueChanged(boolean value);
}
