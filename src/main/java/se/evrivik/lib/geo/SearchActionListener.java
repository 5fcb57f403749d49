/*
 * Starts an address lookup when the search field's editor action fires with non-blank text; it
 * reports the action as handled even for blank input.
 */
package se.evrivik.lib.geo;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchActionListener
    implements TextView.OnEditorActionListener {

    final PickLocation pickLocation;

    SearchActionListener(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String address = view.getText().toString().trim();
        if (address.length() > 0) {
            pickLocation.lookupAddress(address);
        }
        return true;
    }

}
