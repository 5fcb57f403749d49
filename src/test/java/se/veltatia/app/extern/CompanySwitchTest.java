package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.stub.StubServer;

/**
 * The Config plugin moves the app from the company "veltatia" to the company "other" on the same
 * server: statistics are sent and the device unregistered at the old company, then it registers with
 * the new one, sends that company's stored logins' reports and shows the new company's home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySwitchTest extends AppTestBase {

    private static final String TO_OTHER =
            "veltatia://start/1?type=INTERNAL&internal_app_id=Config&company_name=other";

    private static final String COMPANY = "se-evrivik-Company-Name";

    @Test
    public void theConfigLinkMovesTheAppToTheOtherCompanyAndTheSameLinkAgainChangesNothing() {
        Main main = app.start(TO_OTHER);
        assertTrue(app.waitFor(() -> shows(main, "Timetable")));

        List<String> calls = calls(app.stub.requests());
        int unregister = calls.indexOf("POST /device/unregister veltatia");
        assertTrue(calls.toString(), unregister > 0);
        // The statistics gathered so far go to the old company before the device leaves it.
        assertTrue(calls.subList(0, unregister).contains("POST /stats veltatia"));
        List<String> after = calls.subList(unregister, calls.size());
        assertTrue(after.contains("POST /device/register other"));
        assertTrue(after.contains("GET /plugins other"));
        assertTrue(shows(main, "About Nordhavn"));
        assertTrue(shows(main, "Back to Veltatia"));
        assertTrue(app.waitFor(() -> shows(main, "Winter timetable")));
        assertTrue(!shows(main, "News") && !shows(main, "Water cut on Harbour Street"));

        // The same company again: no unregistration, nothing from the first company.
        app.controller.pause().stop().destroy();
        app.stub.clearRequests();
        Main again = app.start(TO_OTHER);
        calls = calls(app.stub.requests());
        assertTrue(calls.toString(), calls.contains("GET /plugins other"));
        for (String call : calls) {
            assertTrue(call, !call.contains("unregister") && !call.endsWith(" veltatia"));
        }
        assertTrue(shows(again, "Timetable"));
    }

    @Test
    public void switchingBackReportsTheLoginStoredForThatCompany() throws Exception {
        // Anna logs in to her account at veltatia.
        Main main = app.start("veltatia://start/1?type=INTERNAL&internal_app_id=PluginList");
        app.tapItem("Members");
        ((EditText) main.findViewById(ViewIds.login_field)).setText("anna");
        ((EditText) main.findViewById(ViewIds.password_field)).setText("YW5uYQ");
        main.findViewById(ViewIds.login_button).performClick();
        app.settle();
        assertEquals(1, app.stub.requests("/auth/login").size());

        app.controller.pause().stop().destroy();
        main = app.start(TO_OTHER);
        assertTrue(app.waitFor(() -> !app.stub.requests("/plugins").isEmpty()
                && "other".equals(last(app.stub.requests("/plugins")).header(COMPANY))));
        app.settle();
        // The other company has no logins of its own.
        assertEquals(1, app.stub.requests("/auth/login").size());

        // Its "Back to Veltatia" tile is the Config plugin with company_name veltatia.
        assertTrue(app.tapItem("Back to Veltatia"));
        assertTrue(app.waitFor(() -> app.stub.requests("/auth/login").size() == 2));
        app.settle();

        StubServer.Request unregister = last(app.stub.requests("/device/unregister"));
        assertEquals("other", unregister.header(COMPANY));
        StubServer.Request report = last(app.stub.requests("/auth/login"));
        assertEquals("veltatia", report.header(COMPANY));
        assertEquals("anna", new JSONObject(report.bodyText()).getString("user_id"));
        assertTrue(shows(main, "News"));
        assertTrue(!shows(main, "Timetable") && !shows(main, "Winter timetable"));
    }

    private static boolean shows(Main main, String text) {
        View root = main.getWindow().getDecorView();
        return AppHarness.findText(root, text) != null;
    }

    /** The requests as "METHOD /path company", in the order the server got them. */
    private static List<String> calls(List<StubServer.Request> requests) {
        List<String> calls = new ArrayList<>();
        for (StubServer.Request r : requests) {
            String company = r.header(COMPANY) != null ? r.header(COMPANY) : r.query.get("company");
            calls.add(r.method + " " + r.path + " " + company);
        }
        return calls;
    }

    private static StubServer.Request last(List<StubServer.Request> requests) {
        assertNotNull(requests);
        return requests.get(requests.size() - 1);
    }
}
