// Stand-in for Google Play services (play-services-maps), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude rectangle; it may cross the 180th meridian (west greater than east).
 */
public final class LatLngBounds {

    public final LatLng southwest;

    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public LatLng getCenter() {
        double latitude = (southwest.latitude + northeast.latitude) / 2.0;
        double west = southwest.longitude;
        double east = northeast.longitude;
        double longitude = (west <= east) ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
        return new LatLng(latitude, longitude);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /**
     * Grows the smallest rectangle that holds every included point. A longitude outside it
     * extends the side that gives the narrower span.
     */
    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;

        private double north = Double.NEGATIVE_INFINITY;

        private double west = Double.NaN;

        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!containsLongitude(longitude)) {
                double westward = ((west - longitude) % 360.0 + 360.0) % 360.0;
                double eastward = ((longitude - east) % 360.0 + 360.0) % 360.0;
                if (westward < eastward) {
                    west = longitude;
                } else {
                    east = longitude;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        private boolean containsLongitude(double longitude) {
            if (west <= east) {
                return west <= longitude && longitude <= east;
            }
            return west <= longitude || longitude <= east;
        }
    }
}
