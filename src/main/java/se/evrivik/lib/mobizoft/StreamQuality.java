/*
 * Names stream qualities read from a file's clname attribute; fromString upper-cases in US locale,
 * mapping null or unlisted names to UNKNOWN.
 */
package se.evrivik.lib.mobizoft;

import java.util.Locale;

public enum StreamQuality {

    HLSV1, PC480, PC720, PC360, PC160, UNKNOWN;

    public static StreamQuality fromString(final String name) {
        try {
            return StreamQuality.valueOf(name.toUpperCase(Locale.US));
        }
        catch(Exception e) {

        }
        return UNKNOWN;
    }

}
