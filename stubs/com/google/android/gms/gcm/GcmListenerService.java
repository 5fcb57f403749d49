// Stand-in for Google Play services (play-services-gcm), used because the real library can't be
// had here (gcm is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Service that is started with a push message in its intent's extras and hands it to
 * onMessageReceived: the sender under "from", the rest as data.
 */
public abstract class GcmListenerService extends Service {

    /**
     * Called for each message received.
     * @param from the sender
     * @param data the message's key/value pairs
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = (intent != null) ? intent.getExtras() : null;
        if (extras != null) {
            Bundle data = new Bundle(extras);
            String from = data.getString("from");
            data.remove("from");
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
