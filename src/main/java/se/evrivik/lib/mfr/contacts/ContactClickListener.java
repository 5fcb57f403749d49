/*
 * Starts the email or phone action for one contact method when its dialog button is pressed. The
 * method turns the value into a URI; EMAIL opens it with ACTION_VIEW and PHONE with ACTION_CALL.
 * When no installed activity resolves the intent, the event is logged and a toast shows the
 * method's failure text with the URI's scheme-specific part.
 */
package se.evrivik.lib.mfr.contacts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.util.log.Logger;

/**
 * Handle contact method button clicks.
 */
public class ContactClickListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    private final String value;

    private final ContactMethod method;

    private final String contactName;

    public ContactClickListener(String name, ContactMethod type, String _value, Activity _activity)
    {
        contactName = name;
        method = type;
        value = _value;
        activity = _activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        final Uri uri = method.toUri(value);
        String actionName = null;

        switch (method)
        {
            case EMAIL:
                actionName = Intent.ACTION_VIEW;
                break;
            case PHONE:
                actionName = Intent.ACTION_CALL;
                break;
            default:
                break;
        }

        Intent intent = new Intent(actionName, uri);
        // Resolving first avoids the ActivityNotFoundException that startActivity throws when no
        // activity can handle the intent. MATCH_DEFAULT_ONLY limits the check to activities that
        // accept the default category, as startActivity requires.
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null)
        {
            activity.startActivity(intent);
        }
        else
        {
            Logger.info("No activity found to handle " + uri + " for contact (" + contactName + ")");

            int message = -1;
            switch (method)
            {
                case EMAIL:
                    message = StringResIds.mfr_contacts_email_failed_fmt;
                    break;
                case PHONE:
                    message = StringResIds.mfr_contacts_phone_failed_fmt;
                    break;
                default:
                    break;
            }

            Toast.makeText(
                    activity, activity.getString(message, uri.getEncodedSchemeSpecificPart()), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
