/*
 * Marks the location provider question as asked whenever dialog 2 is dismissed, so onResume does
 * not show it again.
 */
package se.evrivik.lib.geo;

import android.content.DialogInterface;

class ProviderDialogDismissListener implements DialogInterface.OnDismissListener {

    final PickLocation pickLocation;

    ProviderDialogDismissListener(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        pickLocation.providerRequested = true;
    }

}
