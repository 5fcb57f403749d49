package se.evrivik.lib.geo;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.LatLng;

import se.evrivik.lib.util.log.Logger;

/**
 * Connects a GoogleApiClient for location and acts as the map's LocationSource. It enables the
 * my-position button once a location arrives.
 */
class LocationClient implements com.google.android.gms.common.api.q, com.google.android.gms.common.api.r,
        LocationListener, LocationSource {

    private final GoogleApiClient apiClient;

    private com.google.android.gms.maps.m mapCameraCallback;

    private final LocationRequest locationRequest;

    final PickLocation pickLocation;

    /**
     * Stops fixes from reaching the callback handed in by a(m) between pause() and resume().
     */
    private boolean paused;

    public LocationClient(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
        apiClient = new com.google.android.gms.common.api.o(pickLocation)
            .a(LocationServices.a)
            .a((com.google.android.gms.common.api.q) this)
            .a((com.google.android.gms.common.api.r) this)
            .b();
        this.locationRequest = LocationRequest.a().a(5000L).a(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Stays disabled until the first location reaches a(Location).
        pickLocation.myPositionButton.setEnabled(false);
    }

    public void pause() {
        apiClient.c();
        paused = true;
    }

    public void resume() {
        apiClient.b();
        paused = false;
    }

    @Override
    public void a(int cause) {
        LocationServices.b.a(apiClient, this);
    }

    @Override
    public void a(Location location) {
        if (mapCameraCallback != null && !paused) {
            mapCameraCallback.a(location);
        }
        // Re-enabled on every fix, even while paused.
        pickLocation.myPositionButton.setEnabled(true);
    }

    @Override
    public void a(com.google.android.gms.maps.m myPositionCallback) {
        this.mapCameraCallback = myPositionCallback;
    }

    @Override
    public void a() {
        mapCameraCallback = null;
    }

    @Override
    public void a(ConnectionResult changedResult) {
        Logger.error("Connection to Google API failed when attempting to get current location");
    }

    @Override
    public void a(Bundle unused) {
        // Jumps to the last known location only when no marker exists, so a restored or
        // intent-supplied point is kept. That location may be null.
        if (pickLocation.marker == null) {
            Location currentLocation = LocationServices.b.a(apiClient);
            if (currentLocation != null) {
                LatLng coordinate = new LatLng(currentLocation.getLatitude(),
                        currentLocation.getLongitude());
                PickLocation.moveCamera(pickLocation, coordinate);
                pickLocation.lookupCoordinateAddress(coordinate);
            }
        }
        // Updates are requested with the request built in the constructor on every call, including
        // after a marker exists.
        LocationServices.b.a(apiClient, locationRequest, this);
    }

}
