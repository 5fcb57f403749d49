package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class AboutDialogFragment extends android.support.v4.app.k {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        // Assumes the application object is an MfrApplication; the cast throws otherwise.
        MfrApplication app = (MfrApplication) l().getApplication();

        // The format receives the base URL first and the company name second, so its placeholders
        // must follow that order.
        AlertDialog dialog = new AlertDialog.Builder(l())
            .setMessage(a(StringIds.about_extra_info_dialog_fmt,
                    new Object[] { app.getBaseUrl(), app.getCompanyName() }))
            .setNegativeButton(StringIds.close_button_label, null)
            .setCancelable(true)
            .create();
        return dialog;
    }
}
