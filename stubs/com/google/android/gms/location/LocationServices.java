// Stand-in for Google Play services (play-services-location), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the location APIs. FusedLocationApi forwards to the platform LocationManager of
 * the client's context.
 */
public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new PlatformLocationApi();

    private LocationServices() {
    }

    /**
     * FusedLocationProviderApi over LocationManager. Fixes are delivered on the main looper; a
     * listener holds one request at a time, and its updates end with removeLocationUpdates or, at
     * the next fix, once its client is disconnected.
     */
    private static final class PlatformLocationApi implements FusedLocationProviderApi {

        private final Map<LocationListener, Forwarder> forwarders = new HashMap<LocationListener, Forwarder>();

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /**
         * The newest last known fix of all providers, or null.
         */
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = locationManager(client);
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        @Override
        public synchronized void requestLocationUpdates(
                GoogleApiClient client, LocationRequest request, LocationListener listener) {
            removeLocationUpdates(client, listener);
            LocationManager manager = locationManager(client);
            String provider = chooseProvider(manager.getAllProviders(), request.getPriority());
            if (provider == null) {
                return;
            }
            Forwarder forwarder = new Forwarder(client, listener);
            forwarders.put(listener, forwarder);
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, Looper.getMainLooper());
        }

        @Override
        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            Forwarder forwarder = forwarders.remove(listener);
            if (forwarder != null) {
                locationManager(forwarder.client).removeUpdates(forwarder);
            }
        }

        /**
         * High accuracy prefers GPS, any other priority the network provider; else the first
         * provider there is.
         */
        private static String chooseProvider(List<String> providers, int priority) {
            String[] preferred = (priority == LocationRequest.PRIORITY_HIGH_ACCURACY)
                    ? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
                    : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER };
            for (String provider : preferred) {
                if (providers.contains(provider)) {
                    return provider;
                }
            }
            return providers.isEmpty() ? null : providers.get(0);
        }

        private void onFix(Forwarder forwarder, Location location) {
            synchronized (this) {
                if (forwarders.get(forwarder.listener) != forwarder) {
                    return;
                }
                if (!forwarder.client.isConnected()) {
                    removeLocationUpdates(forwarder.client, forwarder.listener);
                    return;
                }
            }
            forwarder.listener.onLocationChanged(location);
        }

        private final class Forwarder implements android.location.LocationListener {

            final GoogleApiClient client;

            final LocationListener listener;

            Forwarder(GoogleApiClient client, LocationListener listener) {
                this.client = client;
                this.listener = listener;
            }

            @Override
            public void onLocationChanged(Location location) {
                onFix(this, location);
            }
        }
    }
}
