/*
 * Handles the modify button of the location dialog by reporting RESULT_OK to the target fragment.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.DialogInterface;

class ModifyLocationClickListener implements DialogInterface.OnClickListener {

    final SendMessageDialogFragment fragment;

    ModifyLocationClickListener(SendMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An AlertDialog button dismisses its dialog by itself. RESULT_OK makes the target reopen
        // the location picker.
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, null);
    }

}
