/*
 * Declares named int constants, each bound to a hexadecimal value between 0x7f060000 and
 * 0x7f060184, grouped by feature area under short heading comments. All but twelve fields get
 * their value at the declaration, which makes them compile-time constants: javac copies the
 * literal into every class that reads them. The other twelve are blank finals assigned once in the
 * static block at the end, so callers read them from this class at run time, and the first such
 * read runs that block. Neighbouring declarations often carry non-adjacent values, so a field's
 * value can't be inferred from its position.
 */
package se.evrivik.lib.veltatia;

/**
 * Has no instance state and no methods; every member is a static int read as
 * VeltatiaResourceIds.name. Because the class is final it can't be subclassed, so the whole set of
 * names is fixed here.
 */
public final class VeltatiaResourceIds {

    /**
     * The first eight fields span 0x7f060000 through 0x7f060007, but not in declaration order:
     * store_picture_* take 0x00 and 0x01, create_calendar_* take 0x04 and 0x05, and accept (0x02)
     * comes after decline (0x03). These values are inlined into callers at compile time, so
     * changing one means recompiling every class that uses it.
     */
    public final static int store_picture_title = 0x7f060000;
    public final static int store_picture_message = 0x7f060001;
    public final static int create_calendar_title = 0x7f060004;
    public final static int create_calendar_message = 0x7f060005;
    public final static int decline = 0x7f060003;
    public final static int accept = 0x7f060002;
    /**
     * Takes 0x06, and the next field takes 0x07; the block under the Notifications heading then
     * resumes at 0x08.
     */
    public final static int auth_google_play_services_client_google_display_name = 0x7f060006;
    public final static int auth_google_play_services_client_facebook_display_name = 0x7f060007;

    // Notifications
    public final static int cast_notification_connecting_message = 0x7f060008;
    /**
     * Continues the Notifications run one above the previous field, 0x08 then 0x09, with the
     * disconnect entry at 0x0a.
     */
    public final static int cast_notification_connected_message = 0x7f060009;
    public final static int cast_notification_disconnect = 0x7f06000a;
    public final static int common_google_play_services_notification_ticker = 0x7f06000b;
    public final static int common_google_play_services_notification_needs_update_title = 0x7f06000c;
    public final static int common_android_wear_notification_needs_update_text = 0x7f06000d;
    public final static int common_google_play_services_needs_enabling_title = 0x7f06000e;
    public final static int common_google_play_services_error_notification_requested_by_msg = 0x7f06000f;
    public final static int common_google_play_services_install_title = 0x7f060010;
    public final static int common_google_play_services_install_text_phone = 0x7f060011;
    public final static int common_google_play_services_install_text_tablet = 0x7f060012;
    public final static int common_google_play_services_install_button = 0x7f060013;
    /**
     * Takes 0x15 while the enable title on the next line takes 0x14, so text and title sit in
     * reverse numeric order here. The enable button then follows at 0x16.
     */
    public final static int common_google_play_services_enable_text = 0x7f060015;
    public final static int common_google_play_services_enable_title = 0x7f060014;
    public final static int common_google_play_services_enable_button = 0x7f060016;
    /**
     * The update group is interleaved: update_title is 0x17, this wear title 0x18, update_text
     * 0x19, the wear text 0x1a.
     */
    public final static int common_android_wear_update_title = 0x7f060018;
    public final static int common_google_play_services_update_text = 0x7f060019;
    public final static int common_google_play_services_update_title = 0x7f060017;
    /**
     * Takes 0x24, well past its neighbours: it falls between unsupported_text (0x23) and
     * common_signin_button_text (0x25), not inside the 0x17–0x1a update run.
     */
    public final static int common_google_play_services_update_button = 0x7f060024;
    public final static int common_android_wear_update_text = 0x7f06001a;
    public final static int common_google_play_services_updating_title = 0x7f06001b;
    public final static int common_google_play_services_updating_text = 0x7f06001c;
    public final static int common_google_play_services_network_error_title = 0x7f06001d;
    public final static int common_google_play_services_network_error_text = 0x7f06001e;
    public final static int common_google_play_services_invalid_account_title = 0x7f06001f;
    public final static int common_google_play_services_invalid_account_text = 0x7f060020;
    public final static int common_google_play_services_unknown_issue = 0x7f060021;
    public final static int common_google_play_services_unsupported_title = 0x7f060022;
    public final static int common_google_play_services_unsupported_text = 0x7f060023;
    public final static int common_signin_button_text = 0x7f060025;
    public final static int common_signin_button_text_long = 0x7f060026;
    public final static int common_open_on_phone = 0x7f060027;
    public final static int common_google_play_services_api_unavailable_text = 0x7f060028;
    public final static int common_google_play_services_sign_in_failed_title = 0x7f060029;
    public final static int common_google_play_services_sign_in_failed_text = 0x7f06002a;

