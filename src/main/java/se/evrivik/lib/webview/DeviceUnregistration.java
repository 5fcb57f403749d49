package se.evrivik.lib.webview;

import se.evrivik.lib.task.Dependency;

/**
 * Singleton dependency, complete once the device is unregistered from the server.
 */
public class DeviceUnregistration extends Dependency {
    private static DeviceUnregistration instance;

    /**
     * @return The default instance.
     */
    public static DeviceUnregistration getInstance() {
        if (instance == null) {
            instance = new DeviceUnregistration();
        }

        return instance;
    }

    private DeviceUnregistration() {}
}
