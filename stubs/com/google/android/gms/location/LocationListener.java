// Stand-in for Google Play services (play-services-location), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.location;

import android.location.Location;

/**
 * Receives the fixes requested through FusedLocationProviderApi.requestLocationUpdates.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