    // Wallet messages
    public final static int wallet_buy_button_place_holder = 0x7f06002b;

    // Build info
    public final static int app_name = 0x7f06002c;
    /**
     * Takes 0x2d, directly after app_name at 0x2c, so the two Build info entries are adjacent.
     */
    public final static int app_locale = 0x7f06002d;

    /**
     * The four fields from here run 0x2e to 0x31 in declaration order, ending one below the first
     * location picker entry at 0x32.
     */
    public final static int request_data_connectivity_title = 0x7f06002e;
    public final static int request_data_connectivity_message = 0x7f06002f;
    public final static int yes_button_label = 0x7f060030;
    public final static int no_button_label = 0x7f060031;

    // Location picker service
    public final static int pick_location_no_map = 0x7f060032;
    /**
     * The location picker block runs 0x33 to 0x3e in declaration order. Its last two fields,
     * request_location_provider_*, continue the same run at 0x3d and 0x3e rather than starting a
     * new range.
     */
    public final static int pick_location_search_hint = 0x7f060033;
    public final static int pick_location_ok_button_label = 0x7f060034;
    public final static int pick_location_searching_label = 0x7f060035;
    public final static int pick_location_address_not_found_message = 0x7f060036;
    public final static int pick_location_coordinate_not_found_message = 0x7f060037;
    public final static int pick_location_search_failed_message = 0x7f060038;
    public final static int pick_location_no_place_selected_message = 0x7f060039;
    public final static int pick_location_confirm_dialog_title = 0x7f06003a;
    public final static int pick_location_confirm_dialog_cancel_label = 0x7f06003b;
    public final static int pick_location_confirm_dialog_ok_label = 0x7f06003c;
    public final static int request_location_provider_title = 0x7f06003d;
    public final static int request_location_provider_message = 0x7f06003e;

    /**
     * This block covers 0x5a to 0x66 but is declared out of order: close, login, logout, modify
     * and remove take 0x5c to 0x60, while cancel (0x5b) and ok (0x5a) appear at the end.
     */
    public final static int close_button_label = 0x7f06005c;
    public final static int login_button_label = 0x7f06005d;
    public final static int logout_button_label = 0x7f06005e;
    public final static int modify_button_label = 0x7f06005f;
    public final static int remove_button_label = 0x7f060060;
    public final static int plugins_loading = 0x7f060061;
    public final static int plugins_none = 0x7f060062;
    public final static int about_content = 0x7f060063;
    /**
     * The release label is 0x65 and the debug label below it 0x64, so this pair is swapped against
     * declaration order; the dialog format entry then takes 0x66.
     */
    public final static int about_extra_info_label_release = 0x7f060065;
    public final static int about_extra_info_label_debug = 0x7f060064;
    public final static int about_extra_info_dialog_fmt = 0x7f060066;
    public final static int cancel_button_label = 0x7f06005b;
    public final static int ok_button_label = 0x7f06005a;

    /**
     * Takes 0x59, one below ok_button_label at 0x5a, and one above mfr_author at 0x58 on the next
     * lines.
     */
    public final static int settings_header = 0x7f060059;

    /**
     * The four mfr fields here occupy 0x55 to 0x58 in scrambled order: name 0x55, version 0x56,
     * version_fmt 0x57, author 0x58. The range starts right after mfr_send_message_post_url
     * (0x54), declared later in the file.
     */
    public final static int mfr_author = 0x7f060058;
    public final static int mfr_version = 0x7f060056;
    public final static int mfr_version_fmt = 0x7f060057;
    public final static int mfr_name = 0x7f060055;

