/*
 * Handles the OK button of PickLocation's confirm dialog: it returns placeToConfirm as a geo URI
 * in a PICK intent, adds the edited address as the "Address" extra when not empty, hides the
 * keyboard and finishes the activity with RESULT_OK.
 */
package se.evrivik.lib.geo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

class ConfirmPlaceListener
    implements DialogInterface.OnClickListener {

    final PickLocation pickLocation;

    ConfirmPlaceListener(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent result = new Intent("android.intent.action.PICK",
                pickLocation.placeToConfirm.toGeoUri());
        String address = pickLocation.addressInput.getText().toString();
        // An empty field adds no extra, so callers see a missing "Address" rather than an empty
        // one.
        if (address.length() > 0) {
            result.putExtra("Address", address);
        }
        InputMethodManager inputMethodManager
        = (InputMethodManager) pickLocation.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(pickLocation.addressInput.getWindowToken(), 0);
        pickLocation.setResult(Activity.RESULT_OK, result);
        pickLocation.finish();
    }

}
