/*
 * Holds integer identifiers for layout resources as public static final int fields, with values
 * running upward in the alphabetical order of the names from 2130903040 (about_banner) to
 * 2130903129 (web_view_js_prompt). Fields with literal initializers are compile-time constants
 * that Java copies into callers when they are compiled. mobizoft_library_fragment and
 * mobizoft_library_list_item are blank finals set in the static block, so they are read at run
 * time and cannot be switch case labels.
 */
package se.evrivik.lib.mobizoft;

/**
 * Layout resource identifiers.
 */
public final class LayoutRes {
    public static final int about_banner = 2130903040;
    public static final int about_fragment = 2130903041;
    public static final int about_item = 2130903042;
    public static final int attachment_cell = 2130903043;
    public static final int business_hours_fragment = 2130903044;
    public static final int business_hours_list_item = 2130903045;
    public static final int category_contents_business_hours_list_item = 2130903046;
    public static final int category_contents_contacts_list_item = 2130903047;
    public static final int category_contents_fragment = 2130903048;
    public static final int category_contents_information_list_item = 2130903049;
    public static final int category_contents_location_list_item = 2130903050;
    public static final int category_list_fragment = 2130903051;
    public static final int category_list_item = 2130903052;
    public static final int category_map_fragment = 2130903053;
    public static final int contacts_fragment = 2130903054;
    public static final int contacts_list_item = 2130903055;
    /**
     * The debug_ layouts take the 22 values from 2130903056 to 2130903077 in name order.
     */
    public static final int debug_auth_fragment = 2130903056;
    public static final int debug_auth_list_item = 2130903057;
    public static final int debug_cache_fragment = 2130903058;
    public static final int debug_cache_list_item = 2130903059;
    public static final int debug_cookies_dialog = 2130903060;
    public static final int debug_cookies_fragment = 2130903061;
    public static final int debug_cookies_list_item = 2130903062;
    public static final int debug_details_dialog = 2130903063;
    public static final int debug_details_item = 2130903064;
    public static final int debug_fragment = 2130903065;
    public static final int debug_log_fragment = 2130903066;
    public static final int debug_preferences_dialog = 2130903067;
    public static final int debug_preferences_fragment = 2130903068;
    public static final int debug_preferences_list_item = 2130903069;
    public static final int debug_services_dialog = 2130903070;
    public static final int debug_services_fragment = 2130903071;
    public static final int debug_services_list_item = 2130903072;
    public static final int debug_spinner_dropdown_item_multiline = 2130903073;
    public static final int debug_spinner_item_multiline = 2130903074;
    public static final int debug_statistics_dialog = 2130903075;
    public static final int debug_statistics_fragment = 2130903076;
    public static final int debug_statistics_list_item = 2130903077;
    public static final int footer = 2130903078;
    public static final int footer_fragment = 2130903079;
    public static final int header = 2130903080;
    public static final int header_fragment = 2130903081;
    public static final int header_separator = 2130903082;
    public static final int home_screen_footer = 2130903083;
    public static final int home_screen_footer_fragment = 2130903084;
    public static final int home_screen_header = 2130903085;
    public static final int home_screen_header_fragment = 2130903086;
    /**
     * main is 2130903088, two above home_screen_header_fragment at 2130903086, so adjacent names
     * do not guarantee adjacent numbers.
     */
    public static final int main = 2130903088;
    public static final int menu_header = 2130903089;
    public static final int menu_item = 2130903090;
    public static final int mfr_auth_login_fragment = 2130903091;
    public static final int mfr_auth_logout_fragment = 2130903092;
    /**
     * Gets 2130903093 in the static block, between mfr_auth_logout_fragment at 2130903092 and
     * msg_box at 2130903095, while mobizoft_library_list_item takes 2130903094.
     */
    public static final int mobizoft_library_fragment;
    public static final int mobizoft_library_list_item;
    public static final int msg_box = 2130903095;
    public static final int msg_details_fragment = 2130903096;
    public static final int msg_history_fragment = 2130903097;
    public static final int msg_list_item = 2130903098;
    public static final int msg_settings_fragment = 2130903099;
    public static final int news_details_fragment = 2130903100;
    public static final int news_feed_picker_fragment = 2130903101;
    public static final int news_feed_picker_item = 2130903102;
    public static final int news_fragment = 2130903103;
    public static final int news_list_item = 2130903104;
    public static final int pick_favorites_fragment = 2130903105;
    public static final int pick_favorites_list_item = 2130903106;
    public static final int pick_location = 2130903107;
    public static final int plugin_bg_list_item = 2130903108;
    public static final int plugin_grid_bg_view = 2130903109;
    public static final int plugin_grid_fragment = 2130903110;
    public static final int plugin_grid_item = 2130903111;
    public static final int plugin_list_fragment = 2130903112;
    public static final int plugin_list_item = 2130903113;
    /**
     * The send_message_ layouts hold 2130903114 to 2130903117, and the setting_ layouts that
     * follow continue from 2130903118.
     */
    public static final int send_message_attachment_grid = 2130903114;
    public static final int send_message_attachment_menu = 2130903115;
    public static final int send_message_fragment = 2130903116;
    public static final int send_message_settings_fragment = 2130903117;
    public static final int setting_bool = 2130903118;
    public static final int setting_integer_from_range = 2130903119;
    public static final int setting_popup_button = 2130903120;
    public static final int setting_popup_content = 2130903121;
    public static final int setting_separator = 2130903122;
    public static final int setting_text = 2130903123;
    public static final int settings_content = 2130903124;
    public static final int settings_fragment = 2130903125;
    public static final int web_app_fragment = 2130903126;
    public static final int web_view_auth_dialog_content = 2130903127;
    public static final int web_view_content = 2130903128;
    public static final int web_view_js_prompt = 2130903129;

    static {
        // Runs once during class initialization and must assign both blank finals exactly once, or
        // the class does not compile. Putting these numbers on the declarations instead would make
        // both fields inlined compile-time constants like the rest.
        mobizoft_library_fragment = 2130903093;
        mobizoft_library_list_item = 2130903094;
    }
}
