/*
 * Positive-button handler that starts the system wireless settings screen through the owning
 * checker's context, so the user can turn on a data connection.
 */
package se.evrivik.lib.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {

    final ConnectivityChecker owner;

    WirelessSettingsListener(ConnectivityChecker owner) {
        this.owner = owner;
    }

    // @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        owner.context.startActivity(intent);
    }
}
