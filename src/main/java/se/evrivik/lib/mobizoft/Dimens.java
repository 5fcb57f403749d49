/*
 * Holds 445 named int constants and no methods. Each public static final field pairs a name
 * describing a size with one int value; the sizes include heights, widths, paddings, margins,
 * corner radii and text sizes for elements such as headers, buttons, lists, settings, messages and
 * web views. Callers read a field by name to get its number. Together the values cover each
 * integer from 2131361792 through 2131362236 exactly once, so no two names share a value and each
 * value leads back to one name. Only the two splash fields depend on order: they get their values
 * in the static block at the end rather than in their declarations.
 */
package se.evrivik.lib.mobizoft;

/**
 * Declared final, so no subclass can extend it, and every member is static, so fields are read
 * through the class name. The 443 fields with a literal initializer are compile-time constants,
 * and Java copies their numbers into other classes that read them. After a value here changes,
 * each class that reads it must be recompiled, or it keeps the old number.
 */
public final class Dimens {
    /**
     * The header group spans eleven fields with values 2131361796 through 2131361806, one higher
     * per field in declaration order. header_half_height (2131361796) and header_height
     * (2131361797) are separate keys, so nothing in this class derives one from the other.
     */
    public static final int mfr_header_half_height = 2131361796;
    public static final int mfr_header_height = 2131361797;
    /**
     * The header label's text size, minimum text size and three shadow settings each have their
     * own key, from 2131361798 to 2131361802. A reader wanting the shadow offset reads dx and dy
     * as two separate values, not one pair.
     */
    public static final int mfr_header_label_text = 2131361798;
    public static final int mfr_header_label_text_min = 2131361799;
    public static final int mfr_header_label_text_shadow_dx = 2131361800;
    public static final int mfr_header_label_text_shadow_dy = 2131361801;
    public static final int mfr_header_label_text_shadow_radius = 2131361802;
    public static final int mfr_header_icon_width = 2131361803;
    public static final int mfr_header_icon_height = 2131361804;
    public static final int mfr_header_icon_padding = 2131361805;
    public static final int mfr_header_separator_height = 2131361806;
    /**
     * The two footer keys are distinct: mfr_footer_height is 2131361807 and
     * mfr_home_screen_footer_height is 2131361808. Code that picks the home screen footer
     * therefore reads a different value from the general footer.
     */
    public static final int mfr_footer_height = 2131361807;
    public static final int mfr_home_screen_footer_height = 2131361808;
    /**
     * Empty-state label keys recur across many groups, and each text and margin pair has its own
     * values. For example, this main content pair is 2131361809 and 2131361810, while the general
     * list pair below is 2131361811 and 2131361812.
     */
    public static final int mfr_main_content_empty_label_text = 2131361809;
    public static final int mfr_main_content_empty_label_margin = 2131361810;
    public static final int mfr_list_empty_label_text = 2131361811;
    public static final int mfr_list_empty_label_margin = 2131361812;
    /**
     * The general list keys run from 2131361813 to 2131361816: three text sizes for title,
     * description and detail, followed by the divider height.
     */
    public static final int mfr_list_title_text = 2131361813;
    public static final int mfr_list_description_text = 2131361814;
    public static final int mfr_list_detail_text = 2131361815;
    public static final int mfr_list_divider_height = 2131361816;
    /**
     * Thirteen button keys run from 2131361817 to 2131361829: text size, three text shadow
     * settings, four side paddings, half and full height, two corner radii and border width. The
     * button corner radius (2131361827) and the button border corner radius (2131361828) are
     * separate keys, so the fill and the border can be read independently.
     */
    public static final int mfr_button_text = 2131361817;
    public static final int mfr_button_text_shadow_dx = 2131361818;
    public static final int mfr_button_text_shadow_dy = 2131361819;
    public static final int mfr_button_text_shadow_radius = 2131361820;
    public static final int mfr_button_padding_top = 2131361821;
    public static final int mfr_button_padding_bottom = 2131361822;
    public static final int mfr_button_padding_left = 2131361823;
    public static final int mfr_button_padding_right = 2131361824;
    public static final int mfr_button_half_height = 2131361825;
    public static final int mfr_button_height = 2131361826;
    public static final int mfr_button_corner_radius = 2131361827;
    public static final int mfr_button_border_corner_radius = 2131361828;
    public static final int mfr_button_border_width = 2131361829;
    /**
     * Navigation button keys (2131361830 to 2131361833) and more button keys (2131361834 to
     * 2131361836) share a width, height and padding pattern. Only the navigation set adds a middle
     * margin, so the more button has no matching key for it.
     */
    public static final int mfr_navigation_button_width = 2131361830;
    public static final int mfr_navigation_button_height = 2131361831;
    public static final int mfr_navigation_button_padding = 2131361832;
    public static final int mfr_navigation_button_middle_margin = 2131361833;
    public static final int mfr_more_button_width = 2131361834;
    public static final int mfr_more_button_height = 2131361835;
    public static final int mfr_more_button_padding = 2131361836;
    /**
     * Nineteen plugin grid keys run from 2131361837 to 2131361855. They cover the grid's four
     * paddings and two spacings, the empty label, and then per-item width, four paddings, icon
     * size, label text size and three label shadow settings. There is an item width key but no
     * item height key in this group.
     */
    public static final int mfr_plugin_grid_padding_top = 2131361837;
    public static final int mfr_plugin_grid_padding_bottom = 2131361838;
    public static final int mfr_plugin_grid_padding_left = 2131361839;
    public static final int mfr_plugin_grid_padding_right = 2131361840;
    public static final int mfr_plugin_grid_horizontal_spacing = 2131361841;
    public static final int mfr_plugin_grid_vertical_spacing = 2131361842;
    public static final int mfr_plugin_grid_empty_label_text = 2131361843;
    public static final int mfr_plugin_grid_empty_label_margin = 2131361844;
    public static final int mfr_plugin_grid_item_width = 2131361845;
    public static final int mfr_plugin_grid_item_padding_top = 2131361846;
    public static final int mfr_plugin_grid_item_padding_bottom = 2131361847;
    public static final int mfr_plugin_grid_item_padding_left = 2131361848;
    public static final int mfr_plugin_grid_item_padding_right = 2131361849;
    public static final int mfr_plugin_grid_item_icon_width = 2131361850;
    public static final int mfr_plugin_grid_item_icon_height = 2131361851;
    public static final int mfr_plugin_grid_item_label = 2131361852;
    public static final int mfr_plugin_grid_item_label_shadow_dx = 2131361853;
    public static final int mfr_plugin_grid_item_label_shadow_dy = 2131361854;
    public static final int mfr_plugin_grid_item_label_shadow_radius = 2131361855;
    /**
     * mfr_plugin_icon_corner_radius_default (2131361856) and mfr_plugin_icon_corner_radius
     * (2131361857) are two distinct keys. Which one a caller reads decides the radius it gets, and
     * neither is set from the other here.
     */
    public static final int mfr_plugin_icon_corner_radius_default = 2131361856;
    public static final int mfr_plugin_icon_corner_radius = 2131361857;
    public static final int mfr_plugin_icon_padding = 2131361858;
    /**
     * Two sets of four side paddings follow, both in top, bottom, left, right order. The plain
     * background padding runs from 2131361859 to 2131361862 and the surface padding from
     * 2131361863 to 2131361866.
     */
    public static final int mfr_plugin_bg_padding_top = 2131361859;
    public static final int mfr_plugin_bg_padding_bottom = 2131361860;
    public static final int mfr_plugin_bg_padding_left = 2131361861;
    public static final int mfr_plugin_bg_padding_right = 2131361862;
    public static final int mfr_plugin_bg_surface_padding_top = 2131361863;
    public static final int mfr_plugin_bg_surface_padding_bottom = 2131361864;
    public static final int mfr_plugin_bg_surface_padding_left = 2131361865;
    public static final int mfr_plugin_bg_surface_padding_right = 2131361866;
    /**
     * Twenty-seven send message keys run from 2131361867 to 2131361893. They walk from the text
     * area and location label through the attachment area, attachment images and delete button,
     * then on to the next, send and settings controls.
     */
    public static final int mfr_send_message_area_padding = 2131361867;
    public static final int mfr_send_message_area_text = 2131361868;
    public static final int mfr_send_message_location_text = 2131361869;
    public static final int mfr_send_message_location_margin_top = 2131361870;
    public static final int mfr_send_message_button_width = 2131361871;
    public static final int mfr_send_message_button_height = 2131361872;
    public static final int mfr_send_message_button_padding = 2131361873;
    public static final int mfr_send_message_button_spacing = 2131361874;
    /**
     * Attachment area paddings run in top, bottom, left, right order with values 2131361875 to
     * 2131361878. The add button's icon width, height and spacing follow as 2131361879 to
     * 2131361881, with its text size at 2131361882.
     */
    public static final int mfr_send_message_attachment_area_padding_top = 2131361875;
    public static final int mfr_send_message_attachment_area_padding_bottom = 2131361876;
    public static final int mfr_send_message_attachment_area_padding_left = 2131361877;
    public static final int mfr_send_message_attachment_area_padding_right = 2131361878;
    public static final int mfr_send_message_attachment_add_button_icon_width = 2131361879;
    public static final int mfr_send_message_attachment_add_button_icon_height = 2131361880;
    public static final int mfr_send_message_attachment_add_button_icon_spacing = 2131361881;
    public static final int mfr_send_message_attachment_add_button_text = 2131361882;
    public static final int mfr_send_message_attachment_image_width = 2131361883;
    public static final int mfr_send_message_attachment_image_height = 2131361884;
    public static final int mfr_send_message_attachment_image_margin = 2131361885;
    public static final int mfr_send_message_attachment_image_padding = 2131361886;
    /**
     * The delete button has width and height keys (2131361887, 2131361888) but no padding key. The
     * next button has only a padding key (2131361889), while the send button that follows has all
     * three (2131361890 to 2131361892).
     */
    public static final int mfr_send_message_attachment_delete_button_width = 2131361887;
    public static final int mfr_send_message_attachment_delete_button_height = 2131361888;
    public static final int mfr_send_message_next_button_padding = 2131361889;
    public static final int mfr_send_message_send_button_width = 2131361890;
    public static final int mfr_send_message_send_button_height = 2131361891;
    public static final int mfr_send_message_send_button_padding = 2131361892;
    public static final int mfr_send_message_settings_button_bar_divider_height = 2131361893;
    /**
     * Twenty-one pick favorites keys run from 2131361894 to 2131361914. Here the empty label lists
     * margin (2131361897) before text (2131361898), the reverse of the main content pair above, so
     * position in the file does not tell which of the pair is the text size.
     */
    public static final int mfr_pick_favorites_filter_text = 2131361894;
    public static final int mfr_pick_favorites_filter_margin = 2131361895;
    public static final int mfr_pick_favorites_divider_height = 2131361896;
    public static final int mfr_pick_favorites_empty_label_margin = 2131361897;
    public static final int mfr_pick_favorites_empty_label_text = 2131361898;
    public static final int mfr_pick_favorites_item_padding_top = 2131361899;
    public static final int mfr_pick_favorites_item_padding_bottom = 2131361900;
    public static final int mfr_pick_favorites_item_padding_left = 2131361901;
    public static final int mfr_pick_favorites_item_padding_right = 2131361902;
    public static final int mfr_pick_favorites_item_title_text = 2131361903;
    public static final int mfr_pick_favorites_item_description_text = 2131361904;
    /**
     * The selected icon, item icon and launch icon each get their own width and height:
     * 2131361905/2131361906, 2131361907/2131361908 and 2131361912/2131361913. Only the item icon
     * also has corner radius, padding and spacing keys; the launch icon has a padding key only.
     */
    public static final int mfr_pick_favorites_item_selected_icon_width = 2131361905;
    public static final int mfr_pick_favorites_item_selected_icon_height = 2131361906;
    public static final int mfr_pick_favorites_item_icon_width = 2131361907;
    public static final int mfr_pick_favorites_item_icon_height = 2131361908;
    public static final int mfr_pick_favorites_item_icon_corner_radius = 2131361909;
    public static final int mfr_pick_favorites_item_icon_padding = 2131361910;
    public static final int mfr_pick_favorites_item_icon_spacing = 2131361911;
    public static final int mfr_pick_favorites_item_launch_icon_width = 2131361912;
    public static final int mfr_pick_favorites_item_launch_icon_height = 2131361913;
    public static final int mfr_pick_favorites_item_launch_icon_padding = 2131361914;
    /**
     * Twenty plugin list keys run from 2131361915 to 2131361934. After the divider and empty
     * label, each item splits into three parts. The icon has a size, corner radius, padding and
     * four margins. The label has four paddings and a text size. The action icon has a size,
     * padding and a right margin only.
     */
    public static final int mfr_plugin_list_divider_height = 2131361915;
    public static final int mfr_plugin_list_empty_label_margin = 2131361916;
    public static final int mfr_plugin_list_empty_label_text = 2131361917;
    public static final int mfr_plugin_list_item_icon_width = 2131361918;
    public static final int mfr_plugin_list_item_icon_height = 2131361919;
    public static final int mfr_plugin_list_item_icon_corner_radius = 2131361920;
    public static final int mfr_plugin_list_item_icon_padding = 2131361921;
    public static final int mfr_plugin_list_item_icon_margin_top = 2131361922;
    public static final int mfr_plugin_list_item_icon_margin_bottom = 2131361923;
    public static final int mfr_plugin_list_item_icon_margin_left = 2131361924;
    public static final int mfr_plugin_list_item_icon_margin_right = 2131361925;
    public static final int mfr_plugin_list_item_label_padding_top = 2131361926;
    public static final int mfr_plugin_list_item_label_padding_bottom = 2131361927;
    public static final int mfr_plugin_list_item_label_padding_left = 2131361928;
    public static final int mfr_plugin_list_item_label_padding_right = 2131361929;
    public static final int mfr_plugin_list_item_label_text = 2131361930;
    public static final int mfr_plugin_list_item_action_icon_width = 2131361931;
    public static final int mfr_plugin_list_item_action_icon_height = 2131361932;
    public static final int mfr_plugin_list_item_action_icon_padding = 2131361933;
    public static final int mfr_plugin_list_item_action_icon_margin_right = 2131361934;
    /**
     * Margin and padding here each have a plain key plus four side keys; for example,
     * mfr_plugin_bg_list_item_margin is 2131361935 and mfr_plugin_bg_list_item_margin_top is
     * 2131361936. The sides run top, left, bottom, right, unlike the top, bottom, left, right
     * order of most groups, so pick a side by name, not by position.
     */
    public static final int mfr_plugin_bg_list_item_margin = 2131361935;
    public static final int mfr_plugin_bg_list_item_margin_top = 2131361936;
    public static final int mfr_plugin_bg_list_item_margin_left = 2131361937;
    public static final int mfr_plugin_bg_list_item_margin_bottom = 2131361938;
    public static final int mfr_plugin_bg_list_item_margin_right = 2131361939;
    public static final int mfr_plugin_bg_list_item_padding = 2131361940;
    public static final int mfr_plugin_bg_list_item_padding_top = 2131361941;
    public static final int mfr_plugin_bg_list_item_padding_left = 2131361942;
    public static final int mfr_plugin_bg_list_item_padding_bottom = 2131361943;
    public static final int mfr_plugin_bg_list_item_padding_right = 2131361944;
    public static final int mfr_plugin_bg_list_item_border_width = 2131361945;
    public static final int mfr_plugin_bg_list_item_bottom_shadow_width = 2131361946;
    /**
     * The title padding set also has its own plain key (2131361947), but its sides return to top,
     * bottom, left, right order (2131361948 to 2131361951). As a result, the three five-key sets
     * in this group do not share one side order.
     */
    public static final int mfr_plugin_bg_list_item_title_padding = 2131361947;
    public static final int mfr_plugin_bg_list_item_title_padding_top = 2131361948;
    public static final int mfr_plugin_bg_list_item_title_padding_bottom = 2131361949;
    public static final int mfr_plugin_bg_list_item_title_padding_left = 2131361950;
    public static final int mfr_plugin_bg_list_item_title_padding_right = 2131361951;
    public static final int mfr_plugin_bg_list_title = 2131361952;
    /**
     * Twenty-seven settings keys run from 2131361953 to 2131361979. They start with text sizes for
     * header, content and footer, then container padding, group corner radius and divider, and
     * then four-side paddings for header, footer and cell, each in top, bottom, left, right order.
     */
    public static final int mfr_settings_header_text = 2131361953;
    public static final int mfr_settings_content_text = 2131361954;
    public static final int mfr_settings_footer_text = 2131361955;
    public static final int mfr_settings_container_padding = 2131361956;
    public static final int mfr_settings_group_corner_radius = 2131361957;
    public static final int mfr_settings_group_divider_height = 2131361958;
    public static final int mfr_settings_header_padding_top = 2131361959;
    public static final int mfr_settings_header_padding_bottom = 2131361960;
    public static final int mfr_settings_header_padding_left = 2131361961;
    public static final int mfr_settings_header_padding_right = 2131361962;
    public static final int mfr_settings_footer_padding_top = 2131361963;
    public static final int mfr_settings_footer_padding_bottom = 2131361964;
    public static final int mfr_settings_footer_padding_left = 2131361965;
    public static final int mfr_settings_footer_padding_right = 2131361966;
    public static final int mfr_settings_cell_padding_top = 2131361967;
    public static final int mfr_settings_cell_padding_bottom = 2131361968;
    public static final int mfr_settings_cell_padding_left = 2131361969;
    public static final int mfr_settings_cell_padding_right = 2131361970;
    /**
     * The remaining settings keys, 2131361971 to 2131361979, cover spacing inside particular cell
     * kinds: icon spacing, label and slider spacing for integer ranges, and text field and popup
     * button spacing. The text field and popup button have only top and bottom padding keys, with
     * no left or right.
     */
    public static final int mfr_settings_cell_icon_spacing = 2131361971;
    public static final int mfr_settings_integer_from_range_label_spacing = 2131361972;
    public static final int mfr_settings_integer_from_range_slider_spacing = 2131361973;
    public static final int mfr_settings_text_field_spacing = 2131361974;
    public static final int mfr_settings_text_field_padding_top = 2131361975;
    public static final int mfr_settings_text_field_padding_bottom = 2131361976;
    public static final int mfr_settings_popup_button_icon_spacing = 2131361977;
    public static final int mfr_settings_popup_button_padding_top = 2131361978;
    public static final int mfr_settings_popup_button_padding_bottom = 2131361979;
    /**
     * Eighteen about keys run from 2131361980 to 2131361997. They repeat the settings pattern of
     * header, content and footer text sizes and add a URI text size with icon size and spacing.
     * They also cover group layout with four text margins, and a banner with padding, text size,
     * text spacing and a logo height but no logo width.
     */
    public static final int mfr_about_header_text = 2131361980;
    public static final int mfr_about_content_text = 2131361981;
    public static final int mfr_about_footer_text = 2131361982;
    public static final int mfr_about_uri_text = 2131361983;
    public static final int mfr_about_uri_icon_width = 2131361984;
    public static final int mfr_about_uri_icon_height = 2131361985;
    public static final int mfr_about_uri_icon_spacing = 2131361986;
    public static final int mfr_about_group_corner_radius = 2131361987;
    public static final int mfr_about_group_divider_height = 2131361988;
    public static final int mfr_about_group_text_margin_top = 2131361989;
    public static final int mfr_about_group_text_margin_bottom = 2131361990;
    public static final int mfr_about_group_text_margin_left = 2131361991;
    public static final int mfr_about_group_text_margin_right = 2131361992;
    public static final int mfr_about_group_spacing = 2131361993;
    public static final int mfr_about_banner_padding = 2131361994;
    public static final int mfr_about_banner_text = 2131361995;
    public static final int mfr_about_banner_text_spacing = 2131361996;
    public static final int mfr_about_banner_logo_height = 2131361997;
    /**
     * Fourteen news keys run from 2131361998 to 2131362011. Items get four paddings, three text
     * sizes and a date top margin, alongside a divider, an empty label and a feed title with top
     * and bottom margins. The empty label again lists margin (2131362007) before text
     * (2131362008).
     */
    public static final int mfr_news_item_padding_top = 2131361998;
    public static final int mfr_news_item_padding_bottom = 2131361999;
    public static final int mfr_news_item_padding_left = 2131362000;
    public static final int mfr_news_item_padding_right = 2131362001;
    public static final int mfr_news_title_text = 2131362002;
    public static final int mfr_news_description_text = 2131362003;
    public static final int mfr_news_date_text = 2131362004;
    public static final int mfr_news_date_margin_top = 2131362005;
    public static final int mfr_news_divider_height = 2131362006;
    public static final int mfr_news_empty_label_margin = 2131362007;
    public static final int mfr_news_empty_label_text = 2131362008;
    public static final int mfr_news_feed_title_text = 2131362009;
    public static final int mfr_news_feed_title_margin_top = 2131362010;
    public static final int mfr_news_feed_title_margin_bottom = 2131362011;
    /**
     * News picker keys (2131362012 to 2131362019) keep their own item paddings, title text size,
     * empty label and divider. They are separate from the news item keys above, so the picker and
     * the feed read different values.
     */
    public static final int mfr_news_picker_item_padding_top = 2131362012;
    public static final int mfr_news_picker_item_padding_bottom = 2131362013;
    public static final int mfr_news_picker_item_padding_left = 2131362014;
    public static final int mfr_news_picker_item_padding_right = 2131362015;
    public static final int mfr_news_picker_item_title_text = 2131362016;
    public static final int mfr_news_picker_empty_label_text = 2131362017;
    public static final int mfr_news_picker_empty_label_margin = 2131362018;
    public static final int mfr_news_picker_divider_height = 2131362019;
    /**
     * Twenty-nine message keys run from 2131362020 to 2131362048, second in size only to category
     * contents. They cover text sizes for title, body and date, two empty labels, the list divider
     * and item spacing, an urgent icon, a box with border and dismiss icon, a badge counter, and a
     * details view.
     */
    public static final int mfr_msg_title_text = 2131362020;
    public static final int mfr_msg_body_text = 2131362021;
    public static final int mfr_msg_date_text = 2131362022;
    public static final int mfr_msg_settings_empty_label_text = 2131362023;
    public static final int mfr_msg_settings_empty_label_margin = 2131362024;
    public static final int mfr_msg_list_empty_label_text = 2131362025;
    public static final int mfr_msg_list_empty_label_margin = 2131362026;
    public static final int mfr_msg_list_divider_height = 2131362027;
    public static final int mfr_msg_list_item_padding = 2131362028;
    public static final int mfr_msg_list_item_date_margin = 2131362029;
    public static final int mfr_msg_list_item_urgent_icon_width = 2131362030;
    public static final int mfr_msg_list_item_urgent_icon_height = 2131362031;
    public static final int mfr_msg_list_item_urgent_icon_spacing = 2131362032;
    public static final int mfr_msg_box_padding = 2131362033;
    public static final int mfr_msg_box_border_width = 2131362034;
    public static final int mfr_msg_box_dismiss_icon_width = 2131362035;
    public static final int mfr_msg_box_dismiss_icon_height = 2131362036;
    public static final int mfr_msg_box_dismiss_icon_margin = 2131362037;
    /**
     * The message badge counter has width, height, top and right margins only, padding and a label
     * size (2131362038 to 2131362043). The notification badge below uses a radius (2131362052)
     * instead of a width and height, so the two badges are sized from different kinds of keys.
     */
    public static final int mfr_msg_badge_counter_width = 2131362038;
    public static final int mfr_msg_badge_counter_height = 2131362039;
    public static final int mfr_msg_badge_counter_margin_top = 2131362040;
    public static final int mfr_msg_badge_counter_margin_right = 2131362041;
    public static final int mfr_msg_badge_counter_padding = 2131362042;
    public static final int mfr_msg_badge_counter_label = 2131362043;
    public static final int mfr_msg_details_title_text = 2131362044;
    public static final int mfr_msg_details_body_text = 2131362045;
    public static final int mfr_msg_details_date_text = 2131362046;
    public static final int mfr_msg_details_padding = 2131362047;
    public static final int mfr_msg_details_body_margin = 2131362048;
    /**
     * The three debug keys are text sizes only: label 2131362049, value 2131362050 and button
     * 2131362051, with no padding or spacing keys.
     */
    public static final int mfr_debug_label_text = 2131362049;
    public static final int mfr_debug_value_text = 2131362050;
    public static final int mfr_debug_button_text = 2131362051;
    /**
     * The notification badge keys run from 2131362052 to 2131362055: counter radius and label text
     * size, then background margins listed left before top.
     */
    public static final int mfr_notification_badge_counter_radius = 2131362052;
    public static final int mfr_notification_badge_counter_label = 2131362053;
    public static final int mfr_notification_badge_bg_left_margin = 2131362054;
    public static final int mfr_notification_badge_bg_top_margin = 2131362055;
    /**
     * Fourteen auth keys run from 2131362056 to 2131362069, with the ten spacing keys first and
     * the four text sizes last. mfr_auth_buttons_half_spacing is a key of its own, and this group
     * has no full buttons spacing key.
     */
    public static final int mfr_auth_content_padding = 2131362056;
    public static final int mfr_auth_title_label_margin_bottom = 2131362057;
    public static final int mfr_auth_field_label_margin_top = 2131362058;
    public static final int mfr_auth_field_margin_top = 2131362059;
    public static final int mfr_auth_lost_password_button_spacing = 2131362060;
    public static final int mfr_auth_credentials_switch_margin_top = 2131362061;
    public static final int mfr_auth_buttons_margin_top = 2131362062;
    public static final int mfr_auth_buttons_half_spacing = 2131362063;
    public static final int mfr_auth_activity_margin_top = 2131362064;
    public static final int mfr_auth_info_label_margin_top = 2131362065;
    public static final int mfr_auth_title_label_text = 2131362066;
    public static final int mfr_auth_label_text = 2131362067;
    public static final int mfr_auth_field_text = 2131362068;
    public static final int mfr_auth_info_label_text = 2131362069;
    /**
     * Fifteen menu keys run from 2131362070 to 2131362084. They cover width and border width,
     * divider, header and item text sizes, and a plain item padding plus four sides in top,
     * bottom, left, right order. They end with item image size, image right margin, icon corner
     * radius and icon padding.
     */
    public static final int mfr_menu_width = 2131362070;
    public static final int mfr_menu_border_width = 2131362071;
    public static final int mfr_menu_list_divider_height = 2131362072;
    public static final int mfr_menu_header_text = 2131362073;
    public static final int mfr_menu_item_text = 2131362074;
    public static final int mfr_menu_item_padding = 2131362075;
    public static final int mfr_menu_item_padding_top = 2131362076;
    public static final int mfr_menu_item_padding_bottom = 2131362077;
    public static final int mfr_menu_item_padding_left = 2131362078;
    public static final int mfr_menu_item_padding_right = 2131362079;
    public static final int mfr_menu_item_image_width = 2131362080;
    public static final int mfr_menu_item_image_height = 2131362081;
    public static final int mfr_menu_item_image_margin_right = 2131362082;
    public static final int mfr_menu_item_icon_corner_radius = 2131362083;
    public static final int mfr_menu_item_icon_padding = 2131362084;
    /**
     * Radio keys (2131362085 to 2131362090) and checkbox keys (2131362091 to 2131362098) share
     * default width and height, minimum spacing, padding, pressed padding and border width, in the
     * same order. Only the checkbox adds border and selection corner radii, so a radio has no
     * corner radius key to read.
     */
    public static final int mfr_radio_default_width = 2131362085;
    public static final int mfr_radio_default_height = 2131362086;
    public static final int mfr_radio_min_spacing = 2131362087;
    public static final int mfr_radio_padding = 2131362088;
    public static final int mfr_radio_pressed_padding = 2131362089;
    public static final int mfr_radio_border_width = 2131362090;
    public static final int mfr_checkbox_default_width = 2131362091;
    public static final int mfr_checkbox_default_height = 2131362092;
    public static final int mfr_checkbox_min_spacing = 2131362093;
    public static final int mfr_checkbox_padding = 2131362094;
    public static final int mfr_checkbox_pressed_padding = 2131362095;
    public static final int mfr_checkbox_border_width = 2131362096;
    public static final int mfr_checkbox_border_corner_radius = 2131362097;
    public static final int mfr_checkbox_selection_corner_radius = 2131362098;
    /**
     * Text field keys come in normal, focused and disabled triples for border width (2131362099 to
     * 2131362101), border inset (2131362102 to 2131362104) and corner radius (2131362105 to
     * 2131362107). Each state reads its own key, so changing the focused width leaves the other
     * two unchanged. The four paddings (2131362108 to 2131362111) have no per-state variants.
     */
    public static final int mfr_text_field_border_width = 2131362099;
    public static final int mfr_text_field_focused_border_width = 2131362100;
    public static final int mfr_text_field_disabled_border_width = 2131362101;
    public static final int mfr_text_field_border_inset = 2131362102;
    public static final int mfr_text_field_focused_border_inset = 2131362103;
    public static final int mfr_text_field_disabled_border_inset = 2131362104;
    public static final int mfr_text_field_corner_radius = 2131362105;
    public static final int mfr_text_field_focused_corner_radius = 2131362106;
    public static final int mfr_text_field_disabled_corner_radius = 2131362107;
    public static final int mfr_text_field_padding_top = 2131362108;
    public static final int mfr_text_field_padding_bottom = 2131362109;
    public static final int mfr_text_field_padding_left = 2131362110;
    public static final int mfr_text_field_padding_right = 2131362111;
    /**
     * Twelve business hours keys run from 2131362112 to 2131362123. Category contents repeats
     * several of these names with new values: mfr_business_hours_title_text is 2131362122, while
     * mfr_category_contents_business_hours_title_text is 2131362178, so changing one leaves the
     * other as it is.
     */
    public static final int mfr_business_hours_category_label_text = 2131362112;
    public static final int mfr_business_hours_category_label_padding = 2131362113;
    public static final int mfr_business_hours_list_empty_label_text = 2131362114;
    public static final int mfr_business_hours_list_empty_label_margin = 2131362115;
    public static final int mfr_business_hours_list_divider_height = 2131362116;
    public static final int mfr_business_hours_list_item_padding_top = 2131362117;
    public static final int mfr_business_hours_list_item_padding_bottom = 2131362118;
    public static final int mfr_business_hours_list_item_padding_left = 2131362119;
    public static final int mfr_business_hours_list_item_padding_right = 2131362120;
    public static final int mfr_business_hours_time_spacing = 2131362121;
    public static final int mfr_business_hours_title_text = 2131362122;
    public static final int mfr_business_hours_time_text = 2131362123;
    /**
     * Twenty-one contacts keys run from 2131362124 to 2131362144. They size the contact image and
     * method icon, four text kinds, vertical field spacing, the category label, the empty list
     * label, the divider and item padding.
     */
    public static final int mfr_contacts_image_width = 2131362124;
    public static final int mfr_contacts_image_height = 2131362125;
    public static final int mfr_contacts_image_spacing = 2131362126;
    public static final int mfr_contacts_method_icon_width = 2131362127;
    public static final int mfr_contacts_method_icon_height = 2131362128;
    public static final int mfr_contacts_method_icon_spacing = 2131362129;
    /**
     * mfr_contacts_title_text holds 2131362131 and mfr_contacts_name_text holds 2131362130. Sorted
     * by value, name comes before title, although the declarations list title first.
     */
    public static final int mfr_contacts_title_text = 2131362131;
    public static final int mfr_contacts_name_text = 2131362130;
    public static final int mfr_contacts_phone_hours_text = 2131362132;
    public static final int mfr_contacts_method_text = 2131362133;
    public static final int mfr_contacts_field_vertical_spacing = 2131362134;
    public static final int mfr_contacts_category_label_text = 2131362135;
    public static final int mfr_contacts_category_label_padding = 2131362136;
    public static final int mfr_contacts_list_empty_label_text = 2131362137;
    public static final int mfr_contacts_list_empty_label_margin = 2131362138;
    public static final int mfr_contacts_list_divider_height = 2131362139;
    /**
     * Contacts item padding has a plain key (2131362140) and four side keys (2131362141 to
     * 2131362144) in top, bottom, left, right order.
     */
    public static final int mfr_contacts_list_item_padding = 2131362140;
    public static final int mfr_contacts_list_item_padding_top = 2131362141;
    public static final int mfr_contacts_list_item_padding_bottom = 2131362142;
    public static final int mfr_contacts_list_item_padding_left = 2131362143;
    public static final int mfr_contacts_list_item_padding_right = 2131362144;
    /**
     * Thirteen categories keys run from 2131362145 to 2131362157. They cover title text and
     * padding, the empty label, the divider, four item paddings, the item label text size, and
     * item icon width, height and spacing.
     */
    public static final int mfr_categories_title_text = 2131362145;
    public static final int mfr_categories_title_padding = 2131362146;
    public static final int mfr_categories_list_empty_label_text = 2131362147;
    public static final int mfr_categories_list_empty_label_margin = 2131362148;
    public static final int mfr_categories_list_divider_height = 2131362149;
    public static final int mfr_categories_list_item_padding_top = 2131362150;
    public static final int mfr_categories_list_item_padding_bottom = 2131362151;
    public static final int mfr_categories_list_item_padding_left = 2131362152;
    public static final int mfr_categories_list_item_padding_right = 2131362153;
    public static final int mfr_categories_list_item_label_text = 2131362154;
    public static final int mfr_categories_list_item_icon_width = 2131362155;
    public static final int mfr_categories_list_item_icon_height = 2131362156;
    public static final int mfr_categories_list_item_icon_spacing = 2131362157;
    /**
     * Category contents is the largest group, with forty-five keys from 2131362158 to 2131362202.
     * It holds its own four paddings and sections for information, business hours, contacts and
     * location. Each section has four paddings in top, bottom, left, right order and its own text
     * sizes.
     */
    public static final int mfr_category_contents_padding_top = 2131362158;
    public static final int mfr_category_contents_padding_bottom = 2131362159;
    public static final int mfr_category_contents_padding_left = 2131362160;
    public static final int mfr_category_contents_padding_right = 2131362161;
    public static final int mfr_category_contents_category_label_text = 2131362162;
    public static final int mfr_category_contents_category_label_padding = 2131362163;
    public static final int mfr_category_contents_empty_label_text = 2131362164;
    public static final int mfr_category_contents_empty_label_margin = 2131362165;
    public static final int mfr_category_contents_section_header_text = 2131362166;
    public static final int mfr_category_contents_section_header_margin_top = 2131362167;
    public static final int mfr_category_contents_information_padding_top = 2131362168;
    public static final int mfr_category_contents_information_padding_bottom = 2131362169;
    public static final int mfr_category_contents_information_padding_left = 2131362170;
    public static final int mfr_category_contents_information_padding_right = 2131362171;
    public static final int mfr_category_contents_information_title_text = 2131362172;
    public static final int mfr_category_contents_information_text_text = 2131362173;
    public static final int mfr_category_contents_business_hours_list_item_padding_top = 2131362174;
    public static final int mfr_category_contents_business_hours_list_item_padding_bottom = 2131362175;
    public static final int mfr_category_contents_business_hours_list_item_padding_left = 2131362176;
    public static final int mfr_category_contents_business_hours_list_item_padding_right = 2131362177;
    public static final int mfr_category_contents_business_hours_title_text = 2131362178;
    public static final int mfr_category_contents_business_hours_time_text = 2131362179;
    public static final int mfr_category_contents_business_hours_time_spacing = 2131362180;
    /**
     * This contacts section repeats names from the contacts group with new values; for example,
     * name text is 2131362186 here but 2131362130 there. It also adds
     * mfr_category_contents_contacts_text (2131362185), which has no counterpart in the contacts
     * group.
     */
    public static final int mfr_category_contents_contacts_list_item_padding_top = 2131362181;
    public static final int mfr_category_contents_contacts_list_item_padding_bottom = 2131362182;
    public static final int mfr_category_contents_contacts_list_item_padding_left = 2131362183;
    public static final int mfr_category_contents_contacts_list_item_padding_right = 2131362184;
    public static final int mfr_category_contents_contacts_text = 2131362185;
    public static final int mfr_category_contents_contacts_name_text = 2131362186;
    public static final int mfr_category_contents_contacts_title_text = 2131362187;
    public static final int mfr_category_contents_contacts_phone_hours_text = 2131362188;
    public static final int mfr_category_contents_contacts_field_vertical_spacing = 2131362189;
    public static final int mfr_category_contents_contacts_method_text = 2131362190;
    public static final int mfr_category_contents_contacts_method_icon_width = 2131362191;
    public static final int mfr_category_contents_contacts_method_icon_height = 2131362192;
    public static final int mfr_category_contents_contacts_method_icon_spacing = 2131362193;
    /**
     * Location is the last section: four paddings, title and address text sizes, and icon width,
     * height and spacing. Its last key closes the category contents range at 2131362202.
     */
    public static final int mfr_category_contents_location_padding_top = 2131362194;
    public static final int mfr_category_contents_location_padding_bottom = 2131362195;
    public static final int mfr_category_contents_location_padding_left = 2131362196;
    public static final int mfr_category_contents_location_padding_right = 2131362197;
    public static final int mfr_category_contents_location_title_text = 2131362198;
    public static final int mfr_category_contents_location_address_text = 2131362199;
    public static final int mfr_category_contents_location_icon_width = 2131362200;
    public static final int mfr_category_contents_location_icon_height = 2131362201;
    public static final int mfr_category_contents_location_icon_spacing = 2131362202;
    /**
     * Nineteen web view keys run from 2131362203 to 2131362221. They cover activity corner radius,
     * border, padding, progress spacing and label text, then an info label, then an auth dialog
     * with four paddings, message text, username and password label and field text sizes, and two
     * label margins. The last key, mfr_web_view_js_field_margin, is spelled web_view, unlike the
     * webview keys before it.
     */
    public static final int mfr_webview_activity_corner_radius = 2131362203;
    public static final int mfr_webview_activity_border_width = 2131362204;
    public static final int mfr_webview_activity_padding = 2131362205;
    public static final int mfr_webview_activity_progress_spacing = 2131362206;
    public static final int mfr_webview_activity_label_text = 2131362207;
    public static final int mfr_webview_info_label_text = 2131362208;
    public static final int mfr_webview_info_label_margin = 2131362209;
    public static final int mfr_webview_auth_dialog_padding_top = 2131362210;
    public static final int mfr_webview_auth_dialog_padding_bottom = 2131362211;
    public static final int mfr_webview_auth_dialog_padding_left = 2131362212;
    public static final int mfr_webview_auth_dialog_padding_right = 2131362213;
    public static final int mfr_webview_auth_dialog_message_text = 2131362214;
    public static final int mfr_webview_auth_dialog_username_label_text = 2131362215;
    public static final int mfr_webview_auth_dialog_username_field_text = 2131362216;
    public static final int mfr_webview_auth_dialog_password_label_text = 2131362217;
    public static final int mfr_webview_auth_dialog_password_field_text = 2131362218;
    public static final int mfr_webview_auth_dialog_username_label_margin_top = 2131362219;
    public static final int mfr_webview_auth_dialog_password_label_margin_top = 2131362220;
    public static final int mfr_web_view_js_field_margin = 2131362221;
    /**
     * The mobizoft_ prefix starts here and runs fifteen keys to 2131362236, the highest value in
     * the class. Its list item keys are plain margin, padding, border width and bottom shadow
     * width, with no per-side variants.
     */
    public static final int mobizoft_list_divider_height = 2131362222;
    public static final int mobizoft_list_empty_label_text = 2131362223;
    public static final int mobizoft_list_empty_label_margin = 2131362224;
    public static final int mobizoft_list_item_margin = 2131362225;
    public static final int mobizoft_list_item_padding = 2131362226;
    public static final int mobizoft_list_item_border_width = 2131362227;
    public static final int mobizoft_list_item_bottom_shadow_width = 2131362228;
    /**
     * The two splash fields are blank finals, assigned once in the static block below: width gets
     * 2131362229 and height 2131362230, filling the gap between bottom shadow width (2131362228)
     * and splash spacing (2131362231). Because they are not constant expressions, they cannot
     * serve as switch case labels or annotation values. Other classes read them at run time, which
     * first runs this class's static initializer.
     */
    public static final int mobizoft_list_splash_width;
    public static final int mobizoft_list_splash_height;
    public static final int mobizoft_list_splash_spacing = 2131362231;
    /**
     * The last mobizoft_ keys are four text sizes, for title, description, date and duration
     * (2131362232 to 2131362235), then a duration right margin (2131362236).
     */
    public static final int mobizoft_list_title_text = 2131362232;
    public static final int mobizoft_list_description_text = 2131362233;
    public static final int mobizoft_list_date_text = 2131362234;
    public static final int mobizoft_list_duration_text = 2131362235;
    public static final int mobizoft_list_duration_margin_right = 2131362236;
    /**
     * These four unprefixed fields hold the four lowest values in the class, 2131361792 to
     * 2131361795, just below mfr_header_half_height at 2131361796. They appear in the order
     * 2131361794, 2131361795, 2131361793, 2131361792, so sorted by value grey_button_radius comes
     * first and input_text_size last.
     */
    public static final int button_text_size = 2131361794;
    public static final int input_text_size = 2131361795;
    public static final int text_input_radius = 2131361793;
    public static final int grey_button_radius = 2131361792;

    static {
        mobizoft_list_splash_height = 2131362230;
        mobizoft_list_splash_width = 2131362229;
    }
}
