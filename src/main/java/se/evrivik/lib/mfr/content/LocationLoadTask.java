/*
 * Loads every location of the company through a RequestLoader and delivers them into a
 * LocationResult via LocationLoadCallback. The URL carries no category, so filtering by category
 * is left to MarkersUpdateTask; onReady starts the load and then registers the callback.
 */
package se.evrivik.lib.mfr.content;

import android.net.Uri;

import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.task.Task;

/**
 * Load the list of locations.
 */
class LocationLoadTask extends Task
{
    final CategoryMapFragment owner;

    final LocationResult locationResult;

    private RequestLoader loader;

    private Uri url;

    public LocationLoadTask(CategoryMapFragment _owner, CompanyHeaderConnection connection, LocationResult result)
    {
        owner = _owner;
        locationResult = result;
        // The result object is set as this task's dependency; MarkersUpdateTask lists the same
        // object among its own.
        setDependency(result);

        // The URL comes from mfr_location_load_url_fmt, filled with the base URL and company name.
        url = Uri.parse(owner.getString(
                StringResIds.mfr_location_load_url_fmt, owner.app.getBaseUrl(), owner.app.getCompanyName()));

        loader = RequestLoader.getInstance(
                owner.getActivity().getApplicationContext(),
                LocationItem.class, LocationItem.getCache(), connection);
    }

    @Override
    public void onReady()
    {
        loader.load(url, CachePolicy.CacheOrServer);
        loader.whenReady(new LocationLoadCallback(this));
    }
}
