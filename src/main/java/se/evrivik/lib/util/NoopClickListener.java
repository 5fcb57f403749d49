/*
 * Negative-button handler that does nothing itself. The dialog still closes, and its dismiss
 * listener then records that the user was asked.
 */
package se.evrivik.lib.util;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {

    final ConnectivityChecker owner;

    NoopClickListener(ConnectivityChecker owner) {
        this.owner = owner;
    }

    // @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
