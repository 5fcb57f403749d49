package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency, complete once the device is registered with the server.
 */
public class DeviceRegistration extends Dependency {
    private static DeviceRegistration instance;

    /**
     * @return The default instance.
     */
    public static DeviceRegistration getInstance() {
        if (instance == null) {
            instance = new DeviceRegistration();
        }

        return instance;
    }

    private DeviceRegistration() {}
}
