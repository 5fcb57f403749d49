/*
 * Receives the server's reply to a GCM registration post, records whether the device counts as
 * registered and resolves the registrar task.
 */
package se.evrivik.lib.webview;

import android.content.Context;

import se.evrivik.lib.http.cache.StringConsumer;
import se.evrivik.lib.util.log.Logger;

class GcmRegisterCallback implements StringConsumer {

    final GcmRegistrar registrar;

    final Context context;

    final String registrationId;

    GcmRegisterCallback(GcmRegistrar registrar, Context context, String registrationId) {
        this.registrar = registrar;
        this.context = context;
        this.registrationId = registrationId;
    }

    @Override
    public void accept(String result) {
        // A null result means the post failed. The flag is stored in both cases, so a failure
        // clears it, and it is stored before the task is resolved.
        boolean fetched = result != null;
        PushListenerService.setRegisteredOnServer(context, fetched);
        if (fetched) {
            registrar.complete();
            Logger.debug("GCM device registered on server: registrationId=" + registrationId);
        }
        else {
            registrar.fail();
            Logger.error("Could not register GCM device on server: registrationId=" + registrationId);
        }
    }

}
