/*
 * Receives push messages and offers each one, in list order, to the handlers from addHandlers,
 * stopping at the first that returns true. Static helpers start registration and keep the
 * registration ID and server-registered flag in the default shared preferences. showNotification
 * builds the notification. It reads the user's saved ringtone and vibrate choices, keeps a badge
 * count from an existing notification, and draws a badge onto the launcher icon.
 */
package se.evrivik.lib.webview;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.evrivik.lib.util.log.Logger;

/**
 * Service that receives push messages and passes them on to the push handlers.
 */

public class PushListenerService extends com.google.android.gms.gcm.GcmListenerService {

    /**
     * Filled once, in the constructor, and only read after that.
     */
    private final ArrayList handlers = new ArrayList();

    public PushListenerService() {
        super();
        // addHandlers runs from the constructor, before a subclass's own field initialisers, so an
        // override should not rely on those fields.
        addHandlers(handlers);
    }

    /**
     * Override to add your own push handlers.
     */
    protected void addHandlers(List handlers) {
        // DefaultPushHandler always returns true, so any handler added after it is never reached.
        handlers.add(new DefaultPushHandler());
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        for (Iterator i = handlers.iterator(); i.hasNext(); ) {
            if (((PushHandler) i.next()).handlePush(this, data)) {
                break;
            }
        }
    }

    /**
     * Start the push registration service.
     */
    public static void startRegistration(Context context) {
        Intent service = new Intent(context, PushRegistrationIntentService.class);
        context.startService(service);
    }

    /**
     * Returns "" when no ID has been saved.
     */
    public static String getRegistrationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("GCM_REGISTRATION_ID", "");
    }

    public static void saveRegistrationId(Context context, String regId) {
        // commit writes synchronously, before the method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("GCM_REGISTRATION_ID", regId).commit();
    }

    public static void setRegisteredOnServer(Context context, boolean registered) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("GCM_IS_REGISTERED_ON_SERVER", registered).commit();
    }

    public static void showNotification(
            Context context, String sourceType, String title, String text, Intent intent, Integer badge) {
        PendingIntent contentIntent = null;
        if (intent != null) {
            // The source type's hash serves as both the request code and the notification ID. A
            // later push of the same type therefore replaces the earlier notification, and
            // FLAG_CANCEL_CURRENT replaces its pending intent and extras.
            contentIntent = PendingIntent.getActivity(context, sourceType.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId = sourceType.hashCode();
        final FeedbackSettings settings = FeedbackSettings.getInstance();
        // Read from the store, so a push also follows the choices saved in an earlier run.
        settings.loadSettings(context);
        String ringtoneUri = settings.notificationRingtone.getValue();
        // Lights always stay on. Vibration is added only when the saved setting is true.
        int defaults = settings.notificationVibrate.getValue()
                ? Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS;
        // When the push carries no badge, this tries to reuse the number of an active notification
        // with the same ID. It looks the API up by reflection, so any failure is only logged and
        // the badge stays null.
        if (badge == null) {
            try {
                Method getActiveNotifications = NotificationManager.class.getMethod("getActiveNotifications");
                Class<?> statusBarNotificationClass = Class.forName("android.service.notification.StatusBarNotification");
                Method getNotification = statusBarNotificationClass.getMethod("getNotification");
                Method getId = statusBarNotificationClass.getMethod("getId");
                Field numberField = Notification.class.getField("number");
                for (Object statusBar : (Object[]) getActiveNotifications.invoke(nm)) {
                    Integer id = (Integer) getId.invoke(statusBar);
                    if (id != null && id == notificationId) {
                        badge = (Integer) numberField.get((Notification) getNotification.invoke(statusBar));
                        break;
                    }
                }
            } catch (Exception exc) {
                Logger.debug("Could not find push badge number of existing notification", exc);
            }
        }
        Bitmap iconBitmap;
        // Only a positive badge gets the drawn counter. A null or zero badge uses the plain
        // launcher icon.
        if (badge != null && badge > 0) {
            iconBitmap = createBadgeIcon(context, badge);
        } else {
            iconBitmap = getLauncherIcon(context);
        }
        android.support.v4.app.NotificationCompat.Builder builder =
                new android.support.v4.app.NotificationCompat.Builder(context).setTicker(text).setSmallIcon(DrawableIds.ic_notify).setLargeIcon(iconBitmap).setContentTitle(title)
                        .setContentText(text).setContentIntent(contentIntent).setSubText(context.getString(StringResIds.app_name)).setStyle(
                                new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(text)).setAutoCancel(true).setSound(TextUtils.isEmpty(
                        ringtoneUri) ? null : Uri.parse(ringtoneUri)).setDefaults(defaults);
        // A badge of 0 is still set as the number, even though it draws no counter.
        if (badge != null) {
            builder.setNumber(badge);
        }
        Notification n = builder.build();
        nm.notify(notificationId, n);
    }

    private static Bitmap getLauncherIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_launcher);
    }

    /**
     * The output is the launcher icon enlarged by the two offsets, with the icon drawn shifted
     * right and down. This leaves room for a circle of radius r centred at (r, r) in the top-left
     * corner. Counts above 99 show as "99+", so 150 becomes "99+".
     */
    private static Bitmap createBadgeIcon(Context context, int unreadCount) {
        int leftOffset = context.getResources().getDimensionPixelSize(MfrDimensions.mfr_notification_badge_bg_left_margin);
        int topOffset = context.getResources().getDimensionPixelSize(MfrDimensions.mfr_notification_badge_bg_top_margin);
        Bitmap current = getLauncherIcon(context);
        Bitmap output =
                Bitmap.createBitmap(current.getWidth() + leftOffset, current.getHeight() + topOffset, current.getConfig());
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(current, leftOffset, topOffset, paint);
        int circleRadius = context.getResources().getDimensionPixelSize(MfrDimensions.mfr_notification_badge_counter_radius);
        paint.setColor(context.getResources().getColor(ResourceIds.mfr_msg_notification_counter_bg));
        canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
        String unreadDisplayCount;
        if (unreadCount > 99) {
            unreadDisplayCount = "99+";
        } else {
            unreadDisplayCount = String.valueOf(unreadCount);
        }
        paint.setTextSize(context.getResources().getDimensionPixelSize(MfrDimensions.mfr_notification_badge_counter_label));
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(unreadDisplayCount, 0, unreadDisplayCount.length(), bounds);
        paint.setColor(context.getResources().getColor(ResourceIds.mfr_msg_notification_counter_fg));
        // Adding half the text height to the circle centre puts the text's vertical middle roughly
        // at that centre. Horizontal centring comes from Align.CENTER.
        int baseLine = circleRadius + bounds.height() / 2;
        canvas.drawText(unreadDisplayCount, circleRadius, baseLine, paint);
        return output;
    }

}
