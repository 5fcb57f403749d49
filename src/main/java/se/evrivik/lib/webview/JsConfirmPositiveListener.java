package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Listener for the positive action in a JS confirmation dialog.
 *
 * @see JsAlertOkListener
 */
class JsConfirmPositiveListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent chrome client. */
    final WebChromeHandler chrome;

    /** The JS result. */
    final JsResult result;

    //~ Constructors ..................................................................................................

    /**
     * Create a new JsConfirmPositiveListener instance.
     *
     * @param chrome The parent chrome client.
     * @param result The result.
     */
    JsConfirmPositiveListener(WebChromeHandler chrome, JsResult result) {
        this.chrome = chrome;
        this.result = result;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming makes the page's confirm() call return true and lets the page carry on.
        result.confirm();
    }
}
