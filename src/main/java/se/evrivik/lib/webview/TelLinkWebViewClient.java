/*
 * Catches tel: links in the WebView and turns them into phone intents. All other URLs go to the
 * base client.
 */
package se.evrivik.lib.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * webview client for launching  phone links.
 *
 */
class TelLinkWebViewClient
        extends HostWebViewClient {
    final WebViewFragment owner;

    TelLinkWebViewClient(final WebViewFragment owner, final BaseWebFragment controller) {
        super(controller);
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        boolean result = true;

        // tel: URLs always return true, so the WebView never loads them itself.
        if (!url.startsWith("tel:")) {
            result = super.shouldOverrideUrlLoading(view, url);
        }
        else {
            Uri     uri4phone   = Uri.parse(url);
            Intent  intent = null;
            final String query = uri4phone.getEncodedQuery();

            if (query != null) {
                // The query picks the action, ignoring case. "tel:123?DIAL" or "?CONFIRM" opens
                // the dialer with ACTION_DIAL on "tel:123", and "?DIRECT" calls with ACTION_CALL.
                // Any other query is still stripped and falls through to ACTION_VIEW, as do links
                // without a query.
                uri4phone = Uri.parse(url.substring(0, url.indexOf('?')));
                if (query.equalsIgnoreCase("DIAL")) {
                    intent = new Intent(Intent.ACTION_DIAL, uri4phone);
                }
                else if (query.equalsIgnoreCase("DIRECT")) {
                    intent = new Intent(Intent.ACTION_CALL, uri4phone);
                }
                else if (query.equalsIgnoreCase("CONFIRM")) {
                        intent = new Intent(Intent.ACTION_DIAL, uri4phone);
                }
            }
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, uri4phone);
            }
            owner.startActivity(intent);
        }

        return result;
    }
}
