// Stand-in for Google Play services (play-services-maps), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes CameraUpdates.
 */
public final class CameraUpdateFactory {

    /** Side of a map tile in pixels; the whole world is 256 * 2^zoom pixels wide. */
    private static final double TILE_SIZE = 256.0;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN, 0f);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, 0f);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, Float.NaN, 1f);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, Float.NaN, -1f);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, 0f);
    }

    /**
     * Centres on the bounds at the greatest zoom (Web Mercator) at which they fit in a width x
     * height pixel area less padding on every side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double latitudeFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / Math.PI;
        double longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double longitudeFraction = ((longitudeSpan < 0) ? longitudeSpan + 360.0 : longitudeSpan) / 360.0;
        double latitudeZoom = log2((height - 2 * padding) / TILE_SIZE / latitudeFraction);
        double longitudeZoom = log2((width - 2 * padding) / TILE_SIZE / longitudeFraction);
        return new CameraUpdate(bounds.getCenter(), (float) Math.min(latitudeZoom, longitudeZoom), 0f);
    }

    /** Half the Mercator y of a latitude, in [-pi/2, pi/2]. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        double y = Math.log((1 + sin) / (1 - sin)) / 2;
        return Math.max(Math.min(y, Math.PI), -Math.PI) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
