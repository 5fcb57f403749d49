/*
 * Handles OK in the send-success dialog by reporting RESULT_OK to the target fragment, which then
 * closes the send screen.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.DialogInterface;

class SendSuccessClickListener implements DialogInterface.OnClickListener {

    final SendMessageDialogFragment fragment;

    SendSuccessClickListener(SendMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The target was set with REQUEST_CLOSE, and that case pops the back stack.
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, null);
    }

}
