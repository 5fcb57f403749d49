package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.mfr.statistics.StatisticsEvent;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.stub.StubServer;

/**
 * Statistics: the app's events are recorded, plugins are timed, and a report is posted once the
 * Statistics plugin's limit (10 events in the stub's plugin list) is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTestBase {

    private static StatisticsDatabase stats() {
        return MfrApplication.getInstance().getStatsCollector();
    }

    /** Events still in the database, sent or not. */
    private static long storedEvents() {
        return DatabaseUtils.queryNumEntries(stats().getReadableDatabase(), "event");
    }

    /** Opens the plugin from the home grid, stays the given time and leaves it. */
    private void openAndLeave(String label, long millis) throws InterruptedException {
        assertTrue(app.tapItem(label));
        Thread.sleep(millis);
        app.controller.get().onBackPressed();
        app.settle();
    }

    /** Starts the app and opens and leaves three plugins: 8 events, below the limit. */
    private void startAndUseThreePlugins() throws InterruptedException {
        app.start(null);
        openAndLeave("About", 1100);
        openAndLeave("News", 0);
        openAndLeave("Contacts", 0);
    }

    /** Leaves the app and comes back, which reloads the plugins and sends the reports due. */
    private void leaveAndReturn() {
        app.controller.pause().resume();
        app.settle();
    }

    @Test
    public void openingAndLeavingAPluginIsTimedAndTheReportIsPostedOnceDue() throws Exception {
        startAndUseThreePlugins();

        List<StatisticsEvent> events = stats().getUnsentEvents();
        assertEquals(8, events.size());
        assertEquals("start_app normal", events.get(0).name + " " + events.get(0).origin);
        assertEquals("grid start_plugin home_screen",
                events.get(1).pluginId + " " + events.get(1).name + " " + events.get(1).origin);
        assertEquals("about start_plugin plugin_grid",
                events.get(2).pluginId + " " + events.get(2).name + " " + events.get(2).origin);
        assertEquals("about close_plugin", events.get(3).pluginId + " " + events.get(3).name);
        assertTrue(new JSONObject(events.get(3).args).getInt("spent_seconds") >= 1);
        // Below the limit, coming back to the app posts nothing.
        leaveAndReturn();
        assertTrue(app.stub.requests("/stats").isEmpty());

        openAndLeave("Places", 0);
        leaveAndReturn();

        List<StubServer.Request> posts = app.stub.requests("/stats");
        assertEquals(1, posts.size());
        assertEquals("application/json", posts.get(0).header("Content-Type"));
        JSONObject report = new JSONObject(posts.get(0).bodyText());
        assertEquals(1, report.getInt("seq"));
        JSONArray sent = report.getJSONArray("stats");
        assertEquals(10, sent.length());
        assertEquals("start_app", sent.getJSONObject(0).getString("name"));
        assertEquals("portrait", sent.getJSONObject(0).getString("orientation"));
        assertEquals("about", sent.getJSONObject(3).getString("plugin_id"));
        assertTrue(sent.getJSONObject(3).getJSONObject("args").getInt("spent_seconds") >= 1);
        assertTrue(app.waitFor(() -> storedEvents() == 0));
    }

    @Test
    public void aFailedReportIsKeptAndSentAgainAMinuteLater() throws Exception {
        app.stub.fail("/stats", 500, "down");
        startAndUseThreePlugins();
        openAndLeave("Places", 0);
        leaveAndReturn();

        assertEquals(1, app.stub.requests("/stats").size());
        assertEquals(10, storedEvents());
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
