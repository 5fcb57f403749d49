// Stand-in for Google Play services (play-services-maps), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Readies the maps classes before use. The stand-in has nothing to load.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * @return 0, ConnectionResult.SUCCESS
     */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
