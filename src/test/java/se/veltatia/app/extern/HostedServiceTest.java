/*
 * Robolectric tests of the Hosted service plugin's login flow, launched at HOSTED. They log in
 * through the harness, then check the fragment on screen, the URL the web view loaded and the
 * login requests the stub server recorded. The form's login request carries base64 credentials
 * with newLogin 1. The web view's login sends the token that login returned, with newLogin 0.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import se.evrivik.lib.veltatia.HostedWebFragment;
import se.evrivik.lib.veltatia.LoginFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.stub.StubServer;

/**
 * The plugin "Hosted service" shows a page of a service with its own login (the Veltatia auth
 * plugin "Hosted login"): the first open asks for that login; the service's token then logs the web
 * view in, which loads the service's URL from the login answer with the service's cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class HostedServiceTest extends AppTestBase {

    /**
     * Launch URI for the internal app id Veltatia, which opens the Hosted service directly.
     */
    private static final String HOSTED = "veltatia://start/1?type=INTERNAL&internal_app_id=Veltatia";

    /** The page of the service "Hosted" that the stub's login answer names. */
    private static final String PAGE = "http://127.0.0.1:8321/files/hosted.html";

    private Main main;

    @Test
    public void theFirstOpenAsksForTheLoginThenTheServicePageLoadsWithItsCookie() throws Exception {
        main = app.start(HOSTED);
        assertTrue(app.page() instanceof LoginFragment);
        // The login screen belongs to the auth plugin veltatia-login, read from the fragment's
        // PluginId argument.
        assertEquals("veltatia-login", app.page().getArguments().getString("se.evrivik.lib.mfr.PluginId"));

        app.logIn("anna", "harbour");

        assertTrue(app.page() instanceof HostedWebFragment);
        assertEquals(PAGE, loadedUrl());
        List<StubServer.Request> logins = app.stub.requests("/veltatia/login");
        // Two login calls: the form's and the web view's.
        assertEquals(2, logins.size());
        JSONObject first = new JSONObject(logins.get(0).bodyText());
        assertEquals(1, first.getInt("newLogin"));
        // Credentials are the user and password joined by a bar and base64 encoded with flag 0,
        // Base64.DEFAULT.
        assertEquals("anna|harbour", new String(android.util.Base64.decode(first.getString("credentials"), 0), "UTF-8"));
        // The web view logs in again with the token the first login got.
        JSONObject second = new JSONObject(logins.get(1).bodyText());
        assertEquals(0, second.getInt("newLogin"));
        String token = second.getString("token");
        assertTrue(token.length() > 0);
        // The token must also reach the cookie store for the page's URL, under the name
        // hosted_session.
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("hosted_session=" + token));
        // The login is reported once to /auth/login.
        assertEquals(1, app.stub.requests("/auth/login").size());
    }

    @Test
    public void aLaterOpenLogsInWithTheStoredTokenWithoutAsking() throws Exception {
        main = app.start(HOSTED);
        app.logIn("anna", "harbour");
        // Goes back from the service page and then clears the stub's record, so only requests from
        // the second open are counted.
        main.onBackPressed();
        app.settle();
        app.stub.clearRequests();

        assertTrue(app.tapItem("Hosted service"));

        assertTrue(app.page() instanceof HostedWebFragment);
        assertEquals(PAGE, loadedUrl());
        List<StubServer.Request> logins = app.stub.requests("/veltatia/login");
        assertEquals(1, logins.size());
        // newLogin 0 means the stored token was sent and no login form was shown.
        assertEquals(0, new JSONObject(logins.get(0).bodyText()).getInt("newLogin"));
    }

    @Test
    public void wrongCredentialsAreRefusedWithTheErrorShown() {
        main = app.start(HOSTED);

        app.logIn("anna", "anna");

        assertTrue(app.page() instanceof LoginFragment);
        assertEquals("Wrong user name or password.",
                ((TextView) main.findViewById(ViewIds.info)).getText().toString());
        // A refused login is not reported to /auth/login.
        assertTrue(app.stub.requests("/auth/login").isEmpty());
    }

    @Test
    public void aTokenTheServiceRefusesLeadsToItsLoginAndThePageLoadsAfterIt() {
        main = app.start(HOSTED);
        app.logIn("anna", "harbour");
        main.onBackPressed();
        app.settle();
        // Every token login now gets 403, so the stored token is refused and the login form must
        // reappear.
        app.stub.fail("/veltatia/login", 403, "");

        app.tapItem("Hosted service");

        assertTrue(app.page() instanceof LoginFragment);
        // Failures are cleared before logging in again; otherwise the web view's token login would
        // be refused too.
        app.stub.clearFailures();
        app.logIn("anna", "harbour");
        assertTrue(app.page() instanceof HostedWebFragment);
        assertEquals(PAGE, loadedUrl());
    }

    /**
     * URL most recently passed to the page's web view for loading, read from Robolectric's shadow;
     * null if none was loaded.
     */
    private String loadedUrl() {
        WebView web = app.page().getView().findViewById(ViewIds.web_view);
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }
}
