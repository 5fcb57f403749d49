package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URI;
import java.net.URISyntaxException;

import se.evrivik.lib.http.cache.CookieStore;
import se.evrivik.lib.util.log.Logger;

/**
 * The client handler for a web view that can render web content as well as invoke internal Android Intents for related
 * external content.
 */
public class HostWebViewClient extends WebViewClient {

    //~ Instance/static variables .....................................................................................

    /** Reference to the host WebView fragment */
    private final BaseWebFragment host;

    //~ Constructors ..................................................................................................

    /**
     * Create a new HostWebViewClient instance.
     *
     * @param host Reference to the host WebView fragment.
     */
    public HostWebViewClient(BaseWebFragment host) {
        this.host = host;
    }

    //~ Methods .......................................................................................................

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL starting with "http", which includes https, is left for the WebView to load.
        // Only other schemes are offered to apps.
        if (!url.startsWith("http")) {
            if (url.startsWith("ext:")) {
                // Drops the four-character "ext:" prefix and resolves the rest against the current
                // page URL. For example, "ext:file.pdf" on ".../docs/page.html" becomes
                // ".../docs/file.pdf". If resolving fails, the URL keeps its prefix.
                String uri = url.substring(4);
                try {
                    url = (new URI(view.getUrl())).resolve(uri).toString();
                } catch (Exception e) {
                    Logger.error("Error resolving external URI, base: " + view.getUrl() + ", uri: " + uri);
                }
            }
            try {
                // URI_INTENT_SCHEME also accepts "intent:" links that carry their own action and
                // extras.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, a link can reach activities only through
                // their intent filters, never as a named component.
                intent.setComponent(null);
                intent.setSelector(null);

                // An app is launched only when an activity resolves. Otherwise the method returns
                // false and the WebView tries the URL itself.
                if (host.isAdded() && host.getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        != null)
                {
                    host.startActivity(intent);
                    return true;
                }
            }
            catch (URISyntaxException e) {
                Logger.debug("Could not parse intent link URI '" + url + "'", e);
            }
        }

        return false;
    }

    /**
     * Busy is set on every page start and cleared when the page finishes or an error is shown.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
        host.setBusy(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        host.setBusy(false);

        CookieStore.update(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.error("Error loading url: " + failingUrl + ", desc: " + description);

        if (host.isAdded()) {
            host.showInfoText(
                    host.getString(StringResIds.web_view_loading_failed_msg_fmt, new Object[]{description}));
            host.setBusy(false);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.error("Error loading url: " + view.getUrl() + ", error: " + error);

        if (host.isAdded()) {
            host.showInfoText(
                    host.getString(StringResIds.web_view_loading_failed_msg_fmt, new Object[]{error}));
            host.setBusy(false);
        }
    }

    /**
     * Inside this method, host is the server-name parameter, not the fragment field.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Stored credentials are reused silently only while WebView reports they have not already
        // been rejected for this request.
        if (handler.useHttpAuthUsernamePassword()) {
            String[] credentials = view.getHttpAuthUsernamePassword(host, realm);

            // Guards against a missing or short array before reading both entries.
            if (credentials != null && credentials.length >= 2) {
                handler.proceed(credentials[0], credentials[1]);
                return;
            }
        }

        Context context = view.getContext();

        View v = LayoutInflater.from(context)
                .inflate(LayoutIds.web_view_auth_dialog_content, null);

        final EditText usernameView = (EditText) v.findViewById(ViewIds.username_field);
        final EditText passwordView = (EditText) v.findViewById(ViewIds.password_field);
        TextView messageView = (TextView) v.findViewById(ViewIds.message);

        messageView.setText(
                context.getString(StringResIds.web_view_auth_dialog_message_fmt, host, realm));

        // Stored credentials prefill the fields even after a rejection, so the user can correct
        // them.
        String[] credentials = view.getHttpAuthUsernamePassword(host, realm);

        if (credentials != null && credentials.length >= 2) {
            usernameView.setText(credentials[0]);
            passwordView.setText(credentials[1]);
        }

        // Login, cancel and back each call proceed or cancel on the handler. The pending request
        // waits for one of them.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(
                        context.getString(StringResIds.web_view_auth_dialog_title_fmt, host, realm))
                .setView(v)
                .setPositiveButton(
                        StringResIds.login_button_label,
                        new AuthPositiveListener(this, usernameView, passwordView, handler))
                .setNegativeButton(
                        StringResIds.cancel_button_label,
                        new AuthNegativeListener(this, handler))
                .setOnCancelListener(new AuthCancelListener(this, handler))
                .setCancelable(true)
                .create();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Hides the soft keyboard, using the window token of the focused view inside view, or of view
     * itself when nothing has focus.
     */
    final void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = view.findFocus();

        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
