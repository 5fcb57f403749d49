package se.evrivik.lib.webview;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import se.evrivik.lib.util.log.Logger;

/**
 * Gets the push token of this app instance off the main thread, stores it, and reports the
 * outcome to the RegistrationManager task. Started by PushListenerService.startRegistration.
 */
public class PushRegistrationIntentService extends IntentService {

    public PushRegistrationIntentService() {
        super("PushRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = null;
        try {
            token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            PushListenerService.saveRegistrationId(this, token);
        } catch (IOException e) {
            Logger.error("Push registration failed", e);
        }
        RegistrationManager.getInstance(getApplicationContext()).setRegistrationState(token != null, token);
    }
}
