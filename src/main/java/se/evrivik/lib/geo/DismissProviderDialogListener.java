/*
 * Handles the provider dialog's No button by doing nothing; the dialog's dismiss listener records
 * that the question was asked.
 */
package se.evrivik.lib.geo;

import android.content.DialogInterface;

class DismissProviderDialogListener implements DialogInterface.OnClickListener {

    final PickLocation pickLocation;

    DismissProviderDialogListener(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
