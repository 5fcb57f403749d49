package se.evrivik.lib.webview;

/**
 * An enum representing possible contact information fields.
 */
public enum ContactField {
    /** The name of the user field */
    NAME,

    /** The email address field. */
    EMAIL,

    /** A phone number field. */
    PHONE,

    /** The address field. */
    ADDRESS,

    /** Zip/Postal code. */
    ZIPCODE,

    /** Region/city. */
    CITY;

    /**
     * Parse a ContactField, ignoring case.
     *
     * @param name A string value.
     *
     * @return A ContactField instance.
     *
     * @throws IllegalArgumentException If the name matches no contact field.
     */
    public static ContactField parse(String name) {
        // Matching ignores case, so "email" and "EMAIL" both parse. A null name matches nothing
        // and ends in the exception below.
        for (ContactField field : ContactField.values()) {
            if (field.name().equalsIgnoreCase(name)) {
                return field;
            }
        }

        throw new IllegalArgumentException("Unknown contact field: " + name);
    }
}
