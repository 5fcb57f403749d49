/*
 * Declares a flat table of named int constants, grouped by screen or widget, with no methods, no
 * mutable state and no call order to respect. Each field is public static final with a literal
 * initializer, so it is a compile-time constant: the Java compiler copies the number into every
 * class that reads it, and a changed value only reaches those classes once they are recompiled.
 * Being constant expressions, the fields may also serve as switch case labels. The class is final
 * and declares no constructor, so Java supplies a public no-argument one, but an instance carries
 * no state. Within most groups the numbers rise by one per field, yet declaration order and
 * numeric order differ in several places, so no code may assume that the next field holds the next
 * number.
 */
package se.evrivik.lib.webview;

/**
 * Only silences an editor spell-check inspection on the identifiers below; SuppressWarnings has
 * source retention, so it leaves nothing in the compiled class and changes no value.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class MfrDimensions
{
    /**
     * The opening run starts at 2131361792 here and rises by exactly one per field through
     * mfr_home_screen_footer_height at 2131361808. The four fields without the mfr_ prefix share
     * that same run, so their numbers sit directly below the header fields.
     */
    public static final int grey_button_radius = 2131361792 ;
    public static final int text_input_radius = 2131361793 ;
    public static final int button_text_size = 2131361794 ;
    public static final int input_text_size = 2131361795 ;

    /**
     * The half-height field is its own literal, 2131361796, one below the full height at
     * 2131361797; it is not computed from the other field, so changing one leaves the other
     * untouched.
     */
    public static final int mfr_header_half_height = 2131361796 ;
    public static final int mfr_header_height = 2131361797 ;

    public static final int mfr_header_label_text = 2131361798 ;
    public static final int mfr_header_label_text_min = 2131361799 ;
    /**
     * Shadow dx, dy and radius take three consecutive numbers, 2131361800 to 2131361802; the same
     * dx, dy and radius triple appears again for buttons and for grid item labels, each time with
     * its own numbers.
     */
    public static final int mfr_header_label_text_shadow_dx = 2131361800 ;
    public static final int mfr_header_label_text_shadow_dy = 2131361801 ;
    public static final int mfr_header_label_text_shadow_radius =
        2131361802 ;

    /**
     * Icon width, height and padding, separator height and both footer heights continue the run
     * from 2131361803 to 2131361808 without gaps or reordering.
     */
    public static final int mfr_header_icon_width = 2131361803 ;
    public static final int mfr_header_icon_height = 2131361804 ;
    public static final int mfr_header_icon_padding = 2131361805 ;
    public static final int mfr_header_separator_height = 2131361806 ;
    public static final int mfr_footer_height = 2131361807 ;
    public static final int mfr_home_screen_footer_height = 2131361808 ;

    /**
     * Empty-label text and margin pairs recur across many groups of this table. Here text is
     * 2131361809 and margin 2131361810, but some later groups declare the margin first while its
     * number is still the higher one, or the reverse, so the name, not the position, fixes the
     * value.
     */
    public static final int mfr_main_content_empty_label_text = 2131361809 ;
    public static final int mfr_main_content_empty_label_margin = 2131361810 ;

    public static final int mfr_list_empty_label_text = 2131361811 ;
    public static final int mfr_list_empty_label_margin = 2131361812 ;

    /**
     * Title, description and detail text plus divider height take 2131361813 to 2131361816 in
     * declaration order.
     */
    public static final int mfr_list_title_text = 2131361813 ;
    public static final int mfr_list_description_text = 2131361814 ;
    public static final int mfr_list_detail_text = 2131361815 ;
    public static final int mfr_list_divider_height = 2131361816 ;

    /**
     * Button text and its shadow triple use 2131361817 to 2131361820, then the four paddings
     * follow in the order top, bottom, left, right at 2131361821 to 2131361824.
     */
    public static final int mfr_button_text = 2131361817 ;
    public static final int mfr_button_text_shadow_dx = 2131361818 ;
    public static final int mfr_button_text_shadow_dy = 2131361819 ;
    public static final int mfr_button_text_shadow_radius = 2131361820 ;
    public static final int mfr_button_padding_top = 2131361821 ;
    public static final int mfr_button_padding_bottom = 2131361822 ;
    public static final int mfr_button_padding_left = 2131361823 ;
    public static final int mfr_button_padding_right = 2131361824 ;

    /**
     * As with the header, half height 2131361825 and height 2131361826 are separate literals;
     * corner radius, border corner radius and border width continue to 2131361829.
     */
    public static final int mfr_button_half_height = 2131361825 ;
    public static final int mfr_button_height = 2131361826 ;
    public static final int mfr_button_corner_radius = 2131361827 ;
    public static final int mfr_button_border_corner_radius = 2131361828 ;
    public static final int mfr_button_border_width = 2131361829 ;

    /**
     * Height is declared before width but holds 2131361831 while width holds 2131361830, so
     * numerically width comes first; anything that walks these values in sequence meets width
     * before height.
     */
    public static final int mfr_navigation_button_height = 2131361831 ;
    public static final int mfr_navigation_button_width = 2131361830 ;
    public static final int mfr_navigation_button_padding = 2131361832 ;
    public static final int mfr_navigation_button_middle_margin = 2131361833 ;

    /**
     * More-button width, height and padding take 2131361834 to 2131361836, after the navigation
     * group ends at 2131361833.
     */
    public static final int mfr_more_button_width = 2131361834 ;
    public static final int mfr_more_button_height = 2131361835 ;
    public static final int mfr_more_button_padding = 2131361836 ;

    /**
     * Grid padding follows the top, bottom, left, right order at 2131361837 to 2131361840; the
     * spacings and the empty-label pair continue through 2131361844.
     */
    public static final int mfr_plugin_grid_padding_top = 2131361837 ;
    public static final int mfr_plugin_grid_padding_bottom = 2131361838 ;
    public static final int mfr_plugin_grid_padding_left = 2131361839 ;
    public static final int mfr_plugin_grid_padding_right = 2131361840 ;
    public static final int mfr_plugin_grid_horizontal_spacing = 2131361841 ;
    public static final int mfr_plugin_grid_vertical_spacing = 2131361842 ;
    public static final int mfr_plugin_grid_empty_label_text = 2131361843 ;
    public static final int mfr_plugin_grid_empty_label_margin = 2131361844 ;

    /**
     * Item width is 2131361845, then the icon width and height jump to 2131361850 and 2131361851,
     * while the four item paddings declared after them fill 2131361846 to 2131361849; the label
     * and its shadow triple resume at 2131361852 to 2131361855.
     */
    public static final int mfr_plugin_grid_item_width = 2131361845 ;
    public static final int mfr_plugin_grid_item_icon_width = 2131361850 ;
    public static final int mfr_plugin_grid_item_icon_height = 2131361851 ;
    public static final int mfr_plugin_grid_item_padding_top = 2131361846 ;
    public static final int mfr_plugin_grid_item_padding_bottom = 2131361847 ;
    public static final int mfr_plugin_grid_item_padding_left = 2131361848 ;
    public static final int mfr_plugin_grid_item_padding_right = 2131361849 ;
    public static final int mfr_plugin_grid_item_label = 2131361852 ;
    public static final int mfr_plugin_grid_item_label_shadow_dx = 2131361853 ;
    public static final int mfr_plugin_grid_item_label_shadow_dy = 2131361854 ;
    public static final int mfr_plugin_grid_item_label_shadow_radius =
        2131361855 ;

    /**
     * Icon padding is declared first yet holds the highest number of these three, 2131361858; the
     * default corner radius, 2131361856, sits one below the plain corner radius, 2131361857.
     */
    public static final int mfr_plugin_icon_padding = 2131361858 ;

    public static final int mfr_plugin_icon_corner_radius = 2131361857 ;
    public static final int mfr_plugin_icon_corner_radius_default = 2131361856 ;

    /**
     * Background padding takes 2131361859 to 2131361862 in top, bottom, left, right order. The
     * next field jumps to 2131361921; the numbers in between belong to surface, send-message,
     * pick-favorites and plugin-list fields declared further down.
     */
    public static final int mfr_plugin_bg_padding_top = 2131361859 ;
    public static final int mfr_plugin_bg_padding_bottom = 2131361860 ;
    public static final int mfr_plugin_bg_padding_left = 2131361861 ;
    public static final int mfr_plugin_bg_padding_right = 2131361862 ;

    /**
     * List item icon padding starts a run at 2131361921 that rises by one per field through the
     * action icon margin at 2131361934. The icon width, height and corner radius declared after it
     * take the lower numbers 2131361918 to 2131361920.
     */
    public static final int mfr_plugin_list_item_icon_padding = 2131361921 ;
    public static final int mfr_plugin_list_item_icon_margin_top =
        2131361922 ;
    public static final int mfr_plugin_list_item_icon_margin_bottom =
        2131361923 ;
    public static final int mfr_plugin_list_item_icon_margin_left =
        2131361924 ;
    public static final int mfr_plugin_list_item_icon_margin_right =
        2131361925 ;

    /**
     * Label paddings keep top, bottom, left, right order at 2131361926 to 2131361929, and the
     * label text takes 2131361930.
     */
    public static final int mfr_plugin_list_item_label_padding_top =
        2131361926 ;
    public static final int mfr_plugin_list_item_label_padding_bottom =
        2131361927 ;
    public static final int mfr_plugin_list_item_label_padding_left =
        2131361928 ;
    public static final int mfr_plugin_list_item_label_padding_right =
        2131361929 ;
    public static final int mfr_plugin_list_item_label_text = 2131361930 ;

    /**
     * Action icon width and height are 2131361931 and 2131361932; padding and right margin follow
     * at 2131361933 and 2131361934.
     */
    public static final int mfr_plugin_list_item_action_icon_width =
        2131361931 ;
    public static final int mfr_plugin_list_item_action_icon_height =
        2131361932 ;

    public static final int mfr_plugin_list_item_action_icon_padding =
        2131361933 ;

    public static final int mfr_plugin_list_item_action_icon_margin_right =
        2131361934 ;

    /**
     * These three icon fields, 2131361918 to 2131361920, are numerically just below the icon
     * padding at 2131361921 even though they come after it in the source.
     */
    public static final int mfr_plugin_list_item_icon_width = 2131361918 ;
    public static final int mfr_plugin_list_item_icon_height = 2131361919 ;
    public static final int mfr_plugin_list_item_icon_corner_radius = 2131361920 ;

    /**
     * Divider height 2131361915 and the empty-label margin and text at 2131361916 and 2131361917
     * are the lowest plugin-list numbers, directly above the last pick-favorites field at
     * 2131361914.
     */
    public static final int mfr_plugin_list_divider_height = 2131361915 ;
    public static final int mfr_plugin_list_empty_label_margin = 2131361916 ;
    public static final int mfr_plugin_list_empty_label_text = 2131361917 ;

    /**
     * Pick-favorites fields span 2131361894 to 2131361914; filter text, filter margin, divider and
     * empty-label pair come first at 2131361894 to 2131361898.
     */
    public static final int mfr_pick_favorites_filter_text = 2131361894 ;
    public static final int mfr_pick_favorites_filter_margin = 2131361895 ;
    public static final int mfr_pick_favorites_divider_height =
        2131361896 ;
    public static final int mfr_pick_favorites_empty_label_margin =
        2131361897 ;
    public static final int mfr_pick_favorites_empty_label_text =
        2131361898 ;

    /**
     * Item paddings take top, bottom, left, right at 2131361899 to 2131361902, then title and
     * description text at 2131361903 and 2131361904.
     */
    public static final int mfr_pick_favorites_item_padding_top =
        2131361899 ;
    public static final int mfr_pick_favorites_item_padding_bottom =
        2131361900 ;
    public static final int mfr_pick_favorites_item_padding_left =
        2131361901 ;
    public static final int mfr_pick_favorites_item_padding_right =
        2131361902 ;
    public static final int mfr_pick_favorites_item_title_text =
        2131361903 ;
    public static final int mfr_pick_favorites_item_description_text =
        2131361904 ;
    /**
     * Icon padding holds 2131361910 although it is declared before the icon width, height and
     * corner radius at 2131361907 to 2131361909; icon spacing follows at 2131361911.
     */
    public static final int mfr_pick_favorites_item_icon_padding =
        2131361910 ;

    public static final int mfr_pick_favorites_item_icon_width = 2131361907 ;
    public static final int mfr_pick_favorites_item_icon_height = 2131361908 ;
    public static final int mfr_pick_favorites_item_icon_corner_radius = 2131361909 ;
    public static final int mfr_pick_favorites_item_icon_spacing = 2131361911 ;

    /**
     * The selected-icon width and height, declared later, fill 2131361905 and 2131361906, the gap
     * between the description text and the icon width.
     */
    public static final int mfr_pick_favorites_item_selected_icon_width =
        2131361905 ;
    public static final int mfr_pick_favorites_item_selected_icon_height =
        2131361906 ;

    /**
     * Launch icon width, height and padding close this group at 2131361912 to 2131361914.
     */
    public static final int mfr_pick_favorites_item_launch_icon_width =
        2131361912 ;
    public static final int mfr_pick_favorites_item_launch_icon_height =
        2131361913 ;
    public static final int mfr_pick_favorites_item_launch_icon_padding =
        2131361914 ;

    /**
     * A general margin comes first at 2131361935, then the four sides in the order top, left,
     * bottom, right at 2131361936 to 2131361939, unlike the top, bottom, left, right order most
     * other groups use.
     */
    public static final int mfr_plugin_bg_list_item_margin =
        2131361935 ;
    public static final int mfr_plugin_bg_list_item_margin_top =
        2131361936 ;
    public static final int mfr_plugin_bg_list_item_margin_left =
        2131361937 ;
    public static final int mfr_plugin_bg_list_item_margin_bottom =
        2131361938 ;
    public static final int mfr_plugin_bg_list_item_margin_right =
        2131361939 ;

    /**
     * Padding repeats the margin pattern: a general value at 2131361940, then top, left, bottom,
     * right at 2131361941 to 2131361944.
     */
    public static final int mfr_plugin_bg_list_item_padding =
        2131361940 ;
    public static final int mfr_plugin_bg_list_item_padding_top =
        2131361941 ;
    public static final int mfr_plugin_bg_list_item_padding_left =
        2131361942 ;
    public static final int mfr_plugin_bg_list_item_padding_bottom =
        2131361943 ;
    public static final int mfr_plugin_bg_list_item_padding_right =
        2131361944 ;

    /**
     * Border width and bottom shadow width take 2131361945 and 2131361946, between the padding and
     * title-padding runs.
     */
    public static final int mfr_plugin_bg_list_item_border_width =
        2131361945 ;
    public static final int mfr_plugin_bg_list_item_bottom_shadow_width =
        2131361946 ;

    /**
     * After the general title padding at 2131361947, the sides are declared top, left, bottom,
     * right, yet left holds 2131361950 and bottom 2131361949, so numerically the order is top,
     * bottom, left, right.
     */
    public static final int mfr_plugin_bg_list_item_title_padding =
        2131361947 ;
    public static final int mfr_plugin_bg_list_item_title_padding_top =
        2131361948 ;
    public static final int mfr_plugin_bg_list_item_title_padding_left =
        2131361950 ;
    public static final int mfr_plugin_bg_list_item_title_padding_bottom =
        2131361949 ;
    public static final int mfr_plugin_bg_list_item_title_padding_right =
        2131361951 ;

    /**
     * List title at 2131361952 ends the run that began at 2131361792; the settings fields continue
     * from 2131361953.
     */
    public static final int mfr_plugin_bg_list_title = 2131361952 ;

    /**
     * Surface padding takes 2131361863 to 2131361866, directly after the background padding right
     * at 2131361862.
     */
    public static final int mfr_plugin_bg_surface_padding_top =
        2131361863 ;
    public static final int mfr_plugin_bg_surface_padding_bottom =
        2131361864 ;
    public static final int mfr_plugin_bg_surface_padding_left =
        2131361865 ;
    public static final int mfr_plugin_bg_surface_padding_right =
        2131361866 ;

    /**
     * Send-message fields run from 2131361867 to 2131361893, rising by one per field in
     * declaration order without any swap.
     */
    public static final int mfr_send_message_area_padding = 2131361867 ;
    public static final int mfr_send_message_area_text = 2131361868 ;
    public static final int mfr_send_message_location_text = 2131361869 ;
    public static final int mfr_send_message_location_margin_top =
        2131361870 ;

    public static final int mfr_send_message_button_width = 2131361871 ;
    public static final int mfr_send_message_button_height = 2131361872 ;

    public static final int mfr_send_message_button_padding = 2131361873 ;
    public static final int mfr_send_message_button_spacing = 2131361874 ;

    /**
     * Attachment area padding follows top, bottom, left, right at 2131361875 to 2131361878.
     */
    public static final int mfr_send_message_attachment_area_padding_top =
        2131361875 ;
    public static final int mfr_send_message_attachment_area_padding_bottom =
        2131361876 ;
    public static final int mfr_send_message_attachment_area_padding_left =
        2131361877 ;
    public static final int mfr_send_message_attachment_area_padding_right =
        2131361878 ;

    /**
     * Add-button icon width, height, spacing and text take 2131361879 to 2131361882, before the
     * attachment image fields at 2131361883 onward.
     */
    public static final int mfr_send_message_attachment_add_button_icon_width =
        2131361879 ;
    public static final int mfr_send_message_attachment_add_button_icon_height =
        2131361880 ;
    public static final int mfr_send_message_attachment_add_button_icon_spacing =
        2131361881 ;
    public static final int mfr_send_message_attachment_add_button_text =
        2131361882 ;

    public static final int mfr_send_message_attachment_image_width =
        2131361883 ;
    public static final int mfr_send_message_attachment_image_height =
        2131361884 ;
    public static final int mfr_send_message_attachment_image_margin =
        2131361885 ;
    public static final int mfr_send_message_attachment_image_padding =
        2131361886 ;

    /**
     * Delete button width and height are 2131361887 and 2131361888, followed by the next-button
     * padding at 2131361889.
     */
    public static final int mfr_send_message_attachment_delete_button_width =
        2131361887 ;
    public static final int mfr_send_message_attachment_delete_button_height =
        2131361888 ;

    public static final int mfr_send_message_next_button_padding =
        2131361889 ;

    /**
     * Send button width, height and padding use 2131361890 to 2131361892.
     */
    public static final int mfr_send_message_send_button_width =
        2131361890 ;
    public static final int mfr_send_message_send_button_height =
        2131361891 ;
    public static final int mfr_send_message_send_button_padding =
        2131361892 ;

    /**
     * The divider height, 2131361893, is the last send-message number, one below the first
     * pick-favorites field at 2131361894.
     */
    public static final int mfr_send_message_settings_button_bar_divider_height =
        2131361893 ;

    /**
     * Message fields span 2131362020 to 2131362048. Title, body and date text take 2131362020 to
     * 2131362022, then box padding jumps to 2131362033; the settings and list fields declared
     * later fill 2131362023 to 2131362032.
     */
    public static final int mfr_msg_title_text = 2131362020 ;
    public static final int mfr_msg_body_text = 2131362021 ;
    public static final int mfr_msg_date_text = 2131362022 ;

    public static final int mfr_msg_box_padding = 2131362033 ;
    public static final int mfr_msg_box_border_width = 2131362034 ;

    /**
     * Dismiss icon width, height and margin take 2131362035 to 2131362037, after box padding and
     * border width.
     */
    public static final int mfr_msg_box_dismiss_icon_width = 2131362035 ;
    public static final int mfr_msg_box_dismiss_icon_height = 2131362036 ;
    public static final int mfr_msg_box_dismiss_icon_margin = 2131362037 ;

    /**
     * Badge counter width, height, top and right margins, padding and label run from 2131362038 to
     * 2131362043.
     */
    public static final int mfr_msg_badge_counter_width = 2131362038 ;
    public static final int mfr_msg_badge_counter_height = 2131362039 ;
    public static final int mfr_msg_badge_counter_margin_top = 2131362040 ;
    public static final int mfr_msg_badge_counter_margin_right = 2131362041 ;
    public static final int mfr_msg_badge_counter_padding = 2131362042 ;
    public static final int mfr_msg_badge_counter_label = 2131362043 ;

    /**
     * Detail fields are out of sequence: title text 2131362044, padding 2131362047, body margin
     * 2131362048, body text 2131362045 and date text 2131362046.
     */
    public static final int mfr_msg_details_title_text = 2131362044 ;
    public static final int mfr_msg_details_padding = 2131362047 ;
    public static final int mfr_msg_details_body_margin = 2131362048 ;
    public static final int mfr_msg_details_body_text = 2131362045 ;
    public static final int mfr_msg_details_date_text = 2131362046 ;

    /**
     * List item padding and date margin are 2131362028 and 2131362029; the urgent icon width,
     * height and spacing continue at 2131362030 to 2131362032.
     */
    public static final int mfr_msg_list_item_padding = 2131362028 ;
    public static final int mfr_msg_list_item_date_margin = 2131362029 ;

    public static final int mfr_msg_list_item_urgent_icon_width =
        2131362030 ;
    public static final int mfr_msg_list_item_urgent_icon_height =
        2131362031 ;
    public static final int mfr_msg_list_item_urgent_icon_spacing =
        2131362032 ;

    /**
     * Divider height holds 2131362027, above the empty-label text at 2131362025 and margin at
     * 2131362026 declared after it.
     */
    public static final int mfr_msg_list_divider_height = 2131362027 ;
    public static final int mfr_msg_list_empty_label_text = 2131362025 ;
    public static final int mfr_msg_list_empty_label_margin = 2131362026 ;

    /**
     * The settings empty-label text and margin, 2131362023 and 2131362024, are the lowest message
     * numbers after the three text fields.
     */
    public static final int mfr_msg_settings_empty_label_text =
        2131362023 ;
    public static final int mfr_msg_settings_empty_label_margin =
        2131362024 ;

    /**
     * Web-view fields hold the highest numbers in the class, 2131362203 to 2131362221. Border
     * width, declared first, is 2131362204, while corner radius below it is 2131362203.
     */
    public static final int mfr_webview_activity_border_width =
        2131362204 ;
    public static final int mfr_webview_activity_corner_radius =
        2131362203 ;
    public static final int mfr_webview_activity_padding = 2131362205 ;
    public static final int mfr_webview_activity_progress_spacing =
        2131362206 ;

    /**
     * Label text, info label text and info label margin follow at 2131362207 to 2131362209.
     */
    public static final int mfr_webview_activity_label_text = 2131362207 ;

    public static final int mfr_webview_info_label_text = 2131362208 ;
    public static final int mfr_webview_info_label_margin = 2131362209 ;

    /**
     * Auth dialog padding takes top, bottom, left, right at 2131362210 to 2131362213, followed by
     * message text at 2131362214.
     */
    public static final int mfr_webview_auth_dialog_padding_top =
        2131362210 ;
    public static final int mfr_webview_auth_dialog_padding_bottom =
        2131362211 ;
    public static final int mfr_webview_auth_dialog_padding_left =
        2131362212 ;
    public static final int mfr_webview_auth_dialog_padding_right =
        2131362213 ;

    public static final int mfr_webview_auth_dialog_message_text =
        2131362214 ;

    /**
     * Username label and field text are 2131362215 and 2131362216; the password pair follows at
     * 2131362217 and 2131362218.
     */
    public static final int mfr_webview_auth_dialog_username_label_text =
        2131362215 ;
    public static final int mfr_webview_auth_dialog_username_field_text =
        2131362216 ;

    public static final int mfr_webview_auth_dialog_password_label_text =
        2131362217 ;
    public static final int mfr_webview_auth_dialog_password_field_text =
        2131362218 ;

    /**
     * The two label top margins take 2131362219 and 2131362220, after all four label and field
     * text fields.
     */
    public static final int mfr_webview_auth_dialog_username_label_margin_top =
        2131362219 ;

    public static final int mfr_webview_auth_dialog_password_label_margin_top =
        2131362220 ;

    /**
     * At 2131362221 this margin is the largest number in the class.
     */
    public static final int mfr_web_view_js_field_margin = 2131362221 ;

    /**
     * Debug label, value and button text use 2131362049 to 2131362051, one past the last message
     * number at 2131362048.
     */
    public static final int mfr_debug_label_text = 2131362049 ;
    public static final int mfr_debug_value_text = 2131362050 ;
    public static final int mfr_debug_button_text = 2131362051 ;

    /**
     * Counter radius and label take 2131362052 and 2131362053; the background top margin is
     * 2131362055 and the left margin, declared after it, is 2131362054.
     */
    public static final int mfr_notification_badge_counter_radius =
        2131362052 ;
    public static final int mfr_notification_badge_counter_label =
        2131362053 ;
    public static final int mfr_notification_badge_bg_top_margin =
        2131362055 ;
    public static final int mfr_notification_badge_bg_left_margin =
        2131362054 ;

    /**
     * The four auth text fields come first in the source but hold the higher numbers 2131362066 to
     * 2131362069; the layout fields below take 2131362056 to 2131362065.
     */
    public static final int mfr_auth_title_label_text = 2131362066 ;
    public static final int mfr_auth_label_text = 2131362067 ;
    public static final int mfr_auth_field_text = 2131362068 ;
    public static final int mfr_auth_info_label_text = 2131362069 ;

    /**
     * Content padding, title margin, field label and field top margins, button spacing and the
     * switch margin run from 2131362056 to 2131362061.
     */
    public static final int mfr_auth_content_padding = 2131362056 ;
    public static final int mfr_auth_title_label_margin_bottom =
        2131362057 ;

    public static final int mfr_auth_field_label_margin_top = 2131362058 ;
    public static final int mfr_auth_field_margin_top = 2131362059 ;
    public static final int mfr_auth_lost_password_button_spacing =
        2131362060 ;
    public static final int mfr_auth_credentials_switch_margin_top =
        2131362061 ;
    /**
     * Button top margin and half spacing are 2131362062 and 2131362063; the info label top margin
     * holds 2131362065 while the activity top margin, declared after it, holds 2131362064.
     */
    public static final int mfr_auth_buttons_margin_top =
        2131362062 ;
    public static final int mfr_auth_buttons_half_spacing =
        2131362063 ;
    public static final int mfr_auth_info_label_margin_top =
        2131362065 ;
    public static final int mfr_auth_activity_margin_top =
        2131362064 ;

    /**
     * Contact fields span 2131362124 to 2131362144; image width, height and spacing take the first
     * three.
     */
    public static final int mfr_contacts_image_width = 2131362124 ;
    public static final int mfr_contacts_image_height = 2131362125 ;
    public static final int mfr_contacts_image_spacing = 2131362126 ;

    /**
     * Name, title, phone-hours and method text take 2131362130 to 2131362133, above the method
     * icon fields declared after them at 2131362127 to 2131362129.
     */
    public static final int mfr_contacts_name_text = 2131362130 ;
    public static final int mfr_contacts_title_text = 2131362131 ;
    public static final int mfr_contacts_phone_hours_text = 2131362132 ;
    public static final int mfr_contacts_method_text = 2131362133 ;

    public static final int mfr_contacts_method_icon_width = 2131362127 ;
    public static final int mfr_contacts_method_icon_height = 2131362128 ;
    public static final int mfr_contacts_method_icon_spacing = 2131362129 ;

    /**
     * Category label text and padding are 2131362135 and 2131362136; field vertical spacing,
     * declared after them, is 2131362134.
     */
    public static final int mfr_contacts_category_label_text = 2131362135 ;
    public static final int mfr_contacts_category_label_padding =
        2131362136 ;

    public static final int mfr_contacts_field_vertical_spacing =
        2131362134 ;

    /**
     * The empty-label margin holds 2131362138 and the text declared after it holds 2131362137; the
     * divider follows at 2131362139.
     */
    public static final int mfr_contacts_list_empty_label_margin =
        2131362138 ;
    public static final int mfr_contacts_list_empty_label_text =
        2131362137 ;

    public static final int mfr_contacts_list_divider_height = 2131362139 ;

    /**
     * A general list item padding at 2131362140 precedes the four sides in top, bottom, left,
     * right order at 2131362141 to 2131362144.
     */
    public static final int mfr_contacts_list_item_padding = 2131362140 ;
    public static final int mfr_contacts_list_item_padding_top =
        2131362141 ;
    public static final int mfr_contacts_list_item_padding_bottom =
        2131362142 ;
    public static final int mfr_contacts_list_item_padding_left =
        2131362143 ;
    public static final int mfr_contacts_list_item_padding_right =
        2131362144 ;

    /**
     * Category fields take 2131362145 to 2131362157 in declaration order: title, empty label,
     * divider, item padding, label text and icon.
     */
    public static final int mfr_categories_title_text = 2131362145 ;
    public static final int mfr_categories_title_padding = 2131362146 ;

    public static final int mfr_categories_list_empty_label_text =
        2131362147 ;
    public static final int mfr_categories_list_empty_label_margin =
        2131362148 ;
    public static final int mfr_categories_list_divider_height =
        2131362149 ;

    public static final int mfr_categories_list_item_padding_top =
        2131362150 ;
    public static final int mfr_categories_list_item_padding_bottom =
        2131362151 ;
    public static final int mfr_categories_list_item_padding_left =
        2131362152 ;
    public static final int mfr_categories_list_item_padding_right =
        2131362153 ;
    public static final int mfr_categories_list_item_label_text =
        2131362154 ;

    public static final int mfr_categories_list_item_icon_width =
        2131362155 ;
    public static final int mfr_categories_list_item_icon_height =
        2131362156 ;
    public static final int mfr_categories_list_item_icon_spacing =
        2131362157 ;

    /**
     * Category-contents fields run from 2131362158 to 2131362202, rising by one per field in
     * declaration order with no swaps.
     */
    public static final int mfr_category_contents_padding_top =
        2131362158 ;
    public static final int mfr_category_contents_padding_bottom =
        2131362159 ;
    public static final int mfr_category_contents_padding_left =
        2131362160 ;
    public static final int mfr_category_contents_padding_right =
        2131362161 ;

    public static final int mfr_category_contents_category_label_text =
        2131362162 ;
    public static final int mfr_category_contents_category_label_padding =
        2131362163 ;
    public static final int mfr_category_contents_empty_label_text =
        2131362164 ;
    public static final int mfr_category_contents_empty_label_margin =
        2131362165 ;

    public static final int mfr_category_contents_section_header_text =
        2131362166 ;
    public static final int mfr_category_contents_section_header_margin_top =
        2131362167 ;

    public static final int mfr_category_contents_information_padding_top =
        2131362168 ;
    public static final int mfr_category_contents_information_padding_bottom =
        2131362169 ;
    public static final int mfr_category_contents_information_padding_left =
        2131362170 ;
    public static final int mfr_category_contents_information_padding_right =
        2131362171 ;

    public static final int mfr_category_contents_information_title_text =
        2131362172 ;
    public static final int mfr_category_contents_information_text_text =
        2131362173 ;

    /**
     * These business-hours paddings, 2131362174 to 2131362177, are distinct from the standalone
     * business-hours item paddings at 2131362117 to 2131362120, so the two groups can be set
     * apart.
     */
    public static final int mfr_category_contents_business_hours_list_item_padding_top =
        2131362174 ;
    public static final int mfr_category_contents_business_hours_list_item_padding_bottom =
        2131362175 ;
    public static final int mfr_category_contents_business_hours_list_item_padding_left =
        2131362176 ;
    public static final int mfr_category_contents_business_hours_list_item_padding_right =
        2131362177 ;

    public static final int mfr_category_contents_business_hours_title_text =
        2131362178 ;
    public static final int mfr_category_contents_business_hours_time_text =
        2131362179 ;
    public static final int mfr_category_contents_business_hours_time_spacing =
        2131362180 ;

    public static final int mfr_category_contents_contacts_list_item_padding_top =
        2131362181 ;
    public static final int mfr_category_contents_contacts_list_item_padding_bottom =
        2131362182 ;
    public static final int mfr_category_contents_contacts_list_item_padding_left =
        2131362183 ;
    public static final int mfr_category_contents_contacts_list_item_padding_right =
        2131362184 ;

    /**
     * The contact fields inside category contents mirror the contact group's names but use their
     * own numbers, 2131362185 to 2131362193, rather than 2131362127 to 2131362134.
     */
    public static final int mfr_category_contents_contacts_text =
        2131362185 ;
    public static final int mfr_category_contents_contacts_name_text =
        2131362186 ;
    public static final int mfr_category_contents_contacts_title_text =
        2131362187 ;
    public static final int mfr_category_contents_contacts_phone_hours_text =
        2131362188 ;

    public static final int mfr_category_contents_contacts_field_vertical_spacing =
        2131362189 ;

    public static final int mfr_category_contents_contacts_method_text =
        2131362190 ;
    public static final int mfr_category_contents_contacts_method_icon_width =
        2131362191 ;
    public static final int mfr_category_contents_contacts_method_icon_height =
        2131362192 ;
    public static final int mfr_category_contents_contacts_method_icon_spacing =
        2131362193 ;

    /**
     * Location padding, title, address and icon size and spacing finish the category-contents run
     * at 2131362194 to 2131362202.
     */
    public static final int mfr_category_contents_location_padding_top =
        2131362194 ;
    public static final int mfr_category_contents_location_padding_bottom =
        2131362195 ;
    public static final int mfr_category_contents_location_padding_left =
        2131362196 ;
    public static final int mfr_category_contents_location_padding_right =
        2131362197 ;
    public static final int mfr_category_contents_location_title_text =
        2131362198 ;
    public static final int mfr_category_contents_location_address_text =
        2131362199 ;
    public static final int mfr_category_contents_location_icon_width =
        2131362200 ;
    public static final int mfr_category_contents_location_icon_height =
        2131362201 ;
    public static final int mfr_category_contents_location_icon_spacing =
        2131362202 ;

    /**
     * Business-hours fields span 2131362112 to 2131362123; the empty label and divider take
     * 2131362114 to 2131362116, above the category label pair declared after them at 2131362112
     * and 2131362113.
     */
    public static final int mfr_business_hours_list_empty_label_text =
        2131362114 ;
    public static final int mfr_business_hours_list_empty_label_margin =
        2131362115 ;
    public static final int mfr_business_hours_list_divider_height =
        2131362116 ;

    public static final int mfr_business_hours_category_label_text =
        2131362112 ;
    public static final int mfr_business_hours_category_label_padding =
        2131362113 ;

    /**
     * Item padding follows top, bottom, left, right at 2131362117 to 2131362120.
     */
    public static final int mfr_business_hours_list_item_padding_top =
        2131362117 ;
    public static final int mfr_business_hours_list_item_padding_bottom =
        2131362118 ;
    public static final int mfr_business_hours_list_item_padding_left =
        2131362119 ;
    public static final int mfr_business_hours_list_item_padding_right =
        2131362120 ;

    /**
     * Title text is 2131362122 and time text 2131362123, while time spacing, declared last, holds
     * the lower 2131362121.
     */
    public static final int mfr_business_hours_title_text =
        2131362122 ;
    public static final int mfr_business_hours_time_text =
        2131362123 ;
    public static final int mfr_business_hours_time_spacing =
        2131362121 ;

    /**
     * Checkbox fields take 2131362091 to 2131362098 and are declared before the radio fields,
     * which hold the lower 2131362085 to 2131362090.
     */
    public static final int mfr_checkbox_default_width = 2131362091 ;
    public static final int mfr_checkbox_default_height = 2131362092 ;
    public static final int mfr_checkbox_min_spacing = 2131362093 ;
    public static final int mfr_checkbox_padding = 2131362094 ;
    public static final int mfr_checkbox_pressed_padding = 2131362095 ;
    public static final int mfr_checkbox_border_width = 2131362096 ;
    public static final int mfr_checkbox_border_corner_radius = 2131362097 ;
    public static final int mfr_checkbox_selection_corner_radius =
        2131362098 ;

    /**
     * Radio fields use the same width, height, spacing, padding, pressed padding and border order
     * as the checkbox, but with no corner-radius fields.
     */
    public static final int mfr_radio_default_width = 2131362085 ;
    public static final int mfr_radio_default_height = 2131362086 ;
    public static final int mfr_radio_min_spacing = 2131362087 ;
    public static final int mfr_radio_padding = 2131362088 ;
    public static final int mfr_radio_pressed_padding = 2131362089 ;
    public static final int mfr_radio_border_width = 2131362090 ;

    /**
     * Border width, inset and corner radius each come in three states, normal, focused and
     * disabled, taking 2131362099 to 2131362101, 2131362102 to 2131362104 and 2131362105 to
     * 2131362107.
     */
    public static final int mfr_text_field_border_width = 2131362099 ;
    public static final int mfr_text_field_focused_border_width =
        2131362100 ;
    public static final int mfr_text_field_disabled_border_width =
        2131362101 ;

    public static final int mfr_text_field_border_inset = 2131362102 ;
    public static final int mfr_text_field_focused_border_inset = 2131362103 ;
    public static final int mfr_text_field_disabled_border_inset =
        2131362104 ;

    public static final int mfr_text_field_corner_radius = 2131362105 ;
    public static final int mfr_text_field_focused_corner_radius =
        2131362106 ;
    public static final int mfr_text_field_disabled_corner_radius =
        2131362107 ;

    /**
     * Text field padding closes that run at 2131362108 to 2131362111 in top, bottom, left, right
     * order.
     */
    public static final int mfr_text_field_padding_top = 2131362108 ;
    public static final int mfr_text_field_padding_bottom = 2131362109 ;
    public static final int mfr_text_field_padding_left = 2131362110 ;
    public static final int mfr_text_field_padding_right = 2131362111 ;

    /**
     * Settings fields continue straight on from 2131361953 to 2131361979, one past the plugin list
     * title at 2131361952.
     */
    public static final int mfr_settings_header_text = 2131361953 ;
    public static final int mfr_settings_content_text = 2131361954 ;
    public static final int mfr_settings_footer_text = 2131361955 ;

    public static final int mfr_settings_container_padding = 2131361956 ;

    public static final int mfr_settings_group_corner_radius = 2131361957 ;
    public static final int mfr_settings_group_divider_height = 2131361958 ;

    /**
     * Header, footer and cell paddings each follow top, bottom, left, right order, at 2131361959
     * to 2131361962, 2131361963 to 2131361966 and 2131361967 to 2131361970.
     */
    public static final int mfr_settings_header_padding_top = 2131361959 ;

    public static final int mfr_settings_header_padding_bottom =
        2131361960 ;
    public static final int mfr_settings_header_padding_left =
        2131361961 ;
    public static final int mfr_settings_header_padding_right =
        2131361962 ;

    public static final int mfr_settings_footer_padding_top =
        2131361963 ;
    public static final int mfr_settings_footer_padding_bottom =
        2131361964 ;
    public static final int mfr_settings_footer_padding_left =
        2131361965 ;
    public static final int mfr_settings_footer_padding_right =
        2131361966 ;

    public static final int mfr_settings_cell_padding_top = 2131361967 ;
    public static final int mfr_settings_cell_padding_bottom = 2131361968 ;
    public static final int mfr_settings_cell_padding_left = 2131361969 ;
    public static final int mfr_settings_cell_padding_right = 2131361970 ;
    public static final int mfr_settings_cell_icon_spacing = 2131361971 ;

    /**
     * Integer range label and slider spacing take 2131361972 and 2131361973; text field and popup
     * button fields continue to 2131361979.
     */
    public static final int mfr_settings_integer_from_range_label_spacing =
        2131361972 ;
    public static final int mfr_settings_integer_from_range_slider_spacing =
        2131361973 ;

    public static final int mfr_settings_text_field_spacing = 2131361974 ;
    public static final int mfr_settings_text_field_padding_top =
        2131361975 ;
    public static final int mfr_settings_text_field_padding_bottom =
        2131361976 ;

    public static final int mfr_settings_popup_button_icon_spacing =
        2131361977 ;

    public static final int mfr_settings_popup_button_padding_top =
        2131361978 ;
    public static final int mfr_settings_popup_button_padding_bottom =
        2131361979 ;

    /**
     * About fields span 2131361980 to 2131361997 in declaration order, starting with header,
     * content, footer and URI text.
     */
    public static final int mfr_about_header_text = 2131361980 ;
    public static final int mfr_about_content_text = 2131361981 ;
    public static final int mfr_about_footer_text = 2131361982 ;
    public static final int mfr_about_uri_text = 2131361983 ;

    public static final int mfr_about_uri_icon_width = 2131361984 ;
    public static final int mfr_about_uri_icon_height = 2131361985 ;
    public static final int mfr_about_uri_icon_spacing = 2131361986 ;

    public static final int mfr_about_group_corner_radius = 2131361987 ;
    public static final int mfr_about_group_divider_height = 2131361988 ;

    /**
     * Group text margins follow top, bottom, left, right at 2131361989 to 2131361992, then group
     * spacing at 2131361993.
     */
    public static final int mfr_about_group_text_margin_top = 2131361989 ;
    public static final int mfr_about_group_text_margin_bottom =
        2131361990 ;
    public static final int mfr_about_group_text_margin_left =
        2131361991 ;
    public static final int mfr_about_group_text_margin_right =
        2131361992 ;

    public static final int mfr_about_group_spacing = 2131361993 ;

    /**
     * Banner padding, text, text spacing and logo height take 2131361994 to 2131361997.
     */
    public static final int mfr_about_banner_padding = 2131361994 ;
    public static final int mfr_about_banner_text = 2131361995 ;
    public static final int mfr_about_banner_text_spacing = 2131361996 ;
    public static final int mfr_about_banner_logo_height = 2131361997 ;

    /**
     * News fields span 2131361998 to 2131362019, starting with item paddings in top, bottom, left,
     * right order.
     */
    public static final int mfr_news_item_padding_top = 2131361998 ;
    public static final int mfr_news_item_padding_bottom = 2131361999 ;
    public static final int mfr_news_item_padding_left = 2131362000 ;
    public static final int mfr_news_item_padding_right = 2131362001 ;
    public static final int mfr_news_title_text = 2131362002 ;
    public static final int mfr_news_description_text = 2131362003 ;
    public static final int mfr_news_date_text = 2131362004 ;

    public static final int mfr_news_date_margin_top = 2131362005 ;

    public static final int mfr_news_divider_height = 2131362006 ;

    public static final int mfr_news_empty_label_margin = 2131362007 ;
    public static final int mfr_news_empty_label_text = 2131362008 ;

    /**
     * Feed title text and its top and bottom margins take 2131362009 to 2131362011.
     */
    public static final int mfr_news_feed_title_text = 2131362009 ;
    public static final int mfr_news_feed_title_margin_top = 2131362010 ;
    public static final int mfr_news_feed_title_margin_bottom = 2131362011 ;

    public static final int mfr_news_picker_item_padding_top = 2131362012 ;
    public static final int mfr_news_picker_item_padding_bottom = 2131362013 ;
    public static final int mfr_news_picker_item_padding_left = 2131362014 ;
    public static final int mfr_news_picker_item_padding_right = 2131362015 ;
    public static final int mfr_news_picker_item_title_text = 2131362016 ;

    /**
     * The picker empty-label margin holds 2131362018 and the text declared after it 2131362017.
     */
    public static final int mfr_news_picker_empty_label_margin = 2131362018 ;
    public static final int mfr_news_picker_empty_label_text = 2131362017 ;

    /**
     * Picker divider height, 2131362019, is the last news number, just below the message title
     * text at 2131362020.
     */
    public static final int mfr_news_picker_divider_height = 2131362019 ;

    /**
     * Menu fields span 2131362070 to 2131362084; width, border, divider and the header and item
     * text take the first five.
     */
    public static final int mfr_menu_width = 2131362070 ;
    public static final int mfr_menu_border_width = 2131362071 ;
    public static final int mfr_menu_list_divider_height =
        2131362072 ;
    public static final int mfr_menu_header_text = 2131362073 ;
    public static final int mfr_menu_item_text = 2131362074 ;

    /**
     * Image height holds 2131362081 and the width declared after it 2131362080; right margin, icon
     * corner radius and icon padding follow at 2131362082 to 2131362084.
     */
    public static final int mfr_menu_item_image_height =
        2131362081 ;
    public static final int mfr_menu_item_image_width =
        2131362080 ;
    public static final int mfr_menu_item_image_margin_right =
        2131362082 ;
    public static final int mfr_menu_item_icon_corner_radius =
        2131362083 ;
    public static final int mfr_menu_item_icon_padding =
        2131362084 ;

    /**
     * Item paddings, a general value and then top, bottom, left, right, take 2131362075 to
     * 2131362079, lower than the image fields declared before them.
     */
    public static final int mfr_menu_item_padding = 2131362075 ;
    public static final int mfr_menu_item_padding_top = 2131362076 ;
    public static final int mfr_menu_item_padding_bottom = 2131362077 ;
    public static final int mfr_menu_item_padding_left = 2131362078 ;
    public static final int mfr_menu_item_padding_right = 2131362079 ;
}
