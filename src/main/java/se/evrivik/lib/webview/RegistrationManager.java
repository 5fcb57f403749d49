package se.evrivik.lib.webview;

import android.content.Context;

import se.evrivik.lib.task.Task;

/**
 * Task that registers the device for push notifications and stores the resulting registration
 * id.
 */
public class RegistrationManager extends Task {

    /// The context of the calling application.
    private final Context context;
    /// The store receiving the registration id.
    private final PushToken config;
    /// The singleton instance of the registration manager.
    private static RegistrationManager instance;

    /**
     * Get the registration manager singleton.
     *
     * @param context The application context.
     * @return The new registration manager singleton.
     */
    public static RegistrationManager getInstance(Context context) {
        // Created on first call and not synchronized. The first context is kept for the
        // singleton's lifetime and later arguments are ignored, so callers pass the application
        // context.
        if (instance == null) {
            instance = new RegistrationManager(context);
        }

        return instance;
    }

    /**
     * Basic constructor.
     *
     * @param context The application context.
     */
    private RegistrationManager(Context context) {
        this.context = context;
        config = PushToken.getInstance();
        // The text store is made a dependency of this task before the task is ever scheduled.
        setDependency(config);
    }

    /**
     * Starts the push registration when the task is ready to run.
     */
    @Override
    public void onReady() {
        PushListenerService.startRegistration(context);
    }

    /**
     * Set the registration state after the push notification service has been called.
     *
     * @param success true if registration was valid.
     * @param resultId The registration string for all communications between the device and the
     *                 notification server.
     */
    public void setRegistrationState(boolean success, String resultId) {
        // The id is stored before complete(), so it is in place by the time the task reports
        // success. On failure nothing is stored.
        if (success) {
            config.setValue(resultId);
            complete();
        } else {
            fail();
        }
    }
}
