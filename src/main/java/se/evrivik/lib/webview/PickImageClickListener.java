/*
 * Handles the gallery button of the attachment-type dialog and reports the choice to the target
 * fragment.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {

    final SendMessageDialogFragment fragment;

    PickImageClickListener(SendMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismissed by hand because the button sits in a custom view.
        fragment.dismiss();
        Intent data = new Intent();
        // True selects the gallery. This key must equal RESULT_ATTACHMENT_TYPE in
        // SendMessageFragment.
        data.putExtra("se.evrivik.lib.mfr.SendMessageFragment.ResultAttachmentType", true);
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, data);
    }

}
