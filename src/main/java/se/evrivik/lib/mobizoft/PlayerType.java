package se.evrivik.lib.mobizoft;

import java.util.Locale;

/**
 * Classes of the feed's download files (the clname attribute), each with the MIME type a player
 * app is asked to VIEW it as. Declaration order is playback preference. The names and their order
 * follow StreamQuality, the same attribute's values in the stream section.
 */
public enum PlayerType {

    HLSV1("application/vnd.apple.mpegurl"),
    PC480("video/mp4"),
    PC720("video/mp4"),
    PC360("video/mp4"),
    PC160("video/mp4"),
    UNKNOWN(null);

    private final String mimeType;

    PlayerType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Null or unrecognised class names give UNKNOWN.
     */
    public static PlayerType fromString(final String name) {
        try {
            return PlayerType.valueOf(name.toUpperCase(Locale.US));
        }
        catch(Exception e) {

        }
        return UNKNOWN;
    }

}