    // App settings
    public final static int mfr_server_base_url = 0x7f06003f;
    /**
     * Takes 0x41 although it is declared before the debug base URL at 0x40, while the base URL
     * above takes 0x3f. The App settings block as a whole spans 0x3f to 0x54.
     */
    public final static int mfr_company_name = 0x7f060041;
    public final static int mfr_server_base_url_debug = 0x7f060040;
    public final static int mfr_custom_launch_uri_scheme = 0x7f060043;
    /**
     * Takes 0x42, one below the custom scheme declared above it (0x43); the legacy scheme after it
     * takes 0x44.
     */
    public final static int mfr_launch_uri_scheme = 0x7f060042;
    public final static int mfr_legacy_launch_uri_scheme = 0x7f060044;
    /**
     * The URL format fields from here to the push unregistration entry run in order from 0x45 to
     * 0x50.
     */
    public final static int mfr_plugin_url_fmt = 0x7f060045;
    public final static int mfr_msg_load_url_fmt = 0x7f060046;
    public final static int mfr_msg_group_load_url_fmt = 0x7f060047;
    public final static int mfr_business_hours_load_url_fmt = 0x7f060048;
    public final static int mfr_contacts_load_url_fmt = 0x7f060049;
    public final static int mfr_category_load_url_fmt = 0x7f06004a;
    public final static int mfr_device_registration_url_fmt = 0x7f06004b;
    public final static int mfr_device_unregistration_url_fmt = 0x7f06004c;
    public final static int mfr_information_load_url_fmt = 0x7f06004d;
    public final static int mfr_location_load_url_fmt = 0x7f06004e;
    public final static int mfr_push_registration_url_fmt = 0x7f06004f;
    public final static int mfr_push_unregistration_url_fmt = 0x7f060050;
    /**
     * Takes 0x53 but is declared ahead of the two auth report fields, which hold 0x51 and 0x52.
     */
    public final static int mfr_stats_report_url_fmt = 0x7f060053;
    public final static int mfr_auth_report_login_url_fmt = 0x7f060051;
    public final static int mfr_auth_report_logout_url_fmt = 0x7f060052;
    /**
     * Takes 0x54, the highest value in the App settings heading, so the next free value above this
     * block is the 0x55 used by mfr_name.
     */
    public final static int mfr_send_message_post_url = 0x7f060054;

