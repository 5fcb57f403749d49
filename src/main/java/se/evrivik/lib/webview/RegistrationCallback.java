package se.evrivik.lib.webview;

import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.TaskListener;

/**
 * Events handling after registration at the server has finished.
 */
class RegistrationCallback implements TaskListener {
    /// The main app activity.
    final MainActivity activity;

    /**
     * Constructor of the listener callback links.
     *
     * @param activity The main activity.
     */
    RegistrationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The plugin list is loaded without clearing what is already held.
        activity.loadPlugins(false);
    }

    @Override
    public void onFailure() {
        // Failure is only logged. Plugins are not loaded from this path and no retry is made here.
        Logger.debug("Device registration failed!");
    }
}
