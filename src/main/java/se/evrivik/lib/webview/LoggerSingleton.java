package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency.
 */
public class LoggerSingleton extends Dependency {
    private static LoggerSingleton instance;

    private LoggerSingleton() {}

    /**
     * @return The default instance.
     */
    public static LoggerSingleton getInstance() {
        if (instance == null) {
            instance = new LoggerSingleton();
        }

        return instance;
    }
}
