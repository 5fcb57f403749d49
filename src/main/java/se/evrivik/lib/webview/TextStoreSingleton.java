package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency holding a text value.
 */
public class TextStoreSingleton extends Dependency {
    private static TextStoreSingleton instance;
    private String value;

    /**
     * @return The default instance.
     */
    public static TextStoreSingleton getInstance() {
        if (instance == null) {
            instance = new TextStoreSingleton();
        }

        return instance;
    }

    private TextStoreSingleton() {}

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
