package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency.
 */
public class SessionSingleton extends Dependency {
    private static SessionSingleton instance;

    /**
     * @return The default instance.
     */
    public static SessionSingleton getInstance() {
        if (instance == null) {
            instance = new SessionSingleton();
        }

        return instance;
    }

    private SessionSingleton() {}
}
