package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency holding the push token, complete once it is known.
 */
public class PushToken extends Dependency {
    private static PushToken instance;
    private String value;

    /**
     * @return The default instance.
     */
    public static PushToken getInstance() {
        if (instance == null) {
            instance = new PushToken();
        }

        return instance;
    }

    private PushToken() {}

    /**
     * @param value The value to set.
     */
    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * @return The stored value.
     */
    public String getValue() {
        return value;
    }
}
