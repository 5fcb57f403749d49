// Stand-in for Google Play services (play-services-maps), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView. It draws nothing; it keeps its markers, map type, camera position,
 * my-location state and listeners. Camera moves take effect at once (animateCamera too).
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public static final int MAP_TYPE_SATELLITE = 2;

    /** Called when the map is tapped where there is no marker. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Called when a marker is tapped; true means the event is consumed. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Called when a marker's info window is tapped. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Told when a camera animation ends or is cut short. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 2f;

    private static final float MAX_ZOOM = 21f;

    private final List<Marker> markers = new ArrayList<Marker>();

    /** Marker ids run on over clear(): "m0", "m1", ... */
    private int nextMarkerId;

    private final UiSettings uiSettings = new UiSettings();

    private int mapType = MAP_TYPE_NORMAL;

    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);

    private boolean myLocationEnabled;

    private LocationSource locationSource;

    private Location myLocation;

    private OnMapClickListener onMapClickListener;

    private OnMarkerClickListener onMarkerClickListener;

    private OnInfoWindowClickListener onInfoWindowClickListener;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            };

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        markers.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.apply(cameraPosition);
        float zoom = Float.isNaN(position.zoom) ? MIN_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        cameraPosition = CameraPosition.fromLatLngZoom(position.target, zoom);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        callback.onFinish();
    }

    /**
     * With the my-location layer enabled the source is active; a replaced source is deactivated.
     */
    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The last location the source reported, or null (also while the layer is disabled).
     */
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** Ends the my-location layer when the view is destroyed. */
    void onDestroy() {
        setMyLocationEnabled(false);
    }

    // Stand-in only (not in the real API): lets a test read the map and tap it.

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void performMapClick(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /**
     * Unless the listener consumes the tap, the map centres on the marker and opens its info
     * window, as the real map does.
     */
    public void performMarkerClick(Marker marker) {
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            marker.showInfoWindow();
        }
    }

    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
