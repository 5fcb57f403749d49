package se.evrivik.lib.veltatia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import se.evrivik.lib.http.cache.Cookie;
import se.evrivik.lib.webview.BaseWebFragment;
import se.evrivik.lib.webview.DownloadStartListener;
import se.evrivik.lib.webview.FragmentMarker;
import se.evrivik.lib.webview.HostWebViewClient;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.WebChromeHandler;
import se.evrivik.lib.mfr.auth.AuthData;
import se.evrivik.lib.mfr.auth.AuthManager;
import se.evrivik.lib.mfr.auth.AuthState;
import se.evrivik.lib.mfr.auth.TaskResultCallback;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.util.log.Logger;

/**
 * Web view fragment that logs in to a hosted service.
 *
 */
public class HostedWebFragment extends BaseWebFragment implements FragmentMarker {
    /**
     * The initial service URI.
     */
    private Uri serviceUri;

    /**
     * The Uri of the current service.
     */
    private String serviceUrl;

    /**
     * The identifier of the auth plugin.
     */
    private String authPluginId;

    /**
     * The name of the service to look up among the available services.
     */
    private String serviceName;

    /**
     * Picks one of three starts. Without an auth plugin the fragment leaves. After recreation with
     * a saved service URL it only copies the cookies again. Otherwise it starts a login.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getPlugin() must return a VeltatiaPlugin or this cast throws. serviceUri stays null when
        // the plugin or its auth plugin is missing.
        VeltatiaPlugin plugin = (VeltatiaPlugin) getPlugin();
        if (plugin != null) {
            VeltatiaAuthPlugin auth = findAuthPlugin(plugin);

            if (auth != null) {
                serviceUri = Uri.parse(auth.getUrl());
                authPluginId = auth.getPluginId();
            }

            serviceName = plugin.getServiceName();
        }

        if (serviceUri == null) {
            Logger.warn("Unable to extract Veltatia auth plugin for " + plugin);
            popBackStackToTag();
        }
        else if (savedInstanceState != null) {
            // Same key as in onSaveInstanceState, so the two must change together.
            serviceUrl = savedInstanceState.getString("se.evrivik.lib.veltatia.WebView.ServiceUri");
            if (serviceUrl != null) {
                syncSession();
            }
        }
        else {
            startLogin();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (serviceUrl != null) {
            bundle.putString("se.evrivik.lib.veltatia.WebView.ServiceUri", serviceUrl);
        }
    }


    /**
     * Request code 3 carries the login result. Only a parsed result with isError 0 loads the page
     * and breaks out. A cancel, missing data or an error flag falls through to opening the auth
     * plugin, as does any exception, such as a missing extra or a null service name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JSONObject result;
        JSONArray available;

        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        result = new JSONObject(data.getStringExtra("LoginTaskExtraLoginResultJson"));
                        if (result.optInt("isError", 0) == 0) {
                            available = result.optJSONArray("AvailableServices");
                            if (available != null) {
                                for (int i = 0; i < available.length(); i++) {
                                    JSONObject service = available.getJSONObject(i);
                                    String serviceName = service.optString("serviceName");
                                    // If no entry matches, serviceUrl keeps its earlier value, and
                                    // when that is null the loadUrl below does nothing.
                                    if (this.serviceName.equals(serviceName)) {
                                        serviceUrl = service.optString("serviceUrl");
                                        break;
                                    }
                                }
                            }

                            // Cookies are copied before loading so the first request already
                            // carries them.
                            syncSession();
                            loadUrl();

                            break;
                        }
                    }
                    catch (Exception err) {
                        Logger.error("Error extracting login result", err);
                    }
                }

                openAuthPlugin();
                break;

            // Request code 4 carries the auth plugin result. Success retries the login and
            // anything else leaves the fragment.
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    startLogin();
                }
                else {
                    popBackStackToTag();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.veltatia_web_view_fragment, container, false);

        ViewGroup webContainer = (ViewGroup) content.findViewById(ViewIds.web_container);
        setupWebView(webContainer, savedInstanceState);

        return content;
    }

    /**
     * Searches for and returns the authentication plugin associated with the given plugin.
     *
     * @param p The plugin to look up the authentication plugin for.
     *
     * @return The associated authentication plugin or null if not found.
     */
    private VeltatiaAuthPlugin findAuthPlugin(VeltatiaPlugin p) {
        return (VeltatiaAuthPlugin) ((MfrApplication) getActivity().getApplication()).getPluginManager().getLaunchConditionPlugin(p, VeltatiaAuthPlugin.class);
    }

