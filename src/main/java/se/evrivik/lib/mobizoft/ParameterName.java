/*
 * Names the parameter entries of a media item; fromString upper-cases in the US locale, mapping
 * null or unlisted names to UNKNOWN.
 */
package se.evrivik.lib.mobizoft;

import java.util.Locale;

enum ParameterName {

    FILENAME, TITLE, DESCRIPTION, LANG, DURATION, UNKNOWN;

    public static ParameterName fromString(final String name) {
        try {
            return ParameterName.valueOf(name.toUpperCase(Locale.US));
        }
        catch(Exception e) {

        }
        return UNKNOWN;
    }

}
