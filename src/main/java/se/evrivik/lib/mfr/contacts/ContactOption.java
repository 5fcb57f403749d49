package se.evrivik.lib.mfr.contacts;

/**
 * Contact options
 */
public enum ContactOption
{
    /**
     * Contact title.
     */
    TITLE,

    /**
     * Contact main email.
     */
    EMAIL,

    /**
     * Contact main phone number.
     */
    PHONE,

    /**
     * Contact phone display.
     */
    PHONE_DISPLAYED,

    /**
     * Contact phone hours.
     */
    PHONE_HOURS;
}
