/*
 * Raises the owning checker's hasRequestedData flag whenever the connectivity dialog is dismissed,
 * whichever way it closed.
 */
package se.evrivik.lib.util;

import android.content.DialogInterface;

class ConnectivityDismissListener implements DialogInterface.OnDismissListener {

    final ConnectivityChecker owner;

    ConnectivityDismissListener(ConnectivityChecker owner) {
        this.owner = owner;
    }

    //@see DialogInterface.OnDismissListener#onDismiss(DialogInterface)
    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.hasRequestedData = true;
    }
}