    // Debug
    public final static int debug_version = 0x7f0600fe;
    /**
     * The Debug heading starts at 0xfe with debug_version, one above mfr_app_version_fmt (0xfd),
     * and the debug entries together cover 0xfe to 0x16f. Declaration order jumps around a lot
     * inside that span.
     */
    public final static int debug_compile_mode_debug = 0x7f0600ff;
    public final static int debug_compile_mode_release = 0x7f060100;
    public final static int debug_locale = 0x7f060101;
    public final static int debug_locale_fmt = 0x7f060102;
    public final static int debug_server_url = 0x7f060103;
    public final static int debug_company_name = 0x7f060104;
    public final static int debug_push_enabled = 0x7f060105;
    public final static int debug_yes_label = 0x7f060106;
    public final static int debug_no_label = 0x7f060107;
    public final static int debug_push_id = 0x7f060108;
    public final static int debug_device_registration_token = 0x7f060109;
    public final static int debug_messages = 0x7f06010a;
    public final static int debug_msg_reset = 0x7f06010b;
    public final static int debug_msg_reset_msg = 0x7f06010c;
    public final static int debug_notification = 0x7f06010d;
    public final static int debug_show_notification = 0x7f06010e;
    public final static int debug_notification_title = 0x7f06010f;
    public final static int debug_notification_text = 0x7f060110;
    public final static int debug_preferences = 0x7f060111;
    public final static int debug_view_preferences = 0x7f060112;
    /**
     * Takes 0x11b, separated from the 0x111 to 0x115 entries around it; the 0x116 to 0x11a values
     * in between belong to debug_http and the cookies, cache and log view entries declared further
     * down.
     */
    public final static int debug_preferences_header = 0x7f06011b;
    public final static int debug_services = 0x7f060113;
    public final static int debug_services_count_fmt = 0x7f060114;
    public final static int debug_view_services = 0x7f060115;
    /**
     * Takes 0x11c, and the services type, class, id and other service detail fields after it
     * continue upward through 0x136.
     */
    public final static int debug_services_header = 0x7f06011c;
    public final static int debug_services_type_internal = 0x7f06011d;
    public final static int debug_services_type_webapp = 0x7f06011e;
    public final static int debug_services_type_external = 0x7f06011f;
    public final static int debug_services_type_auth = 0x7f060120;
    public final static int debug_services_type_unknown = 0x7f060121;
    public final static int debug_service_class = 0x7f060122;
    public final static int debug_service_id = 0x7f060123;
    public final static int debug_service_category = 0x7f060124;
    public final static int debug_service_title = 0x7f060125;
    public final static int debug_service_description = 0x7f060126;
    public final static int debug_service_icon_label = 0x7f060127;
    public final static int debug_service_icon_url = 0x7f060128;
    public final static int debug_service_list_index = 0x7f060129;
    /**
     * The favorite, home and start screen fields take 0x12a to 0x12d in order, part of the
     * unbroken 0x122 to 0x136 service detail run.
     */
    public final static int debug_service_initial_favorite = 0x7f06012a;
    public final static int debug_service_locked_favorite = 0x7f06012b;
    public final static int debug_service_home_screen = 0x7f06012c;
    public final static int debug_service_start_screen = 0x7f06012d;
    public final static int debug_service_appearance_mask = 0x7f06012e;
    public final static int debug_service_background_color = 0x7f06012f;
    public final static int debug_service_icon_shadow_color = 0x7f060130;
    public final static int debug_service_icon_corner_radius = 0x7f060131;
    public final static int debug_service_url = 0x7f060132;
    public final static int debug_service_native_url = 0x7f060133;
    public final static int debug_service_app_id = 0x7f060134;
    public final static int debug_service_auth_method = 0x7f060135;
    public final static int debug_service_params = 0x7f060136;
    /**
     * Jumps to 0x150; the values 0x137 to 0x14f between the service run and here are used by the
     * cookie, cache and log fields declared later.
     */
    public final static int debug_auth = 0x7f060150;
    public final static int debug_auth_header = 0x7f060151;
    public final static int debug_auth_test_off = 0x7f060152;
    public final static int debug_auth_testcase = 0x7f060153;
    public final static int debug_auth_list = 0x7f060154;
    public final static int debug_auth_clear = 0x7f060155;
    public final static int debug_auth_cleared_msg = 0x7f060156;
    public final static int debug_auth_plugin_not_found = 0x7f060157;
    public final static int debug_auth_method = 0x7f060158;
    public final static int debug_auth_plugin_id = 0x7f060159;
    public final static int debug_auth_user_id = 0x7f06015a;
    public final static int debug_auth_user_name = 0x7f06015b;
    public final static int debug_auth_token_type = 0x7f06015c;
    public final static int debug_auth_access_token = 0x7f06015d;
    public final static int debug_auth_refresh_token = 0x7f06015e;
    public final static int debug_auth_expire_time = 0x7f06015f;
    /**
     * The auth debug fields from 0x150 run without gaps to debug_auth_external_ids at 0x162, and
     * the statistics entries begin at 0x163.
     */
    public final static int debug_auth_mfr_verified = 0x7f060160;
    public final static int debug_auth_auto_logged_out = 0x7f060161;
    public final static int debug_auth_external_ids = 0x7f060162;
    public final static int debug_statistics = 0x7f060163;
    public final static int debug_statistics_header = 0x7f060164;
    /**
     * Takes 0x166 while the view statistics field on the next line takes 0x165, so these two are
     * swapped against declaration order.
     */
    public final static int debug_statistics_reports_enabled_fmt = 0x7f060166;
    public final static int debug_view_statistics = 0x7f060165;
    /**
     * These four view and log fields reach back to 0x117 through 0x11a, filling part of the gap
     * left between debug_services (0x115) and debug_preferences_header (0x11b).
     */
    public final static int debug_view_cookies = 0x7f060117;
    public final static int debug_view_cache = 0x7f060118;
    public final static int debug_log = 0x7f060119;
    public final static int debug_view_log = 0x7f06011a;
    /**
     * The statistics detail fields restart at 0x167 and climb to debug_statistics_send_report at
     * 0x16f, the highest value under the Debug heading.
     */
    public final static int debug_statistics_plugin = 0x7f060167;
    public final static int debug_statistics_name = 0x7f060168;
    public final static int debug_statistics_origin = 0x7f060169;
    public final static int debug_statistics_orientation = 0x7f06016a;
    public final static int debug_statistics_time = 0x7f06016b;
    public final static int debug_statistics_args = 0x7f06016c;
    public final static int debug_statistics_none = 0x7f06016d;
    public final static int debug_statistics_clear = 0x7f06016e;
    public final static int debug_statistics_send_report = 0x7f06016f;
    /**
     * Cache fields take 0x146 to 0x14b and the log fields after them 0x14c to 0x14f, ending just
     * below debug_auth at 0x150.
     */
    public final static int debug_cache_header = 0x7f060146;
    public final static int debug_cache_dir = 0x7f060147;
    public final static int debug_cache_content = 0x7f060148;
    public final static int debug_cache_content_fmt = 0x7f060149;
    public final static int debug_cache_clear = 0x7f06014a;
    public final static int debug_cache_clear_msg = 0x7f06014b;
    public final static int debug_log_header = 0x7f06014c;
    public final static int debug_log_send = 0x7f06014d;
    public final static int debug_log_send_success_msg = 0x7f06014e;
    public final static int debug_log_send_failure_msg = 0x7f06014f;
    /**
     * The cookie header entries take 0x142 to 0x145, while the per-cookie fields declared after
     * them take the lower range 0x137 to 0x141.
     */
    public final static int debug_cookies_header = 0x7f060142;
    public final static int debug_cookies_none = 0x7f060143;
    public final static int debug_cookies_system = 0x7f060144;
    public final static int debug_cookies_webview = 0x7f060145;
    public final static int debug_cookie_name = 0x7f060137;
    public final static int debug_cookie_value = 0x7f060138;
    public final static int debug_cookie_domain = 0x7f060139;
    public final static int debug_cookie_path = 0x7f06013a;
    public final static int debug_cookie_max_age = 0x7f06013b;
    public final static int debug_cookie_comment = 0x7f06013c;
    public final static int debug_cookie_comment_url = 0x7f06013d;
    public final static int debug_cookie_port_list = 0x7f06013e;
    public final static int debug_cookie_version = 0x7f06013f;
    public final static int debug_cookie_http_only = 0x7f060140;
    public final static int debug_cookie_secure = 0x7f060141;
    /**
     * Takes 0x116, the last value missing from the 0x111 to 0x11c part of the debug range.
     */
    public final static int debug_http = 0x7f060116;

