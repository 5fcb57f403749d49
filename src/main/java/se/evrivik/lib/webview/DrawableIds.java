/*
 * Holds a flat table of 116 public int constants with no methods, each value distinct and all
 * between 2130837504 and 2130837621, so any two can serve as case labels in one switch. Values
 * rise with the alphabetical order of the names, not with the order of declaration, which is
 * mostly but not wholly alphabetical. Each initializer is a constant expression, so other classes
 * that read a field keep the value they were compiled with until they are recompiled.
 */
package se.evrivik.lib.webview;

/**
 * Final, so no subclass can add or shadow fields; every member is static, so callers read the
 * values through the class name.
 */
public final class DrawableIds
{
    /**
     * The five cast_ fields take the lowest values, 2130837504 to 2130837508, and from here each
     * following declaration adds one until mfr_about_group_bg at 2130837545.
     */
    public static final int cast_ic_notification_0 = 2130837504;
    public static final int cast_ic_notification_1 = 2130837505;
    public static final int cast_ic_notification_2 = 2130837506;
    public static final int cast_ic_notification_connecting = 2130837507;
    public static final int cast_ic_notification_on = 2130837508;
    public static final int common_full_open_on_phone = 2130837509;
    public static final int common_ic_googleplayservices = 2130837510;
    public static final int common_signin_btn_icon_dark = 2130837511;
    public static final int common_signin_btn_icon_disabled_dark = 2130837512;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837513;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837514;
    public static final int common_signin_btn_icon_disabled_light = 2130837515;
    public static final int common_signin_btn_icon_focus_dark = 2130837516;
    public static final int common_signin_btn_icon_focus_light = 2130837517;
    public static final int common_signin_btn_icon_light = 2130837518;
    public static final int common_signin_btn_icon_normal_dark = 2130837519;
    public static final int common_signin_btn_icon_normal_light = 2130837520;
    public static final int common_signin_btn_icon_pressed_dark = 2130837521;
    public static final int common_signin_btn_icon_pressed_light = 2130837522;
    public static final int common_signin_btn_text_dark = 2130837523;
    public static final int common_signin_btn_text_disabled_dark = 2130837524;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837525;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837526;
    public static final int common_signin_btn_text_disabled_light = 2130837527;
    public static final int common_signin_btn_text_focus_dark = 2130837528;
    public static final int common_signin_btn_text_focus_light = 2130837529;
    public static final int common_signin_btn_text_light = 2130837530;
    public static final int common_signin_btn_text_normal_dark = 2130837531;
    public static final int common_signin_btn_text_normal_light = 2130837532;
    public static final int common_signin_btn_text_pressed_dark = 2130837533;
    public static final int common_signin_btn_text_pressed_light = 2130837534;
    public static final int grey_button_bg = 2130837535;
    public static final int ic_launcher = 2130837536;
    public static final int ic_notify = 2130837537;
    public static final int ic_plusone_medium_off_client = 2130837538;
    public static final int ic_plusone_small_off_client = 2130837539;
    public static final int ic_plusone_standard_off_client = 2130837540;
    public static final int ic_plusone_tall_off_client = 2130837541;
    public static final int layers = 2130837542;
    public static final int magnifying_glass_small = 2130837543;
    public static final int map_pin = 2130837544;
    public static final int mfr_about_group_bg = 2130837545;
    /**
     * Declared before mfr_add yet one higher: mfr_add is 2130837546 and this field is 2130837547,
     * following the alphabetical order add before arrow_down rather than the order of declaration.
     */
    public static final int mfr_arrow_down = 2130837547;
    public static final int mfr_add = 2130837546;
    public static final int mfr_arrow_right = 2130837548;
    public static final int mfr_backward = 2130837549;
    public static final int mfr_backward_disabled = 2130837550;
    public static final int mfr_black_button_bg = 2130837551;
    public static final int mfr_button_bg = 2130837552;
    public static final int mfr_camera = 2130837553;
    public static final int mfr_checkbox_bg = 2130837554;
    public static final int mfr_clip = 2130837555;
    public static final int mfr_clip_hilited = 2130837556;
    public static final int mfr_close = 2130837557;
    public static final int mfr_close_bright = 2130837558;
    public static final int mfr_contact_email = 2130837559;
    public static final int mfr_contact_phone = 2130837560;
    public static final int mfr_delete_attachment = 2130837561;
    public static final int mfr_evrivik_logo = 2130837562;
    public static final int mfr_exclamation_mark = 2130837563;
    public static final int mfr_forward = 2130837564;
    public static final int mfr_forward_disabled = 2130837565;
    public static final int mfr_header_back = 2130837566;
    public static final int mfr_header_bg = 2130837567;
    public static final int mfr_header_home = 2130837568;
    public static final int mfr_info = 2130837569;
    public static final int mfr_loading = 2130837570;
    public static final int mfr_location = 2130837571;
    public static final int mfr_location_hilited = 2130837572;
    public static final int mfr_logo = 2130837573;
    /**
     * The same swap as above: mfr_main_content_bg, declared next, holds 2130837574, one below this
     * field's 2130837575, since main sorts before maps.
     */
    public static final int mfr_maps = 2130837575;
    public static final int mfr_main_content_bg = 2130837574;
    public static final int mfr_menu = 2130837576;
    public static final int mfr_message = 2130837577;
    public static final int mfr_minus = 2130837578;
    public static final int mfr_more = 2130837579;
    public static final int mfr_more_button_bg = 2130837580;
    public static final int mfr_more_disabled = 2130837581;
    public static final int mfr_msg_badge_counter_bg = 2130837582;
    /**
     * The run jumps from 2130837582 to 2130837584 here; 2130837583 belongs to mfr_msg_box_bg,
     * declared further down between mfr_send and mfr_send_disabled, because msg_box sorts after
     * msg_badge_counter_bg and before no_image.
     */
    public static final int mfr_no_image = 2130837584;
    public static final int mfr_play_video_overlay = 2130837585;
    public static final int mfr_plugin_bg = 2130837586;
    public static final int mfr_plugin_bg_fail = 2130837587;
    public static final int mfr_plugin_bg_list_item_bg = 2130837588;
    public static final int mfr_plugin_bg_shadow = 2130837589;
    public static final int mfr_plugin_grid_bg = 2130837590;
    public static final int mfr_plugin_icon_fail = 2130837591;
    public static final int mfr_plugin_list_bg = 2130837592;
    public static final int mfr_plus = 2130837593;
    public static final int mfr_radio_bg = 2130837594;
    public static final int mfr_send = 2130837595;
    public static final int mfr_msg_box_bg = 2130837583;
    public static final int mfr_send_disabled = 2130837596;
    /**
     * Values 2130837597 to 2130837599 are held by the three mfr_send_message_ fields declared
     * after mfr_settings_group_bg, so mfr_settings and mfr_settings_group_bg take 2130837600 and
     * 2130837601; a new field needs a value checked against the whole table, not only its
     * neighbours.
     */
    public static final int mfr_settings = 2130837600;
    public static final int mfr_settings_group_bg = 2130837601;
    public static final int mfr_send_message_next_button_bg = 2130837597;
    public static final int mfr_send_message_send_button_bg = 2130837598;
    public static final int mfr_send_message_settings_send_button_bg = 2130837599;
    public static final int mfr_slider_bg = 2130837602;
    public static final int mfr_slider_bg_shape = 2130837603;
    public static final int mfr_slider_fg_shape = 2130837604;
    public static final int mfr_text_field_bg = 2130837605;
    public static final int mfr_webview_activity_bg = 2130837606;
    /**
     * No field in this class uses 2130837607 or 2130837611: my_location starts at 2130837608 and
     * zoom_in_button at 2130837612, so the values are not one contiguous block.
     */
    public static final int my_location = 2130837608;
    public static final int powered_by_google_dark = 2130837609;
    public static final int powered_by_google_light = 2130837610;
    /**
     * The zoom_in_ and zoom_out_ groups each take five consecutive values, 2130837612 to
     * 2130837616 and 2130837617 to 2130837621, the last being the highest in the table.
     */
    public static final int zoom_in_button = 2130837612;
    public static final int zoom_in_button_disabled = 2130837613;
    public static final int zoom_in_button_focused = 2130837614;
    public static final int zoom_in_button_normal = 2130837615;
    public static final int zoom_in_button_pressed = 2130837616;
    public static final int zoom_out_button = 2130837617;
    public static final int zoom_out_button_disabled = 2130837618;
    public static final int zoom_out_button_focused = 2130837619;
    public static final int zoom_out_button_normal = 2130837620;
    public static final int zoom_out_button_pressed = 2130837621;
}
