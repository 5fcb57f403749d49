package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Cancel listener for dialogues.
 *
 * @see JsAlertOkListener
 */
class JsPromptCancelListener implements DialogInterface.OnCancelListener {

    //~ Instance/static variables .....................................................................................

    /** The parent web chromium client. */
    final WebChromeHandler chrome;

    /** The JS result. */
    final JsPromptResult result;

    //~ Constructors ..................................................................................................

    /**
     * Create a new JsPromptCancelListener instance.
     *
     * @param chrome The parent chrome client.
     * @param result The result.
     */
    JsPromptCancelListener(WebChromeHandler chrome, JsPromptResult result) {
        this.chrome = chrome;
        this.result = result;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing the prompt settles it the same way as the Cancel button, so the page's
        // prompt() call returns null instead of waiting.
        result.cancel();
    }
}
