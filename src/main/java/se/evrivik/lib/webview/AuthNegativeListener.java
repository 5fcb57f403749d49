package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

/**
 * The listener for the negative button clicked in an authentication dialog.
 */
class AuthNegativeListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent client. */
    final HostWebViewClient client;

    /** The HTTP authentication handler. */
    final HttpAuthHandler handler;

    //~ Constructors ..................................................................................................

    /**
     * Create a new AuthNegativeListener instance.
     *
     * @param client  The parent client.
     * @param handler The HTTP authentication handler.
     */
    AuthNegativeListener(HostWebViewClient client, HttpAuthHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires the dialog to be an AlertDialog, as built in
        // onReceivedHttpAuthRequest. The keyboard opened with the dialog is hidden first.
        client.hideKeyboard(((AlertDialog) dialog).getWindow().getDecorView());
        handler.cancel();
    }
}
