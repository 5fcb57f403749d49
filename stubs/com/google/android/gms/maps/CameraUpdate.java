// Stand-in for Google Play services (play-services-maps), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory: a new target and/or an absolute or relative zoom.
 */
public final class CameraUpdate {

    /** Null keeps the current target. */
    private final LatLng target;

    /** NaN keeps the current zoom, changed by zoomDelta. */
    private final float zoom;

    private final float zoomDelta;

    CameraUpdate(LatLng target, float zoom, float zoomDelta) {
        this.target = target;
        this.zoom = zoom;
        this.zoomDelta = zoomDelta;
    }

    /**
     * The position this update moves the given one to; the map clamps the zoom to its range.
     */
    CameraPosition apply(CameraPosition current) {
        LatLng newTarget = (target != null) ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom + zoomDelta : zoom;
        return CameraPosition.fromLatLngZoom(newTarget, newZoom);
    }
}
