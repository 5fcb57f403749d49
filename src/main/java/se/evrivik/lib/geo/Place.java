/*
 * Holds an immutable latitude, longitude and zoom and converts them to and from geo URIs, and also
 * to a web map query URI. Coordinates are written and parsed with a US-locale DecimalFormat of at
 * most five decimals, so the decimal separator is a dot whatever the device locale. Both URIs are
 * built lazily and cached; a Place parsed from a URI keeps that URI as its geo form. It is
 * Parcelable, writing the three numbers in a fixed order that the Parcel constructor reads back,
 * without the cached URIs.
 */
package se.evrivik.lib.geo;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class Place
implements Parcelable {

    private final double latitude;

    private final double longitude;

    private final float zoom;

    private Uri geoUri;

    private Uri mapsUri;

    /**
     * Up to five fraction digits, so 59.3293235 formats as 59.32932; the same pattern drives
     * parsing.
     */
    private final DecimalFormat coordinateFormat
    = new DecimalFormat("###.#####", new DecimalFormatSymbols(Locale.US));

    public Place(double latitude, double longitude, float zoom) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    public Place(Uri geoUri, float defaultZoom) {
        this.geoUri = geoUri;
        String scheme = this.geoUri.getScheme();
        // Only the "geo" scheme is accepted; for example "geo:59.33,18.06?z=12" gives latitude
        // 59.33, longitude 18.06 and zoom 12.
        if (!scheme.equals("geo")) {
            throw new IllegalArgumentException("Uri should have scheme 'geo', not '" + scheme + "'");
        }
        String path = this.geoUri.getSchemeSpecificPart();
        String attributes = null;
        // The opaque part holds the coordinates, then an optional query after '?' that can carry
        // the zoom.
        int queryIndex = path.indexOf('?');
        if (queryIndex >= 0) {
            attributes = path.substring(queryIndex + 1);
            path = path.substring(0, queryIndex);
        }
        int commaIndex = path.indexOf(',');
        // A comma at index 0, or none at all, means there is no latitude, so the URI is rejected.
        if (commaIndex <= 0) {
            throw new IllegalArgumentException(
                    "Uri contains invalid coordinates '" + path + "'");
        }
        try {
            this.latitude = parseCoordinate(path.substring(0, commaIndex));
            // Latitude is the text before the first comma and longitude is all the text after it.
            this.longitude = parseCoordinate(path.substring(commaIndex + 1));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Could not parse coordinate", e);
        }
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        if (attributes != null) {
            sanitizer.parseQuery(attributes);
        }
        String zoomStr = sanitizer.getValue("z");
        // A z parameter overrides the default; a non-numeric value throws NumberFormatException,
        // which is an IllegalArgumentException.
        this.zoom = (zoomStr != null) ? Float.parseFloat(zoomStr) : defaultZoom;
    }

    public Place(Uri geoUri) {
        // Defaults the zoom to 0, which both URI builders treat as no zoom.
        this(geoUri, 0);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getZoom() {
        return zoom;
    }

    public Uri toGeoUri() {
        // Built once; a zoom of 0 or less leaves out "?z=", while latitude 59.33, longitude 18.06
        // and zoom 12.0 give "geo:59.33,18.06?z=12.0".
        if (geoUri == null) {
            Uri.Builder geoUriBuilder = new Uri.Builder();
            geoUriBuilder.scheme("geo");
            geoUriBuilder.encodedOpaquePart(formatCoordinate(latitude)
                    + "," + formatCoordinate(longitude)
                    + ((zoom > 0) ? "?z=" + zoom : ""));
            geoUri = geoUriBuilder.build();
        }
        return geoUri;
    }

    public Uri toWebUri(String label) {
        // Cached on the first call, so a later call with a different label returns the URI built
        // with the first label.
        if (mapsUri == null) {
            StringBuilder query = new StringBuilder("loc: ");
            query.append(formatCoordinate(latitude))
            .append(",")
            .append(formatCoordinate(longitude));
            if (label != null) {
                query.append(" (").append(label).append(")");
            }
            Uri.Builder mapsUriBuilder = new Uri.Builder();
            mapsUriBuilder.scheme("http")
            .encodedAuthority("maps.google.com")
            .appendQueryParameter("q", query.toString());
            // The zoom is added as a query parameter only when positive.
            if (zoom > 0) {
                mapsUriBuilder.appendQueryParameter("z", String.valueOf(zoom));
            }
            mapsUri = mapsUriBuilder.build();
        }
        return mapsUri;
    }

    private String formatCoordinate(double coordinate) {
        return coordinateFormat.format(coordinate);
    }

    private double parseCoordinate(String coordinate) throws ParseException {
        return coordinateFormat.parse(coordinate).doubleValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match Place(Parcel): latitude, longitude, zoom.
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(zoom);
    }

    public static final Creator CREATOR = new PlaceCreator();

    @Override
    public String toString() {
        // Gives the formatted coordinate pair without the zoom, such as "59.33,18.06".
        return formatCoordinate(latitude) + "," + formatCoordinate(longitude);
    }

    Place(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        zoom = in.readFloat();
    }

}
