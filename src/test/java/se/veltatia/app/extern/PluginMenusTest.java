/*
 * Drives the plugin menu screens through the harness: the plugin list and its background variant,
 * the side menu opened from the home header, and the favourites picker. Each test starts at a
 * plugin's internal launch URI, or at home for the side menu, then taps items or clicks views
 * inside rows. The list and row helpers read the current page's adapter directly. They build a
 * fresh row view from the adapter, so buttons and checkboxes can be checked or clicked without
 * that row being on screen. A picked favourite is checked again after a trip home to show that the
 * pick persists.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import se.evrivik.lib.webview.NewsFragment;
import se.evrivik.lib.webview.PickFavoritesFragment;
import se.evrivik.lib.webview.PluginBgListFragment;
import se.evrivik.lib.webview.PluginListFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.webview.WebViewFragment;

/** The plugin menus: plugin list, background list, side menu and the favourites picker. */
@RunWith(RobolectricTestRunner.class)
public class PluginMenusTest extends AppTestBase {

    /**
     * Launch URI prefix; each test appends the id of the plugin to open.
     */
    private static final String START = "veltatia://start/1?type=INTERNAL&internal_app_id=";

    @Test
    public void pluginListShowsItsCategoryAndOpensAPlugin() {
        Main main = app.start(START + "PluginList");

        assertTrue(app.page() instanceof PluginListFragment);
        // Category "more", without Events, which is no favourite until picked.
        assertEquals(Arrays.asList("Log in", "City guide", "Tours", "Members", "Staff room"), labels(list(ViewIds.plugin_menu)));

        // A web page gets the info button, which shows its description; a sub menu gets the arrow.
        row(list(ViewIds.plugin_menu), "City guide").findViewById(ViewIds.action).performClick();
        app.settle();
        // The info button opens an AlertDialog whose message view holds the web page's
        // description.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sights and walks around the town.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // A sub menu row's action view has no click listener; the row itself is what opens the sub
        // menu.
        assertFalse(row(list(ViewIds.plugin_menu), "Tours").findViewById(ViewIds.action).hasOnClickListeners());

        // Tapping a sub menu replaces the list's contents with its children.
        assertTrue(app.tapItem("Tours"));
        assertEquals(Arrays.asList("Harbour walk"), labels(list(ViewIds.plugin_menu)));

        assertTrue(app.tapItem("Harbour walk"));
        assertTrue(app.page() instanceof WebViewFragment);
        assertEquals("Harbour walk", header(main));
    }

    @Test
    public void bgListShowsTheBackgroundsAtThePluginsAspect() {
        Main main = app.start(START + "PluginBgList");

        assertTrue(app.page() instanceof PluginBgListFragment);
        AdapterView<?> list = list(ViewIds.plugin_menu);
        assertEquals(Arrays.asList("Log in", "City guide", "Tours", "Members", "Staff room"), labels(list));
        // Each background image is fetched once from the stub while the list is built.
        assertEquals(1, app.stub.requests("/files/bg-guide.png").size());

        ImageView image = row(list, "City guide").findViewById(ViewIds.plugin_background_image);
        // The bitmap is 96 pixels wide as loaded.
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Measured at an exact width of 400 with unconstrained height, the view reports a height
        // of 200, so it keeps a width-to-height aspect of 2 to 1.
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, image.getMeasuredHeight());

        assertTrue(app.tapItem("City guide"));
        assertTrue(app.page() instanceof WebViewFragment);
        assertEquals("City guide", header(main));
    }

    @Test
    public void sideMenuOpensFromTheHomeHeaderOpensAPluginAndCloses() {
        Main main = app.start(null);
        // The first start shows About once, 1.5 s after the home screen; back from there.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        app.settle();
        main.onBackPressed();
        app.settle();
        View menu = main.findViewById(ViewIds.menu_list);
        // The side menu starts hidden.
        assertEquals(View.GONE, menu.getVisibility());

        openMenu(main);
        TextView news = (TextView) AppHarness.findText(menu, "News");
        // With its icon from the server.
        assertNotNull(news.getCompoundDrawables()[0]);
        // Only plugins listed in the menu.
        assertNull(AppHarness.findText(menu, "Switch company"));

        // Clicking a menu entry opens its plugin. The 200 ms idle lets delayed work on the main
        // looper run before the visibility check.
        news.performClick();
        app.settle();
        assertTrue(app.page() instanceof NewsFragment);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, menu.getVisibility());

        // Back closes an open menu and leaves the page.
        main.onBackPressed();
        app.settle();
        openMenu(main);
        main.onBackPressed();
        app.settle();
        assertEquals(View.GONE, menu.getVisibility());
        // A page is still shown, so this back press only closed the menu.
        assertNotNull(app.page());

        // So does a tap on the overlay beside the menu.
        openMenu(main);
        long now = SystemClock.uptimeMillis();
        // A down event at x equal to the menu's width plus 50 lands on the overlay beside the
        // menu. The overlay must consume it, so dispatchTouchEvent returns true.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, menu.getWidth() + 50, 100, 0);
        assertTrue(main.findViewById(ViewIds.menu_overlay).dispatchTouchEvent(down));
        app.settle();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void pickedFavouriteStaysPickedAndTheFilterNarrowsTheList() {
        Main main = app.start(START + "PickFavorites");
        assertTrue(app.page() instanceof PickFavoritesFragment);
        // Events starts unpicked and City guide starts picked, matching what the plugin list
        // shows.
        assertFalse(checked("Events"));
        assertTrue(checked("City guide"));

        assertTrue(app.tapItem("Events"));
        assertTrue(checked("Events"));

        // Home, and the favourites opened again from there.
        main.onBackPressed();
        app.settle();
        assertTrue(app.tapItem("Favourites"));
        assertTrue(app.page() instanceof PickFavoritesFragment);
        assertTrue(checked("Events"));

        // Label or description: "walk" is in Harbour walk and in City guide's description.
        ((EditText) main.findViewById(ViewIds.filter)).setText("walk");
        app.settle();
        // The matches stay in list order, matched on label or description.
        assertEquals(Arrays.asList("City guide", "Harbour walk"), labels(list(ViewIds.list)));

        // A row's launch button opens that service directly.
        row(list(ViewIds.list), "Harbour walk").findViewById(ViewIds.service_launch).performClick();
        app.settle();
        assertTrue(app.page() instanceof WebViewFragment);
        assertEquals("Harbour walk", header(main));
    }

    /**
     * Also asserts that the menu became visible, so a button that did nothing fails here rather
     * than later.
     */
    private void openMenu(Main main) {
        main.findViewById(ViewIds.menu_button).performClick();
        app.settle();
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.menu_list).getVisibility());
    }

    private boolean checked(String label) {
        // The row is built fresh from the adapter, so the checkbox reflects the adapter's state
        // for that label.
        return ((CheckBox) row(list(ViewIds.list), label).findViewById(ViewIds.service_selected)).isChecked();
    }

    private AdapterView<?> list(int id) {
        // Looks the id up within the current page's view rather than the whole window.
        return (AdapterView<?>) app.page().getView().findViewById(id);
    }

    private static List<String> labels(AdapterView<?> list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Labels are whatever each item's toString returns.
            labels.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return labels;
    }

    private static View row(AdapterView<?> list, String label) {
        // The label must be in the list; indexOf takes the first match. A null convertView makes
        // the adapter build a new row, unrelated to any row on screen.
        int i = labels(list).indexOf(label);
        return list.getAdapter().getView(i, null, list);
    }

    private static String header(Main main) {
        return ((TextView) main.findViewById(ViewIds.header_label)).getText().toString();
    }
}
