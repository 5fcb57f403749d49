/*
 * Handles the cancel button of PickLocation's confirm dialog by dropping the pending place, so it
 * is no longer saved or confirmed.
 */
package se.evrivik.lib.geo;

import android.content.DialogInterface;

class ClearPlaceListener
    implements DialogInterface.OnClickListener {

    final PickLocation pickLocation;

    ClearPlaceListener(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pickLocation.placeToConfirm = null;
    }

}
