package se.evrivik.lib.mfr.plugin;

/**
 * Listener for the secondary value of a {@link DeferredBoolean}.
 */
public interface SecondaryBooleanListener {
    /**
     * Called with the value that was set.
     *
     * @param value The value that was received.
     */
    void onValueChanged(boolean value);
}
