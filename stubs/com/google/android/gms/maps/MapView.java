// Stand-in for Google Play services (play-services-maps), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A view holding a GoogleMap. The owner forwards its lifecycle calls; the map exists from
 * onCreate(Bundle) on, and its camera and map type are kept in the saved state.
 */
public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.google.android.gms.maps.MapView.CameraPosition";

    private static final String KEY_MAP_TYPE = "com.google.android.gms.maps.MapView.MapType";

    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the map, or null before onCreate(Bundle)
     */
    public final GoogleMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
        }
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(CameraPosition.class.getClassLoader());
            CameraPosition camera = savedInstanceState.getParcelable(KEY_CAMERA);
            if (camera != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, camera.zoom));
            }
            map.setMapType(savedInstanceState.getInt(KEY_MAP_TYPE, map.getMapType()));
        }
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public final void onResume() {
    }

    /** Nothing is drawn, so there is nothing to pause. */
    public final void onPause() {
    }

    public final void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
    }

    /** No caches to drop. */
    public final void onLowMemory() {
    }

    public final void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(KEY_CAMERA, map.getCameraPosition());
            outState.putInt(KEY_MAP_TYPE, map.getMapType());
        }
    }
}
