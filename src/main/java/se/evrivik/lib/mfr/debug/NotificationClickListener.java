/*
 * Posts a test notification when tapped. The title and text come from string resources, the intent
 * relaunches the app's own launcher entry, and the badge number is parsed from the fragment's
 * input field. Everything is passed to PushListenerService.showNotification with the fixed string
 * "debug:0".
 */
package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import se.evrivik.lib.webview.PushListenerService;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.util.log.Logger;

class NotificationClickListener implements View.OnClickListener {

    final DebugFragment fragment;

    NotificationClickListener(DebugFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        final String title = fragment.getString(StringResIds.debug_notification_title);
        final String text = fragment.getString(StringResIds.debug_notification_text);
        final Context context =  fragment.getActivity();

        final String packageName = context.getPackageName();
        final PackageManager packageManager = context.getPackageManager();

        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // that value is passed on as it is.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);

        Integer badgeNumber = null;
        final String badgeNumberValue =
                fragment.notificationBadgeInput.getText().toString();

        // An empty field leaves the badge null and "100" gives 100. Text such as "abc", or a
        // number beyond the int range, is logged and also leaves it null.
        if (! TextUtils.isEmpty(badgeNumberValue)) {

            try {

                badgeNumber = Integer.valueOf(badgeNumberValue);

            } catch (NumberFormatException e) {

                Logger.debug("Invalid badge number: " + badgeNumberValue, e);
            }
        }

        PushListenerService.showNotification(
                context,
                "debug:" + 0,
                title,
                text,
                intent,
                badgeNumber);
    }
}
