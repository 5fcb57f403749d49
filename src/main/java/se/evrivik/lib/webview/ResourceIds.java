/*
 * Holds named int constants that the class header describes as color resource ids. Each one is a
 * compile-time constant (static final int with a literal value), so Java copies the number into
 * every class that reads it. If a value here changes, callers built against the old value keep the
 * old number until they are recompiled. Fields are listed in name order, but the numbers follow a
 * different order, so a field's position says nothing about its value. The class has no methods
 * and no mutable state, so reading a field has no side effects and needs no particular call order.
 */
package se.evrivik.lib.webview;

/***************************************************************************************************
 * Generated color resource ids.
 **************************************************************************************************/

public final class ResourceIds {

    /**
     * Sits at 2131230729, right after the sign-in button ids (2131230720 to 2131230728), not
     * beside anything else that starts with common_.
     */
    public static final int common_action_bar_splitter = 2131230729;

    /**
     * The eight sign-in text ids follow the order default, pressed, disabled, focused for dark
     * (2131230720 to 2131230723) and then light (2131230724 to 2131230727). That differs from the
     * name order used in the file. For example, dark pressed is 2131230721, but it is declared
     * after focused, which is 2131230723.
     */
    public static final int common_signin_btn_dark_text_default = 2131230720;

    public static final int common_signin_btn_dark_text_disabled = 2131230722;

    public static final int common_signin_btn_dark_text_focused = 2131230723;

    public static final int common_signin_btn_dark_text_pressed = 2131230721;

    /**
     * Comes at 2131230728, right after the last light text id (2131230727), even though its name
     * sorts it between the dark and light groups.
     */
    public static final int common_signin_btn_default_background = 2131230728;

    public static final int common_signin_btn_light_text_default = 2131230724;

    public static final int common_signin_btn_light_text_disabled = 2131230726;

    public static final int common_signin_btn_light_text_focused = 2131230727;

    public static final int common_signin_btn_light_text_pressed = 2131230725;

    /**
     * These two ids are 2131230989 and 2131230990, well above the other sign-in ids, which end at
     * 2131230728. Code that checks for ids by numeric range would miss them.
     */
    public static final int common_signin_btn_text_dark = 2131230989;

    public static final int common_signin_btn_text_light = 2131230990;

    /**
     * The grey button ids run 2131230743 to 2131230747 in the order normal, focused, pressed,
     * disabled, border. That is unlike the sign-in order, where pressed comes before disabled and
     * focused.
     */
    public static final int grey_button_border = 2131230747;

    public static final int grey_button_disabled = 2131230746;

    public static final int grey_button_focused = 2131230744;

    public static final int grey_button_normal = 2131230743;

    public static final int grey_button_pressed = 2131230745;

    /**
     * The about-screen ids fill 2131230842 to 2131230850. The number order is bg, bg_text, header,
     * footer, group_bg, group_text, uri, banner_bg, banner_text, not the alphabetical order used
     * in the declarations.
     */
    public static final int mfr_about_banner_bg = 2131230849;

    public static final int mfr_about_banner_text = 2131230850;

    public static final int mfr_about_bg = 2131230842;

    public static final int mfr_about_bg_text = 2131230843;

    public static final int mfr_about_footer_text = 2131230845;

    public static final int mfr_about_group_bg = 2131230846;

    public static final int mfr_about_group_text = 2131230847;

    public static final int mfr_about_header_text = 2131230844;

    public static final int mfr_about_uri_text = 2131230848;

    /**
     * The auth ids span 2131230823 to 2131230841 in three runs: plain auth (823 to 828), login
     * (829 to 835) and logout (836 to 841). Within each run, field_text comes one below
     * field_hint. For example, auth_field_text is 2131230825 and auth_field_hint is 2131230826.
     */
    public static final int mfr_auth_bg = 2131230823;

    public static final int mfr_auth_bg_text = 2131230824;

    public static final int mfr_auth_field_hint = 2131230826;

    public static final int mfr_auth_field_text = 2131230825;

    public static final int mfr_auth_info = 2131230827;

    public static final int mfr_auth_info_error = 2131230828;

    public static final int mfr_auth_login_bg = 2131230829;

    public static final int mfr_auth_login_bg_text = 2131230830;

    public static final int mfr_auth_login_field_hint = 2131230832;

    public static final int mfr_auth_login_field_text = 2131230831;

    public static final int mfr_auth_login_info = 2131230833;

    public static final int mfr_auth_login_info_error = 2131230834;

    public static final int mfr_auth_login_lost_password = 2131230835;

    public static final int mfr_auth_logout_bg = 2131230836;

