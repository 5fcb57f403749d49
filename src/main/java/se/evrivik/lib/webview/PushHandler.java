package se.evrivik.lib.webview;

import android.content.Context;
import android.os.Bundle;

/**
 * A handler for push notifications.
 */

public interface PushHandler {

    /**
     * Handle a push command.
     *
     * @return True if the request was handled. Push that are not handled
     * by anyone are silently dropped.
     */
    boolean handlePush(Context context, Bundle data);

}
