/*
 * Robolectric tests of the opening hours screen, reached either through its home tile or through a
 * start link that names the plugin. Each test starts the app through the harness, reads the texts
 * from the activity's decor view and checks the requests that the stub server recorded. A row is
 * found by its day label, and its time is read from the same row.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.evrivik.lib.mfr.hours.OpeningHoursFragment;
import se.evrivik.lib.webview.ResourceIds;

/** The opening hours screen: the plugin's category's rows, closed and temporary ones in their colours. */
@RunWith(RobolectricTestRunner.class)
public class BusinessHoursTest extends AppTestBase {

    /**
     * The day label and its time must share a parent. The label's parent is taken as the row, and
     * the time view is looked up inside it. If the label is missing, findText gives null and this
     * throws.
     */
    private TextView timeOf(View root, String days) {
        View row = (View) AppHarness.findText(root, days).getParent();
        return (TextView) row.findViewById(se.evrivik.lib.webview.ViewIds.time);
    }

    /**
     * Resolves the colour resource to an int so that it can be compared with getCurrentTextColor.
     */
    private int color(View view, int id) {
        return view.getResources().getColor(id);
    }

    @Test
    public void theTileShowsTheCategorysHours() {
        // With no link, the app opens on its home screen, and the tile is tapped from there.
        Main main = app.start(null);
        assertTrue(app.tapItem("Opening hours"));

        assertTrue(app.page() instanceof OpeningHoursFragment);
        // The first hours request must name the company in its query.
        assertEquals("veltatia", app.stub.requests("/openinghours").get(0).query.get("company"));
        View root = main.getWindow().getDecorView();
        // Whole hours in short form, others as HH:mm.
        assertEquals("8–17", timeOf(root, "Mon–Fri").getText().toString());
        TextView saturday = timeOf(root, "Saturday");
        assertEquals("10:30–14:00", saturday.getText().toString());
        assertEquals(color(saturday, ResourceIds.mfr_business_hours_normal), saturday.getCurrentTextColor());
        TextView sunday = timeOf(root, "Sunday");
        // The trim allows padding around the word.
        assertEquals("Closed", sunday.getText().toString().trim());
        assertEquals(color(sunday, ResourceIds.mfr_business_hours_closed), sunday.getCurrentTextColor());
        TextView christmas = timeOf(root, "Christmas Eve");
        assertEquals("9–12", christmas.getText().toString());
        assertEquals(color(christmas, ResourceIds.mfr_business_hours_temporary), christmas.getCurrentTextColor());
        // Other categories' rows stay off.
        assertNull(AppHarness.findText(root, "Mon–Thu"));
        assertNull(AppHarness.findText(root, "Every day"));
    }

    @Test
    public void rowsWithoutClosedOrTemporaryAreDropped() {
        // The link opens the plugin directly by internal_app_id, without the tile.
        Main main = app.start("veltatia://start/1?type=INTERNAL&internal_app_id=BusinessHours");

        View root = main.getWindow().getDecorView();
        assertNotNull(AppHarness.findText(root, "Mon–Fri"));
        // As the test name says, these rows are expected to drop out, while an ordinary row still
        // shows.
        assertNull(AppHarness.findText(root, "Midsummer Eve"));
        assertNull(AppHarness.findText(root, "Boxing Day"));
    }

    @Test
    public void aFailedLoadShowsNoHours() {
        // The failure is set up before start so that the very first load gets a 500 with an empty
        // body.
        app.stub.fail("/openinghours", 500, "");
        Main main = app.start("veltatia://start/1?type=INTERNAL&internal_app_id=BusinessHours");

        // An empty-state message replaces the rows.
        assertNotNull(AppHarness.findText(main.getWindow().getDecorView(), "No opening hours to show."));
    }
}
