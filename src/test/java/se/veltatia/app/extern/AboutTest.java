/*
 * Robolectric tests of the About plugin, driven through the app harness from AppTestBase. The app
 * is opened with a start URI. Text is found in the decor view, taps go through the harness, and
 * started activities are read from the shadow activity. The first-launch test moves the main
 * looper's clock forward. It then counts the statistics events that record About being opened as
 * initial info.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.mfr.statistics.StatisticsEvent;
import se.evrivik.lib.webview.AboutFragment;
import se.evrivik.lib.webview.ViewIds;

/** The About plugin: its items and links, the server dialog, and its one-off opening on the first launch. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {

    /**
     * Start URI that opens the internal About plugin.
     */
    private static final String ABOUT = "veltatia://start/1?type=INTERNAL&internal_app_id=About";

    @Test
    public void theAboutScreenListsThePluginItemsAndItsLinksStartWhatTheyName() {
        Main main = app.start(ABOUT);

        assertTrue(app.page() instanceof AboutFragment);
        View root = main.getWindow().getDecorView();
        // Texts from the plugin's items and link rows that must all be on screen.
        for (String shown : new String[] {
                "Veltatia keeps you in touch with your town: news, contacts, places and opening hours in one app.",
                "© Veltatia AB", "Support", "Open Veltatia Support", "Privacy", "How we handle your personal data.", "Read our privacy policy", "Updated in May"}) {
            assertNotNull(shown, AppHarness.findText(root, shown));
        }
        // The first item has no link: its link row and separator stay hidden.
        View first = ((View) AppHarness.findText(root, "© Veltatia AB").getParent());
        assertEquals(View.GONE, first.findViewById(ViewIds.uri_group).getVisibility());
        assertEquals(View.GONE, first.findViewById(ViewIds.separator).getVisibility());

        // No app handles the intent yet: the tap starts nothing.
        tapLink(main, "Open Veltatia Support");
        // With no installed app matching the intent, the tap starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Registers a package that handles ACTION_MAIN, so the same tap now starts it.
        AppHarness.installApp("se.veltatia.support", Intent.ACTION_MAIN, null, null);
        tapLink(main, "Open Veltatia Support");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("se.veltatia.support", started.getPackage());

        // A handler for http view intents, so the privacy link can start.
        AppHarness.installApp("com.example.browser", Intent.ACTION_VIEW, "http", null);
        tapLink(main, "Read our privacy policy");
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1:8321/files/privacy.html", started.getDataString());
    }

    @Test
    public void theBannerShowsTheVersionsAndATapOnItTheServerAndCompany() {
        Main main = app.start(ABOUT);
        View root = main.getWindow().getDecorView();
        // The banner shows the app's version and the library's version.
        assertNotNull(AppHarness.findText(root, "Veltatia 1.3 (7)"));
        assertNotNull(AppHarness.findText(root, "MFR 5.5.2"));

        app.tap("Server and company");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Server: http://127.0.0.1:8321/\nCompany: veltatia", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theFirstLaunchOpensAboutOnceAfterTheDelayAndTheNextDoesNot() {
        app.start(null);
        assertFalse(app.page() instanceof AboutFragment);
        // After 1300 ms About is not yet shown; after another 300 ms it is, so the delay falls
        // between 1300 and 1600 ms.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertFalse(app.page() instanceof AboutFragment);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        app.settle();
        assertTrue(app.page() instanceof AboutFragment);
        // Opening About at first launch is logged once as an initial_info event.
        assertEquals(1, initialInfoStarts());

        // The activity is torn down and started again; the count stays at one and About does not
        // open.
        app.controller.pause().stop().destroy();
        app.start(null);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        app.settle();
        assertFalse(app.page() instanceof AboutFragment);
        assertEquals(1, initialInfoStarts());
    }

    /**
     * Counts unsent statistics events from the about plugin with origin initial_info.
     */
    private static int initialInfoStarts() {
        int count = 0;
        for (StatisticsEvent event : StatisticsDatabase.getInstance(RuntimeEnvironment.getApplication()).getUnsentEvents()) {
            if ("about".equals(event.pluginId) && "initial_info".equals(event.origin)) {
                count++;
            }
        }
        return count;
    }

    /** Taps the link row that shows the title. */
    private void tapLink(Main main, String title) {
        View view = AppHarness.findText(main.getWindow().getDecorView(), title);
        assertNotNull(title, view);
        ((View) view.getParent()).performClick();
        // settle lets the tap's work finish before the started activity is read.
        app.settle();
    }

}
