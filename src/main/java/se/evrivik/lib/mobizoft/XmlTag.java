/*
 * Names the XML elements of the media feed; fromString upper-cases in US locale so tag case does
 * not matter, and null or unlisted tags yield UNKNOWN, which the handler ignores.
 */
package se.evrivik.lib.mobizoft;

import java.util.Locale;

enum XmlTag {

    MEDIAFILES, MEDIAFILE, UID, MEDIATYPE, TIMESTAMP, STATUS, STREAMURL, DOWNLOADURL,
    PLAYMEDIAURL, SPLASHURL, STREAMFILES, DOWNLOADFILES, FILE, ASPECTRATIO, PARAMETERS, PARAMETER,
    NAME, VALUE, UNKNOWN;

    public static XmlTag fromString(String tag) {
        try {
            return XmlTag.valueOf(tag.toUpperCase(Locale.US));
        }
        catch(Exception e) {

        }
        return UNKNOWN;
    }

}