    public static final int mfr_auth_logout_bg_text = 2131230837;

    public static final int mfr_auth_logout_field_hint = 2131230839;

    public static final int mfr_auth_logout_field_text = 2131230838;

    public static final int mfr_auth_logout_info = 2131230840;

    public static final int mfr_auth_logout_info_error = 2131230841;

    /**
     * The numbered backgrounds and texts are interleaved. background_1 is 2131230749, text_1 is
     * 2131230750, background_2 is 2131230751 and text_2 is 2131230752, so each background is
     * followed directly by its text.
     */
    public static final int mfr_background_1 = 2131230749;

    public static final int mfr_background_2 = 2131230751;

    /**
     * The business hours ids occupy 2131230851 to 2131230859, starting at bg, one above the last
     * about id (2131230850).
     */
    public static final int mfr_business_hours_bg = 2131230851;

    public static final int mfr_business_hours_category_label = 2131230858;

    public static final int mfr_business_hours_category_label_bg = 2131230859;

    public static final int mfr_business_hours_closed = 2131230856;

    public static final int mfr_business_hours_list_divider = 2131230853;

    public static final int mfr_business_hours_list_empty_label = 2131230852;

    public static final int mfr_business_hours_normal = 2131230855;

    public static final int mfr_business_hours_temporary = 2131230857;

    public static final int mfr_business_hours_title = 2131230854;

    /**
     * Apart from mfr_button_fg, the button ids run 2131230774 to 2131230786. The gradient stops go
     * top (774) through bottom (777), then the border (778, 779), then the disabled variants (780
     * to 783), and finally the text colors (784 to 786).
     */
    public static final int mfr_button_border_gradient_bottom = 2131230779;

    public static final int mfr_button_border_gradient_bottom_disabled = 2131230783;

    public static final int mfr_button_border_gradient_top = 2131230778;

    public static final int mfr_button_border_gradient_top_disabled = 2131230782;

    /**
     * Unlike its neighbours, this id is 2131230991. It belongs to the high block that also holds
     * 2131230989, 2131230990, 2131230992 and 2131230993, not to the button run at 2131230774 to
     * 2131230786.
     */
    public static final int mfr_button_fg = 2131230991;

    public static final int mfr_button_gradient_bottom = 2131230777;

    public static final int mfr_button_gradient_bottom_disabled = 2131230781;

    public static final int mfr_button_gradient_middle_bottom = 2131230776;

    public static final int mfr_button_gradient_middle_top = 2131230775;

    public static final int mfr_button_gradient_top = 2131230774;

    public static final int mfr_button_gradient_top_disabled = 2131230780;

    public static final int mfr_button_text = 2131230784;

    public static final int mfr_button_text_disabled = 2131230785;

    public static final int mfr_button_text_shadow = 2131230786;

    /**
     * The categories screen uses 2131230953 to 2131230958. The category contents ids follow
     * directly from 2131230959 up to 2131230974, so the two prefixes share one unbroken stretch of
     * numbers.
     */
    public static final int mfr_categories_bg = 2131230953;

    public static final int mfr_categories_list_divider = 2131230958;

    public static final int mfr_categories_list_empty_label = 2131230957;

    public static final int mfr_categories_list_title = 2131230956;

    public static final int mfr_categories_title = 2131230954;

    public static final int mfr_categories_title_bg = 2131230955;

    public static final int mfr_category_contents_bg = 2131230959;

    /**
     * Within category contents, the business hours entries are numbered title (965), normal (966),
     * closed (967), temporary (968). Their declaration order is closed, normal, temporary, title.
     */
    public static final int mfr_category_contents_business_hours_closed = 2131230967;

    public static final int mfr_category_contents_business_hours_normal = 2131230966;

    public static final int mfr_category_contents_business_hours_temporary = 2131230968;

    public static final int mfr_category_contents_business_hours_title = 2131230965;

    public static final int mfr_category_contents_category_label = 2131230961;

    public static final int mfr_category_contents_contacts_method = 2131230972;

    public static final int mfr_category_contents_contacts_name = 2131230969;

    public static final int mfr_category_contents_contacts_phone_hours = 2131230971;

    public static final int mfr_category_contents_contacts_title = 2131230970;

    public static final int mfr_category_contents_empty_label = 2131230960;

    public static final int mfr_category_contents_information_text = 2131230964;

    public static final int mfr_category_contents_information_title = 2131230963;

    public static final int mfr_category_contents_location_address = 2131230974;

    public static final int mfr_category_contents_location_title = 2131230973;

    public static final int mfr_category_contents_section_header = 2131230962;

