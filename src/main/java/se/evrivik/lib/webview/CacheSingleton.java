package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency.
 */
public class CacheSingleton extends Dependency {
    private static CacheSingleton instance;

    /**
     * @return The default instance.
     */
    public static CacheSingleton getInstance() {
        if (instance == null) {
            instance = new CacheSingleton();
        }

        return instance;
    }

    private CacheSingleton() {}
}
