package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

/**
 * The listener for the positive authentication confirmation button in an authentication dialog.
 */
class AuthPositiveListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent client. */
    final HostWebViewClient client;

    /** The username field. */
    final EditText usernameField;

    /** The password field. */
    final EditText passwordField;

    /** The HTTP authentication handler. */
    final HttpAuthHandler handler;

    //~ Constructors ..................................................................................................

    /**
     * Create a new AuthPositiveListener instance.
     *
     * @param client        The parent client.
     * @param usernameField The username field.
     * @param passwordField The password field.
     * @param handler       The HTTP authentication handler.
     */
    AuthPositiveListener(
            HostWebViewClient client, EditText usernameField, EditText passwordField, HttpAuthHandler handler)
    {
        this.client = client;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.handler = handler;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both fields are read before the keyboard is hidden. Empty fields are passed on as empty
        // strings, leaving it to the server to reject them.
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        client.hideKeyboard(((AlertDialog) dialog).getWindow().getDecorView());
        // Proceeding answers the pending request. It is the only listener that sends credentials,
        // since cancel and back call cancel().
        handler.proceed(username, password);
    }
}
