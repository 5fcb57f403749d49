/*
 * Click handler for the cancel button in the attachment-type dialog; it closes the dialog and
 * reports a cancelled result to the target fragment.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.view.View;

class CancelAttachmentClickListener implements View.OnClickListener {

    final SendMessageDialogFragment fragment;

    CancelAttachmentClickListener(SendMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Buttons inside a custom dialog view do not dismiss the dialog by themselves, so it is
        // dismissed here.
        fragment.dismiss();
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }

}
