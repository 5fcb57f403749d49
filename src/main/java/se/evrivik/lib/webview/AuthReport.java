package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency, complete once the stored auth reports are sent.
 */
public class AuthReport extends Dependency {
    private static AuthReport instance;

    private AuthReport() {}

    /**
     * @return The default instance.
     */
    public static AuthReport getInstance() {
        if (instance == null) {
            instance = new AuthReport();
        }

        return instance;
    }
}