    /**
     * Synchronize hosted session.
     */
    private void syncSession() {
        // Reads the cookies the app's store holds for serviceUri and writes them under the current
        // service URL, so the web view sends the same session.
        MfrApplication app = (MfrApplication) getActivity().getApplication();
        URI u = URI.create(serviceUri.toString());

        List<Cookie> cookies = app.getCookieStorage().getCookies(u);

        try {
            // On older Android versions CookieManager needs a CookieSyncManager instance to exist
            // first.
            CookieSyncManager.createInstance(getActivity().getApplicationContext());
        }
        catch (Exception err) {
            // Failure to create the sync manager is ignored.
        }

        CookieManager.getInstance().setAcceptCookie(true);

        for (Cookie c : cookies) {
            CookieManager.getInstance().setCookie(getUrl(), c.toString());
        }
    }

    @Override
    protected void loadUrl() {
        // Nothing loads until a service URL is known.
        if (serviceUrl != null) {
            super.loadUrl();
        }
    }

    @Override
    protected String getUrl() {
        return serviceUrl;
    }


    /**
     * Configures the provided web view.
     *
     * @param webContainer The view container.
     * @param data         The stored state.
     */
    private void setupWebView(ViewGroup webContainer, Bundle data) {
        HostWebViewClient vClient = new HostWebViewClient(this);
        WebChromeHandler chHandler = new WebChromeHandler(this);
        DownloadStartListener dwListener = new DownloadStartListener(getTaskHelper(), requestCode);
        super.setupWebView(webContainer, data, vClient, chHandler, dwListener);
    }

    @Override
    protected void restoreWebState(Bundle data) {
        super.restoreWebState(data);
        // A restored web view with no page but a known URL loads it again.
        if (webView.getUrl() == null && getUrl() != null) {
            loadUrl();
        }
    }

    /**
     * Starts the login task for the service with the stored auth token, if any.
     */
    private void startLogin() {
        MfrApplication app = (MfrApplication) getActivity().getApplication();
        AuthManager auth = app.getAuthManager();
        AuthData authData = auth.getAuthData(authPluginId);
        String token = authData != null ? authData.getToken() : null;

        // The token is null when no auth data is stored. The 3 matches the case in
        // onActivityResult that reads the login result.
        LoginTask loginTask = new LoginTask(getTaskHelper(), requestCode, false, 3, serviceUri, null, token);
        loginTask.execute();
    }

    /**
     * Updates the auth state, registers a result callback and opens the auth plugin.
     */
    private void openAuthPlugin() {
        MfrApplication app = (MfrApplication) getActivity().getApplication();
        AuthManager auth = app.getAuthManager();
        AuthData authData = auth.getAuthData(authPluginId);

        // No auth data is stored before the first login; the auth plugin is then opened as it is.
        if (authData != null) {
            authData.setAutoLoggedOut(true);

            auth.onStateChanged(authData, AuthState.LOGGED_IN);
        }

        // The result of the auth plugin comes back with request code 4.
        TaskResultCallback handler = new TaskResultCallback(getTaskHelper(), requestCode, 4, null);
        PluginInfo plugin = app.getPlugin(authPluginId);
        ArrayList<String> origins = new ArrayList<>();
        origins.add(authPluginId);

        // Registered before openPlugin is called, for the single origin authPluginId.
        auth.registerHandler(handler, origins);

        Bundle launchArgs = new Bundle();
        launchArgs.putInt("view_type", 2);
        MfrApplication.getInstance().getPluginListener().launch(plugin, launchArgs);
    }
}
