/*
 * Receives the server's reply to a GCM unregistration post and resolves the unregistrar task.
 */
package se.evrivik.lib.webview;

import android.content.Context;

import se.evrivik.lib.http.cache.StringConsumer;
import se.evrivik.lib.util.log.Logger;

class GcmUnregisterCallback implements StringConsumer {

    final GcmUnregistrar registrar;

    final Context context;

    final String registrationId;

    GcmUnregisterCallback(GcmUnregistrar registrar, Context context, String registrationId) {
        this.registrar = registrar;
        this.context = context;
        this.registrationId = registrationId;
    }

    @Override
    public void accept(String result) {
        // Only success clears the registered flag. On failure the flag keeps its earlier value and
        // the task is marked failed.
        if (result != null) {
            PushListenerService.setRegisteredOnServer(context, false);
            registrar.complete();
            Logger.debug("GCM device unregistered from server: registrationId=" + registrationId);
        }
        else {
            Logger.error("Could not unregister GCM device from server: registrationId=" + registrationId);
            registrar.fail();
        }
    }

}
