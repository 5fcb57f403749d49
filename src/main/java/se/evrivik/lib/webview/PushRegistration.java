package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency, complete once the push token is registered with the server.
 */
public class PushRegistration extends Dependency {
    private static PushRegistration instance;

    private PushRegistration() {}

    /**
     * @return The default instance.
     */
    public static PushRegistration getInstance() {
        if (instance == null) {
            instance = new PushRegistration();
        }

        return instance;
    }
}
