/*
 * Handles taps on the map: a tap on a new point moves the camera and marker there and looks up its
 * address, while a tap exactly on the marker's current position is ignored, avoiding a repeated
 * lookup.
 */
package se.evrivik.lib.geo;

import com.google.android.gms.maps.model.LatLng;

class PickLocationCameraListener
    implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {

    final PickLocation pickLocation;

    PickLocationCameraListener(PickLocation pickLocation) {
        this.pickLocation = pickLocation;
    }

    @Override
    public void onMapClick(LatLng coordinate) {
        if (pickLocation.marker == null || !pickLocation.marker.getPosition().equals(coordinate)) {
            PickLocation.moveCamera(pickLocation, coordinate);
            pickLocation.lookupCoordinateAddress(coordinate);
        }
    }

}
