/*
 * Redraws the map markers once it is ready after the category result, the location result and one
 * further dependency. It copies the loaded locations, keeps those matching the owner's category,
 * adds one marker per location and records each marker id against its LocationItem for
 * MarkerClickListener. Unless the owner holds a camera position, the camera is fitted to the
 * markers with zoom capped at 15. The map view is made visible at the end in every case.
 */
package se.evrivik.lib.mfr.content;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Task;

/**
 * Add markers to the map when all data is ready.
 */
class MarkersUpdateTask extends Task
{
    final CategoryMapFragment owner;

    private final CategoryResult categories;

    private final LocationResult locations;

    public MarkersUpdateTask(
            CategoryMapFragment _owner, CategoryResult _categories, LocationResult _locations, Dependency dependency)
    {
        owner = _owner;
        categories = _categories;
        locations = _locations;
        setDependencies(new Dependency[] { categories, locations, dependency });
    }

    @Override
    public void onReady()
    {
        // The marker map is cleared even when no GoogleMap is available, so no stale marker ids
        // stay mapped.
        owner.locationsByMarker.clear();
        final GoogleMap googleMap = owner.mapView.getMap();

        // getMap returns null when the map is not ready, and then only the visibility change below
        // happens.
        if (googleMap != null)
        {
            googleMap.clear();

            // Filtering works on a copy, so the list held by LocationResult is not changed.
            ArrayList<LocationItem> items = new ArrayList<>(locations.getLocations());
            final CategoryFilter categoryFilter = new CategoryFilter();
            categoryFilter.select(owner.categoryName, categories.getCategories());
            categoryFilter.filter(items);

            if (!items.isEmpty())
            {
                boolean isFirst = true;
                final LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

                for (LocationItem i : items)
                {
                    final Marker marker =
                            googleMap.addMarker(
                                    new MarkerOptions()
                                            .position(new LatLng(i.getLatitude(), i.getLongitude()))
                                            .title(i.getCategoryLabel())
                                            .snippet(owner.getString(
                                                    StringResIds.category_map_marker_snippet_fmt,
                                                    i.getLabel(), i.getAddress())));
                    owner.locationsByMarker.put(marker.getId(), i);
                    // Only one info window is open at a time, so the last marker shown wins. The
                    // first marker's window opens, and a later location with the remembered
                    // selected name then replaces it.
                    if (isFirst || i.getName().equals(owner.selectedLocationName))
                    {
                        isFirst = false;
                        marker.showInfoWindow();
                    }

                    boundsBuilder.include(marker.getPosition());
                }

                // A saved camera position means the camera is left where it is.
                if (owner.cameraPosition == null)
                {
                    // The bounds are fitted into a box half the map view's width and height with
                    // zero padding. An 800 by 600 view fits the markers into a 400 by 300 box
                    // centred on the map, leaving margin around them.
                    googleMap.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                    boundsBuilder.build(), owner.mapView.getWidth() / 2,
                                    owner.mapView.getHeight() / 2, 0));

                    // A single marker or closely grouped markers give a tiny bounds box and a very
                    // high zoom; capping at 15 keeps some of the surroundings visible.
                    if (googleMap.getCameraPosition().zoom > 15)
                    {
                        googleMap.moveCamera(CameraUpdateFactory.zoomTo(15F));
                    }
                }
            }
        }

        owner.mapView.setVisibility(View.VISIBLE);
    }
}
