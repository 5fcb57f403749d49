/*
 * Robolectric tests of login and logout through the Mfr auth plugins. They check the fragment on
 * screen, its PluginId argument, and the requests the stub server recorded for /auth/login,
 * /auth/logout and /plugins. A login must add exactly one /plugins request, counted before and
 * after it, and then show the protected plugin's web view. One test holds back the first
 * background task by replacing the executor of Robolectric's paused AsyncTask shadow.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import se.evrivik.lib.mfr.auth.AuthChooserFragment;
import se.evrivik.lib.mfr.auth.LoginFragment;
import se.evrivik.lib.mfr.auth.LogoutFragment;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.webview.WebViewFragment;
import se.evrivik.stub.StubServer;

/**
 * Login and logout with the Mfr auth plugin "Account": the protected plugin "Members" opens only
 * after a login, which is reported to the server, reloads the plugin list and replays the launch;
 * a logout is reported and protects it again; "Staff room", which either of two auth plugins can
 * grant, first offers both in the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /** The list "More services", which holds "Members" and "Staff room". */
    private static final String MORE = "veltatia://start/1?type=INTERNAL&internal_app_id=PluginList";

    /** Base64 of "anna" without padding: the password the app's own rule accepts for her. */
    private static final String PASSWORD = "YW5uYQ";

    private Main main;

    @After
    public void tearDown() {
        // Null restores the default executor. The override is static, so without this the holding
        // executor would stay set for later tests.
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    @Test
    public void theRightPasswordOpensTheProtectedPluginAndReportsTheLogin() throws Exception {
        main = app.start(MORE);
        assertTrue(app.tapItem("Members"));
        assertTrue(app.page() instanceof LoginFragment);
        assertEquals("login", pluginId());
        assertNotNull(AppHarness.findText(main.getWindow().getDecorView(), "Log in to your account"));
        // Requests to /plugins so far, so that the reload after login counts as exactly one more.
        int loads = app.stub.requests("/plugins").size();

        app.logIn("anna", PASSWORD);

        assertTrue(app.page() instanceof WebViewFragment);
        // After the login the launch of Members is replayed, so the page now carries the members
        // plugin id.
        assertEquals("members", pluginId());
        List<StubServer.Request> reports = app.stub.requests("/auth/login");
        assertEquals(1, reports.size());
        JSONObject report = new JSONObject(reports.get(0).bodyText());
        // The report names the auth plugin and the user; the user id, the user name and the first
        // external identifier all equal the entered user name.
        assertEquals("login", report.getString("auth_plugin_id"));
        assertEquals("anna", report.getString("user_id"));
        assertEquals("anna", report.getString("user_name"));
        assertEquals("anna", report.getJSONArray("external_identifiers").getString(0));
        assertEquals(loads + 1, app.stub.requests("/plugins").size());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheErrorShown() {
        main = app.start(MORE);
        app.tapItem("Members");

        app.logIn("anna", "anna");

        assertTrue(app.page() instanceof LoginFragment);
        assertEquals("Wrong user name or password.",
                ((TextView) main.findViewById(ViewIds.info)).getText().toString());
        assertTrue(app.stub.requests("/auth/login").isEmpty());
    }

    @Test
    public void aLoginWhileThePluginListIsLoadingStillReloadsIt() {
        main = app.start(MORE);
        app.tapItem("Members");
        // A load of the plugin list is under way, its answer held back, when the login comes.
        final List<Runnable> held = new ArrayList<>();
        // The first task submitted is kept and never run, so that load stays under way. Each later
        // task runs on the thread pool.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            if (held.isEmpty()) {
                held.add(task);
            } else {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            }
        });
        PluginManager plugins = ((MfrApplication) main.getApplication()).getPluginManager();
        // Starts a load of the current plugin list URI; the executor above holds its task if it is
        // the first one submitted.
        plugins.loadUri(plugins.getUri());
        int loads = app.stub.requests("/plugins").size();

        app.logIn("anna", PASSWORD);

        // Only the held task is pending. The login's reload still went out as one more /plugins
        // request, sent with Cache-Control no-cache.
        assertEquals(1, held.size());
        assertEquals(loads + 1, app.stub.requests("/plugins").size());
        assertEquals("no-cache", app.stub.requests("/plugins").get(loads).header("Cache-Control"));
        assertTrue(app.page() instanceof WebViewFragment);
    }

    @Test
    public void logoutIsReportedAndTheProtectedPluginAsksForTheLoginAgain() throws Exception {
        main = app.start(null);
        app.tapItem("More services");
        app.tapItem("Members");
        app.logIn("anna", PASSWORD);
        // Two backs leave Members and then the More services list.
        main.onBackPressed();
        main.onBackPressed();
        app.settle();

        // On the home screen the Account tile now offers the logout.
        assertTrue(app.tapItem("Log out"));
        assertTrue(app.page() instanceof LogoutFragment);
        // The logout screen's button sends the logout.
        main.findViewById(ViewIds.logout_button).performClick();
        app.settle();

        List<StubServer.Request> reports = app.stub.requests("/auth/logout");
        assertEquals(1, reports.size());
        // The logout report names the auth plugin whose login it ends.
        assertEquals("login", new JSONObject(reports.get(0).bodyText()).getString("auth_plugin_id"));
        assertTrue(app.tapItem("More services"));
        assertTrue(app.tapItem("Members"));
        // Members is protected again, so the login screen appears.
        assertTrue(app.page() instanceof LoginFragment);
    }

    @Test
    public void twoAuthPluginsThatCanGrantThePluginAreOfferedInTheChooser() {
        main = app.start(MORE);
        assertTrue(app.tapItem("Staff room"));

        // Staff room can be granted by two auth plugins, so a chooser lists both instead of
        // showing one login form.
        assertTrue(app.page() instanceof AuthChooserFragment);
        View root = main.getWindow().getDecorView();
        assertNotNull(AppHarness.findText(root, "Account"));
        View staff = AppHarness.findText(root, "Staff account");
        // Picking Staff account opens that plugin's own login screen, staff-login.
        AppHarness.tapView(staff);
        app.settle();
        assertTrue(app.page() instanceof LoginFragment);
        assertEquals("staff-login", pluginId());

        app.logIn("bo", "Ym8");

        // After the login the launch of Staff room is replayed.
        assertEquals("staff", pluginId());
    }

    /**
     * PluginId argument of the fragment now on screen; null if it has none.
     */
    private String pluginId() {
        return app.page().getArguments().getString("se.evrivik.lib.mfr.PluginId");
    }
}
