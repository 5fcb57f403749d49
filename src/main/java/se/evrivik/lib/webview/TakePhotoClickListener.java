/*
 * Handles the camera button of the attachment-type dialog and reports the choice to the target
 * fragment.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {

    final SendMessageDialogFragment fragment;

    TakePhotoClickListener(SendMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismissed by hand because the button sits in a custom view.
        fragment.dismiss();
        Intent data = new Intent();
        // False makes SendMessageFragment start a camera capture instead of a gallery pick.
        data.putExtra("se.evrivik.lib.mfr.SendMessageFragment.ResultAttachmentType", false);
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, data);
    }

}
