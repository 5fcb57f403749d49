package se.evrivik.lib.mfr.plugin;

/**
 * Class for holding two independent boolean values that may be set before or
 * after their listeners are registered. A listener registered after its value
 * has been set is notified at once instead of being kept.
 */
public class DeferredBoolean {
    private PrimaryBooleanListener primaryListener;
    private SecondaryBooleanListener secondaryListener;
    private Boolean primaryValue;
    private Boolean secondaryValue;

    /**
     * Clears the primary value and listener.
     */
    public void clearPrimary() {
        // Clears the listener as well, so a listener set after this is stored until the next value
        // arrives.
        this.primaryValue = null;
        this.primaryListener = null;
    }

    /**
     * Clears the secondary value and listener.
     */
    public void clearSecondary() {
        this.secondaryValue = null;
        this.secondaryListener = null;
    }

    /**
     * Sets the primary value and notifies any primary listener.
     *
     * @param value The value to use.
     */
    public void setPrimary(boolean value) {
        // The value is kept, so listeners set later get it immediately. A stored listener is also
        // called on every later set.
        primaryValue = value;
        if (primaryListener != null) {
            primaryListener.onValueChanged(value);
        }
    }

    /**
     * Sets the secondary value and notifies any secondary listener.
     *
     * @param value The value to use.
     */
    public void setSecondary(boolean value) {
        this.secondaryValue = value;
        if (secondaryListener != null) {
            secondaryListener.onValueChanged(value);
        }
    }

    /**
     * Sets the listener to notify of the primary value. If the value is already
     * known then the listener is notified directly.
     *
     * @param listener The listener to notify.
     */
    public void setPrimaryListener(PrimaryBooleanListener listener) {
        // With a known value, the listener is called once and not stored, so later sets will not
        // reach it. Any listener stored earlier stays registered.
        if (primaryValue != null) {
            listener.onValueChanged(primaryValue);
        }
        else {
            this.primaryListener = listener;
        }
    }

    /**
     * Sets the listener to notify of the secondary value. If the value is already
     * known then the listener is notified directly.
     *
     * @param listener The listener to notify.
     */
    public void setSecondaryListener(SecondaryBooleanListener listener) {
        // Same rule as the primary listener.
        if (secondaryValue != null) {
            listener.onValueChanged(secondaryValue);
        }
        else {
            this.secondaryListener = listener;
        }
    }
}