    /**
     * The checkbox ids (2131230791 to 2131230794) come directly after the radio ids (2131230787 to
     * 2131230790), and both use the pattern border, selection, disabled border, disabled
     * selection.
     */
    public static final int mfr_checkbox_border = 2131230791;

    public static final int mfr_checkbox_disabled_border = 2131230793;

    public static final int mfr_checkbox_disabled_selection = 2131230794;

    public static final int mfr_checkbox_selection = 2131230792;

    /**
     * At 2131230748, this is the lowest mfr_ id, one below background_1 (2131230749).
     */
    public static final int mfr_company_profile = 2131230748;

    /**
     * The contacts ids cover 2131230860 to 2131230868, following business hours (ending
     * 2131230859) and preceding the plugin grid (starting 2131230869).
     */
    public static final int mfr_contacts_bg = 2131230860;

    public static final int mfr_contacts_category_label = 2131230867;

    public static final int mfr_contacts_category_label_bg = 2131230868;

    public static final int mfr_contacts_list_divider = 2131230862;

    public static final int mfr_contacts_list_empty_label = 2131230861;

    public static final int mfr_contacts_method = 2131230866;

    public static final int mfr_contacts_name = 2131230864;

    public static final int mfr_contacts_phone_hours = 2131230865;

    public static final int mfr_contacts_title = 2131230863;

    /**
     * The debug ids span 2131230947 to 2131230952, directly after the message notification counter
     * (2131230946) and before categories (2131230953).
     */
    public static final int mfr_debug_bg = 2131230947;

    public static final int mfr_debug_label = 2131230950;

    public static final int mfr_debug_list_divider = 2131230949;

    public static final int mfr_debug_list_empty_label = 2131230948;

    public static final int mfr_debug_value = 2131230951;

    public static final int mfr_debug_value_links = 2131230952;

    /**
     * The header ids run 2131230764 to 2131230773: bg first, then the four gradient stops from top
     * (765) to bottom (768), the borders, the text and shadow, and the separator last.
     */
    public static final int mfr_header_bg = 2131230764;

    public static final int mfr_header_border_bottom = 2131230770;

    public static final int mfr_header_border_top = 2131230769;

    public static final int mfr_header_gradient_bottom = 2131230768;

    public static final int mfr_header_gradient_middle_bottom = 2131230767;

    public static final int mfr_header_gradient_middle_top = 2131230766;

    public static final int mfr_header_gradient_top = 2131230765;

    public static final int mfr_header_separator = 2131230773;

    public static final int mfr_header_text = 2131230771;

    public static final int mfr_header_text_shadow = 2131230772;

    /**
     * The general content ids cluster between 2131230753 and 2131230763 in this order:
     * main_content_bg (753), its text (754), link (755), main_root_bg (756), then the list ids 757
     * to 763.
     */
    public static final int mfr_link = 2131230755;

    public static final int mfr_list_bg = 2131230757;

    public static final int mfr_list_description = 2131230761;

    public static final int mfr_list_detail = 2131230762;

    public static final int mfr_list_divider = 2131230759;

    public static final int mfr_list_empty_label = 2131230758;

    public static final int mfr_list_text_disabled = 2131230763;

    public static final int mfr_list_title = 2131230760;

    public static final int mfr_main_content_bg = 2131230753;

    public static final int mfr_main_content_bg_text = 2131230754;

    public static final int mfr_main_root_bg = 2131230756;

    /**
     * The menu ids occupy 2131230812 to 2131230818, sitting between the text field ids (ending
     * 2131230811) and the settings ids (starting 2131230819).
     */
    public static final int mfr_menu_bg = 2131230812;

    public static final int mfr_menu_border = 2131230814;

    public static final int mfr_menu_header_bg = 2131230815;

    public static final int mfr_menu_header_bg_text = 2131230816;

    public static final int mfr_menu_item_bg = 2131230817;

    public static final int mfr_menu_item_bg_text = 2131230818;

    public static final int mfr_menu_list_divider = 2131230813;

    /**
     * The message ids cover 2131230922 to 2131230946. The badge counter pair (943, 944) and
     * notification counter pair (945, 946) come at the end of that run, after the message box ids
     * (938 to 942).
     */
    public static final int mfr_msg_badge_counter_bg = 2131230943;

    public static final int mfr_msg_badge_counter_fg = 2131230944;

    public static final int mfr_msg_bg = 2131230922;

    public static final int mfr_msg_body = 2131230932;

    public static final int mfr_msg_box_bg = 2131230938;

    public static final int mfr_msg_box_border = 2131230939;

    public static final int mfr_msg_box_date = 2131230942;

    public static final int mfr_msg_box_description = 2131230941;

