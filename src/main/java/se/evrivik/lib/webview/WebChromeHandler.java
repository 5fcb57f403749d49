/*
 * Supplies the WebView's JavaScript alert, confirm and prompt dialogs, its geolocation permission
 * dialog and custom-view display. Each dialog button or cancel goes to one of the small listener
 * classes, which completes the pending JsResult, JsPromptResult or geolocation callback. At most
 * one geolocation dialog is held in geoDialog, which the show and hide prompt callbacks share.
 * Custom views are passed on to the host fragment.
 */
package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * A handler for miscellaneous web view events.
 */
public class WebChromeHandler extends WebChromeClient {

    //~ Instance/static variables .....................................................................................

    /** The web fragment that hosts the web view. */
    private final BaseWebFragment host;

    /** The current geolocation dialog. */
    private AlertDialog geoDialog = null;

    //~ Constructors ..................................................................................................

    /**
     * Create a new WebChromeHandler instance.
     *
     * @param host The parent WebView fragment
     */
    public WebChromeHandler(BaseWebFragment host) {
        this.host = host;
    }

    //~ Methods .......................................................................................................

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning false tells WebView that no new window was created, so requests to open one
        // are not fulfilled here.
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setTitle(StringResIds.web_view_js_dialog_title)
                .setMessage(message)
                .setPositiveButton(StringResIds.ok_button_label, new JsAlertOkListener(this, result))
                .setCancelable(false)
                .show();
        // Returning true means this handler owns the result. The dialog is not cancelable, so its
        // OK button, which confirms, is the only way to close it.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Unlike the alert, this dialog can be cancelled. A cancel goes to JsAlertCancelListener,
        // which cancels the result just as the negative button does.
        new AlertDialog.Builder(view.getContext())
                .setTitle(StringResIds.web_view_js_dialog_title)
                .setMessage(message)
                .setPositiveButton(
                        StringResIds.ok_button_label,
                        new JsConfirmPositiveListener(this, result))
                .setNegativeButton(
                        StringResIds.cancel_button_label,
                        new JsConfirmNegativeListener(this, result))
                .setOnCancelListener(new JsAlertCancelListener(this, result))
                .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        View v = LayoutInflater.from(view.getContext())
                .inflate(LayoutIds.web_view_js_prompt, null);

        EditText input = (EditText) v.findViewById(ViewIds.web_view_js_prompt_response);
        // Prefills the field with the page's default answer, which the positive listener returns
        // unchanged if the user edits nothing.
        input.setText(defaultValue);

        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle(StringResIds.web_view_js_dialog_title)
                .setMessage(message)
                .setView(v)
                .setPositiveButton(
                        StringResIds.ok_button_label,
                        new JsPromptPositiveListener(this, input, result))
                .setNegativeButton(StringResIds.cancel_button_label, new JsPromptNegativeListener(this, result))
                .setOnCancelListener(new JsPromptCancelListener(this, result))
                .create();

        // Set on the created dialog before show(), so the keyboard opens for the prompt field as
        // soon as the dialog gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The host fragment owns displaying the view and keeps the callback for leaving the custom
        // view later.
        host.addCustomView(view, callback);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // A dialog still on screen is shown again as built, for the request that created it. Once
        // answered, the next request gets a new dialog with its own callback and origin.
        if (geoDialog != null && geoDialog.isShowing()) {
            geoDialog.show();
        }
        else {
            // The three listeners each capture this request's callback and origin, so whichever
            // way the dialog closes, it answers the request that created it.
            geoDialog = new AlertDialog.Builder(host.webView.getContext())
                    .setTitle(StringResIds.web_view_geo_permission_dialog_title)
                    .setMessage(
                            host.getString(StringResIds.web_view_geo_permission_dialog_msg_fmt, new Object[]{origin}))
                    .setPositiveButton(
                            StringResIds.yes_button_label,
                            new GeolocationAllowListener(this, callback, origin))
                    .setNegativeButton(
                            StringResIds.no_button_label,
                            new GeolocationDenyListener(this, callback, origin))
                    .setOnCancelListener(
                            new GeolocationCancelListener(this, callback, origin))
                    .create();
            geoDialog.show();
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // Null when no geolocation dialog has been built or a hide has already run.
        if (geoDialog != null) {
            final AlertDialog dialog = geoDialog;
            // The field is cleared before cancelling, so a request arriving afterwards builds a
            // new dialog. The cancel runs GeolocationCancelListener, which denies the pending
            // request.
            geoDialog = null;
            dialog.cancel();
        }
    }
}
