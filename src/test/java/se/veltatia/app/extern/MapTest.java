/*
 * Robolectric tests of two map screens. The category map plugin is started at MAP_URI through the
 * harness; the PickLocation activity is built on its own from an intent each test chooses. A
 * custom Geocoder shadow answers every lookup from one static list, which each test sets before
 * the picker starts. setUp enables the GPS provider, so simulated device positions reach the
 * picker. The picker tests tap its map, search field and buttons, then read markers and camera
 * from the GoogleMap, toasts and dialogs from Robolectric's shadows, and the result from the
 * finished activity; tearDown closes any picker a test started.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import se.evrivik.lib.geo.PickLocation;
import se.evrivik.lib.mfr.content.CategoryContentsFragment;
import se.evrivik.lib.mfr.content.CategoryMapFragment;
import se.evrivik.lib.webview.ViewIds;

/** The category map plugin and the location picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.AnsweringGeocoder.class)
public class MapTest extends AppTestBase {

    /**
     * The geocoder's answer to every lookup. Robolectric's own shadow keeps its answer per
     * Geocoder, and the picker makes a new one for each lookup.
     */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * Shared by every Geocoder instance. null stands for a device without a geocoding service,
         * and an empty list for no match.
         */
        static List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns at most maxResults addresses as a new list. With two addresses and
            // maxResults 1, only the first is returned; null stays null.
            return answer == null ? null : new ArrayList<>(answer.subList(0, Math.min(maxResults, answer.size())));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // A name lookup ignores the name and returns the same answer as a coordinate lookup.
            return getFromLocation(0, 0, maxResults);
        }
    }

    private static final String MAP_URI = "veltatia://start/1?type=INTERNAL&internal_app_id=CategoryMap";


    /**
     * Set only by startPicker; tearDown uses it to close the picker.
     */
    private ActivityController<PickLocation> picker;

    @Before
    public void setUp() throws Exception {
        // Starts each test with an empty answer, so a lookup finds nothing unless the test sets an
        // address.
        geocoderAnswers();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        if (picker != null) {
            // Lets pending work finish before the picker is paused, stopped and destroyed.
            app.settle();
            picker.pause().stop().destroy();
        }
    }

    // --- Category map

    private GoogleMap categoryMap() {
        // Fails the test if the page on screen is not the category map.
        assertTrue(app.page() instanceof CategoryMapFragment);
        MapView view = app.page().getView().findViewById(ViewIds.map);
        return view.getMap();
    }

    private static Marker markerAt(GoogleMap map, double latitude) {
        for (Marker m : map.getMarkers()) {
            // Returns the first marker whose latitude equals the given one exactly; if none
            // matches, the test fails.
            if (m.getPosition().latitude == latitude) {
                return m;
            }
        }
        throw new AssertionError("no marker at " + latitude);
    }

    @Test
    public void mapShowsAMarkerPerLocationOfTheCategorySubtreeFittedInView() {
        app.start(MAP_URI);
        GoogleMap map = categoryMap();

        // The plugin's category is "south": its two locations and the one of its child "harbour",
        // not the north office.
        assertEquals(3, map.getMarkers().size());
        Marker pier = markerAt(map, 55.615);
        assertEquals("Harbour", pier.getTitle());
        assertEquals("Harbour pier, Kajen 2", pier.getSnippet());
        // At start, the info window of the first marker is open.
        assertTrue(map.getMarkers().get(0).isInfoWindowShown());

        // The camera is fitted around the markers. The centre therefore lies strictly between the
        // outer latitudes 55.587 and 55.615 and the outer longitudes 12.99 and 13.032, with a zoom
        // above 10 and at most 15.
        LatLng centre = map.getCameraPosition().target;
        assertTrue(centre.latitude > 55.587 && centre.latitude < 55.615);
        assertTrue(centre.longitude > 12.99 && centre.longitude < 13.032);
        float zoom = map.getCameraPosition().zoom;
        assertTrue("zoom " + zoom, zoom > 10f && zoom <= 15f);
        // The first categories request asks for the plugin's category, south.
        assertEquals("south", app.stub.requests("/categories").get(0).query.get("category"));
    }

    @Test
    public void infoWindowTapOpensTheLaunchUriWithTheLocationsCategory() {
        app.start(MAP_URI);
        GoogleMap map = categoryMap();

        // Tapping the info window of the marker at 55.615 opens that location's category contents,
        // with its name and label as arguments.
        map.performInfoWindowClick(markerAt(map, 55.615));
        app.settle();

        assertTrue(app.page() instanceof CategoryContentsFragment);
        assertEquals("harbour", app.page().getArguments().getString("category_name"));
        assertEquals("Harbour", app.page().getArguments().getString("category_label"));
    }

    @Test
    public void theSelectedLocationOpensItsInfoWindowAndATappedOneIsKeptOverAReload() {
        // selected_location_name preselects a location, so its info window opens instead of the
        // first marker's.
        app.start(MAP_URI + "&selected_location_name=south-workshop");
        GoogleMap map = categoryMap();
        assertTrue(markerAt(map, 55.587).isInfoWindowShown());

        Marker pier = markerAt(map, 55.615);
        map.performMarkerClick(pier);
        // The camera centres on a tapped marker.
        assertEquals(pier.getPosition(), map.getCameraPosition().target);

        // Back from another screen, the markers are made anew and the tapped one is selected.
        app.controller.pause();
        app.controller.resume();
        app.settle();
        assertTrue(markerAt(map, 55.615).isInfoWindowShown());
        assertFalse(markerAt(map, 55.587).isInfoWindowShown());
    }

    // --- Location picker

    private PickLocation startPicker(Intent intent) {
        // setClass changes only the target; the intent's action, data and extras stay as given.
        intent.setClass(RuntimeEnvironment.getApplication(), PickLocation.class);
        // The send-message screen starts it by this intent, so the manifest must declare it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // setup takes the activity through create, start and resume.
        picker = Robolectric.buildActivity(PickLocation.class, intent).setup();
        app.settle();
        return picker.get();
    }

    private static GoogleMap pickerMap(PickLocation activity) {
        return ((MapView) activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_map)).getMap();
    }

    private static EditText searchText(PickLocation activity) {
        return activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_search_text);
    }

    /**
     * An address in the US locale with one address line and the given coordinates.
     */
    private static Address address(String line, double latitude, double longitude) {
        Address a = new Address(Locale.US);
        a.setAddressLine(0, line);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return a;
    }

    /**
     * Replaces the answer list; a call with no arguments gives an empty answer, that is, no match.
     */
    private static void geocoderAnswers(Address... addresses) {
        AnsweringGeocoder.answer = new ArrayList<>();
        Collections.addAll(AnsweringGeocoder.answer, addresses);
    }

    private static Location location(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** Taps OK, then the confirm dialog's OK with the address as it stands. */
    private void confirm(PickLocation activity) {
        activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_ok_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    @Test
    public void pickerReturnsTheTappedPlaceAsGeoUriWithTheGeocodersAddress() {
        // The geocoder's answer supplies the address shown after the tap.
        geocoderAnswers(address("Kajen 2, 211 19 Malmö", 55.615, 12.99));
        PickLocation activity = startPicker(new Intent());

        pickerMap(activity).performMapClick(new LatLng(55.615, 12.99));
        app.settle();
        assertEquals("Kajen 2, 211 19 Malmö", searchText(activity).getText().toString());

        confirm(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Intent.ACTION_PICK, result.getAction());
        // The result is a geo URI of the tapped coordinates with the zoom written as a float; the
        // address comes back in the Address extra.
        assertEquals("geo:55.615,12.99?z=15.0", result.getDataString());
        assertEquals("Kajen 2, 211 19 Malmö", result.getStringExtra("Address"));
    }

    @Test
    public void searchMovesThePinToTheFoundPlace() {
        geocoderAnswers(address("Storgatan 1, 903 25 Umeå", 63.8258, 20.263));
        PickLocation activity = startPicker(new Intent());

        EditText search = searchText(activity);
        search.setText("Storgatan 1 Umeå");
        // IME_ACTION_SEARCH on the field starts the name lookup.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();

        GoogleMap map = pickerMap(activity);
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(63.8258, 20.263), map.getMarkers().get(0).getPosition());
        // Exactly one marker, at the found place, with the camera centred on it.
        assertEquals(new LatLng(63.8258, 20.263), map.getCameraPosition().target);
    }

    @Test
    public void thePickerStartsAtTheDevicesPositionAndMyPositionFollowsIt() {
        geocoderAnswers(address("Storgatan 1, 903 25 Umeå", 63.8258, 20.263));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // The position is simulated before the picker starts, so the picker opens there with the
        // geocoded address filled in.
        shadowOf(lm).simulateLocation(location(63.8258, 20.263));
        PickLocation activity = startPicker(new Intent());

        GoogleMap map = pickerMap(activity);
        assertEquals(new LatLng(63.8258, 20.263), map.getMarkers().get(0).getPosition());
        assertEquals("Storgatan 1, 903 25 Umeå", searchText(activity).getText().toString());

        View myPosition = activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_mypos_button);
        // A new fix after start enables My position; clicking it moves the pin and the camera to
        // the newest fix.
        shadowOf(lm).simulateLocation(location(63.83, 20.27));
        app.settle();
        assertTrue(myPosition.isEnabled());
        myPosition.performClick();
        app.settle();
        assertEquals(new LatLng(63.83, 20.27), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(63.83, 20.27), map.getCameraPosition().target);
    }

    @Test
    public void theButtonsZoomAndSwitchTheMapType() {
        PickLocation activity = startPicker(new Intent());
        GoogleMap map = pickerMap(activity);
        View zoomIn = activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_zoom_in);
        View layers = activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_layers_button);

        // Each zoom button click changes the zoom by one level, checked with zero tolerance.
        float zoom = map.getCameraPosition().zoom;
        zoomIn.performClick();
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0f);
        activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_zoom_out).performClick();
        assertEquals(zoom, map.getCameraPosition().zoom, 0f);
        // Zoom in is disabled once the map reaches its maximum level, which ends this loop.
        while (zoomIn.isEnabled()) {
            zoomIn.performClick();
        }
        assertEquals(map.getMaxZoomLevel(), map.getCameraPosition().zoom, 0f);

        // The layers button toggles between satellite and normal.
        layers.performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        layers.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    @Test
    public void searchWithoutAMatchSaysSoAndLeavesTheMapAlone() {
        geocoderAnswers();
        PickLocation activity = startPicker(new Intent());

        EditText search = searchText(activity);
        search.setText("Nowhere");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();

        assertEquals("No place found for that address.", ShadowToast.getTextOfLatestToast());
        assertTrue(pickerMap(activity).getMarkers().isEmpty());

        // A device without a geocoding service answers null.
        AnsweringGeocoder.answer = null;
        // Resets the recorded toasts so the next assertion sees only a toast from this search.
        ShadowToast.reset();
        // The field still holds "Nowhere", so the same search runs again.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();

        assertEquals("No place found for that address.", ShadowToast.getTextOfLatestToast());
        assertTrue(pickerMap(activity).getMarkers().isEmpty());
    }

    @Test
    public void okWithoutAPlaceAsksForATapAndReturnsNothing() {
        PickLocation activity = startPicker(new Intent());

        // With no place chosen, OK shows a toast, opens no dialog and leaves the activity open.
        activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_ok_button).performClick();

        assertEquals("Tap the map to choose a place.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void aGivenPlaceAndAddressArePreselectedAndTheEditedAddressIsReturned() {
        // A geo URI with z=12 preselects the place and the zoom, and the Address extra fills the
        // search field.
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("geo:55.605,13.0038?z=12"));
        intent.putExtra("Address", "Hamngatan 12");
        PickLocation activity = startPicker(intent);

        assertEquals("Hamngatan 12", searchText(activity).getText().toString());
        assertEquals(12f, pickerMap(activity).getCameraPosition().zoom, 0f);

        activity.findViewById(se.evrivik.lib.geo.ViewIds.pick_location_ok_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirm dialog's view is an EditText holding the address, which can be edited before
        // OK.
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals("Hamngatan 12", edit.getText().toString());
        edit.setText("Hamngatan 12, entrance B");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();

        Intent result = shadowOf(activity).getResultIntent();
        // The zoom comes back as 12.0, the given value written as a float.
        assertEquals("geo:55.605,13.0038?z=12.0", result.getDataString());
        assertEquals("Hamngatan 12, entrance B", result.getStringExtra("Address"));
    }
}