    public static final int mfr_msg_box_title = 2131230940;

    public static final int mfr_msg_date = 2131230933;

    public static final int mfr_msg_list_divider = 2131230924;

    public static final int mfr_msg_list_empty_label = 2131230923;

    /**
     * For list entries, read and unread alternate by field: read title 925, unread title 926, read
     * body 927, unread body 928, read date 929, unread date 930.
     */
    public static final int mfr_msg_list_read_body = 2131230927;

    public static final int mfr_msg_list_read_date = 2131230929;

    public static final int mfr_msg_list_read_title = 2131230925;

    public static final int mfr_msg_list_unread_body = 2131230928;

    public static final int mfr_msg_list_unread_date = 2131230930;

    public static final int mfr_msg_list_unread_title = 2131230926;

    public static final int mfr_msg_notification_counter_bg = 2131230945;

    public static final int mfr_msg_notification_counter_fg = 2131230946;

    public static final int mfr_msg_settings_bg = 2131230934;

    public static final int mfr_msg_settings_bg_text = 2131230935;

    public static final int mfr_msg_title = 2131230931;

    public static final int mfr_msg_urgent_bg = 2131230936;

    public static final int mfr_msg_urgent_fg = 2131230937;

    /**
     * The news ids use 2131230913 to 2131230921, just below the message background at 2131230922.
     */
    public static final int mfr_news_bg = 2131230913;

    public static final int mfr_news_date = 2131230918;

    public static final int mfr_news_description = 2131230917;

    public static final int mfr_news_feed_title = 2131230919;

    public static final int mfr_news_list_divider = 2131230915;

    public static final int mfr_news_list_empty_label = 2131230914;

    public static final int mfr_news_navigationbar_bg = 2131230921;

    public static final int mfr_news_title = 2131230916;

    public static final int mfr_news_title_label = 2131230920;

    /**
     * The favorites picker ids span 2131230891 to 2131230900. Here, selected comes one below
     * unselected for both titles (897, 898) and descriptions (899, 900).
     */
    public static final int mfr_pick_favorites_bg = 2131230891;

    public static final int mfr_pick_favorites_description_selected = 2131230899;

    public static final int mfr_pick_favorites_description_unselected = 2131230900;

    public static final int mfr_pick_favorites_filter_bar_bg = 2131230892;

    public static final int mfr_pick_favorites_filter_hint = 2131230893;

    public static final int mfr_pick_favorites_filter_text = 2131230894;

    public static final int mfr_pick_favorites_list_divider = 2131230896;

    public static final int mfr_pick_favorites_list_empty_label = 2131230895;

    public static final int mfr_pick_favorites_title_selected = 2131230897;

    public static final int mfr_pick_favorites_title_unselected = 2131230898;

    /**
     * The three plugin layouts sit in numeric order grid (869 to 875), list (876 to 879), bg_list
     * (880 to 885), which is the reverse of how bg_list and grid sort by name here.
     */
    public static final int mfr_plugin_bg_list_divider = 2131230880;

    public static final int mfr_plugin_bg_list_item_bg = 2131230881;

    public static final int mfr_plugin_bg_list_item_border_gradient_bottom = 2131230883;

    public static final int mfr_plugin_bg_list_item_border_gradient_top = 2131230882;

    public static final int mfr_plugin_bg_list_item_bottom_shadow = 2131230884;

    public static final int mfr_plugin_bg_list_title = 2131230885;

    public static final int mfr_plugin_grid_bg = 2131230869;

    public static final int mfr_plugin_grid_bg_top = 2131230870;

    public static final int mfr_plugin_grid_empty_label = 2131230875;

    public static final int mfr_plugin_grid_item_bg = 2131230871;

    public static final int mfr_plugin_grid_item_bg_shadow = 2131230872;

    public static final int mfr_plugin_grid_item_label = 2131230873;

    public static final int mfr_plugin_grid_item_label_shadow = 2131230874;

    public static final int mfr_plugin_list_bg = 2131230876;

    public static final int mfr_plugin_list_divider = 2131230877;

    public static final int mfr_plugin_list_empty_label = 2131230879;

    public static final int mfr_plugin_list_title = 2131230878;

    public static final int mfr_radio_border = 2131230787;

    public static final int mfr_radio_disabled_border = 2131230789;

    public static final int mfr_radio_disabled_selection = 2131230790;

    public static final int mfr_radio_selection = 2131230788;

    /**
     * The send-message ids run 2131230901 to 2131230912, starting with bg (901) and ending with
     * the settings button bar bg (912).
     */
    public static final int mfr_send_message_add_attachment_button_bg = 2131230903;

