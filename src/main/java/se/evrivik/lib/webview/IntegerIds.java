/*
 * Declares three distinct int constants, 2131296256 to 2131296258, read by name.
 */
package se.evrivik.lib.webview;

public final class IntegerIds
{
    public static final int google_play_services_version = 2131296256;
    public static final int mfr_slider_shade_gradient_angle = 2131296257;
    public static final int mfr_plugin_icon_corner_radius_percent = 2131296258;
}
