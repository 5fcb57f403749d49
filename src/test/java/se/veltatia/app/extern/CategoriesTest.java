/*
 * Robolectric tests of browsing the category tree and of the screen that lists one category's
 * contents. Each test starts the app from a link or from the home screen and stores the activity
 * in the field main. The helpers title, assertShown, assertNotShown and tapRow all read from that
 * field. Navigation is checked through the fragment type and arguments of app.page(). Back is
 * pressed on the activity and then settled so that fragment changes finish before anything is
 * read.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import se.evrivik.lib.mfr.content.CategoriesFragment;
import se.evrivik.lib.mfr.content.CategoryContentsFragment;
import se.evrivik.lib.mfr.content.CategoryMapFragment;
import se.evrivik.lib.webview.ViewIds;

/** The category tree (Categories) and the contents of one category (CategoryContents). */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends AppTestBase {

    /**
     * Opens the tree plugin directly.
     */
    private static final String CATEGORIES = "veltatia://start/1?type=INTERNAL&internal_app_id=Categories";
    /**
     * Opens the contents screen. Tests append category_name and category_label as further query
     * parameters.
     */
    private static final String CONTENTS = "veltatia://start/1?type=INTERNAL&internal_app_id=CategoryContents";

    /**
     * Each test must set this before calling a helper, or the helpers throw on null.
     */
    private Main main;

    @Test
    public void theTreeDrillsDownAndBackGoesUp() {
        main = app.start(CATEGORIES);

        // The tree's first request asks for the root category, places.
        assertEquals("places", app.stub.requests("/categories").get(0).query.get("category"));
        assertTrue(app.page() instanceof CategoriesFragment);
        assertEquals("Places", title());
        assertShown("North office", "South office");
        assertNotShown("Harbour");

        // Tapping a node replaces the list with its children, and the title becomes the node's
        // label.
        app.tap("South office");
        assertEquals("South office", title());
        assertShown("Harbour");
        assertNotShown("North office");

        // Back from a child returns to its parent level, with the title restored.
        main.onBackPressed();
        app.settle();
        assertEquals("Places", title());
        assertShown("North office", "South office");

        // At the root, back leaves the tree.
        main.onBackPressed();
        app.settle();
        assertTrue(!(app.page() instanceof CategoriesFragment));
    }

    @Test
    public void twoCategoriesPluginsEachShowTheirOwnTree() {
        // The home screen holds two tree tiles. Each opens its own root, and back returns home
        // between the two taps.
        main = app.start(null);
        assertTrue(app.tapItem("Old town"));
        assertEquals("Old town", title());
        assertShown("Church", "Market square");
        assertNotShown("North office", "South office");

        main.onBackPressed();
        app.settle();
        assertTrue(app.tapItem("Places"));
        assertEquals("Places", title());
        assertShown("North office", "South office");
        assertNotShown("Church", "Market square");
    }

    @Test
    public void aLeafOpensTheLaunchUriWithItsCategory() {
        main = app.start(CATEGORIES);
        // Harbour has no children here, so tapping it opens the contents screen instead of another
        // tree level.
        app.tap("South office");
        app.tap("Harbour");

        assertTrue(app.page() instanceof CategoryContentsFragment);
        // The argument carries the category's name key, harbour, while the label shows the display
        // text.
        assertEquals("harbour", app.page().getArguments().getString("category_name"));
        assertEquals("Harbour", ((TextView) main.findViewById(ViewIds.category_label)).getText().toString());
        assertShown("Ferry", "Every day", "David Falk", "Harbour pier");
    }

    @Test
    public void theContentsShowTheFourListsOfOneCategoryOnly() {
        // %20 in the link decodes to the space in the label South office.
        main = app.start(CONTENTS + "&category_name=south&category_label=South%20office");

        assertTrue(app.page() instanceof CategoryContentsFragment);
        assertEquals("South office", ((TextView) main.findViewById(ViewIds.category_label)).getText().toString());
        assertShown("Workshop", "Mon–Thu", "Cecilia Dahl", "South workshop", "Hamngatan 12, 21120 Malmö");
        // Other categories' items stay out, the harbour's too although it lies under south.
        assertNotShown("Parking", "Ferry", "Mon–Fri", "Every day", "Anna Berg", "David Falk", "Harbour pier");
        // The empty label stays hidden while any list has items.
        assertEquals(View.GONE, main.findViewById(ViewIds.empty_label).getVisibility());
    }

    @Test
    public void aCategoryWithoutContentsSaysSo() {
        // Places is expected to have no contents of its own, so the empty message shows.
        main = app.start(CONTENTS + "&category_name=places&category_label=Places");

        TextView empty = main.findViewById(ViewIds.empty_label);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(se.evrivik.lib.webview.StringResIds.mfr_category_contents_none),
                empty.getText().toString());
        // The locations header is hidden as well when there is nothing to list.
        assertEquals(View.GONE, main.findViewById(ViewIds.locations_label).getVisibility());
    }

    @Test
    public void aLocationTapOpensTheMapWithTheLocationSelected() {
        main = app.start(CONTENTS + "&category_name=south&category_label=South%20office");

        // Contents rows sit in stacked lists, so the clickable parent is found through tapRow.
        tapRow("South workshop");

        assertTrue(app.page() instanceof CategoryMapFragment);
        assertEquals("south", app.page().getArguments().getString("category_name"));
        // The selected location is passed by its name key, south-workshop, not by its shown label.
        assertEquals("south-workshop", app.page().getArguments().getString("selected_location_name"));
    }

    @Test
    public void aContactWithOnlyAnAddressIsMailedAtOnce() {
        main = app.start(CONTENTS + "&category_name=harbour&category_label=Harbour");
        // Registers a handler for this exact mailto intent so that it resolves. The started
        // activity can then be read from the shadow.
        Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:david@harbour.example"));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "mail.example";
        handler.activityInfo.name = "Compose";
        Shadows.shadowOf(main.getPackageManager()).addResolveInfoForIntent(mail, handler);

        // By the test name, David Falk has only an e-mail address, so the tap starts mail without
        // a dialog.
        tapRow("David Falk");
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:david@harbour.example", started.getDataString());
    }

    @Test
    public void aFailedTreeLoadSaysThereAreNoCategories() {
        // The tree load fails with status 500 and the body down.
        app.stub.fail("/categories", 500, "down");
        main = app.start(CATEGORIES);

        TextView empty = main.findViewById(ViewIds.empty_label);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(se.evrivik.lib.webview.StringResIds.categories_none), empty.getText().toString());
        // With nothing loaded, the title stays empty.
        assertEquals("", title());
    }

    private String title() {
        return ((TextView) main.findViewById(ViewIds.mfr_categories_title)).getText().toString();
    }

    /**
     * Each assertion's message is the text, so a failure names what was missing.
     */
    private void assertShown(String... texts) {
        for (String text : texts) {
            assertNotNull(text, AppHarness.findText(main.getWindow().getDecorView(), text));
        }
    }

    private void assertNotShown(String... texts) {
        for (String text : texts) {
            assertNull(text, AppHarness.findText(main.getWindow().getDecorView(), text));
        }
    }

    /** Taps the row of a stacked (non-scrolling) list that shows the text. */
    private void tapRow(String text) {
        // Finds the view that shows the text. The assertion stops the test if it is not found.
        View view = AppHarness.findText(main.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Walks up from the text to the nearest ancestor with a click listener. The text must lie
        // inside such a row, or the walk leaves the view tree.
        while (!view.hasOnClickListeners()) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        // Settling lets the navigation or started activity complete before the test inspects it.
        view.performClick();
        app.settle();
    }
}
