package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

/**
 * Listener for cancelling an authentication dialog.
 */
class AuthCancelListener implements DialogInterface.OnCancelListener {

    //~ Instance/static variables .....................................................................................

    /** The parent client. */
    final HostWebViewClient client;

    /** The HTTP authentication handler. */
    final HttpAuthHandler handler;

    //~ Constructors ..................................................................................................

    /**
     * Create a new AuthCancelListener instance.
     *
     * @param client  The parent client.
     * @param handler The HTTP authentication handler.
     */
    AuthCancelListener(HostWebViewClient client, HttpAuthHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onCancel(DialogInterface dialog) {
        // The cast requires the dialog to be an AlertDialog, as built in
        // onReceivedHttpAuthRequest. The keyboard is hidden before the request is cancelled.
        client.hideKeyboard(((AlertDialog) dialog).getWindow().getDecorView());
        handler.cancel();
    }
}
