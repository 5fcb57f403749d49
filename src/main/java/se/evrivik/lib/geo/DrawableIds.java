/*
 * Holds a flat table of public static final int identifiers for drawables, one field per image,
 * with no logic that computes or checks them. Most fields are initialised in place, so they are
 * compile-time constants that other classes copy into their own code when they compile. map_pin is
 * instead assigned in the static block, so other classes read it from this class at run time. The
 * class is final and exposes only fields, so the values are its whole contract.
 */
package se.evrivik.lib.geo;

/**
 * Drawable resource identifiers.
 */
public final class DrawableIds {

    /**
     * The values rise by one in declaration order here, but the sequence has gaps further down, so
     * no identifier should be derived from another by adding an offset.
     */
    public static final int     cast_ic_notification_0 = 2130837504;

    public static final int     cast_ic_notification_1 = 2130837505;

    public static final int     cast_ic_notification_2 = 2130837506;

    public static final int     cast_ic_notification_connecting = 2130837507;

    public static final int     cast_ic_notification_on = 2130837508;

    public static final int     common_full_open_on_phone = 2130837509;

    public static final int     common_ic_googleplayservices = 2130837510;

    public static final int     common_signin_btn_icon_dark = 2130837511;

    public static final int     common_signin_btn_icon_disabled_dark = 2130837512;

    public static final int     common_signin_btn_icon_disabled_focus_dark = 2130837513;

    public static final int     common_signin_btn_icon_disabled_focus_light = 2130837514;

    public static final int     common_signin_btn_icon_disabled_light = 2130837515;

    public static final int     common_signin_btn_icon_focus_dark = 2130837516;

    public static final int     common_signin_btn_icon_focus_light = 2130837517;

    public static final int     common_signin_btn_icon_light = 2130837518;

    public static final int     common_signin_btn_icon_normal_dark = 2130837519;

    public static final int     common_signin_btn_icon_normal_light = 2130837520;

    public static final int     common_signin_btn_icon_pressed_dark = 2130837521;

    public static final int     common_signin_btn_icon_pressed_light = 2130837522;

    public static final int     common_signin_btn_text_dark = 2130837523;

    public static final int     common_signin_btn_text_disabled_dark = 2130837524;

    public static final int     common_signin_btn_text_disabled_focus_dark = 2130837525;

    public static final int     common_signin_btn_text_disabled_focus_light = 2130837526;

    public static final int     common_signin_btn_text_disabled_light = 2130837527;

    public static final int     common_signin_btn_text_focus_dark = 2130837528;

    public static final int     common_signin_btn_text_focus_light = 2130837529;

    public static final int     common_signin_btn_text_light = 2130837530;

    public static final int     common_signin_btn_text_normal_dark = 2130837531;

    public static final int     common_signin_btn_text_normal_light = 2130837532;

    public static final int     common_signin_btn_text_pressed_dark = 2130837533;

    public static final int     common_signin_btn_text_pressed_light = 2130837534;

    public static final int     grey_button_bg = 2130837535;

    /**
     * The step from grey_button_bg to this field skips two values, so the identifiers cannot be
     * assumed to be contiguous.
     */
    public static final int     ic_plusone_medium_off_client = 2130837538;

    public static final int     ic_plusone_small_off_client = 2130837539;

    public static final int     ic_plusone_standard_off_client = 2130837540;

    public static final int     ic_plusone_tall_off_client = 2130837541;

    public static final int     layers = 2130837542;

    public static final int     magnifying_glass_small = 2130837543;

    /**
     * Declared blank final, so the static block below must assign it exactly once; because of that
     * it is not a constant expression and cannot serve as a switch case label or an annotation
     * value.
     */
    public static final int     map_pin;

    public static final int     my_location = 2130837608;

    public static final int     powered_by_google_dark = 2130837609;

    public static final int     powered_by_google_light = 2130837610;

    public static final int     zoom_in_button = 2130837612;

    public static final int     zoom_in_button_disabled = 2130837613;

    public static final int     zoom_in_button_focused = 2130837614;

    public static final int     zoom_in_button_normal = 2130837615;

    public static final int     zoom_in_button_pressed = 2130837616;

    public static final int     zoom_out_button = 2130837617;

    public static final int     zoom_out_button_disabled = 2130837618;

    public static final int     zoom_out_button_focused = 2130837619;

    public static final int     zoom_out_button_normal = 2130837620;

    public static final int     zoom_out_button_pressed = 2130837621;

    static {
        // Runs once when the class is first initialised; a read of map_pin from another class
        // triggers that initialisation before the value is returned.
        map_pin = 2130837544;
    }

}
