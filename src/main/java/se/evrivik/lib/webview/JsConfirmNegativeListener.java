package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Listener for the negative action in a JS confirmation dialog.
 *
 * @see JsAlertOkListener
 */
class JsConfirmNegativeListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent chrome client. */
    final WebChromeHandler chrome;

    /** The JS result. */
    final JsResult result;

    //~ Constructors ..................................................................................................

    /**
     * Create a new JsConfirmNegativeListener instance.
     *
     * @param chrome The parent chrome client.
     * @param result The result.
     */
    JsConfirmNegativeListener(WebChromeHandler chrome, JsResult result) {
        this.chrome = chrome;
        this.result = result;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling makes the page's confirm() call return false, the same outcome as dismissing
        // the dialog.
        result.cancel();
    }
}
