package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancel listener for dialogues.
 *
 * @see JsAlertOkListener
 */
class JsAlertCancelListener implements DialogInterface.OnCancelListener {

    //~ Instance/static variables .....................................................................................

    /** The parent web chromium client. */
    final WebChromeHandler chrome;

    /** The JS result. */
    final JsResult result;

    //~ Constructors ..................................................................................................

    /**
     * Create a new JsAlertCancelListener instance.
     *
     * @param chrome The parent chrome client.
     * @param result The result.
     */
    JsAlertCancelListener(WebChromeHandler chrome, JsResult result) {
        this.chrome = chrome;
        this.result = result;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onCancel(DialogInterface dialog) {
        // Used for the confirm dialog. Back or an outside tap counts as a refusal, so the page's
        // confirm() returns false.
        result.cancel();
    }
}
