/*
 * Turns a push data bundle into a notification that launches the app. handlePush takes the source
 * type, source ID, payload and badge from the bundle and places them as extras on the package's
 * launch intent. It also sets a custom-scheme launch URI as the intent's data. It then hands off
 * to PushListenerService.showNotification. Subclasses can override the title, text, URI and
 * extra-intent hooks.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import se.evrivik.lib.mfr.plugin.PluginType;
import se.evrivik.lib.util.log.Logger;

/**
 * Default handler for push notifications, that shows a notification based
 * on the push data.
 */

public class DefaultPushHandler implements PushHandler {

    @Override
    public boolean handlePush(Context context, Bundle data) {
        // A subclass hook can attach an extra intent, which is stored under its own extra key.
        String sourceType = getSourceType(data);
        String sourceId = getSourceId(data);
        String payload = getPayload(data);
        Integer badge = getBadge(data);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String title = getNotificationTitle(context, data);
        String message = getNotificationText(context, data);
        Uri launchUri = getNotificationUri(context, data);
        Intent extraIntent = getExtraIntent(context, data);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("payload", payload);
        if (extraIntent != null) {
            intent.putExtra("se.evrivik.lib.mfr.Main.ExtraPluginIntent", extraIntent);
        }
        intent.setData(launchUri);
        PushListenerService.showNotification(context, sourceType, title, message, intent, badge);
        // Always reports the push as handled, so PushListenerService stops offering it to any
        // handler after this one.
        return true;
    }

    protected String getNotificationTitle(Context context, Bundle data) {
        return context.getString(StringResIds.push_notification_unknown_title, context.getString(StringResIds.app_name));
    }

    protected String getNotificationText(Context context, Bundle data) {
        String payload = data.getString("payload");
        // An absent or empty payload falls back to a generic text.
        if (TextUtils.isEmpty(payload)) {
            payload = context.getString(StringResIds.push_notification_unknown_text);
        }
        return payload;
    }

    protected Uri getNotificationUri(Context context, Bundle data) {
        return buildLaunchUri(context, null, null);
    }

    protected Intent getExtraIntent(Context context, Bundle data) {
        return null;
    }

    public static String getSourceType(Bundle data) {
        return data.getString("sourceType");
    }

    public static String getSourceId(Bundle data) {
        return data.getString("sourceId");
    }

    public static String getPayload(Bundle data) {
        return data.getString("payload");
    }

    /**
     * An absent or empty "badge" gives null. "3" gives 3. An unparsable value such as "x" is
     * logged and also gives null.
     */
    public static Integer getBadge(Bundle data) {
        Integer result = null;
        String badgeStr = data.getString("badge");
        if (!TextUtils.isEmpty(badgeStr)) {
            try {
                result = Integer.valueOf(badgeStr);
            } catch (NumberFormatException exc) {
                Logger.warn("Unable to parse badge value '" + badgeStr + "'");
            }
        }
        return result;
    }

    public static Uri buildLaunchUri(Context context, PluginType pluginType, String internalAppId, String... pluginInitParams) {
        String scheme = context.getString(StringResIds.mfr_custom_launch_uri_scheme);
        StringBuilder buf = new StringBuilder();
        buf.append(scheme).append("://start/").append(
                System.currentTimeMillis());
        boolean params = false;
        if (pluginType != null) {
            buf.append('?');
            params = true;
            buf.append("type=").append(pluginType.name());
        }
        if (internalAppId != null) {
            buf.append(params ? '&' : '?');
            params = true;
            buf.append("internal_app_id=").append(internalAppId);
        }
        for (String initParam : pluginInitParams) {
            buf.append(params ? '&' : '?').append(initParam);
            params = true;
        }
        return Uri.parse(buf.toString());
    }

}
