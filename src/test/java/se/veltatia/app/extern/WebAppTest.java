/*
 * Robolectric tests for the web app and external plugins. openWebPage starts the app with a
 * WEB_APP deep link and returns the page's WebView, and it stores the activity in main. Because no
 * real page runs, each test calls the WebView's client, chrome client or download listener
 * directly, as the WebView would. It then checks the started intents, the dialogs and the shadow
 * DownloadManager. The download helpers read main, and finishDownload needs exactly one queued
 * request, so they run only after a test has started the app and queued a download.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.webview.WebViewFragment;

/**
 * The web app plugin (page, links, JS dialogs, downloads) and the external plugin. A WebView renders
 * nothing here, so each test plays the page's part by calling the clients as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest extends AppTestBase {

    /**
     * Every URL the tests expect sits on this host. "ext:price-list.pdf" should resolve against
     * PAGE's folder, ".../files/", to FILE.
     */
    private static final String PAGE = "http://127.0.0.1:8321/files/page.html";
    private static final String FILE = "http://127.0.0.1:8321/files/price-list.pdf";

    /**
     * Set by openWebPage or app.start in each test. The helpers below read it, so they must not
     * run before a start.
     */
    private Main main;

    /**
     * Fails at once if the deep link did not open a WebViewFragment, so later failures point at
     * the behaviour under test.
     */
    private WebView openWebPage() {
        main = app.start("veltatia://start/1?type=WEB_APP");
        assertTrue(app.page() instanceof WebViewFragment);
        return app.page().getView().findViewById(ViewIds.web_view);
    }

    @Test
    public void theWebPageLoadsThePluginUrlShowsBusyAndTheErrorLabel() {
        WebView web = openWebPage();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" Veltatia/1.3 MFR/5.5.2"));

        View busy = main.findViewById(ViewIds.activity_indicator);
        // Busy shows on start and hides on finish. After a new start, an error must hide it again
        // and show the info label with the error's description appended.
        shadow.getWebViewClient().onPageStarted(web, PAGE, null);
        assertEquals(View.VISIBLE, busy.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(View.INVISIBLE, busy.getVisibility());
        shadow.getWebViewClient().onPageStarted(web, PAGE, null);
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        assertEquals(View.INVISIBLE, busy.getVisibility());
        TextView info = main.findViewById(ViewIds.info_label);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("The page could not be loaded: net::ERR_NAME_NOT_RESOLVED", info.getText().toString());
    }

    @Test
    public void inlineHtmlIsLoadedAsADataUrlWithTheZoomControlsHidden() {
        // A null link opens the default list; tapItem reports whether an item with that label was
        // found and tapped.
        main = app.start(null);
        assertTrue(app.tapItem("Notice board"));
        WebView web = app.page().getView().findViewById(ViewIds.web_view);

        String url = shadowOf(web).getLastLoadedUrl();
        // The markup is percent-encoded into the data URL, so it is decoded before the heading is
        // searched for.
        assertTrue(url.startsWith("data:text/html;charset=utf-8,"));
        assertTrue(Uri.decode(url).contains("<h1>Notice board</h1>"));
        assertFalse(web.getSettings().getDisplayZoomControls());
    }

    @Test
    public void telLinksDialCallOrView() {
        WebView web = openWebPage();

        // The query selects the action: "?DIAL" gives ACTION_DIAL, "?DIRECT" gives ACTION_CALL,
        // and no query gives ACTION_VIEW. In each case the query is removed from the data. Only
        // this first call's return value is checked.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+46701234567?DIAL"));
        // getNextStartedActivity takes intents off a queue, so each check sees only the intent
        // from the call just before it.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+46701234567", dial.getDataString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+46701234567?DIRECT");
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+46701234567", call.getDataString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+46701234567");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tel:+46701234567", view.getDataString());
    }

    @Test
    public void extLinksOpenAnotherAppOnlyWhenOneTakesThem() throws Exception {
        WebView web = openWebPage();
        // This history entry gives the relative ext: link a page to resolve against.
        shadowOf(web).pushEntryToHistory(PAGE);

        // Links the WebView loads itself, or that no app takes, stay with the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, FILE));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ext:price-list.pdf"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // With an http viewer installed, the same ext: link is now taken. It opens FILE as a
        // browsable VIEW intent instead of staying in the WebView.
        AppHarness.installApp("com.example.browser", Intent.ACTION_VIEW, "http", null);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ext:price-list.pdf"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FILE, open.getDataString());
        assertTrue(open.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void jsAlertAndConfirmShowDialogsThatSettleTheResult() {
        WebView web = openWebPage();
        // An array, so the lambda can write the outcome the JsResult reports.
        boolean[] confirmed = new boolean[1];

        JsResult alert = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, PAGE, "Thank you for visiting.", alert));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The page says", shadowOf(dialog).getTitle().toString());
        assertEquals("Thank you for visiting.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click handling posted to the main looper before the result and the dismissal
        // are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        // Robolectric's JsResult records a cancel instead of passing it to the receiver.
        JsResult confirm = new JsResult(r -> { });
        // Pressing the negative button on the confirm dialog is expected to cancel the result.
        assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, PAGE, "Leave the page?", confirm));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(confirm).wasCancelled());
    }

    @Test
    public void eachGeolocationRequestIsAskedForItsOrigin() {
        WebView web = openWebPage();
        List<String> answers = new ArrayList<>();

        // Each request gets its own dialog naming its origin. Positive answers allow=true,
        // retain=true and negative answers false, false, and the list order shows that each
        // callback ran for its own prompt.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1:8321/",
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://127.0.0.1:8321/ wants to know where you are.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://maps.example.com/",
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://maps.example.com/ wants to know where you are.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("http://127.0.0.1:8321/ true true", "http://maps.example.com/ false false"),
                answers);
    }

    @Test
    public void aDownloadWithAViewerStartsAtOnceAndTheFinishedFileOpens() throws Exception {
        // A PDF viewer is installed before the page opens, so this download is expected to start
        // without asking.
        AppHarness.installApp("com.example.pdfviewer", Intent.ACTION_VIEW, null, "application/pdf");
        WebView web = openWebPage();
        // This cookie for FILE must reach the request as a Cookie header, next to the listener's
        // user agent.
        CookieManager.getInstance().setCookie(FILE, "session=abc123");

        // The arguments are the URL, user agent, content disposition, MIME type and a length of
        // 594. The file name in the disposition becomes the last segment of the destination.
        shadowOf(web).getDownloadListener().onDownloadStart(FILE, "PageAgent/1.0",
                "attachment; filename=\"price-list.pdf\"", "application/pdf", 594);
        app.settle();
        DownloadManager.Request request = enqueued();
        List<Pair<String, String>> headers = shadowOf(request).getRequestHeaders();
        assertTrue(headers.contains(Pair.create("Cookie", "session=abc123")));
        assertTrue(headers.contains(Pair.create("User-Agent", "PageAgent/1.0")));
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/price-list.pdf"));

        // Finishing the download must open the destination Uri with ACTION_VIEW.
        finishDownload();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(shadowOf(request).getDestination(), open.getData());
    }

    @Test
    public void aDownloadWithoutAViewerIsConfirmedFirst() {
        WebView web = openWebPage();

        // The disposition is null here. The dialog still names price-list.pdf, so the name must
        // come from the URL's last segment.
        shadowOf(web).getDownloadListener().onDownloadStart(FILE, "PageAgent/1.0", null, "application/pdf", 594);
        app.settle();
        // Nothing is queued until the user confirms.
        assertEquals(0, downloads().getRequestCount());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("No app on this device can show price-list.pdf. Download it anyway?",
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(FILE, shadowOf(enqueued()).getUri().toString());
        finishDownload();
        // Once downloaded, the file is still opened with a VIEW intent even though no viewer was
        // found earlier.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Looks up the activity's DownloadManager on each call, so it reflects requests queued since
     * the last call.
     */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private DownloadManager.Request enqueued() {
        // Requires exactly one request, so a download that was queued twice or never fails here
        // rather than later.
        assertEquals(1, downloads().getRequestCount());
        return downloads().getRequest(0); // the first id the shadow hands out
    }

    /** Plays the DownloadManager's part: the file is there. */
    private void finishDownload() {
        // Sends the broadcast with the queued request's id, as the system would on completion. The
        // id comes from enqueued(), so a download must already be queued.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(enqueued()).getId()));
        app.settle();
    }

    @Test
    public void theExternalPluginOpensItsUrlInABrowser() throws Exception {
        // The browser makes http VIEW intents resolvable. The EXTERNAL plugin must then open PAGE
        // with its plugin id, "external", as an extra.
        AppHarness.installApp("com.example.browser", Intent.ACTION_VIEW, "http", null);
        main = app.start("veltatia://start/1?type=EXTERNAL");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(PAGE, web.getDataString());
        assertEquals("external", web.getStringExtra("se.evrivik.lib.mfr.PluginId"));
    }

    @Test
    public void theExternalPluginPrefersItsNativeUrlWhenAnAppTakesIt() throws Exception {
        AppHarness.installApp("com.example.browser", Intent.ACTION_VIEW, "http", null);
        // When an app takes the veltatia-desk scheme, the plugin's native URL is opened instead of
        // PAGE.
        AppHarness.installApp("com.example.desk", Intent.ACTION_VIEW, "veltatia-desk", null);
        main = app.start("veltatia://start/1?type=EXTERNAL");
        assertEquals("veltatia-desk://open", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
