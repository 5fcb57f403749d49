package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Prompt dialog listener for the negative response.
 *
 * @see JsAlertOkListener
 */
class JsPromptNegativeListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent chrome client. */
    final WebChromeHandler chrome;

    /** The JS result. */
    final JsPromptResult result;

    //~ Constructors ..................................................................................................

    /**
     * Create a new JsPromptNegativeListener instance.
     *
     * @param chrome The parent chrome client.
     * @param result The result.
     */
    JsPromptNegativeListener(WebChromeHandler chrome, JsPromptResult result) {
        this.chrome = chrome;
        this.result = result;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling makes the page's prompt() return null, so the page can tell a refusal from an
        // empty answer.
        result.cancel();
    }
}
