/*
 * Shows one web app plugin in a WebView. onCreate derives the page address and zoom mode from the
 * plugin. onCreateView inflates the layout and hands its web container to the base setup with a
 * tel-link client, a chrome handler and a download listener bound to the request code. The base
 * class then reads getUrl and getDisplayMode while it configures the view.
 */
package se.evrivik.lib.webview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.evrivik.lib.mfr.plugin.WebAppPlugin;

/**
 * A fragment to host a web view.
 *
 */
public class WebViewFragment
        extends BaseWebFragment {
    private VisibilityMode displayMode;
    private String url;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebAppPlugin p = (WebAppPlugin) getPlugin();

        // Without a plugin the fragment backs out through popBackStackToTag, which also cancels
        // the request; url and displayMode stay unset.
        if (p == null) {
            popBackStackToTag();
        }
        else {
            final String html = p.getHtml();

            // Inline HTML takes priority over a URL. It goes through Uri.encode and is loaded as a
            // data URL, so "<p>Hi</p>" becomes "data:text/html;charset=utf-8,%3Cp%3EHi%3C%2Fp%3E".
            if (!TextUtils.isEmpty(html)) {
                url = "data:text/html;charset=utf-8," +
                        Uri.encode(html, "UTF-8");
            }
            else
                url = String.valueOf(p.getUrl());
            displayMode = p.getZoomControlsVisibility();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View v = inflater.inflate(LayoutIds.web_app_fragment, container, false);

        setupWebView((ViewGroup) v.findViewById(ViewIds.web_container), savedInstanceState);

        return v;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected VisibilityMode getDisplayMode() {
        return displayMode;
    }

    private void setupWebView(final ViewGroup container, final Bundle savedInstanceState) {
        super.setupWebView(container, savedInstanceState,
                new TelLinkWebViewClient(this, this),
                new WebChromeHandler(this),
                new DownloadStartListener(getTaskHelper(), requestCode));
    }

}
