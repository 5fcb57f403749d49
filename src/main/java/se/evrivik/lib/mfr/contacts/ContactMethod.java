package se.evrivik.lib.mfr.contacts;

import android.net.Uri;

/**
 * Ways to reach a contact; declaration order is the order methods are listed and tried in.
 */
public enum ContactMethod
{
    /**
     * E-mail, as a mailto: URI.
     */
    EMAIL("mailto"),

    /**
     * Phone call, as a tel: URI.
     */
    PHONE("tel");

    private final String scheme;

    ContactMethod(String scheme)
    {
        this.scheme = scheme;
    }

    /**
     * Build the URI that reaches the contact by this method.
     *
     * @param value The address or number, used as the scheme-specific part as given.
     */
    public Uri toUri(String value)
    {
        return Uri.parse(scheme + ":" + value);
    }
}
