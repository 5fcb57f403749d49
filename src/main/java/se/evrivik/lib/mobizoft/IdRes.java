/*
 * Holds integer identifiers for views and attribute values as public static final int fields, so
 * lookups and comparisons can use names instead of raw numbers. Most fields carry literal
 * initializers and are compile-time constants; Java copies their values into calling classes when
 * those are compiled, so a change here needs those callers rebuilt. Eight fields are blank finals
 * assigned in the static block at the end: date, description, duration, empty_label, file_name,
 * media_list, splash and title. They are read at run time, cannot be switch case labels, and the
 * first access to any of them initializes the class.
 */
package se.evrivik.lib.mobizoft;

/**
 * View and attribute identifiers.
 */
public final class IdRes {
    /**
     * Fields are ordered by name, not by value: about_sections is 2131165219 while action,
     * declared next, is 2131165415. The values of this class span 2131165184
     * (cast_notification_id) to 2131165456 (plugin_bg_surface).
     */
    public static final int about_sections = 2131165219;
    public static final int action = 2131165415;
    public static final int activity_bar = 2131165378;
    public static final int activity_indicator = 2131165450;
    public static final int add_button = 2131165228;
    public static final int address = 2131165250;
    /**
     * adjust_height and adjust_width are 2131165185 and 2131165186, directly after
     * cast_notification_id at 2131165184, the lowest number here.
     */
    public static final int adjust_height = 2131165185;
    public static final int adjust_width = 2131165186;
    public static final int app_version = 2131165217;
    public static final int args = 2131165343;
    public static final int attachment_button = 2131165423;
    /**
     * The four attachment cells hold the consecutive values 2131165416 to 2131165419, and
     * attachment_menu follows at 2131165420. Nothing in this class ties them together beyond their
     * literals.
     */
    public static final int attachment_cell_1 = 2131165416;
    public static final int attachment_cell_2 = 2131165417;
    public static final int attachment_cell_3 = 2131165418;
    public static final int attachment_cell_4 = 2131165419;
    public static final int attachment_menu = 2131165420;
    public static final int auth_label = 2131165369;
    public static final int auth_list = 2131165258;
    public static final int auth_list_button = 2131165307;
    public static final int auth_method = 2131165261;
    public static final int auth_test_off_label = 2131165304;
    public static final int auth_test_section = 2131165305;
    public static final int auth_testcase_spinner = 2131165306;
    public static final int body = 2131165387;
    /**
     * book_now, buy_now, buy_with, buy_with_google, donate_with and donate_with_google take
     * 2131165202 to 2131165207 in that order. Alphabetical order scatters them, but by value they
     * sit together.
     */
    public static final int book_now = 2131165202;
    public static final int business_hours_label = 2131165244;
    public static final int business_hours_list = 2131165232;
    public static final int button_bar = 2131165396;
    public static final int buyButton = 2131165198;
    public static final int buy_now = 2131165203;
    public static final int buy_with = 2131165204;
    public static final int buy_with_google = 2131165205;
    public static final int cache_button = 2131165302;
    public static final int cache_content = 2131165265;
    public static final int cache_dir = 2131165264;
    public static final int cache_fields_container = 2131165263;
    public static final int camera_button = 2131165424;
    public static final int cancel_button = 2131165376;
    public static final int cast_notification_id = 2131165184;
    public static final int category_label = 2131165230;
    public static final int category_label_separator = 2131165231;
    public static final int clear_auth_button = 2131165257;
    public static final int clear_button = 2131165345;
    public static final int clear_cache_button = 2131165266;
    public static final int clear_credentials_box = 2131165380;
    public static final int classic = 2131165209;
    public static final int company = 2131165290;
    public static final int compile_mode = 2131165287;
    public static final int contact_method_icons = 2131165236;
    public static final int contacts_label = 2131165245;
    public static final int contacts_list = 2131165246;
    /**
     * The cookie fields follow an order of their own rather than name order. For example,
     * cookie_name is 2131165269, cookie_value 2131165270, cookie_domain 2131165271, cookie_path
     * 2131165272, through cookie_version 2131165277, cookie_http_only 2131165278 and cookie_secure
     * 2131165279.
     */
    public static final int cookie_comment = 2131165274;
    public static final int cookie_comment_url = 2131165275;
    public static final int cookie_domain = 2131165271;
    public static final int cookie_http_only = 2131165278;
    public static final int cookie_max_age = 2131165273;
    /**
     * cookie_secure is declared ahead of cookie_name even though it sorts later, so the listing is
     * not strictly alphabetical. A field's position in this class has no effect on its value.
     */
    public static final int cookie_secure = 2131165279;
    public static final int cookie_name = 2131165269;
    public static final int cookie_path = 2131165272;
    public static final int cookie_port_list = 2131165276;
    public static final int cookie_value = 2131165270;
    public static final int cookie_version = 2131165277;
    public static final int cookies_button = 2131165301;
    public static final int data = 2131165284;
    /**
     * Assigned 2131165386 in the static block. With description, duration, splash and media_list
     * it forms the run 2131165382 to 2131165386, where media_list is lowest and date highest.
     */
    public static final int date;
    public static final int debug_detail_name = 2131165285;
    public static final int debug_detail_value = 2131165286;
    public static final int debug_preferences = 2131165297;
    public static final int debug_services_count = 2131165299;
    public static final int delete_button = 2131165229;
    public static final int description;
    public static final int device_token = 2131165293;
    public static final int donate_with = 2131165206;
    public static final int donate_with_google = 2131165207;
    public static final int duration;
    public static final int email_icon = 2131165242;
    public static final int email_method = 2131165240;
    /**
     * Gets 2131165233 in the static block, one below title at 2131165234. system_empty_label and
     * webview_empty_label are separate constants with their own literal values, 2131165281 and
     * 2131165283.
     */
    public static final int empty_label;
    public static final int enter_sub_category = 2131165254;
    public static final int event_list = 2131165344;
    public static final int extra_info = 2131165218;
    public static final int feeds_list = 2131165394;
    /**
     * Gets 2131165268 in the static block, which places it between files_list at 2131165267 and
     * cookie_name at 2131165269.
     */
    public static final int file_name;
    public static final int files_list = 2131165267;
    public static final int filter = 2131165399;
    public static final int footer = 2131165226;
    public static final int footer_container = 2131165363;
    public static final int google_wallet_classic = 2131165210;
    public static final int google_wallet_grayscale = 2131165211;
    public static final int google_wallet_monochrome = 2131165212;
    public static final int grayscale = 2131165213;
    public static final int header = 2131165220;
    public static final int header_container = 2131165350;
    public static final int header_label = 2131165348;
    public static final int header_separator = 2131165352;
    public static final int holo_dark = 2131165192;
    public static final int holo_light = 2131165193;
    /**
     * none, hybrid, normal, satellite and terrain form the run 2131165187 to 2131165191. Compared
     * as plain ints, they differ only by these values.
     */
    public static final int hybrid = 2131165188;
    public static final int icon_label = 2131165259;
    public static final int image = 2131165227;
    public static final int info = 2131165379;
    public static final int info_label = 2131165451;
    public static final int information_list = 2131165243;
    public static final int label = 2131165253;
    public static final int left_button = 2131165349;
    public static final int list = 2131165400;
    public static final int locale = 2131165288;
    public static final int location = 2131165429;
    public static final int location_button = 2131165425;
    public static final int locations_label = 2131165247;
    public static final int locations_list = 2131165248;
    public static final int log = 2131165311;
    public static final int log_button = 2131165303;
    public static final int log_scroller = 2131165310;
    public static final int login_button = 2131165377;
    public static final int login_field = 2131165371;
    public static final int login_label = 2131165370;
    public static final int logo_only = 2131165208;
    public static final int logout_button = 2131165381;
    public static final int lost_password_button = 2131165373;
    public static final int main_view = 2131165361;
    public static final int map = 2131165256;
    public static final int map_fragment_container = 2131165255;
    public static final int maps_icon = 2131165249;
    public static final int match_parent = 2131165200;
    public static final int media_list;
    public static final int menu_button = 2131165354;
    public static final int menu_list = 2131165360;
    public static final int menu_overlay = 2131165364;
    public static final int message = 2131165446;
    public static final int message_field = 2131165428;
    public static final int message_group = 2131165427;
    public static final int mfr_categories_list = 2131165252;
    public static final int mfr_categories_title = 2131165251;
    public static final int mfr_plugin_bg_bitmap_shadow = 2131165453;
    public static final int mfr_verified = 2131165262;
    public static final int mfr_version = 2131165216;
    public static final int monochrome = 2131165214;
    /**
     * msg_badge, msg_badge_icon, msg_badge_counter and msg_box hold 2131165355 to 2131165358 in
     * that order. By value, the icon comes before the counter, although the counter is declared
     * first.
     */
    public static final int msg = 2131165390;
    public static final int msg_badge = 2131165355;
    public static final int msg_badge_counter = 2131165357;
    public static final int msg_badge_icon = 2131165356;
    public static final int msg_box = 2131165358;
    public static final int msg_box_dismiss = 2131165389;
    public static final int msg_list = 2131165391;
    public static final int msg_reset_button = 2131165294;
    public static final int msg_settings_filter_category = 2131165393;
    public static final int name = 2131165237;
    public static final int news_list = 2131165395;
    public static final int next_button = 2131165426;
    public static final int none = 2131165187;
    public static final int normal = 2131165189;
    public static final int notification_badge_number = 2131165295;
    public static final int orientation = 2131165342;
    public static final int origin = 2131165341;
    public static final int password_field = 2131165374;
    public static final int password_label = 2131165372;
    public static final int phone_hours = 2131165238;
    public static final int phone_icon = 2131165241;
    public static final int phone_method = 2131165239;
    public static final int pick_button = 2131165397;
    public static final int pick_image_button = 2131165421;
    public static final int pick_location_layers_button = 2131165410;
    /**
     * The pick_location fields run by value as search_text 2131165405, map 2131165406, zoom_out
     * 2131165407, zoom_in 2131165408, mypos_button 2131165409, layers_button 2131165410 and
     * ok_button 2131165411.
     */
    public static final int pick_location_map = 2131165406;
    public static final int pick_location_mypos_button = 2131165409;
    public static final int pick_location_ok_button = 2131165411;
    public static final int pick_location_search_text = 2131165405;
    public static final int pick_location_zoom_in = 2131165408;
    public static final int pick_location_zoom_out = 2131165407;
    public static final int plugin = 2131165340;
    public static final int plugin_background_image = 2131165367;
    /**
     * plugin_bg_base, plugin_bg_shadow and plugin_bg_surface are 2131165454 to 2131165456, just
     * above mfr_plugin_bg_bitmap_shadow at 2131165453.
     */
    public static final int plugin_bg_base = 2131165454;
    public static final int plugin_bg_shadow = 2131165455;
    public static final int plugin_bg_surface = 2131165456;
    public static final int plugin_container = 2131165362;
    public static final int plugin_default_background = 2131165366;
    public static final int plugin_icon = 2131165368;
    public static final int plugin_id = 2131165260;
    public static final int plugin_image = 2131165365;
    public static final int plugin_label = 2131165414;
    public static final int plugin_menu = 2131165412;
    public static final int plugin_name = 2131165413;
    public static final int plugin_view = 2131165402;
    public static final int popup_close_button = 2131165436;
    public static final int popup_content = 2131165435;
    public static final int pref = 2131165313;
    public static final int pref_contact_category = 2131165442;
    public static final int pref_contact_category_header = 2131165441;
    public static final int pref_feedback_category = 2131165440;
    public static final int pref_feedback_category_header = 2131165439;
    public static final int pref_notification_category = 2131165445;
    public static final int pref_notification_label = 2131165444;
    public static final int pref_privacy_info = 2131165443;
    public static final int preferences_button = 2131165298;
    public static final int prefs_list = 2131165314;
    /**
     * production, sandbox, strict_sandbox and test run 2131165194 to 2131165197, just after
     * holo_dark and holo_light at 2131165192 and 2131165193.
     */
    public static final int production = 2131165194;
    public static final int published_date = 2131165398;
    public static final int published_time = 2131165388;
    public static final int push_enabled = 2131165291;
    public static final int push_id = 2131165292;
    public static final int reports_enabled = 2131165308;
    public static final int root = 2131165359;
    public static final int sandbox = 2131165195;
    public static final int satellite = 2131165190;
    public static final int save_credentials_box = 2131165375;
    public static final int selectionDetails = 2131165199;
    public static final int send_button = 2131165346;
    public static final int send_log_button = 2131165312;
    public static final int separator = 2131165222;
    public static final int sequence_nr = 2131165347;
    public static final int server_url = 2131165289;
    /**
     * Most service_ fields fill 2131165315 (service_class) through 2131165339 (service_name), with
     * services_list at 2131165336 inside that run. service_selected, service_label and
     * service_launch sit apart at 2131165401, 2131165403 and 2131165404.
     */
    public static final int service_app_id = 2131165333;
    public static final int service_appearance = 2131165337;
    public static final int service_appearance_mask = 2131165327;
    public static final int service_auth_method = 2131165334;
    public static final int service_background_color = 2131165328;
    public static final int service_category = 2131165317;
    public static final int service_class = 2131165315;
    public static final int service_description = 2131165319;
    public static final int service_home_screen = 2131165325;
    public static final int service_icon_corner_radius = 2131165330;
    public static final int service_icon_label = 2131165320;
    public static final int service_icon_shadow_color = 2131165329;
    public static final int service_icon_url = 2131165321;
    public static final int service_id = 2131165316;
    public static final int service_initial_favorite = 2131165323;
    public static final int service_label = 2131165403;
    public static final int service_launch = 2131165404;
    public static final int service_list_index = 2131165322;
    public static final int service_locked_favorite = 2131165324;
    public static final int service_name = 2131165339;
    public static final int service_native_url = 2131165332;
    public static final int service_params = 2131165335;
    public static final int service_selected = 2131165401;
    public static final int service_start_screen = 2131165326;
    public static final int service_title = 2131165318;
    public static final int service_type = 2131165338;
    public static final int service_url = 2131165331;
    public static final int services_button = 2131165300;
    public static final int services_list = 2131165336;
    /**
     * The setting_ fields take 2131165430 to 2131165438. setting_popup_content at 2131165435 and
     * popup_close_button at 2131165436 fall inside that run.
     */
    public static final int setting_bool_label = 2131165430;
    public static final int setting_dropdown_button = 2131165434;
    public static final int setting_integer_from_range_label = 2131165431;
    public static final int setting_integer_from_range_value = 2131165433;
    public static final int setting_integer_from_range_value_label = 2131165432;
    public static final int setting_text_label = 2131165437;
    public static final int setting_text_value = 2131165438;
    public static final int settings_button = 2131165351;
    public static final int show_notification_button = 2131165296;
    public static final int slide = 2131165215;
    public static final int splash;
    public static final int statistics_button = 2131165309;
    public static final int strict_sandbox = 2131165196;
    public static final int system_cookies_list = 2131165280;
    public static final int system_empty_label = 2131165281;
    public static final int take_photo_button = 2131165422;
    public static final int terrain = 2131165191;
    public static final int test = 2131165197;
    public static final int text = 2131165221;
    public static final int time = 2131165235;
    public static final int title;
    public static final int urgent_icon = 2131165392;
    public static final int uri_group = 2131165223;
    public static final int uri_icon = 2131165225;
    public static final int uri_title = 2131165224;
    /**
     * username_field, web_container, web_view, activity_indicator, info_label and
     * web_view_js_prompt_response hold 2131165447 to 2131165452 in that order.
     */
    public static final int username_field = 2131165447;
    public static final int web_container = 2131165448;
    public static final int web_view = 2131165449;
    public static final int web_view_js_prompt_response = 2131165452;
    public static final int webview_cookies_list = 2131165282;
    public static final int webview_empty_label = 2131165283;
    public static final int wrap_content = 2131165201;

    static {
        // Runs once during class initialization, after the field initializers declared above it.
        // Java rejects the class if any of the eight blank finals is left unassigned or assigned
        // twice. Moving a number onto its declaration would make that field an inlined constant
        // again.
        date = 2131165386;
        description = 2131165385;
        duration = 2131165384;
        empty_label = 2131165233;
        file_name = 2131165268;
        media_list = 2131165382;
        splash = 2131165383;
        // title gets 2131165234 and empty_label 2131165233, two values well below the 2131165382
        // to 2131165386 run assigned earlier in this block.
        title = 2131165234;
    }

}
