package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * Prompt listener for when the OK button is pressed.
 *
 * @see JsAlertOkListener
 */
class JsPromptPositiveListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent chrome client. */
    final WebChromeHandler chrome;

    /** The text input field. */
    final EditText input;

    /** The response. */
    final JsPromptResult result;

    //~ Constructors ..................................................................................................

    /**
     * Create a new JsPromptPositiveListener instance.
     *
     * @param chrome The parent chrome client.
     * @param input  The text input field.
     * @param result The result.
     */
    JsPromptPositiveListener(WebChromeHandler chrome, EditText input, JsPromptResult result) {
        this.chrome = chrome;
        this.input = input;
        this.result = result;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field's current text is returned even when empty. An empty answer reaches the page
        // as an empty string, not null.
        String text = input.getText().toString();
        result.confirm(text);
    }
}
