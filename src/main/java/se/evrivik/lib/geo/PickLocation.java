/*
 * Runs a map screen where the user picks a point by tapping the map, searching an address, or
 * jumping to the current position, and returns it to the caller as a geo URI with an optional
 * address. A retained TaskFragment carries the lookup tasks' state across recreation,
 * LocationClient supplies fixes, and small listener classes reach back into the package-visible
 * fields. Tapping OK copies the marker into placeToConfirm and shows dialog 1, whose buttons
 * either finish with the result or clear it. Lifecycle calls are forwarded to the MapView, which
 * is set to null if it failed to initialize; the methods that touch the map check for that first.
 */
package se.evrivik.lib.geo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import se.evrivik.lib.util.ConnectivityChecker;
import se.evrivik.lib.util.log.Logger;

public class PickLocation
extends FragmentActivity
implements View.OnClickListener {

    /**
     * Retained across configuration changes; found by the tag "TaskFragment" in onCreate so tasks
     * started before a rotation report to the new activity.
     */
    private TaskFragment taskFragment;

    private MapView mapView;

    /**
     * Shows the looked-up address and accepts search queries; its text becomes the default address
     * when OK is tapped.
     */
    private EditText searchText;

    /**
     * Built in code and placed inside confirm dialog 1; package-visible so ConfirmPlaceListener
     * can read the edited address.
     */
    EditText addressInput;

    /**
     * Package-visible so LocationClient can disable it at construction and enable it after the
     * first fix.
     */
    ImageButton myPositionButton;

    private ImageButton zoomInButton;

    private ImageButton zoomOutButton;

    private ImageButton layersButton;

    private Button okButton;

    /**
     * Set by the provider dialog's dismiss listener and saved across recreation; while true,
     * onResume skips the provider check.
     */
    boolean providerRequested;

    /**
     * The place awaiting confirmation in dialog 1; cleared by Cancel and saved across recreation.
     */
    Place placeToConfirm;

    /**
     * Address prefilled into dialog 1 each time it is shown; saved under the key
     * "CurrentPointStr".
     */
    private String pendingAddress;

    /**
     * The single pin, null until a point is first placed; the map-tap listener compares against it
     * and OK refuses to go on while it is null.
     */
    Marker marker;

    private LocationClient locationClient;

    private ConnectivityChecker connectivityChecker;

    // Recomputes the zoom button states once a zoom animation has ended.
    private final GoogleMap.CancelableCallback zoomCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onFinish() {
            updateZoomButtons();
        }

        @Override
        public void onCancel() {
            updateZoomButtons();
        }
    };

    // Lets the listeners and lookup tasks move the camera, which is otherwise private.
    static void moveCamera(PickLocation pickLocation, LatLng position) {
        pickLocation.moveCameraTo(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepares the maps library so factories such as CameraUpdateFactory and
        // BitmapDescriptorFactory can be used.
        MapsInitializer.initialize(this);

        setContentView(LayoutIds.pick_location);

        connectivityChecker = new ConnectivityChecker(this);

        FragmentManager fm = getSupportFragmentManager();
        // Reuses the retained fragment after recreation; a new one is added only when none is
        // found.
        taskFragment = (TaskFragment) fm.findFragmentByTag("TaskFragment");
        if (taskFragment == null) {
            taskFragment = new TaskFragment();
            fm.beginTransaction().add(taskFragment, "TaskFragment").commit();
        }

        searchText = (EditText) findViewById(ViewIds.pick_location_search_text);
        mapView = (MapView) findViewById(ViewIds.pick_location_map);
        zoomInButton = (ImageButton) findViewById(ViewIds.pick_location_zoom_in);
        zoomOutButton = (ImageButton) findViewById(ViewIds.pick_location_zoom_out);
        myPositionButton = (ImageButton) findViewById(ViewIds.pick_location_mypos_button);
        layersButton = (ImageButton) findViewById(ViewIds.pick_location_layers_button);
        okButton = (Button) findViewById(ViewIds.pick_location_ok_button);

        addressInput = new EditText(this);
        // The class and flag bits do not overlap, so adding them combines them; the field
        // capitalizes each word.
        addressInput.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        // Must come after the findViewById calls, because the LocationClient constructor disables
        // myPositionButton.
        locationClient = new LocationClient(this);

        Bundle mapInstanceState = (savedInstanceState != null)
                ? savedInstanceState.getBundle("MapView") : null;

        GoogleMap map = null;
        // A failure in MapView setup surfaces here as a NullPointerException; mapView is then
        // nulled so later code skips the map, and the user sees a long toast.
        try {
            mapView.onCreate(mapInstanceState);
            map = mapView.getMap();
        } catch (NullPointerException e) {
            Logger.error("Could not initialize Google Maps view", e);
            Toast.makeText(this, StringIds.pick_location_no_map, Toast.LENGTH_LONG).show();
            mapView = null;
        }

        if (map != null) {
            // The map draws the my-location dot from LocationClient's fixes; the map's built-in
            // zoom and my-location buttons are hidden because the layout has its own.
            map.setLocationSource(locationClient);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.setMyLocationEnabled(true);
            map.setOnMapClickListener(new PickLocationCameraListener(this));
        }

        // On recreation, state comes from the bundle; on first start, the caller's intent data may
        // give an initial place.
        if (savedInstanceState != null) {
            placeToConfirm = savedInstanceState.getParcelable("PlaceToConfirm");
            pendingAddress = savedInstanceState.getString("CurrentPointStr");
            providerRequested = savedInstanceState.getBoolean("LocationProviderRequested");
            // NaN marks a missing coordinate, since a save without a marker writes neither key;
            // the marker is restored only when both are present.
            double latitude = savedInstanceState.getDouble("Latitude", Double.NaN);
            double longitude = savedInstanceState.getDouble("Longitude", Double.NaN);
            if (map != null && !Double.isNaN(latitude) && !Double.isNaN(longitude)) {
                placeMarker(new LatLng(latitude, longitude));
            }
            connectivityChecker.restoreState(savedInstanceState);
        } else {
            Uri startupLocation = getIntent().getData();
            Place place = null;
            if (startupLocation != null) {
                try {
                    // A geo URI without a z parameter gets zoom 15; an invalid URI, including a
                    // non-numeric z, is logged and ignored.
                    place = new Place(startupLocation, 15);
                } catch (IllegalArgumentException e) {
                    Logger.warn("Ignoring invalid startup location: " + startupLocation);
                }
            }
            if (place != null) {
                LatLng coordinate = new LatLng(place.getLatitude(), place.getLongitude());
                float zoom = place.getZoom();
                // A URI whose z is 0 or negative only centers the camera and lets moveCameraTo
                // choose the zoom; z=10, for example, goes to exactly zoom 10.
                if (zoom <= 0) {
                    moveCameraTo(coordinate);
                } else {
                    moveCameraToZoom(coordinate, zoom);
                }
                // A caller-supplied address is shown as given; without one, the address is looked
                // up from the coordinate.
                String address = getIntent().getStringExtra("Address");
                if (address == null) {
                    lookupCoordinateAddress(coordinate);
                } else {
                    setAddressText(address);
                }
            }
        }

        searchText.setOnEditorActionListener(new SearchActionListener(this));
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        // Sets the initial zoom button states before any zoom animation has run.
        updateZoomButtons();
        myPositionButton.setOnClickListener(this);
        layersButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Reconnecting leads to onConnected, which requests location updates; the startup and
        // provider dialogs are then rechecked on every resume.
        locationClient.resume();
        showStartupDialog();
        requestLocationProviderIfDisabled();
    }

    @Override
    public void onPause() {
        super.onPause();
        locationClient.pause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            Bundle mapInstanceState = new Bundle();
            mapView.onSaveInstanceState(mapInstanceState);
            outState.putBundle("MapView", mapInstanceState);
        }
        outState.putParcelable("PlaceToConfirm", placeToConfirm);
        outState.putString("CurrentPointStr", pendingAddress);
        // Coordinates are written only when a marker exists; onCreate reads their absence as NaN.
        if (marker != null) {
            outState.putDouble("Latitude", marker.getPosition().latitude);
            outState.putDouble("Longitude", marker.getPosition().longitude);
        }
        outState.putBoolean("LocationProviderRequested", providerRequested);
        connectivityChecker.saveState(outState);
    }

    @Override
    public Dialog onCreateDialog(int dialogId) {
        Dialog dialog;
        switch (dialogId) {
        // Dialog 1 confirms the place and lets the user edit the address; its buttons clear or
        // return placeToConfirm.
        case 1:
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
            confirmDialog.setTitle(getString(StringIds.pick_location_confirm_dialog_title));
            confirmDialog.setView(addressInput);
            confirmDialog.setNegativeButton(getString(
                    StringIds.pick_location_confirm_dialog_cancel_label),
                    new ClearPlaceListener(this));
            confirmDialog.setPositiveButton(getString(
                    StringIds.pick_location_confirm_dialog_ok_label),
                    new ConfirmPlaceListener(this));
            dialog = confirmDialog.create();
            break;
        // Dialog 2 asks to enable the location provider; pressing either button dismisses it, and
        // any dismissal sets providerRequested.
        case 2:
            dialog = new AlertDialog.Builder(this)
            .setTitle(StringIds.request_location_provider_title)
            .setMessage(StringIds.request_location_provider_message)
            .setPositiveButton(StringIds.yes_button_label, new OpenLocationSettingsListener(this))
            .setNegativeButton(StringIds.no_button_label, new DismissProviderDialogListener(this)).create();
            ((AlertDialog) dialog).setOnDismissListener(new ProviderDialogDismissListener(this));
            break;
        // Other ids, such as 100 from showStartupDialog, are built by the connectivity checker.
        default:
            dialog = connectivityChecker.createDialog(dialogId);
            break;
        }
        return dialog;
    }

    @Override
    public void onPrepareDialog(int dialogId, Dialog dialog) {
        switch (dialogId) {
        case 1:
            addressInput.setText(pendingAddress);
            break;
        }
    }

    /**
     * Shows connectivityChecker's dialog 100 only if it has not already requested data, connectivity
     * exists, no network is connected, and one is available.
     */
    private void showStartupDialog() {
        if (!connectivityChecker.getHasRequestedData()
                && connectivityChecker.isConnectivityAvailable()
                && !connectivityChecker.hasConnectedNetwork()) {
            if (connectivityChecker.hasAvailableNetwork()) {
                showDialog(100);
            }
        }
    }

    /**
     * Shows dialog 2 when the best provider for fine accuracy, chosen among disabled ones too, is
     * turned off and the user has not yet been asked.
     */
    private void requestLocationProviderIfDisabled() {
        if (!providerRequested) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            LocationManager locationManager
            = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                Logger.warn("Location system service not available!");
            } else {
                String bestProvider = locationManager.getBestProvider(criteria, false);
                if (!locationManager.isProviderEnabled(bestProvider)) {
                    Logger.debug("Best location provider, '" + bestProvider
                            + "', is disabled, asking user to enable it.");
                    showDialog(2);
                }
            }
        }
    }

    /**
     * Creates the pin on first use and moves it afterwards, so one marker is reused; the anchor
     * 0.5, 1.0 puts the bottom center of the pin image on the point.
     */
    private void placeMarker(LatLng position) {
        if (mapView != null && mapView.getMap() != null) {
            if (marker == null) {
                marker = mapView.getMap().addMarker(new MarkerOptions()
                        .position(position)
                        .icon(BitmapDescriptorFactory.fromResource(DrawableIds.map_pin))
                        .anchor(0.5f, 1.0f));
            } else {
                marker.setPosition(position);
            }
        }
    }

    /**
     * Also places the marker. Zoom 15 is passed only while the value read from getCameraPosition().zoom is below 15,
     * so a closer view is not pulled back out.
     */
    private void moveCameraTo(LatLng coordinate) {
        if (mapView != null && mapView.getMap() != null) {
            placeMarker(coordinate);
            CameraUpdate cameraUpdate;
            // For example, from zoom 10 the camera goes to zoom 15, while at zoom 17 it keeps 17
            // and only pans.
            if (mapView.getMap().getCameraPosition().zoom < 15) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordinate, 15);
            } else {
                cameraUpdate = CameraUpdateFactory.newLatLng(coordinate);
            }
            mapView.getMap().animateCamera(cameraUpdate);
        }
    }

    /**
     * Uses the given zoom as is, even when that zooms out; the marker is placed first.
     */
    private void moveCameraToZoom(LatLng coordinate, float zoom) {
        if (mapView != null && mapView.getMap() != null) {
            placeMarker(coordinate);
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, zoom));
        }
    }

    /**
     * Also stores the address as the default text for confirm dialog 1.
     */
    public void setAddressText(String address) {
        pendingAddress = address;
        searchText.setText(address);
    }

    /**
     * Runs the reverse lookup against the retained fragment so the result reaches whichever
     * activity is attached when it finishes.
     */
    public void lookupCoordinateAddress(LatLng position) {
        new CoordinateLookupTask(getApplicationContext(), taskFragment, position).execute();
    }

    /**
     * Forward lookup of a search query; on success the camera and marker move to the first match.
     */
    public void lookupAddress(String address) {
        new AddressLookupTask(getApplicationContext(), taskFragment, address).execute();
    }

    @Override
    public void onClick(View view) {
        if (mapView == null || mapView.getMap() == null) {
            // Cannot plot location without a map
            return;
        }
        int id = view.getId();
        if (id == ViewIds.pick_location_mypos_button) {
            // Uses the map's own location, which is null before a fix; the click then does
            // nothing.
            Location currentLocation = mapView.getMap().getMyLocation();
            if (currentLocation != null) {
                LatLng coordinate
                = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                moveCameraTo(coordinate);
                lookupCoordinateAddress(coordinate);
            }
        } else if (id == ViewIds.pick_location_layers_button) {
            // Toggles between satellite and normal; any other type, such as terrain, switches to
            // satellite.
            mapView.getMap().setMapType(
                    (mapView.getMap().getMapType() != GoogleMap.MAP_TYPE_SATELLITE)
                    ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        } else if (id == ViewIds.pick_location_ok_button) {
            // Without a marker there is nothing to confirm, so only a toast is shown.
            if (marker == null) {
                Toast.makeText(this,
                        StringIds.pick_location_no_place_selected_message,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Captures the marker position and the value at getCameraPosition().zoom as the Place zoom. The
                // search text becomes the default address.
                placeToConfirm = new Place(marker.getPosition().latitude, marker.getPosition().longitude, mapView.getMap().getCameraPosition().zoom);
                pendingAddress = searchText.getText().toString();
                showDialog(1);
            }
        } else if (id == ViewIds.pick_location_zoom_in) {
            mapView.getMap().animateCamera(CameraUpdateFactory.zoomIn(), zoomCallback);
        } else if (id == ViewIds.pick_location_zoom_out) {
            mapView.getMap().animateCamera(CameraUpdateFactory.zoomOut(), zoomCallback);
        }
    }

    /**
     * Returns early when the map failed to initialize, leaving the buttons in their layout state.
     */
    private void updateZoomButtons() {
        if (mapView == null) {
            return;
        }
        if (mapView.getMap() == null) {
            zoomInButton.setEnabled(false);
            zoomOutButton.setEnabled(false);
        } else {
            // Zoom out stays enabled above 1.0 and zoom in below the map's maximum; at zoom 1.0,
            // for example, only zoom in is enabled.
            boolean canZoomOut = mapView.getMap().getCameraPosition().zoom > 1.0f;
            boolean canZoomIn = mapView.getMap().getCameraPosition().zoom < mapView.getMap().getMaxZoomLevel();
            zoomInButton.setEnabled(canZoomIn);
            zoomOutButton.setEnabled(canZoomOut);
        }
    }

}
