package se.evrivik.lib.util;

/**
 * Resource identifiers of those localizable text strings that need to be accessed from library code.
 *
 */
public final class ResourceIds {

    /**
     * Fixed numeric resource ids. They must equal the ids generated for the matching string
     * resources, or lookups fail or show other text.
     */
    public static final int app_name = 2131099692;

    // HTTP network connectivity
    public static final int request_data_connectivity_title = 2131099694;
    public static final int request_data_connectivity_message = 2131099695;
    public static final int yes_button_label = 2131099696;
    public static final int no_button_label = 2131099697;

    // Internationalization
    public static final int app_locale = 2131099693;

}
