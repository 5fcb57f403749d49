/*
 * Hosts a WebView inside a fragment, configures it, and ties it to the task helper through a
 * request code that survives state saves. A subclass calls setupWebView while creating its view;
 * that stores the container and finds the indicator, label and WebView, which showInfoText,
 * setBusy and the custom view stack then work on. Lifecycle callbacks forward pause and resume to
 * the WebView and register or unregister with the task helper, while onActivityResult runs a
 * two-step download flow. Back presses unwind custom views first, then web history, and finally
 * cancel the request.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.ArrayList;

import se.evrivik.lib.util.log.Logger;

/**
 * An abstract WebView. Displaying an url in a WebView. This is the base class for
 * other web views.
 *
 */
public class BaseWebFragment
        extends BasePluginFragment {
    /**
     * Identifies this fragment's request with the task helper: restored in onCreate, saved in
     * onSaveInstanceState, and used to register, unregister, cancel and start downloads.
     */
    protected RequestCode    requestCode;
    protected WebView        webView;

    private   View           activityIndicator;
    private   ViewGroup      container;
    private   TextView       infoLabel;
    /**
     * Callbacks of custom views shown over the page, kept as a stack: a back press removes the
     * most recently added one first, and onDestroyView hides all of them.
     */
    private final ArrayList<WebChromeClient.CustomViewCallback> customViewCallbacks =
            new ArrayList<WebChromeClient.CustomViewCallback>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any view exists, so later callbacks keep the code the fragment held
        // before it was recreated.
        requestCode = getTaskHelper().restoreRequestCode(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the WebView's own onPause by reflection; this does nothing before setupWebView
        // sets the container or after onDestroyView clears it.
        invokeNoArgMethod("onPause");
        getTaskHelper().unregister(this, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeNoArgMethod("onResume");
        getTaskHelper().register(this, requestCode);
    }

    @Override
    public void popBackStackToTag() {
        super.popBackStackToTag();
        closeHost();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves back/forward history and page state into the same bundle; setupWebView restores it
        // when given a non-null bundle instead of loading the URL again.
        webView.saveState(outState);
        getTaskHelper().saveRequestCode(outState, requestCode);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The parameter hides the field: the switch reads the incoming code, while
        // this.requestCode below is the fragment's task request. Code 1 answers a download and
        // code 2 answers the confirmation dialog.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // On success the returned intent is launched as it is, for example a view
                        // intent for the downloaded file; a missing handler is only logged.
                        startActivity(data);
                    } catch (final ActivityNotFoundException e) {
                        Logger.warn("No activity found for intent: " + data, e);
                    } catch (final Exception e) {
                        Logger.error("Error launching viewer for downloaded file", e);
                    }
                }
                else if (resultCode == 10 && data != null) {
                    // Got download result.
                    final DownloadConfirmFragment f = new DownloadConfirmFragment();

                    // Targeting request code 2 sends the dialog's answer back to case 2 of this
                    // method.
                    f.setTargetFragment(this, 2);
                    f.setArguments(data.getBundleExtra(
                            "se.evrivik.lib.mfr.WebViewFragment.ExtraFragmentArguments"));
                    f.show(getFragmentManager(),"DownloadDialog");
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final Bundle args = data.getBundleExtra(
                            "se.evrivik.lib.mfr.WebViewFragment.ExtraFragmentArguments");
                    final String url  = args.getString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgUrl");
                    final String cookieHeader =
                            args.getString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgCookieHeader");
                    final String userAgentHeader =
                            args.getString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgUserAgentHeader");
                    final String filename = args.getString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgFilename");
                    final String mimeType = args.getString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgMimeType");

                    // Starts the download under request code 1, so its outcome comes back to case
                    // 1: RESULT_OK opens the result, and result 10 shows the confirmation dialog
                    // again.
                    DownloadStartListener.startDownload(
                            getTaskHelper(), this.requestCode, 1,
                            Intent.ACTION_VIEW, url, cookieHeader,
                            userAgentHeader, filename, mimeType);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returns true when the press was consumed. Custom views come first, then web history;
        // only when both are exhausted is the request cancelled and false returned.
        boolean result = false;

        if (!customViewCallbacks.isEmpty()) {
            removeCustomView(customViewCallbacks.remove(customViewCallbacks.size() - 1));
            result = true;
        }
        else if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // Clears any info text so the WebView is visible again for the previous page.
            showInfoText(null);
            result = true;
        }
        else {
            closeHost();
        }

        return result;
    }

    private void closeHost() {
        getTaskHelper().cancel(requestCode);
    }

    @Override
    public void onDestroyView() {
        // Must run before container is set to null, because removeCustomView does nothing without
        // a container and the callbacks would then never receive onCustomViewHidden.
        for (final WebChromeClient.CustomViewCallback cb: customViewCallbacks) {
            removeCustomView(cb);
        }
        customViewCallbacks.clear();
        container = null;
        super.onDestroyView();
    }

    protected boolean hasContainer() {
        return container != null;
    }

    
    /**
     * Returns null here; subclasses override it to supply the address that loadUrl passes to the
     * WebView.
     */
    protected String getUrl() {
        return null;
    }

    /**
     * DEFAULT leaves the built-in zoom controls as setupWebView enables them; subclasses override
     * this to force the controls visible or hidden.
     */
    protected VisibilityMode getDisplayMode() {
        return VisibilityMode.DEFAULT;
    }

    /**
     * Appends two name/version tokens to the WebView's default agent, so a standard agent S
     * becomes "S App/1.2 Lib/3.0". The first version comes from the package and the second from a
     * string resource.
     */
    protected String appendAgent(final String standardUserAgent) {
        return standardUserAgent + ' ' + appVersionAgent() + ' ' + mfrVersionAgent();
    }

    private String appVersionAgent() {
        // Used when the package lookup fails, which gives a token such as "App/x.x".
        String version = "x.x";

        try {
            final String pkg = getActivity().getPackageName();
            final PackageInfo pi = getActivity().getPackageManager().getPackageInfo(pkg, 0);
            version = pi.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
        }
        final String name = sanitizeAgent(getString(StringResIds.app_name));

        return new StringBuilder(name).append('/').append(version).toString();
    }

    private String mfrVersionAgent() {
        final String name = sanitizeAgent(getString(StringResIds.mfr_name));
        final String version = getString(StringResIds.mfr_version);

        return new StringBuilder(name).append('/').append(version).toString();
    }

    /**
     * Reduces a display name to an ASCII token. NFKD splits an accented letter into its base
     * letter plus a combining mark, every character above 127 is then dropped, and all whitespace
     * is removed, so "Café Ö" becomes "Cafe O" and then "CafeO".
     */
    private String sanitizeAgent(final String agent) {
        final String normalized = Normalizer.normalize(agent, Normalizer.Form.NFKD);
        final StringBuilder result = new StringBuilder(normalized);

        // Walks backwards so each deletion shifts only characters that have already been checked.
        for (int i = result.length() - 1; i >= 0; --i) {
            if (result.charAt(i) > 127) {
                result.deleteCharAt(i);
            }
        }

        return result.toString().replaceAll("\\s+", "");
    }

    protected void setupWebView(final ViewGroup container,
            final Bundle          savedInstanceState,
            final HostWebViewClient     webViewClient,
            final WebChromeHandler chromeClient,
            final DownloadStartListener downloadListener) {
        boolean   zoomControlsVisible;

        this.container         = container;
        activityIndicator      = container.findViewById(ViewIds.activity_indicator);
        infoLabel              = (TextView) container.findViewById(ViewIds.info_label);
        webView                = (WebView) container.findViewById(ViewIds.web_view);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // The initial scale is given in percent; 1 asks for the smallest scale the WebView allows,
        // together with the wide viewport set above.
        webView.setInitialScale(1);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Zoom controls according to the display mode.
        if (getDisplayMode() != VisibilityMode.DEFAULT) {
            zoomControlsVisible = getDisplayMode() == VisibilityMode.VISIBLE;
            // setDisplayZoomControls is looked up by reflection. If that call fails, the fallback
            // switches built-in zoom on or off as a whole, so any mode other than VISIBLE then
            // also turns off built-in zooming.
            if (!applyZoomControls(zoomControlsVisible)) {
                webView.getSettings().setBuiltInZoomControls(zoomControlsVisible);
            }
        }
        webView.getSettings().setUserAgentString(appendAgent(webView.getSettings().getUserAgentString()));

        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }

        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }

        if (downloadListener != null) {
            webView.setDownloadListener(downloadListener);
        }
        // A fresh start loads getUrl(); after recreation the saved history is restored instead.
        // Subclasses can override both loadUrl and restoreWebState.
        if (savedInstanceState == null) {
            loadUrl();
        }
        else {
            restoreWebState(savedInstanceState);
        }
        webView.setOnTouchListener(new WebViewFocusListener(this));
    }

    protected void restoreWebState(final Bundle savedInstanceState) {
        webView.restoreState(savedInstanceState);
    }

    protected void loadUrl() {
        webView.loadUrl(getUrl());
    }

    /**
     * Null text hides the label and shows the page. Non-null text shows the label and makes the
     * WebView invisible while keeping its layout space. Nothing happens until setupWebView has
     * found the label.
     */
    protected void showInfoText(final CharSequence text) {
        if (infoLabel != null) {
            infoLabel.setText(text);
            infoLabel.setVisibility(text != null ? View.VISIBLE : View.GONE);
            webView.setVisibility(text != null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    protected void setBusy(final boolean busy) {
        if (hasContainer()) {
            activityIndicator.setVisibility(busy ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The callback doubles as the view's tag so that removeCustomView can find this view again.
     * Without a container the view is neither added nor recorded.
     */
    protected void addCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
        if (hasContainer()) {
            customViewCallbacks.add(callback);
            view.setTag(callback);
            container.addView(view);
        }
    }

    private void removeCustomView(final WebChromeClient.CustomViewCallback callback) {
        if (hasContainer()) {
            final View view = container.findViewWithTag(callback);
            if (view != null) {
                container.removeView(view);
                // The callback is told only when its view was actually found and removed.
                callback.onCustomViewHidden();
            }
        }
    }

    private void invokeNoArgMethod(final String name) {
        if (hasContainer()) {
            try {
                // A null parameter-type array looks up the public no-argument method; any lookup
                // or invocation error is swallowed.
                final Method method = webView.getClass().getMethod(name, (Class[]) null);

                if (method != null) {
                    method.invoke(webView, (Object[]) null);
                }
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Returns true only when setDisplayZoomControls could be found and invoked on the settings
     * object.
     */
    private boolean applyZoomControls(final boolean visibility) {
        boolean result = false;

        try {
            final Method method = webView.getSettings().getClass().getMethod(
                    "setDisplayZoomControls", boolean.class);
            if (method != null) {
                method.invoke(webView.getSettings(), visibility);
                result = true;
            }
        } catch (final Exception e) {
        }

        return result;
    }

}
