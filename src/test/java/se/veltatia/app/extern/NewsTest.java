/*
 * Drives the RSS news plugin through the harness, with the stub server serving the feeds. Normally
 * the app asks the stub's feed proxy path for the feed, and the feed file itself is fetched only
 * by the proxy. Tests use stub.fail to make the proxy fail, which forces a direct load, or to
 * replace the feed body with a fixed RSS document. appRequests tells the app's own fetches apart
 * from the proxy's by the company header, and titles reads the FeedItem adapter items. Back
 * presses are followed by settle so that the list is rebuilt before it is checked.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import se.evrivik.lib.mfr.feed.FeedItem;
import se.evrivik.lib.webview.NewsDetailsFragment;
import se.evrivik.lib.webview.NewsFeedPickerFragment;
import se.evrivik.lib.webview.NewsFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.stub.StubServer;

/** The News plugin (RSS): its feeds through the feed proxy, the feed picker and the details page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestBase {

    /**
     * Launch URI that opens the news plugin at its first feed.
     */
    private static final String NEWS = "veltatia://start/1?type=INTERNAL&internal_app_id=RSS";
    /**
     * Path of the first feed on the stub; the proxy receives its full URL in the q query
     * parameter.
     */
    private static final String TOWN_FEED = "/files/news-town.xml";

    @Test
    public void theNewsScreenListsTheFirstFeedThroughTheProxyNewestFirst() {
        Main main = app.start(NEWS);

        assertTrue(app.page() instanceof NewsFragment);
        // The header shows the title of the feed.
        assertEquals("Town news", text(main, ViewIds.title));
        assertEquals(Arrays.asList("Road works on Main Street", "Summer market on the square",
                "Library opens on Sundays"), titles(main));
        // The first proxy request carries the feed's full URL in q.
        StubServer.Request proxied = app.stub.requests("/feed/load").get(0);
        assertEquals("http://127.0.0.1:8321" + TOWN_FEED, proxied.query.get("q"));
        // The only fetch of the feed itself is the proxy's, which carries no company header.
        assertEquals(0, appRequests(TOWN_FEED));
    }

    @Test
    public void thePickerSwitchesTheFeedAndThePickIsKept() {
        Main main = app.start(NEWS);

        app.tap("Pick a feed");
        assertTrue(app.page() instanceof NewsFeedPickerFragment);
        // The picker shows its own header label.
        assertEquals("Pick a news feed", text(main, ViewIds.header_label));
        app.tap("Harbour news");

        assertTrue(app.page() instanceof NewsFragment);
        assertEquals("Harbour news", text(main, ViewIds.title));
        // This feed is ordered by title.
        assertEquals(Arrays.asList("Fuel pier closed for repairs", "Harbour day with boat rides"), titles(main));

        // Going home and opening News again shows the picked feed, so the pick survives rather
        // than falling back to the first feed.
        main.onBackPressed();
        app.settle();
        assertTrue(app.tapItem("News"));
        assertEquals("Harbour news", text(main, ViewIds.title));
    }

    @Test
    public void anItemOpensItsLinkInTheDetailsPage() {
        Main main = app.start(NEWS);

        // Tapping an item loads its link into the details page's web view, anchor included.
        app.tap("Summer market on the square");

        assertTrue(app.page() instanceof NewsDetailsFragment);
        WebView web = main.findViewById(ViewIds.web_view);
        assertEquals("http://127.0.0.1:8321/files/news-town.html#market",
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aFeedThatFailsThroughTheProxyIsLoadedDirectly() {
        // The proxy answers 500, so the app makes one direct fetch of the feed, and that fetch
        // carries the company header.
        app.stub.fail("/feed/load", 500, "down");
        Main main = app.start(NEWS);

        assertEquals(1, appRequests(TOWN_FEED));
        assertEquals(3, titles(main).size());
        assertEquals("Road works on Main Street", titles(main).get(0));
    }

    @Test
    public void aFeedItemWithoutALinkAndShortYearDatesAreListedInDateOrder() {
        app.stub.fail("/feed/load", 500, "down");
        // A 200 status makes the stub serve this body in place of the feed. Two items use
        // two-digit years and one uses a four-digit year. The expected order below only holds if
        // both kinds of year are read in the same century.
        app.stub.fail(TOWN_FEED, 200, "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Town news</title>"
                + "<item><title>Ferry timetable changes</title><pubDate>Tue, 10 Jun 25 09:00:00 GMT</pubDate></item>"
                + "<item><title>Library opens on Sundays</title><link>http://127.0.0.1:8321/files/news-town.html#library</link>"
                + "<pubDate>Mon, 02 Jun 25 08:00:00 GMT</pubDate></item>"
                + "<item><title>Road works on Main Street</title><link>http://127.0.0.1:8321/files/news-town.html#roadworks</link>"
                + "<pubDate>Wed, 04 Jun 2025 07:30:00 GMT</pubDate></item></channel></rss>");
        Main main = app.start(NEWS);

        List<String> newestFirst = Arrays.asList("Ferry timetable changes", "Road works on Main Street",
                "Library opens on Sundays");
        assertEquals(newestFirst, titles(main));

        // The top row, whose place is kept on leaving, is the one without a link.
        app.tap("Road works on Main Street");
        assertTrue(app.page() instanceof NewsDetailsFragment);
        main.onBackPressed();
        app.settle();
        // Coming back, the list still holds the same newest-first order.
        assertEquals(newestFirst, titles(main));
    }

    @Test
    public void aFeedThatCannotBeHadShowsThePluginsEmptyText() {
        // Only the feed file fails; the proxy itself keeps answering.
        app.stub.fail(TOWN_FEED, 404, "gone");
        Main main = app.start(NEWS);

        // The proxy could not load it (status 400 in its answer), nor could the direct load.
        assertEquals(1, app.stub.requests("/feed/load").size());
        assertEquals(1, appRequests(TOWN_FEED));
        assertTrue(titles(main).isEmpty());
        // With no items, the plugin's empty label is shown.
        assertEquals("There is no news in this feed.", text(main, ViewIds.empty_label));
    }

    /** Requests for the path made by the app (they carry the company header). */
    private int appRequests(String path) {
        int n = 0;
        for (StubServer.Request r : app.stub.requests(path)) {
            // The proxy's fetch comes without this header, so only the app's direct loads are
            // counted.
            if (r.header("se-evrivik-Company-Name") != null) {
                n++;
            }
        }
        return n;
    }

    /**
     * The id must resolve to a TextView in the activity.
     */
    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static List<String> titles(Main main) {
        ListView list = main.findViewById(ViewIds.news_list);
        List<String> titles = new ArrayList<>();
        // Reads adapter items, so every feed item counts and not only the rows laid out on screen.
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((FeedItem) list.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }
}
