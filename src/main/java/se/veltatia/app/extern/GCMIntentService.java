/*
 * Supplies the push listener service with its handlers: a MsgNotification, then a
 * DefaultPushHandler, appended in that order to the given list.
 */
package se.veltatia.app.extern;

import java.util.List;

import se.evrivik.lib.webview.PushListenerService;
import se.evrivik.lib.webview.DefaultPushHandler;
import se.evrivik.lib.mfr.messages.MsgNotification;

public class GCMIntentService extends PushListenerService {

    @Override
    protected void addHandlers(List handlers) {
        handlers.add(new MsgNotification());
        handlers.add(new DefaultPushHandler());
    }
}