    // Send Message
    public final static int send_message_hint = 0x7f060067;
    /**
     * The Send Message heading covers 0x67 to 0x7a, starting one above about_extra_info_dialog_fmt
     * at 0x66.
     */
    public final static int send_message_add_attachment_hint = 0x7f060068;
    public final static int send_message_add_attachment_gallery = 0x7f060069;
    public final static int send_message_add_attachment_camera = 0x7f06006a;
    public final static int send_message_add_attachment_cancel = 0x7f06006b;
    public final static int send_message_send_progress_dialog_title = 0x7f06006c;
    public final static int send_message_send_error_dialog_title = 0x7f06006d;
    public final static int send_message_send_error_dialog_msg = 0x7f06006e;
    public final static int send_message_send_success_dialog_title = 0x7f06006f;
    public final static int send_message_send_success_dialog_feedback_msg = 0x7f060070;
    public final static int send_message_send_no_input_dialog_title = 0x7f060071;
    public final static int send_message_send_no_input_dialog_msg = 0x7f060072;
    public final static int send_message_attachments_full_dialog_title = 0x7f060074;
    public final static int send_message_attachments_full_dialog_msg = 0x7f060075;
    /**
     * Takes 0x73, below the attachments_full pair declared above it (0x74 and 0x75).
     */
    public final static int send_message_usage_dialog_msg = 0x7f060073;
    public final static int send_message_attachments_no_external_storage = 0x7f060076;
    public final static int send_message_modify_location_dialog_title = 0x7f060077;
    public final static int send_message_modify_location_dialog_msg = 0x7f060078;
    public final static int send_message_settings_header = 0x7f060079;
    /**
     * Takes 0x7a, the top of the send message range, and the content description entries start
     * right after it at 0x7b.
     */
    public final static int gallery_folder_name = 0x7f06007a;

    // Content descriptions
    public final static int content_desc_back = 0x7f06007b;
    /**
     * Content description fields run in declaration order from 0x7b up to the pick favorites
     * launch format at 0x95.
     */
    public final static int content_desc_settings = 0x7f06007c;
    public final static int content_desc_menu = 0x7f06007d;
    public final static int content_desc_plugin_icon = 0x7f06007e;
    public final static int content_desc_plugin_ext_icon = 0x7f06007f;
    public final static int content_desc_plugin_lock_icon = 0x7f060080;
    public final static int content_desc_send_message_attach_general = 0x7f060081;
    public final static int content_desc_send_message_attach_photo = 0x7f060082;
    public final static int content_desc_send_message_attach_location = 0x7f060083;
    public final static int content_desc_send_message_attachment_image = 0x7f060084;
    public final static int content_desc_send_message_attachment_add = 0x7f060085;
    public final static int content_desc_send_message_attachment_delete = 0x7f060086;
    public final static int content_desc_send_message_next = 0x7f060087;
    public final static int content_desc_send_message_send = 0x7f060088;
    public final static int content_desc_service_launch = 0x7f060089;
    public final static int content_desc_msg_box_dismiss = 0x7f06008a;
    public final static int content_desc_msg_badge = 0x7f06008b;
    public final static int content_desc_urgent = 0x7f06008c;
    public final static int content_desc_contact = 0x7f06008d;
    public final static int content_desc_contact_method_phone = 0x7f06008e;
    public final static int content_desc_contact_method_email = 0x7f06008f;
    public final static int content_desc_maps = 0x7f060090;
    public final static int content_desc_enter_sub_category = 0x7f060091;
    public final static int content_desc_enter_sub_menu = 0x7f060092;
    public final static int content_desc_info = 0x7f060093;
    public final static int content_desc_news_pick_source = 0x7f060094;
    public final static int content_desc_pick_favorites_launch_fmt = 0x7f060095;

