package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import se.evrivik.lib.mobizoft.IdRes;
import se.evrivik.lib.mobizoft.MobizoftListFragment;

/** The Media plugin (Mobizoft): its XML feed as a sorted list, and a tap that plays a download. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends AppTestBase {

    private static final String MEDIA = "veltatia://start/1?type=INTERNAL&internal_app_id=Mobizoft";
    private static final String FEED = "/files/media.xml";
    private static final String HLS = "application/vnd.apple.mpegurl";
    private static final String MP4 = "video/mp4";

    @Test
    public void theListShowsTheFeedNewestFirstWithItsDurations() {
        Main main = app.start(MEDIA);

        assertTrue(app.page() instanceof MobizoftListFragment);
        assertEquals(1, app.stub.requests(FEED).size());
        // The plugin orders by timestamp, descending; durations come as H:MM:SS and as MM:SS.
        assertEquals(Arrays.asList("Council meeting in brief 04:05", "Harbour day with boat rides 1:02:03",
                "Summer concert in the park 12:34"), rows(main));
    }

    @Test
    public void everyResumeReloadsTheFeedIntoTheSameList() {
        Main main = app.start(MEDIA);

        // Each reload merges into the loaded items, one of which has no splash image; a merge
        // that failed would leave the loader busy and the next resume would load nothing.
        for (int resume = 0; resume < 2; resume++) {
            app.controller.pause().resume();
            app.settle();
        }

        assertEquals(3, app.stub.requests(FEED).size());
        assertEquals(3, rows(main).size());
        assertEquals("Council meeting in brief 04:05", rows(main).get(0));
    }

    @Test
    public void aTapPlaysThePreferredDownloadThatAnAppCanView() throws Exception {
        Main main = app.start(MEDIA);
        addPlayer(main, MP4);

        // The harbour video has an HLS and an MP4 download; only an MP4 player is installed.
        app.tap("Harbour day with boat rides");
        Intent played = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals("http://127.0.0.1:8321/files/harbour-day-480.mp4", played.getDataString());
        assertEquals(MP4, played.getType());

        addPlayer(main, HLS);
        app.tap("Harbour day with boat rides");
        played = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8321/files/harbour-day.m3u8", played.getDataString());
        assertEquals(HLS, played.getType());
    }

    @Test
    public void withNoAppForAnyOfItsDownloadsATapShowsTheToast() throws Exception {
        Main main = app.start(MEDIA);
        addPlayer(main, MP4);

        // The concert has only an HLS download.
        app.tap("Summer concert in the park");

        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals("No app on this device can play this media.", ShadowToast.getTextOfLatestToast());
    }

    /** Installs an app that views http URLs of the MIME type. */
    private static void addPlayer(Main main, String type) throws Exception {
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Play" + type.hashCode());
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addDataType(type);
        Shadows.shadowOf(main.getPackageManager()).addActivityIfNotPresent(player);
        Shadows.shadowOf(main.getPackageManager()).addIntentFilterForActivity(player, filter);
    }

    /** Each row's title and duration as the screen shows them. */
    private static List<String> rows(Main main) {
        ListView list = main.findViewById(IdRes.media_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(IdRes.title)).getText() + " "
                    + ((TextView) row.findViewById(IdRes.duration)).getText());
        }
        return rows;
    }
}
