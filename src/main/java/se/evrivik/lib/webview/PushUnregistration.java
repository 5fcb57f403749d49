package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency, complete once the push token is unregistered from the server.
 */
public class PushUnregistration extends Dependency {
    private static PushUnregistration instance;

    private PushUnregistration() {}

    /**
     * @return The default instance.
     */
    public static PushUnregistration getInstance() {
        if (instance == null) {
            instance = new PushUnregistration();
        }

        return instance;
    }
}