    // Preferences
    public final static int pref_anonymous_title = 0x7f060096;
    /**
     * Preference fields run in declaration order from pref_anonymous_title at 0x96 to
     * pref_msg_all_groups_title at 0xb6.
     */
    public final static int pref_category_contact = 0x7f060097;
    public final static int pref_contact_name_title = 0x7f060098;
    public final static int pref_contact_email_title = 0x7f060099;
    public final static int pref_contact_phone_title = 0x7f06009a;
    public final static int pref_contact_address_title = 0x7f06009b;
    public final static int pref_contact_zipcode_title = 0x7f06009c;
    public final static int pref_contact_city_title = 0x7f06009d;
    public final static int pref_category_feedback = 0x7f06009e;
    public final static int pref_feedback_email_title = 0x7f06009f;
    public final static int pref_feedback_phone_title = 0x7f0600a0;
    public final static int pref_feedback_mail_title = 0x7f0600a1;
    public final static int pref_privacy_info = 0x7f0600a2;
    public final static int pref_category_notification = 0x7f0600a3;
    public final static int pref_notification_ringtone_title = 0x7f0600a4;
    public final static int pref_notification_ringtone_default_title = 0x7f0600a5;
    public final static int pref_notification_ringtone_silent_title = 0x7f0600a6;
    public final static int pref_notification_vibrate = 0x7f0600a7;
    public final static int pref_value_invalid = 0x7f0600a8;
    /**
     * The six per-field invalid entries take 0xa9 to 0xae, in the order email, phone, name,
     * address, zipcode, city.
     */
    public final static int pref_values_invalid_email_field = 0x7f0600a9;
    public final static int pref_values_invalid_phone_field = 0x7f0600aa;
    public final static int pref_values_invalid_name_field = 0x7f0600ab;
    public final static int pref_values_invalid_address_field = 0x7f0600ac;
    public final static int pref_values_invalid_zipcode_field = 0x7f0600ad;
    public final static int pref_values_invalid_city_field = 0x7f0600ae;
    /**
     * The six numbered fields are consecutive, so field n has the value 0x7f0600ae + n; for n = 3
     * that is 0x7f0600b1, matching pref_values_invalid_fields_3_fmt. A caller that relies on this
     * arithmetic depends on these exact values staying consecutive.
     */
    public final static int pref_values_invalid_fields_1_fmt = 0x7f0600af;
    public final static int pref_values_invalid_fields_2_fmt = 0x7f0600b0;
    public final static int pref_values_invalid_fields_3_fmt = 0x7f0600b1;
    public final static int pref_values_invalid_fields_4_fmt = 0x7f0600b2;
    public final static int pref_values_invalid_fields_5_fmt = 0x7f0600b3;
    public final static int pref_values_invalid_fields_6_fmt = 0x7f0600b4;
    public final static int pref_category_msg_groups = 0x7f0600b5;
    public final static int pref_msg_all_groups_title = 0x7f0600b6;

    // Push notifications
    public final static int push_notification_unknown_title = 0x7f0600b7;
    /**
     * Push notification fields take 0xb7 to 0xb9 in order, just after the preference block.
     */
    public final static int push_notification_unknown_text = 0x7f0600b8;
    public final static int push_notification_msg_title = 0x7f0600b9;

    // Web view
    public final static int web_plugin_activity_label = 0x7f0600ba;
    /**
     * The Web view heading covers 0xba to 0xc2 in declaration order, ending with the password
     * label.
     */
    public final static int web_view_js_dialog_title = 0x7f0600bb;
    public final static int web_view_geo_permission_dialog_title = 0x7f0600bc;
    public final static int web_view_geo_permission_dialog_msg_fmt = 0x7f0600bd;
    public final static int web_view_loading_failed_msg_fmt = 0x7f0600be;
    public final static int web_view_auth_dialog_title_fmt = 0x7f0600bf;
    public final static int web_view_auth_dialog_message_fmt = 0x7f0600c0;
    public final static int web_view_auth_dialog_username_label = 0x7f0600c1;
    public final static int web_view_auth_dialog_password_label = 0x7f0600c2;