    public static final int mfr_send_message_add_attachment_button_fg = 2131230904;

    public static final int mfr_send_message_attachment_area_bg = 2131230902;

    public static final int mfr_send_message_bg = 2131230901;

    public static final int mfr_send_message_button_area_bg = 2131230905;

    public static final int mfr_send_message_location_text = 2131230909;

    public static final int mfr_send_message_settings_bg = 2131230910;

    public static final int mfr_send_message_settings_button_bar_bg = 2131230912;

    public static final int mfr_send_message_settings_button_bar_divider = 2131230911;

    public static final int mfr_send_message_text_area_bg = 2131230906;

    public static final int mfr_send_message_text_area_fg = 2131230907;

    public static final int mfr_send_message_text_area_hint = 2131230908;

    /**
     * The settings ids are 2131230819 to 2131230822, the four values just before the auth block
     * that starts at 2131230823.
     */
    public static final int mfr_settings_bg = 2131230819;

    public static final int mfr_settings_bg_text = 2131230820;

    public static final int mfr_settings_group_bg = 2131230821;

    public static final int mfr_settings_group_text = 2131230822;

    /**
     * The slider ids fill 2131230795 to 2131230803. The bg and fg bases (795, 796) come first,
     * then the bg gradient start, middle and end (797 to 799), then the fg gradient (800 to 802),
     * and finally center_y (803).
     */
    public static final int mfr_slider_bg = 2131230795;

    public static final int mfr_slider_bg_shade_gradient_end = 2131230799;

    public static final int mfr_slider_bg_shade_gradient_middle = 2131230798;

    public static final int mfr_slider_bg_shade_gradient_start = 2131230797;

    public static final int mfr_slider_fg = 2131230796;

    public static final int mfr_slider_fg_shade_gradient_end = 2131230802;

    public static final int mfr_slider_fg_shade_gradient_middle = 2131230801;

    public static final int mfr_slider_fg_shade_gradient_start = 2131230800;

    public static final int mfr_slider_shade_gradient_center_y = 2131230803;

    public static final int mfr_text_1 = 2131230750;

    public static final int mfr_text_2 = 2131230752;

    /**
     * The text field ids span 2131230804 to 2131230811. The three backgrounds (normal, focused,
     * disabled) come first, then the three borders in the same order, then text (810) and hint
     * (811).
     */
    public static final int mfr_text_field_bg = 2131230804;

    public static final int mfr_text_field_border = 2131230807;

    public static final int mfr_text_field_disabled_bg = 2131230806;

    public static final int mfr_text_field_disabled_border = 2131230809;

    public static final int mfr_text_field_focused_bg = 2131230805;

    public static final int mfr_text_field_focused_border = 2131230808;

    public static final int mfr_text_field_hint = 2131230811;

    public static final int mfr_text_field_text = 2131230810;

    /**
     * The webview ids run 2131230886 to 2131230890, with webview_bg (886) below activity_bg (887)
     * even though the activity names sort first.
     */
    public static final int mfr_webview_activity_bg = 2131230887;

    public static final int mfr_webview_activity_border = 2131230889;

    public static final int mfr_webview_activity_fg = 2131230888;

    public static final int mfr_webview_bg = 2131230886;

    public static final int mfr_webview_info_label = 2131230890;

    /**
     * Most wallet ids lie in 2131230730 to 2131230742, between common_action_bar_splitter (729)
     * and grey_button_normal (743). The two text ids at the end of the file jump to 2131230992 and
     * 2131230993.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131230735;

    public static final int wallet_bright_foreground_holo_dark = 2131230730;

    public static final int wallet_bright_foreground_holo_light = 2131230736;

    public static final int wallet_dim_foreground_disabled_holo_dark = 2131230732;

    public static final int wallet_dim_foreground_holo_dark = 2131230731;

    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131230734;

    public static final int wallet_dim_foreground_inverse_holo_dark = 2131230733;

    public static final int wallet_highlighted_text_holo_dark = 2131230740;

    public static final int wallet_highlighted_text_holo_light = 2131230739;

    public static final int wallet_hint_foreground_holo_dark = 2131230738;

    public static final int wallet_hint_foreground_holo_light = 2131230737;

    public static final int wallet_holo_blue_light = 2131230741;

    public static final int wallet_link_text_light = 2131230742;

    /**
     * The last two constants are 2131230992 and 2131230993, the highest values in the class. The
     * largest id here is therefore 2131230993 and the smallest is 2131230720
     * (common_signin_btn_dark_text_default).
     */
    public static final int wallet_primary_text_holo_light = 2131230992;

    public static final int wallet_secondary_text_holo_dark = 2131230993;
}
