// Stand-in for Google Play services (play-services-location), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.location;

/**
 * How often and how precisely location updates are wanted.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /** The real library's defaults: balanced power accuracy (102), one hour. */
    private int priority = 102;

    private long interval = 3600000L;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }
}
