/*
 * Handles the remove button of the location dialog by reporting RESULT_CANCELED, which makes the
 * target clear its location.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.DialogInterface;

class RemoveLocationClickListener implements DialogInterface.OnClickListener {

    final SendMessageDialogFragment fragment;

    RemoveLocationClickListener(SendMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }

}
