package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.mfr.statistics.StatisticsEvent;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.stub.StubServer;

/**
 * Statistics: the app's events are recorded, plugins are timed, and a report is posted once the
 * Statistics plugin's limit (4 events in the stub's plugin list) is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static StatisticsDatabase stats() {
        return MfrApplication.getInstance().getStatsCollector();
    }

    /** Events still in the database, sent or not. */
    private static long storedEvents() {
        return DatabaseUtils.queryNumEntries(stats().getReadableDatabase(), "event");
    }

    /** Starts the app, opens About from the home grid for a little over a second and leaves it. */
    private void startOpenAndLeaveAbout() throws InterruptedException {
        Main main = app.start(null);
        assertTrue(app.tapItem("About"));
        Thread.sleep(1100);
        main.onBackPressed();
        app.settle();
    }

    /** Leaves the app and comes back, which reloads the plugins and sends the reports due. */
    private void leaveAndReturn() {
        app.controller.pause().resume();
        app.settle();
    }

    @Test
    public void openingAndLeavingAPluginIsTimedAndTheReportIsPostedOnceDue() throws Exception {
        startOpenAndLeaveAbout();

        List<StatisticsEvent> events = stats().getUnsentEvents();
        assertEquals(4, events.size());
        assertEquals("start_app normal", events.get(0).name + " " + events.get(0).origin);
        assertEquals("grid start_plugin home_screen",
                events.get(1).pluginId + " " + events.get(1).name + " " + events.get(1).origin);
        assertEquals("about start_plugin plugin_grid",
                events.get(2).pluginId + " " + events.get(2).name + " " + events.get(2).origin);
        assertEquals("about close_plugin", events.get(3).pluginId + " " + events.get(3).name);
        assertTrue(new JSONObject(events.get(3).args).getInt("spent_seconds") >= 1);
        // Two events at the start's plugin load were below the limit.
        assertTrue(app.stub.requests("/stats").isEmpty());

        leaveAndReturn();

        List<StubServer.Request> posts = app.stub.requests("/stats");
        assertEquals(1, posts.size());
        assertEquals("application/json", posts.get(0).header("Content-Type"));
        JSONObject report = new JSONObject(posts.get(0).bodyText());
        assertEquals(1, report.getInt("seq"));
        JSONArray sent = report.getJSONArray("stats");
        assertEquals(4, sent.length());
        assertEquals("start_app", sent.getJSONObject(0).getString("name"));
        assertEquals("portrait", sent.getJSONObject(0).getString("orientation"));
        assertEquals("about", sent.getJSONObject(3).getString("plugin_id"));
        assertTrue(sent.getJSONObject(3).getJSONObject("args").getInt("spent_seconds") >= 1);
        assertTrue(app.waitFor(() -> storedEvents() == 0));
    }

    @Test
    public void aFailedReportIsKeptAndSentAgainAMinuteLater() throws Exception {
        app.stub.fail("/stats", 500, "down");
        startOpenAndLeaveAbout();
        leaveAndReturn();

        assertEquals(1, app.stub.requests("/stats").size());
        assertEquals(4, storedEvents());
        // Within the minute after the attempt, it is not sent again.
        app.stub.clearFailures();
        leaveAndReturn();
        assertEquals(1, app.stub.requests("/stats").size());

        ContentValues lastAttempt = new ContentValues();
        lastAttempt.put("LAST_SEND_ATTEMPT_TIME", System.currentTimeMillis() - 61 * 1000);
        stats().getWritableDatabase().update("report", lastAttempt, null, null);
        leaveAndReturn();

        List<StubServer.Request> posts = app.stub.requests("/stats");
        assertEquals(2, posts.size());
        assertEquals(posts.get(0).bodyText(), posts.get(1).bodyText());
        assertTrue(app.waitFor(() -> storedEvents() == 0));
    }
}
