package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import se.evrivik.lib.http.cache.HttpCache;
import se.evrivik.lib.mfr.debug.DebugFragment;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.stub.Multipart;
import se.evrivik.stub.StubServer;

/** The Debug plugin: its main screen and the preferences, services, cache and log screens. */
@RunWith(RobolectricTestRunner.class)
public class DebugTest extends AppTestBase {

    /**
     * Launch URI that opens the internal app with id Debug directly, without the side menu; every
     * test but the first starts here.
     */
    private static final String DEBUG = "veltatia://start/1?type=INTERNAL&internal_app_id=Debug";

    @Test
    public void theDebugScreenFromTheMenuShowsTheServerTheCompanyAndTheDeviceCookie() {
        // A null launch URI starts at the app's default screen rather than at a given plugin.
        Main main = app.start(null);
        app.tap("Services");
        // The Debug plugin is listed in the side menu only; its row lies below the screen's edge.
        ListView menu = (ListView) main.findViewById(ViewIds.menu_list);
        // Scans every adapter item instead of tapping by visible text, because the Debug row is
        // off screen. Each item is the row view itself, so it is cast to TextView to compare its
        // text and to View to click it.
        for (int i = 0; i < menu.getCount(); i++) {
            if ("Debug".contentEquals(((TextView) menu.getItemAtPosition(i)).getText())) {
                ((View) menu.getItemAtPosition(i)).performClick();
            }
        }
        // Lets the click's navigation finish before the current page is read.
        app.settle();

        assertTrue(app.page() instanceof DebugFragment);
        assertEquals("http://127.0.0.1:8321/", text(main, ViewIds.server_url));
        assertEquals("veltatia", text(main, ViewIds.company));
        // The cookie that the server set when the device registered.
        assertEquals(StubServer.DEVICE_TOKEN, text(main, ViewIds.device_token));
    }

