/*
 * Registers the app's push message handler with the base push service, ahead of the library's
 * default handler.
 */
package se.veltatia.app.extern;

import java.util.List;

import push.AppPushHandler;

import se.evrivik.lib.mfr.BasePushService;

public class FCMIntentService extends BasePushService {

    @Override
    protected void addHandlers( List<BasePushService.MessageHandler> handlers ) {
        handlers.add( new AppPushHandler() );
        // Added after the app handler, so it sits later in the handler list.
        handlers.add( new BasePushService.DefaultHandler() );
    }
}
