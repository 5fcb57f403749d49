package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency.
 */
public class ConfigSingleton extends Dependency {
    private static ConfigSingleton instance;

    private ConfigSingleton() {}

    /**
     * @return The default instance.
     */
    public static ConfigSingleton getInstance() {
        if (instance == null) {
            instance = new ConfigSingleton();
        }

        return instance;
    }
}
