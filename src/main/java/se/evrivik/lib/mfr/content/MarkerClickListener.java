/*
 * Remembers which location the user tapped on the map, so that a later MarkersUpdateTask pass
 * opens that location's info window again.
 */
package se.evrivik.lib.mfr.content;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Handle Google Map marker click events.
 */
class MarkerClickListener implements GoogleMap.OnMarkerClickListener
{
    final CategoryMapFragment owner;

    MarkerClickListener(CategoryMapFragment o)
    {
        owner = o;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        LocationItem item = (LocationItem) owner.locationsByMarker.get(marker.getId());
        if (item != null)
        {
            owner.selectedLocationName = item.getName();
        }

        // Returning false keeps the map's default handling, which centres the marker and opens its
        // info window.
        return false;
    }
}