    @Test
    public void removingAPreferenceRemovesItFromTheListAndTheStore() {
        Main main = app.start(DEBUG);
        // A key that is in the default shared preferences at startup, as the first assertion
        // checks. The Preferences list shows each entry as "key = value".
        String key = "se.lib.evrivik.mfr.MfrConfig.BuildType";
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).contains(key));
        app.tap("Preferences");

        // Tapping the row opens a dialog whose pref view puts the key, the separator and the value
        // on three lines; its positive button deletes the entry.
        app.tap(key + " = Release");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(key + "\n = \nRelease", ((TextView) dialog.findViewById(ViewIds.pref)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();

        // Removal must reach both the store and the list, while other rows such as CompanyName
        // stay listed.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains(key));
        assertNull(AppHarness.findText(main.getWindow().getDecorView(), key + " = Release"));
        assertNotNull(AppHarness.findText(main.getWindow().getDecorView(),
                "se.lib.evrivik.mfr.MfrConfig.CompanyName = veltatia"));
    }

    @Test
    public void aServiceShowsItsDetails() {
        Main main = app.start(DEBUG);
        app.tap("Services");

        ListView list = (ListView) main.findViewById(ViewIds.services_list);
        // The services list has one row per plugin that the PluginManager holds, so its count must
        // equal the manager's plugin count.
        assertEquals(((MfrApplication) main.getApplication()).getPluginManager().getPlugins().size(), list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            // Adapter items are PluginInfo objects. performItemClick with a null view still
            // reaches the list's item click listener for the row whose plugin id is debug.
            if ("debug".equals(((PluginInfo) list.getItemAtPosition(i)).getPluginId())) {
                list.performItemClick(null, i, i);
            }
        }
        app.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The details dialog shows the class marked as internal, the plugin id, and params that
        // include the log upload URL the log tests post to.
        assertEquals("DebugPlugin (internal)", ((TextView) dialog.findViewById(ViewIds.service_class)).getText().toString());
        assertEquals("debug", ((TextView) dialog.findViewById(ViewIds.service_id)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(ViewIds.service_params)).getText().toString()
                .contains("http://127.0.0.1:8321/debug/log"));
    }

    @Test
    public void clearingTheCacheDeletesItsEntries() throws Exception {
        Main main = app.start(DEBUG);
        // Robolectric's response cache keeps nothing on disk; these are the files that a disk
        // cache keeps per entry: the request (URL first) and the body.
        File dir = HttpCache.getCacheDir();
        write(new File(dir, "a1.0"), "http://127.0.0.1:8321/plugins?company=veltatia\nGET\n");
        write(new File(dir, "a1.1"), "{\"plugins\": []}");
        write(new File(dir, "b2.0"), "http://127.0.0.1:8321/files/icon-blue.png\nGET\n");
        write(new File(dir, "b2.1"), "png");
        // Sums every file in the directory, including any the app wrote before, so the expected
        // total matches whatever the screen counts. The four files written above make two entries.
        long size = 0;
        for (File f : dir.listFiles()) {
            size += f.length();
        }
        app.tap("HTTP cache");

        // The summary reads "used of limit bytes, n entries".
        assertEquals(size + " of 10485760 bytes, 2 entries", text(main, ViewIds.cache_content));
        assertNotNull(AppHarness.findText(main.getWindow().getDecorView(),
                "http://127.0.0.1:8321/plugins?company=veltatia"));

        app.tap("Clear cache");

        // Clearing must delete the files themselves, reset the summary and the file list, and
        // confirm with a toast.
        assertEquals(0, dir.listFiles().length);
        assertEquals("0 of 10485760 bytes, 0 entries", text(main, ViewIds.cache_content));
        assertEquals(0, ((ListView) main.findViewById(ViewIds.files_list)).getCount());
        assertEquals("The cache was cleared.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingTheLogPostsItWithThePluginParamsToThePluginUrl() {
        Main main = app.start(DEBUG);
        app.tap("Log");
        app.tap("Send log");

        // Each recorded upload is one map from multipart part name to part; exactly one send is
        // expected.
        List<Map<String, Multipart.Part>> logs = app.stub.logs();
        assertEquals(1, logs.size());
        Multipart.Part logfile = logs.get(0).get("logfile");
        assertEquals("logcat.txt", logfile.fileName);
        // startsWith, because the content type may carry a charset parameter.
        assertTrue(logfile.contentType.startsWith("text/plain"));
        // The plugin's params replace the built-in recipient and subject.
        assertEquals("support@veltatia.example", logs.get(0).get("to").text());
        assertEquals("Debug log", logs.get(0).get("subject").text());
        assertEquals("Veltatia", logs.get(0).get("from").text());
        // Only the ending is fixed: the version text ends with the app name and its version.
        assertTrue(logs.get(0).get("version").text().endsWith("Veltatia 1.3 (7)"));
        assertEquals("The log was sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLogThatTheServerDoesNotAcceptIsReportedAsNotSent() {
        Main main = app.start(DEBUG);
        app.tap("Log");

        // The stub answers the next log posts with HTTP 500, and the app must report this by
        // toast.
        app.stub.fail("/debug/log", 500, "down");
        app.tap("Send log");
        assertEquals("The log could not be sent.", ShadowToast.getTextOfLatestToast());

        // A 200 answer counts only with "success" in its JSON.
        app.stub.fail("/debug/log", 200, "{\"error\":\"full\"}");
        app.tap("Send log");
        assertEquals("The log could not be sent.", ShadowToast.getTextOfLatestToast());
        // Both attempts reached the server, so failure is judged on the answer and not on a
        // request that was never sent.
        assertEquals(2, app.stub.requests("/debug/log").size());
    }

    /**
     * Text of the TextView with this id in the activity; fails with ClassCastException for another
     * view kind and NullPointerException when the id is absent.
     */
    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Writes the string as UTF-8 bytes, replacing any file of that name.
     */
    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
