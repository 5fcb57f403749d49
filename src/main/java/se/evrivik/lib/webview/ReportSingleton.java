package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency.
 */
public class ReportSingleton extends Dependency {
    private static ReportSingleton instance;

    private ReportSingleton() {}

    /**
     * @return The default instance.
     */
    public static ReportSingleton getInstance() {
        if (instance == null) {
            instance = new ReportSingleton();
        }

        return instance;
    }
}
