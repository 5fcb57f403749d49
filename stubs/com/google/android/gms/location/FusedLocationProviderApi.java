// Stand-in for Google Play services (play-services-location), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Last known location and location updates for a connected client. The real update calls return a
 * PendingResult that the callers here do not read; the stand-in's return nothing.
 */
public interface FusedLocationProviderApi {

    Location getLastLocation(GoogleApiClient client);

    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);

    void removeLocationUpdates(GoogleApiClient client, LocationListener listener);
}