    // News
    public final static int news_loading = 0x7f0600c3;
    /**
     * News fields take 0xc3 to 0xc5, continuing straight on from the web view range.
     */
    public final static int news_none = 0x7f0600c4;
    public final static int news_pick_feed_header = 0x7f0600c5;

    // Contacts
    public final static int business_hours_title = 0x7f0600c6;
    /**
     * The Contacts heading spans 0xc6 to 0xd8; the business hours fields take 0xc6 to 0xca and the
     * mfr contacts fields start at 0xcb.
     */
    public final static int business_hours_loading = 0x7f0600c7;
    public final static int business_hours_none = 0x7f0600c8;
    public final static int business_hours_time_fmt = 0x7f0600c9;
    public final static int business_hours_closed_fmt = 0x7f0600ca;
    public final static int mfr_contacts_title = 0x7f0600cb;
    public final static int mfr_contacts_loading = 0x7f0600cc;
    public final static int mfr_contacts_none = 0x7f0600cd;
    /**
     * Takes 0xcf while the phone button label declared after it takes 0xce; the email and phone
     * failure formats below are swapped the same way (0xd3 and 0xd2).
     */
    public final static int mfr_contacts_email_button_label = 0x7f0600cf;
    public final static int mfr_contacts_phone_button_label = 0x7f0600ce;
    public final static int mfr_contacts_call_button_label = 0x7f0600d0;
    public final static int mfr_contacts_write_button_label = 0x7f0600d1;
    public final static int mfr_contacts_email_failed_fmt = 0x7f0600d3;
    public final static int mfr_contacts_phone_failed_fmt = 0x7f0600d2;
    public final static int mfr_contacts_dialog_title_fmt = 0x7f0600d4;
    public final static int mfr_contacts_dialog_message_choose_fmt = 0x7f0600d5;
    public final static int mfr_contacts_dialog_message_email_fmt = 0x7f0600d6;
    public final static int mfr_contacts_dialog_message_phone_fmt = 0x7f0600d7;
    public final static int mfr_contacts_phone_hours_fmt = 0x7f0600d8;

    /**
     * These five fields take 0xd9 to 0xdd, between the contacts range and the menu header at 0xde.
     */
    public final static int locations_title = 0x7f0600d9;
    public final static int pick_favorites_loading = 0x7f0600da;
    public final static int pick_favorites_none = 0x7f0600db;
    public final static int pick_favorites_stored_prefs = 0x7f0600dc;
    public final static int pick_favorites_filter_hint = 0x7f0600dd;

    // Main Activity and shared
    public final static int menu_header = 0x7f0600de;
    /**
     * Takes 0xe0; msg_details_header, declared last in this group, holds 0xdf and so comes before
     * it numerically.
     */
    public final static int msg_none = 0x7f0600e0;
    public final static int msg_loading = 0x7f0600e1;
    public final static int msg_group_loading = 0x7f0600e2;
    public final static int msg_not_found = 0x7f0600e3;
    public final static int msg_details_header = 0x7f0600df;

