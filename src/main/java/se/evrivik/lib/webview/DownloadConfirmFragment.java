/*
 * Builds a cancelable dialog asking the user to confirm downloading the file named in the fragment
 * arguments. The positive button hands those same arguments to a DownloadConfirmListener, which
 * passes them back to the target fragment; the negative button has no listener, so it only closes
 * the dialog.
 */
package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Simple dialog fragment that asks the user to confirm that a file shall be downloaded.
 */
public class DownloadConfirmFragment extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // This key must match the one DownloadStartListener writes when it asks for confirmation.
        final String filename = args.getString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgFilename");

        return new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.mfr_download_file_confirm_dialog_title)
                .setMessage(getString(StringResIds.mfr_download_file_confirm_dialog_message_fmt, new Object[]{filename}))
                .setPositiveButton(StringResIds.ok_button_label, new DownloadConfirmListener(this))
                .setNegativeButton(StringResIds.cancel_button_label, null)
                .setCancelable(true)
                .create();
    }
}
