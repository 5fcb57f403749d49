/*
 * Builds a cancelable alert dialog whose title and message come from the "DialogTitle" and
 * "DialogMessage" argument strings, with a single neutral close button.
 */
package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class InfoDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog;

        // getArguments() is read without a null check, so callers must call setArguments before
        // showing. A null button listener lets the button just dismiss the dialog.
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("DialogTitle"))
                .setMessage(getArguments().getString("DialogMessage"))
                .setNeutralButton(StringResIds.close_button_label, null)
                .setCancelable(true)
                .create();
        return dialog;
    }

}