    // Authentication
    public final static int veltatia_auth_login_header;
    /**
     * This and the neighbouring veltatia_* fields have no initializer, so they are not
     * compile-time constants: each caller reads them from this class at run time. They can't serve
     * as switch case labels or annotation values, and Java rejects the class unless the static
     * block assigns each of them exactly once.
     */
    public final static int veltatia_auth_logout_header;
    public final static int veltatia_auth_login_label;
    public final static int veltatia_auth_logout_label;
    public final static int veltatia_login_label;
    public final static int veltatia_password_label;
    public final static int veltatia_login_field_hint;
    public final static int veltatia_lost_password_label;
    public final static int veltatia_save_credentials_label;
    public final static int veltatia_login_message;
    public final static int veltatia_logout_message;
    /**
     * The mfr auth fields with initializers span 0xe4 to 0xfd; their declaration order again
     * differs from numeric order, for example the password label (0xe8) comes after the login
     * message (0xec).
     */
    public final static int mfr_auth_login_header = 0x7f0600e4;
    public final static int mfr_auth_logout_header = 0x7f0600e5;
    public final static int mfr_auth_refresh_header = 0x7f0600e6;
    public final static int mfr_auth_login_label = 0x7f0600e7;
    public final static int mfr_auth_login_message = 0x7f0600ec;
    public final static int mfr_auth_logout_message = 0x7f0600ed;
    public final static int mfr_auth_auto_logged_out_msg = 0x7f0600ee;
    public final static int mfr_auth_password_label = 0x7f0600e8;
    public final static int mfr_auth_save_credentials_label = 0x7f0600e9;
    /**
     * Takes 0xeb while the clear credentials label below it takes 0xea, so this pair is swapped
     * against declaration order.
     */
    public final static int mfr_auth_lost_password_label = 0x7f0600eb;
    public final static int mfr_auth_clear_credentials_label = 0x7f0600ea;
    public final static int mfr_auth_report_error = 0x7f0600ef;
    public final static int mfr_auth_report_error_offline = 0x7f0600f0;
    public final static int mfr_auth_report_error_login_fmt = 0x7f0600f1;
    public final static int mfr_auth_report_error_logout_fmt = 0x7f0600f2;
    public final static int mfr_auth_login_cancelled = 0x7f0600f3;
    public final static int mfr_auth_login_error = 0x7f0600f4;
    public final static int mfr_auth_login_error_offline = 0x7f0600f5;
    public final static int mfr_auth_login_error_fmt = 0x7f0600f6;
    public final static int mfr_auth_login_error_invalid_credentials = 0x7f0600f7;
    /**
     * Declared without an initializer, unlike its neighbours, and only receives 0x7f0600f8 in the
     * static block, which fills the slot between invalid_credentials (0xf7) and
     * mfr_auth_mfr_login_header (0xf9).
     */
    public final static int mfr_auth_login_error_missing_credentials;
    public final static int mfr_auth_mfr_login_header = 0x7f0600f9;
    public final static int mfr_auth_mfr_logout_header = 0x7f0600fa;
    public final static int mfr_auth_mfr_login_label = 0x7f0600fb;
    public final static int mfr_auth_mfr_logout_label = 0x7f0600fc;
    /**
     * Takes 0xfd, the last value before the Debug heading begins at 0xfe.
     */
    public final static int mfr_app_version_fmt = 0x7f0600fd;

    // Categories
    public static final int mfr_config_changed_message = 0x7f060170;
    /**
     * Categories fields take 0x170 to 0x176, continuing one above the highest debug value 0x16f.
     * Writing static before final here means the same as the final static order used above.
     */
    public static final int categories_loading = 0x7f060171;
    public static final int categories_none = 0x7f060172;
    public static final int location_address_fmt = 0x7f060173;
    public static final int category_map_marker_snippet_fmt = 0x7f060174;
    public static final int mfr_category_contents_loading = 0x7f060175;
    public static final int mfr_category_contents_none = 0x7f060176;

    // File download
    public static final int mfr_download_file_confirm_dialog_title = 0x7f060177;
    /**
     * The File download heading takes 0x177 to 0x179, and the static block's values start right
     * after, at 0x17a.
     */
    public static final int mfr_download_file_confirm_dialog_message_fmt = 0x7f060178;
    public static final int mfr_download_file_failed = 0x7f060179;

    static {
        // Runs once, during class initialization, which the first run-time read of any blank final
        // here triggers; the inlined constants don't trigger it. The assignments follow no
        // particular order, and Java accepts any order as long as each blank final gets exactly
        // one assignment. They take 0x17a to 0x184.
        veltatia_auth_login_header = 0x7f06017a;
        veltatia_auth_login_label = 0x7f06017c;
        veltatia_auth_logout_header = 0x7f06017b;
        veltatia_auth_logout_label = 0x7f06017d;
        veltatia_login_field_hint = 0x7f06017f;
        veltatia_login_label = 0x7f06017e;
        // Login message takes 0x183 and logout message 0x184, the highest value anywhere in this
        // class.
        veltatia_login_message = 0x7f060183;
        veltatia_logout_message = 0x7f060184;
        veltatia_lost_password_label = 0x7f060181;
        veltatia_password_label = 0x7f060180;
        veltatia_save_credentials_label = 0x7f060182;
        // The only assignment here below 0x17a: it gives the earlier-declared
        // mfr_auth_login_error_missing_credentials its value of 0x7f0600f8 inside the mfr auth
        // range.
        mfr_auth_login_error_missing_credentials = 0x7f0600f8;
    }
}
