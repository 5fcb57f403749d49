/*
 * Accepts only pushes whose source type is "message" and passes them to the base handler. All
 * other pushes are declined with false. For message pushes, the overrides supply a
 * message-specific notification title and a launch URI, and defer to the base behaviour for
 * anything else.
 */
package se.evrivik.lib.mfr.messages;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import se.evrivik.lib.webview.DefaultPushHandler;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.plugin.PluginType;

/**
 * Push handler for message notifications.
 */
public class MsgNotification extends DefaultPushHandler {

    private static boolean isMessage(final Bundle bundle) {

        return "message".equals(getSourceType(bundle));
    }

    @Override
    public boolean handlePush(final Context context, final Bundle bundle) {

        if (isMessage(bundle)) {

            super.handlePush(context, bundle);
            return true;

        } else {

            return false;
        }
    }

    @Override
    protected String getNotificationTitle(final Context context, final Bundle bundle) {

        return isMessage(bundle) ? context.getString(StringResIds.push_notification_msg_title) : super.getNotificationTitle(context, bundle);
    }

    @Override
    protected Uri getNotificationUri(final Context context, final Bundle bundle) {

        // Opens the internal message plugin with the push's source id. The id is stored under the
        // same key that MsgHistoryFragment.openMessage uses for a message id.
        return isMessage(bundle) ? buildLaunchUri(context, PluginType.INTERNAL, "InternalMessage", "se.evrivik.lib.mfr.MsgDetailsFragment.MsgId=" + getSourceId(bundle))
                : super.getNotificationUri(context, bundle);
    }
}
