package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Listener for the confirmation of an JS alert dialog.
 */
class JsAlertOkListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent chrome client. */
    final WebChromeHandler chrome;

    /** The result of the alert. */
    final JsResult result;

    //~ Constructors ..................................................................................................

    /**
     * Create a new JsAlertOkListener instance.
     *
     * @param chrome The parent chrome client.
     * @param result The result of the alert.
     */
    JsAlertOkListener(WebChromeHandler chrome, JsResult result) {
        this.chrome = chrome;
        this.result = result;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming lets the page's alert() call return. The alert dialog cannot be cancelled, so
        // this is the only place its result is settled.
        result.confirm();
    }
}
