/*
 * Holds a fixed table of integer identifiers, one public static final int per screen, list row,
 * dialog or setting widget named by the field. Some fields get their value in the declaration and
 * the rest get it in the static initializer. Read in declaration order, the values rise strictly
 * from 2130903040 for about_banner to 2130903129 for web_view_js_prompt, so no two fields share a
 * value. Callers only read the fields; the class has no methods, and no value changes once class
 * initialization has finished.
 */
package se.evrivik.lib.webview;

/**
 * Declared final, so no subclass can add or shadow ids; it declares no constructor, so Java
 * supplies a public no-argument one and any instance would carry no state.
 */
public final class LayoutIds
{
    /**
     * Set in its declaration from a literal, so this is a compile-time constant: javac copies
     * 2130903040 into every class that reads it, and such a class keeps the old number after a
     * change here until it is recompiled. It may also be used as a switch case label.
     */
    public static final int about_banner = 2130903040;
    /**
     * Blank final: with no value here it is not a constant expression, so readers load it at run
     * time after the static initializer has set it to 2130903041. It cannot be a switch case label
     * or an annotation value.
     */
    public static final int about_fragment;
    public static final int about_item;
    public static final int attachment_cell = 2130903043;
    public static final int business_hours_fragment;
    public static final int business_hours_list_item;
    public static final int category_contents_business_hours_list_item;
    public static final int category_contents_contacts_list_item;
    public static final int category_contents_fragment;
    public static final int category_contents_information_list_item;
    public static final int category_contents_location_list_item;
    public static final int category_list_fragment;
    public static final int category_list_item;
    public static final int category_map_fragment;
    public static final int contacts_fragment;
    public static final int contacts_list_item;
    public static final int debug_auth_fragment;
    public static final int debug_auth_list_item;
    public static final int debug_cache_fragment;
    public static final int debug_cache_list_item;
    public static final int debug_cookies_dialog;
    public static final int debug_cookies_fragment;
    public static final int debug_cookies_list_item;
    public static final int debug_details_dialog;
    public static final int debug_details_item;
    public static final int debug_fragment;
    public static final int debug_log_fragment;
    public static final int debug_preferences_dialog;
    public static final int debug_preferences_fragment;
    public static final int debug_preferences_list_item;
    public static final int debug_services_dialog;
    public static final int debug_services_fragment;
    public static final int debug_services_list_item;
    public static final int debug_spinner_dropdown_item_multiline;
    public static final int debug_spinner_item_multiline;
    public static final int debug_statistics_dialog;
    public static final int debug_statistics_fragment;
    public static final int debug_statistics_list_item;
    /**
     * footer, footer_fragment and header show the interleaving: 2130903078 inline here, 2130903079
     * set in the static block, then 2130903080 inline on the field after. A field placed between
     * two others needs a value between theirs to keep the ascending order.
     */
    public static final int footer = 2130903078;
    public static final int footer_fragment;
    public static final int header = 2130903080;
    public static final int header_fragment;
    public static final int header_separator = 2130903082;
    public static final int home_screen_footer = 2130903083;
    public static final int home_screen_footer_fragment;
    public static final int home_screen_header = 2130903085;
    public static final int home_screen_header_fragment;
    public static final int main;
    public static final int menu_header;
    public static final int menu_item;
    public static final int mfr_auth_login_fragment;
    public static final int mfr_auth_logout_fragment;
    public static final int msg_box = 2130903095;
    public static final int msg_details_fragment;
    public static final int msg_history_fragment;
    public static final int msg_list_item;
    public static final int msg_settings_fragment;
    public static final int news_details_fragment;
    public static final int news_feed_picker_fragment;
    public static final int news_feed_picker_item;
    public static final int news_fragment;
    public static final int news_list_item;
    public static final int pick_favorites_fragment;
    public static final int pick_favorites_list_item;
    public static final int pick_location = 2130903107;
    public static final int plugin_bg_list_item;
    public static final int plugin_grid_bg_view = 2130903109;
    public static final int plugin_grid_fragment;
    public static final int plugin_grid_item;
    public static final int plugin_list_fragment;
    public static final int plugin_list_item;
    public static final int send_message_attachment_grid = 2130903114;
    public static final int send_message_attachment_menu;
    public static final int send_message_fragment;
    public static final int send_message_settings_fragment;
    public static final int setting_bool;
    /**
     * Inline value 2130903119 sits between setting_bool at 2130903118 and setting_popup_button at
     * 2130903120, both of which are set in the static block.
     */
    public static final int setting_integer_from_range = 2130903119;
    public static final int setting_popup_button;
    public static final int setting_popup_content;
    public static final int setting_separator;
    public static final int setting_text;
    public static final int settings_content = 2130903124;
    public static final int settings_fragment;
    public static final int web_app_fragment;
    public static final int web_view_auth_dialog_content;
    public static final int web_view_content = 2130903128;
    public static final int web_view_js_prompt;

