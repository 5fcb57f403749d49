package se.evrivik.lib.geo;

/**
 * Holds public static final int identifiers for views, listed by name. The seven pick_location
 * fields are blank finals set in the static block, so they are resolved at run time. Every other
 * field is an inline compile-time constant that is copied into callers when they compile.
 */
public final class ViewIds {

    public static final int     adjust_height = 2131165185;

    public static final int     adjust_width = 2131165186;

    public static final int     book_now = 2131165202;

    public static final int     buyButton = 2131165198;

    public static final int     buy_now = 2131165203;

    public static final int     buy_with = 2131165204;

    public static final int     buy_with_google = 2131165205;

    /**
     * cast_notification_id holds the lowest value in this class; the other values rise in an order
     * different from the alphabetical listing.
     */
    public static final int     cast_notification_id = 2131165184;

    public static final int     classic = 2131165209;

    public static final int     donate_with = 2131165206;

    public static final int     donate_with_google = 2131165207;

    public static final int     google_wallet_classic = 2131165210;

    public static final int     google_wallet_grayscale = 2131165211;

    public static final int     google_wallet_monochrome = 2131165212;

    public static final int     grayscale = 2131165213;

    public static final int     holo_dark = 2131165192;

    public static final int     holo_light = 2131165193;

    public static final int     hybrid = 2131165188;

    public static final int     logo_only = 2131165208;

    public static final int     match_parent = 2131165200;

    public static final int     monochrome = 2131165214;

    public static final int     none = 2131165187;

    public static final int     normal = 2131165189;

    /**
     * Blank final, so it cannot be a switch case label; code that dispatches on view ids must
     * compare it with if statements instead.
     */
    public static final int     pick_location_layers_button;

    public static final int     pick_location_map;

    public static final int     pick_location_mypos_button;

    public static final int     pick_location_ok_button;

    public static final int     pick_location_search_text;

    public static final int     pick_location_zoom_in;

    public static final int     pick_location_zoom_out;

    public static final int     production = 2131165194;

    public static final int     sandbox = 2131165195;

    public static final int     satellite = 2131165190;

    public static final int     selectionDetails = 2131165199;

    public static final int     slide = 2131165215;

    public static final int     strict_sandbox = 2131165196;

    public static final int     terrain = 2131165191;

    public static final int     test = 2131165197;

    public static final int     wrap_content = 2131165201;

    static {
        // The seven pick_location values form one consecutive block well above the inline
        // constants, and they are assigned once when the class initialises.
        pick_location_layers_button = 2131165410;
        pick_location_map = 2131165406;
        pick_location_mypos_button = 2131165409;
        pick_location_ok_button = 2131165411;
        pick_location_search_text = 2131165405;
        pick_location_zoom_in = 2131165408;
        pick_location_zoom_out = 2131165407;
    }

}
