/*
 * Bridges the fused location provider to the map: it connects through a GoogleApiClient, passes
 * each fix to the listener the map registers via activate, and enables PickLocation's my-position
 * button once a fix arrives. PickLocation calls resume in onResume and pause in onPause, which
 * connect and disconnect the client. On connecting, if no marker is placed yet, it moves the
 * camera to the last known location and looks up its address, then requests high-accuracy updates.
 * Updates are removed when the connection is suspended.
 */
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

class LocationClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, LocationSource {

    private final GoogleApiClient apiClient;

    private LocationSource.OnLocationChangedListener mapLocationListener;

    private final LocationRequest locationRequest;

    final PickLocation pickLocation;

    /**
     * Stops fixes from reaching the callback handed in by activate(OnLocationChangedListener) between pause() and resume().
     */
    private boolean paused;

    public LocationClient(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
        apiClient = new GoogleApiClient.Builder(pickLocation)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
        // The interval is in milliseconds, so a fix is requested about every 5 seconds at high
        // accuracy.
        this.locationRequest = LocationRequest.create().setInterval(5000L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Stays disabled until the first location reaches onLocationChanged(Location).
        pickLocation.myPositionButton.setEnabled(false);
    }

    public void pause() {
        apiClient.disconnect();
        paused = true;
    }

    public void resume() {
        apiClient.connect();
        paused = false;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The map's listener is null before activate and after deactivate.
        if (mapLocationListener != null && !paused) {
            mapLocationListener.onLocationChanged(location);
        }
        // Runs even while paused, so the button is enabled by the first fix.
        pickLocation.myPositionButton.setEnabled(true);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.mapLocationListener = listener;
    }

    @Override
    public void deactivate() {
        mapLocationListener = null;
    }

    @Override
    public void onConnectionFailed(ConnectionResult changedResult) {
        Logger.error("Connection to Google API failed when attempting to get current location");
    }

    @Override
    public void onConnected(Bundle unused) {
        // Only when nothing is placed yet, so a restored or chosen marker is not replaced by the
        // current position.
        if (pickLocation.marker == null) {
            Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (currentLocation != null) {
                LatLng coordinate = new LatLng(currentLocation.getLatitude(),
                        currentLocation.getLongitude());
                PickLocation.moveCamera(pickLocation, coordinate);
                pickLocation.lookupCoordinateAddress(coordinate);
            }
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

}