    /**
     * Runs once, when the class is first initialized, and before any read of the blank finals
     * above can see a value. javac requires each of them to be assigned exactly once here, so
     * removing a line or assigning a field twice makes compilation fail.
     */
    static
    {
        // Assignments follow declaration order, so these values step by one between the inline
        // ones. For example, about_banner is 2130903040 inline, then about_fragment is 2130903041
        // and about_item is 2130903042 here, then attachment_cell is 2130903043 inline.
        about_fragment = 2130903041;
        about_item = 2130903042;
        business_hours_fragment = 2130903044;
        business_hours_list_item = 2130903045;
        category_contents_business_hours_list_item = 2130903046;
        category_contents_contacts_list_item = 2130903047;
        category_contents_fragment = 2130903048;
        category_contents_information_list_item = 2130903049;
        category_contents_location_list_item = 2130903050;
        category_list_fragment = 2130903051;
        category_list_item = 2130903052;
        category_map_fragment = 2130903053;
        contacts_fragment = 2130903054;
        contacts_list_item = 2130903055;
        debug_auth_fragment = 2130903056;
        debug_auth_list_item = 2130903057;
        debug_cache_fragment = 2130903058;
        debug_cache_list_item = 2130903059;
        debug_cookies_dialog = 2130903060;
        debug_cookies_fragment = 2130903061;
        debug_cookies_list_item = 2130903062;
        debug_details_dialog = 2130903063;
        debug_details_item = 2130903064;
        debug_fragment = 2130903065;
        debug_log_fragment = 2130903066;
        debug_preferences_dialog = 2130903067;
        debug_preferences_fragment = 2130903068;
        debug_preferences_list_item = 2130903069;
        debug_services_dialog = 2130903070;
        debug_services_fragment = 2130903071;
        debug_services_list_item = 2130903072;
        debug_spinner_dropdown_item_multiline = 2130903073;
        debug_spinner_item_multiline = 2130903074;
        debug_statistics_dialog = 2130903075;
        debug_statistics_fragment = 2130903076;
        debug_statistics_list_item = 2130903077;
        footer_fragment = 2130903079;
        header_fragment = 2130903081;
        home_screen_footer_fragment = 2130903084;
        home_screen_header_fragment = 2130903086;
        // main takes 2130903088, which is two above home_screen_header_fragment at 2130903086 even
        // though it comes next in declaration order. The values are unique and ascending, but not
        // every step is one.
        main = 2130903088;
        menu_header = 2130903089;
        menu_item = 2130903090;
        mfr_auth_login_fragment = 2130903091;
        mfr_auth_logout_fragment = 2130903092;
        msg_details_fragment = 2130903096;
        msg_history_fragment = 2130903097;
        msg_list_item = 2130903098;
        msg_settings_fragment = 2130903099;
        news_details_fragment = 2130903100;
        news_feed_picker_fragment = 2130903101;
        news_feed_picker_item = 2130903102;
        news_fragment = 2130903103;
        news_list_item = 2130903104;
        pick_favorites_fragment = 2130903105;
        pick_favorites_list_item = 2130903106;
        plugin_bg_list_item = 2130903108;
        plugin_grid_fragment = 2130903110;
        plugin_grid_item = 2130903111;
        plugin_list_fragment = 2130903112;
        plugin_list_item = 2130903113;
        send_message_attachment_menu = 2130903115;
        send_message_fragment = 2130903116;
        send_message_settings_fragment = 2130903117;
        setting_bool = 2130903118;
        setting_popup_button = 2130903120;
        setting_popup_content = 2130903121;
        setting_separator = 2130903122;
        setting_text = 2130903123;
        settings_fragment = 2130903125;
        web_app_fragment = 2130903126;
        web_view_auth_dialog_content = 2130903127;
        // Last blank final set: 2130903129, one above web_view_content's inline 2130903128 and the
        // highest value in the table, so an id for a field added after it needs a number above
        // this one to stay distinct and in order.
        web_view_js_prompt = 2130903129;
    }
}
