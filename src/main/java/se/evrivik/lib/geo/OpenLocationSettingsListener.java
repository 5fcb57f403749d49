/*
 * Handles the provider dialog's Yes button by opening the system location source settings screen,
 * where the user can enable the disabled provider.
 */
package se.evrivik.lib.geo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

    final PickLocation pickLocation;

    OpenLocationSettingsListener(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        pickLocation.startActivity(locationSettings);
    }

}
