/*
 * Builds a cancelable about dialog whose message is a format string filled with the application's
 * base URL and company name; the close button only dismisses it.
 */
package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class AboutDialogFragment extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast needs the running application object to be an MfrApplication.
        MfrApplication app = (MfrApplication) getActivity().getApplication();

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setMessage(getString(StringResIds.about_extra_info_dialog_fmt,
                    new Object[] { app.getBaseUrl(), app.getCompanyName() }))
            .setNegativeButton(StringResIds.close_button_label, null)
            .setCancelable(true)
            .create();
        return dialog;
    }
}
