/*
 * Builds the dialogs of the send-message screen, choosing one by the integer ID stored in its
 * arguments. The IDs match the DIALOG_ constants in SendMessageFragment. Some buttons report
 * through the listener classes to the target fragment via onActivityResult with the stored request
 * code. The success, location and attachment-type dialogs are shown with a target, so their
 * listeners can use it.
 */
package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import se.evrivik.lib.util.MediaUtils;
import se.evrivik.lib.util.log.Logger;

public class SendMessageDialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * Inflated once per fragment instance and then reused if the dialog is built again.
     */
    private View attachmentView;

    static String dialogTag(int id) {
        // Both showing and dismissing use this tag, so a dialog can be found again by ID alone.
        // For example, ID 1 gives "MyDialogFragment.1".
        return "MyDialogFragment." + id;
    }

    private int dialogId() {
        // With no ID the default is -1, which ends in the unhandled branch.
        return getArguments().getInt("se.evrivik.lib.mfr.SendMessageFragment.DialogId", -1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(dialogId(), savedInstanceState);
    }

    private Dialog createDialog(int id, Bundle savedInstanceState) {
        Dialog dialog = null;
        AlertDialog.Builder builder;

        switch (id) {
        // Not cancelable, so only the sender's dismissDialog call removes it.
        case 1: // sending in progress
            ProgressDialog progressDialog;
            dialog = progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(StringResIds.send_message_send_progress_dialog_title);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            break;
        case 2: // sent successfully
            // Not cancelable either, so OK is the only way out. OK reports to the target, which
            // closes the screen.
            builder = new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.send_message_send_success_dialog_title)
                .setCancelable(false)
                .setPositiveButton(StringResIds.ok_button_label, new SendSuccessClickListener(this));
            // The feedback note is added only when the stored feedback type is not "NONE".
            if (isFeedbackEnabled()) {
                builder.setMessage(StringResIds.send_message_send_success_dialog_feedback_msg);
            }
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            break;
        case 3: // sending failed
            dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.send_message_send_error_dialog_title)
                .setCancelable(true)
                .setMessage(StringResIds.send_message_send_error_dialog_msg)
                .setPositiveButton(StringResIds.ok_button_label, null)
                .create();
            break;
        // The text comes from the caller's arguments, for example the location_required message.
        case 4: // missing input
            dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.send_message_send_no_input_dialog_title)
                .setCancelable(true)
                .setMessage(getArguments().getString("se.evrivik.lib.mfr.SendMessageFragment.Message"))
                .setPositiveButton(StringResIds.ok_button_label, null)
                .create();
            break;
        case 5: // plain message
            dialog = new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("se.evrivik.lib.mfr.SendMessageFragment.Message"))
                .setNeutralButton(StringResIds.ok_button_label, null)
                .create();
            break;
        case 6: // no room for more attachments
            dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.send_message_attachments_full_dialog_title)
                .setMessage(getString(StringResIds.send_message_attachments_full_dialog_msg))
                .setNeutralButton(StringResIds.ok_button_label, null)
                .create();
            break;
        case 7: // modify or remove location
            // Modify reports RESULT_OK and remove reports RESULT_CANCELED; the target acts on
            // each.
            dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.send_message_modify_location_dialog_title)
                .setMessage(getString(StringResIds.send_message_modify_location_dialog_msg))
                .setPositiveButton(StringResIds.modify_button_label, new ModifyLocationClickListener(this))
                .setNeutralButton(StringResIds.remove_button_label, new RemoveLocationClickListener(this))
                .create();
            break;
        // This dialog has no dialog buttons. All actions come from the buttons in the inflated
        // view.
        case 8: // choose attachment type
            initAttachmentView();
            dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.send_message_add_attachment_hint)
                .setView(attachmentView)
                .setCancelable(true)
                .create();
            break;
        default:
            // Returns null for unknown IDs.
            Logger.warn("Unhandled dialog ID: " + id);
        }
        return dialog;
    }

    private void initAttachmentView() {
        // The listeners are wired only when the view is first inflated.
        if (attachmentView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            attachmentView = inflater.inflate(LayoutIds.send_message_attachment_menu, null, false);
            Button pickImage = (Button) attachmentView.findViewById(ViewIds.pick_image_button);
            Button takePhoto = (Button) attachmentView.findViewById(ViewIds.take_photo_button);
            Button cancel = (Button) attachmentView.findViewById(ViewIds.cancel_button);

            pickImage.setOnClickListener(new PickImageClickListener(this));
            // The photo button is disabled on devices without a camera, so TakePhotoClickListener
            // is never attached there.
            if (MediaUtils.hasCamera(getActivity())) {
                takePhoto.setEnabled(true);
                takePhoto.setOnClickListener(new TakePhotoClickListener(this));
            }
            else {
                takePhoto.setEnabled(false);
            }
            cancel.setOnClickListener(new CancelAttachmentClickListener(this));
        }
    }

    private static boolean isFeedbackEnabled() {
        // Compares the raw stored string, so any value other than "NONE", null included, counts as
        // enabled.
        String feedback = FeedbackSettings.getInstance().feedbackType.getValue();
        return !"NONE".equals(feedback);
    }
}
