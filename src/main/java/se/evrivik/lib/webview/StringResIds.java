/*
 * Declares a flat table of named int identifiers, described by the class comment as string
 * resource identifiers, so that other code can refer to each entry by field name instead of a raw
 * number. There are no methods, no instance state and no required order of use. Every member is a
 * public static final int set from an int literal, which makes each one a compile-time constant
 * that the compiler copies into every class that reads it. A changed literal therefore reaches a
 * caller only after that caller is recompiled, while renaming or removing a field breaks its
 * readers at compile time.
 */
package se.evrivik.lib.webview;

/**
 * Class for accessing string resource identifiers.
 *
 */
public final class StringResIds
{
  /**
   * Declaration order says nothing about value. accept is 2131099650, yet store_picture_title,
   * declared a few fields below, is 2131099648. One identifier cannot be reached from another by
   * adding an offset, so each must be read by name.
   */
  public static final int accept                       = 2131099650;
  /**
   * Because every field is a constant variable, it may be used as a switch case label. A switch
   * that listed two fields holding the same literal would be rejected for duplicate labels, so a
   * repeated value shows up only where such a switch exists.
   */
  public static final int decline                      = 2131099651;

  /**
   * The create_calendar_ pair holds 2131099652 and 2131099653, directly after decline at
   * 2131099651. Title and message are separate fields, and a caller that needs both must read
   * both.
   */
  public static final int create_calendar_title        = 2131099652;
  public static final int create_calendar_message      = 2131099653;
  /**
   * store_picture_title (2131099648) and store_picture_message (2131099649) are smaller than every
   * constant declared above them, so sorting these fields by value would put this pair first.
   */
  public static final int store_picture_title          = 2131099648;
  public static final int store_picture_message        = 2131099649;

  /**
   * Each literal in this class lies between 2131099648 and 2131100025, below Integer.MAX_VALUE of
   * 2147483647, so each is a valid int literal without an L suffix. A literal beyond that bound
   * would not compile as an int.
   */
  public static final int auth_google_play_services_client_google_display_name =
    2131099654;

  public static final int auth_google_play_services_client_facebook_display_name =
    2131099655;

  /**
   * The three cast_notification_ fields take 2131099656, 2131099657 and 2131099658 in declaration
   * order, continuing straight on from 2131099655 above. That unbroken run is a property of these
   * literals, not something the class enforces.
   */
  public static final int cast_notification_connecting_message =
    2131099656;

  public static final int cast_notification_connected_message =
    2131099657;

  public static final int cast_notification_disconnect = 2131099658;

  public static final int common_google_play_services_notification_ticker =
    2131099659;

  public static final int common_google_play_services_notification_needs_update_title =
    2131099660;

  /**
   * needs_enabling_title is 2131099662. The skipped 2131099661 belongs to
   * common_android_wear_notification_needs_update_text much further down, so finding the owner of
   * a value means searching the literals, not looking near its neighbours.
   */
  public static final int common_google_play_services_needs_enabling_title =
    2131099662;

  public static final int common_google_play_services_error_notification_requested_by_msg =
    2131099663;

  public static final int common_google_play_services_install_title =
    2131099664;

  public static final int common_google_play_services_install_text_phone =
    2131099665;

  public static final int common_google_play_services_install_text_tablet =
    2131099666;

  public static final int common_google_play_services_install_button =
    2131099667;

  public static final int common_google_play_services_enable_title =
    2131099668;

  public static final int common_google_play_services_enable_text =
    2131099669;

  public static final int common_google_play_services_enable_button =
    2131099670;

  public static final int common_google_play_services_update_title =
    2131099671;

  /**
   * update_text is 2131099673, two above update_title. The value between them, 2131099672, is
   * common_android_wear_update_title.
   */
  public static final int common_google_play_services_update_text =
    2131099673;

  /**
   * update_button is 2131099684, eleven above update_text, while the updating_ and error entries
   * declared after it fill 2131099675 to 2131099683. A field's position in the class plays no part
   * in its value.
   */
  public static final int common_google_play_services_update_button =
    2131099684;

  public static final int common_google_play_services_updating_title =
    2131099675;

  public static final int common_google_play_services_updating_text =
    2131099676;

  public static final int common_google_play_services_network_error_title =
    2131099677;

  public static final int common_google_play_services_network_error_text =
    2131099678;

  public static final int common_google_play_services_invalid_account_title =
    2131099679;

  public static final int common_google_play_services_invalid_account_text =
    2131099680;

  public static final int common_google_play_services_unknown_issue =
    2131099681;

  public static final int common_google_play_services_unsupported_title =
    2131099682;

  public static final int common_google_play_services_unsupported_text =
    2131099683;

  /**
   * The sign-in button texts and common_open_on_phone take 2131099685 to 2131099687. These follow
   * on from update_button's 2131099684 rather than from unsupported_text's 2131099683 just above.
   */
  public static final int common_signin_button_text = 2131099685;
  public static final int common_signin_button_text_long = 2131099686;
  public static final int common_open_on_phone = 2131099687;

  public static final int common_google_play_services_api_unavailable_text =
    2131099688;

  public static final int common_google_play_services_sign_in_failed_title =
    2131099689;

  public static final int common_google_play_services_sign_in_failed_text =
    2131099690;

  /**
   * The three common_android_wear_ fields fill values left open inside the
   * common_google_play_services_ run: this one 2131099672, then 2131099661 and 2131099674.
   */
  public static final int common_android_wear_update_title =
    2131099672;

  public static final int common_android_wear_notification_needs_update_text =
    2131099661;

  public static final int common_android_wear_update_text =
    2131099674;

  /**
   * wallet_buy_button_place_holder is 2131099691, one above sign_in_failed_text. Values 2131099692
   * to 2131099697 belong to app_name, app_locale, the request_data_connectivity pair and the yes
   * and no labels, all declared further down.
   */
  public static final int wallet_buy_button_place_holder =
    2131099691;

  /**
   * The first three pick_location_ fields run 2131099698 to 2131099700. The next value,
   * 2131099701, belongs to pick_location_searching_label, which is declared below the
   * confirm-dialog fields.
   */
  public static final int pick_location_no_map           = 2131099698;
  public static final int pick_location_search_hint      = 2131099699;
  public static final int pick_location_ok_button_label  = 2131099700;

  public static final int pick_location_address_not_found_message =
    2131099702;

  public static final int pick_location_coordinate_not_found_message =
    2131099703;

  public static final int pick_location_search_failed_message =
    2131099704;

  public static final int pick_location_no_place_selected_message =
    2131099705;

  public static final int pick_location_confirm_dialog_title = 2131099706;

  public static final int pick_location_confirm_dialog_cancel_label =
    2131099707;

  public static final int pick_location_confirm_dialog_ok_label =
    2131099708;

  /**
   * pick_location_searching_label, at 2131099701, sits by value between the ok button label
   * (2131099700) and address_not_found (2131099702), though it is declared after both.
   */
  public static final int pick_location_searching_label  = 2131099701;
  public static final int request_location_provider_title = 2131099709;

  public static final int request_location_provider_message =
    2131099710;

  /**
   * The request_data_connectivity pair is 2131099694 and 2131099695, below the pick_location_
   * values even though it is declared after them.
   */
  public static final int request_data_connectivity_title = 2131099694;
  public static final int request_data_connectivity_message = 2131099695;

  //----------------
  // General labels.

  public static final int yes_button_label               = 2131099696;
  /**
   * no_button_label is 2131099697 and yes_button_label above it is 2131099696, directly after the
   * request_data_connectivity pair. ok_button_label below jumps to 2131099738, 41 higher.
   */
  public static final int no_button_label                = 2131099697;
  public static final int ok_button_label                = 2131099738;
  public static final int cancel_button_label            = 2131099739;
  public static final int close_button_label             = 2131099740;
  public static final int login_button_label             = 2131099741;
  public static final int logout_button_label            = 2131099742;
  /**
   * settings_header, at 2131099737, is one below ok_button_label, even though it is declared after
   * the logout label at 2131099742.
   */
  public static final int settings_header                = 2131099737;
  public static final int about_content                  = 2131099747;

  /**
   * about_extra_info_label_release (2131099749) is one above about_extra_info_label_debug
   * (2131099748) though declared first. about_extra_info_dialog_fmt takes the next value,
   * 2131099750.
   */
  public static final int about_extra_info_label_release =
    2131099749;

  public static final int about_extra_info_label_debug =
    2131099748;

  public static final int about_extra_info_dialog_fmt    = 2131099750;
  /**
   * remove_button_label is 2131099744 and modify_button_label is 2131099743, the reverse of their
   * declaration order. plugins_loading and plugins_none then continue at 2131099745 and
   * 2131099746.
   */
  public static final int remove_button_label            = 2131099744;
  public static final int modify_button_label            = 2131099743;
  public static final int plugins_loading                = 2131099745;
  public static final int plugins_none                   = 2131099746;
  /**
   * app_locale (2131099693) and app_name (2131099692) sit with the values just after
   * wallet_buy_button_place_holder, far from the other general labels.
   */
  public static final int app_locale                     = 2131099693;
  public static final int app_name                       = 2131099692;

  /**
   * The three launch-scheme fields are 2131099714, 2131099716 and 2131099715. The legacy one is
   * the highest, and the custom one falls between the other two.
   */
  public static final int mfr_launch_uri_scheme          =
    2131099714;

  public static final int mfr_legacy_launch_uri_scheme   =
    2131099716;

  public static final int mfr_custom_launch_uri_scheme   =
    2131099715;

  /**
   * mfr_server_base_url and its _debug counterpart are adjacent at 2131099711 and 2131099712.
   * mfr_company_name further down takes 2131099713, just before the launch schemes.
   */
  public static final int mfr_server_base_url            =
    2131099711;

  public static final int mfr_server_base_url_debug      =
    2131099712;

  /**
   * The load, registration and report URL fields span 2131099717 to 2131099732. mfr_plugin_url_fmt
   * holds the lowest of these, 2131099717, though it is declared third.
   */
  public static final int mfr_msg_load_url_fmt           = 2131099718;
  public static final int mfr_msg_group_load_url_fmt     = 2131099719;
  public static final int mfr_plugin_url_fmt             = 2131099717;
  public static final int mfr_business_hours_load_url_fmt = 2131099720;
  public static final int mfr_contacts_load_url_fmt      = 2131099721;
  public static final int mfr_category_load_url_fmt      = 2131099722;
  public static final int mfr_device_registration_url_fmt   = 2131099723;
  public static final int mfr_device_unregistration_url_fmt = 2131099724;
  public static final int mfr_information_load_url_fmt   = 2131099725;
  public static final int mfr_location_load_url_fmt      = 2131099726;
  public static final int mfr_push_registration_url_fmt  = 2131099727;
  public static final int mfr_push_unregistration_url_fmt = 2131099728;
  /**
   * mfr_stats_report_url_fmt is 2131099731, above the two mfr_auth_report_ URL fields declared
   * after it at 2131099729 and 2131099730.
   */
  public static final int mfr_stats_report_url_fmt       = 2131099731;
  public static final int mfr_auth_report_login_url_fmt  = 2131099729;
  public static final int mfr_auth_report_logout_url_fmt = 2131099730;
  public static final int mfr_send_message_post_url      = 2131099732;
  /**
   * mfr_name (2131099733), mfr_version (2131099734), mfr_version_fmt (2131099735) and mfr_author
   * (2131099736) are consecutive by value but declared in a different order.
   */
  public static final int mfr_name                       = 2131099733;
  public static final int mfr_author                     = 2131099736;
  public static final int mfr_version                    = 2131099734;
  public static final int mfr_version_fmt                = 2131099735;
  public static final int mfr_company_name               = 2131099713;

  /**
   * mfr_app_version_fmt jumps to 2131099901, next to the mfr_auth_ values rather than next to
   * mfr_version_fmt at 2131099735.
   */
  public static final int mfr_app_version_fmt            = 2131099901;

  /**
   * mfr_auth_login_label (2131099879) and mfr_auth_logout_header (2131099877) lie inside the value
   * run of the other mfr_auth_ fields further down. That run starts at mfr_auth_login_header,
   * 2131099876.
   */
  public static final int mfr_auth_login_label           = 2131099879;
  public static final int mfr_auth_logout_header         = 2131099877;
  /**
   * The contacts values run from 2131099851 to 2131099864. mfr_contacts_title (2131099851) is the
   * lowest, though it is declared after the button and failure fields.
   */
  public static final int mfr_contacts_loading           = 2131099852;
  public static final int mfr_contacts_none              = 2131099853;
  public static final int mfr_contacts_call_button_label = 2131099856;
  public static final int mfr_contacts_phone_button_label = 2131099854;

  public static final int mfr_contacts_email_button_label =
    2131099855;

  public static final int mfr_contacts_write_button_label =
    2131099857;

  public static final int mfr_contacts_phone_failed_fmt  = 2131099858;
  public static final int mfr_contacts_email_failed_fmt  = 2131099859;
  /**
   * mfr_contacts_phone_hours_fmt holds 2131099864, the top of the contacts range, above the three
   * dialog message fields at 2131099861 to 2131099863.
   */
  public static final int mfr_contacts_phone_hours_fmt   = 2131099864;

  public static final int mfr_contacts_title             = 2131099851;
  public static final int mfr_contacts_dialog_title_fmt  = 2131099860;

  public static final int mfr_contacts_dialog_message_choose_fmt =
    2131099861;

  public static final int mfr_contacts_dialog_message_email_fmt  =
    2131099862;

  public static final int mfr_contacts_dialog_message_phone_fmt  =
    2131099863;

  public static final int menu_header                    = 2131099870;
  public static final int msg_details_header             = 2131099871;

  public static final int msg_none                       = 2131099872;
  public static final int msg_loading                    = 2131099873;
  public static final int msg_group_loading              = 2131099874;

  public static final int msg_not_found                  = 2131099875;
  /**
   * The pick_favorites_ fields run 2131099866 to 2131099869 in order, one above locations_title at
   * 2131099865, which is declared right after them.
   */
  public static final int pick_favorites_loading         = 2131099866;
  public static final int pick_favorites_none            = 2131099867;
  public static final int pick_favorites_stored_prefs    = 2131099868;
  public static final int pick_favorites_filter_hint     = 2131099869;
  public static final int locations_title                = 2131099865;
  /**
   * business_hours_title (2131099846) is lower than the loading, none, time and closed entries
   * (2131099847 to 2131099850) declared before it.
   */
  public static final int business_hours_loading         = 2131099847;
  public static final int business_hours_none            = 2131099848;
  public static final int business_hours_time_fmt        = 2131099849;
  public static final int business_hours_closed_fmt      = 2131099850;
  public static final int business_hours_title           = 2131099846;
  /**
   * news_pick_feed_header is 2131099845: above news_loading (2131099843) and news_none
   * (2131099844), and one below business_hours_title.
   */
  public static final int news_pick_feed_header          = 2131099845;
  public static final int news_loading                   = 2131099843;
  public static final int news_none                      = 2131099844;
  /**
   * debug_no_label (2131099911) is one above debug_yes_label (2131099910), the reverse of the
   * general yes and no labels.
   */
  public static final int debug_no_label                 = 2131099911;
  public static final int debug_yes_label                = 2131099910;
  public static final int debug_version                  = 2131099902;
  public static final int debug_company_name             = 2131099908;
  public static final int debug_compile_mode_debug       = 2131099903;

  public static final int debug_compile_mode_release     =
    2131099904;

  public static final int debug_locale                   = 2131099905;
  public static final int debug_locale_fmt               = 2131099906;
  public static final int debug_server_url               = 2131099907;
  public static final int debug_push_enabled             = 2131099909;
  public static final int debug_push_id                  = 2131099912;
  public static final int debug_device_registration_token = 2131099913;

  public static final int debug_messages                 = 2131099914;

  /**
   * debug_msg_reset_msg (2131099916) is one above debug_msg_reset (2131099915) though declared
   * first. The notification fields then follow in order from 2131099917 to 2131099920.
   */
  public static final int debug_msg_reset_msg            = 2131099916;
  public static final int debug_msg_reset                = 2131099915;
  public static final int debug_notification             = 2131099917;
  public static final int debug_show_notification        = 2131099918;
  public static final int debug_notification_title       = 2131099919;
  public static final int debug_notification_text        = 2131099920;
  public static final int debug_preferences              = 2131099921;
  public static final int debug_view_preferences         = 2131099922;
  /**
   * debug_preferences_header is 2131099931 and debug_services_header is 2131099932, both above
   * debug_view_log at 2131099930, so the two headers form their own run after the view entries.
   */
  public static final int debug_preferences_header       = 2131099931;
  public static final int debug_services                 = 2131099923;
  public static final int debug_view_services            = 2131099925;
  public static final int debug_services_header          = 2131099932;
  /**
   * By value, debug_services_count_fmt (2131099924) lies between debug_services (2131099923) and
   * debug_view_services (2131099925).
   */
  public static final int debug_services_count_fmt       = 2131099924;
  /**
   * The five debug_services_type_ fields run 2131099933 to 2131099937 in declaration order,
   * directly after the two headers.
   */
  public static final int debug_services_type_internal   = 2131099933;
  public static final int debug_services_type_webapp     = 2131099934;
  public static final int debug_services_type_external   = 2131099935;
  public static final int debug_services_type_auth       = 2131099936;
  public static final int debug_services_type_unknown    = 2131099937;

  /**
   * The 21 debug_service_ detail fields, from debug_service_class to debug_service_params, take
   * 2131099938 to 2131099958 in exactly their declaration order. Each is 2131099938 plus its
   * position counted from zero; for example, params at position 20 gives 2131099958.
   */
  public static final int debug_service_class            = 2131099938;
  public static final int debug_service_id               = 2131099939;
  public static final int debug_service_category         = 2131099940;
  public static final int debug_service_title            = 2131099941;
  public static final int debug_service_description      = 2131099942;
  public static final int debug_service_icon_label       = 2131099943;
  public static final int debug_service_icon_url         = 2131099944;
  public static final int debug_service_list_index       = 2131099945;
  public static final int debug_service_initial_favorite = 2131099946;
  public static final int debug_service_locked_favorite  = 2131099947;
  public static final int debug_service_home_screen      = 2131099948;
  public static final int debug_service_start_screen     = 2131099949;
  public static final int debug_service_appearance_mask  = 2131099950;

  public static final int debug_service_background_color =
    2131099951;

  public static final int debug_service_icon_shadow_color =
    2131099952;

  public static final int debug_service_icon_corner_radius =
    2131099953;

  public static final int debug_service_url              = 2131099954;
  public static final int debug_service_native_url       = 2131099955;
  public static final int debug_service_app_id           = 2131099956;
  public static final int debug_service_auth_method      = 2131099957;
  public static final int debug_service_params           = 2131099958;
  /**
   * debug_http and debug_view_cookies (2131099926, 2131099927), together with debug_view_cache,
   * debug_log and debug_view_log below (2131099928 to 2131099930), fill the run between
   * debug_view_services and the headers.
   */
  public static final int debug_http                     = 2131099926;
  public static final int debug_view_cookies             = 2131099927;
  /**
   * debug_cookies_header is 2131099970, one above the last cookie attribute field,
   * debug_cookie_secure at 2131099969, although the header is declared before the attribute
   * fields.
   */
  public static final int debug_cookies_header           = 2131099970;
  /**
   * The eleven debug_cookie_ attribute fields run from 2131099959 for name to 2131099969 for
   * secure in declaration order, continuing directly after debug_service_params at 2131099958.
   */
  public static final int debug_cookie_name              = 2131099959;
  public static final int debug_cookie_value             = 2131099960;
  public static final int debug_cookie_domain            = 2131099961;
  public static final int debug_cookie_path              = 2131099962;
  public static final int debug_cookie_max_age           = 2131099963;
  public static final int debug_cookie_comment           = 2131099964;
  public static final int debug_cookie_comment_url       = 2131099965;
  public static final int debug_cookie_port_list         = 2131099966;
  public static final int debug_cookie_version           = 2131099967;
  public static final int debug_cookie_http_only         = 2131099968;
  public static final int debug_cookie_secure            = 2131099969;
  public static final int debug_cookies_none             = 2131099971;
  public static final int debug_cookies_system           = 2131099972;
  public static final int debug_cookies_webview          = 2131099973;
  public static final int debug_view_cache               = 2131099928;
  /**
   * debug_cache_dir is 2131099975, and debug_cache_header, declared after it, is 2131099974. The
   * content, content_fmt, clear and clear_msg entries then run 2131099976 to 2131099979.
   */
  public static final int debug_cache_dir                = 2131099975;
  public static final int debug_cache_header             = 2131099974;
  public static final int debug_cache_content            = 2131099976;
  public static final int debug_cache_content_fmt        = 2131099977;
  public static final int debug_cache_clear              = 2131099978;
  public static final int debug_cache_clear_msg          = 2131099979;
  public static final int debug_log                      = 2131099929;
  public static final int debug_view_log                 = 2131099930;
  /**
   * The log header, send, success and failure entries run 2131099980 to 2131099983, and debug_auth
   * continues at 2131099984.
   */
  public static final int debug_log_header               = 2131099980;
  public static final int debug_log_send                 = 2131099981;
  public static final int debug_log_send_success_msg     = 2131099982;
  public static final int debug_log_send_failure_msg     = 2131099983;

  //-----------------------
  // Content descriptions.

  public static final int gallery_folder_name = 2131099770;
  /**
   * gallery_folder_name (2131099770) and these three content descriptions (2131099771 to
   * 2131099773) continue on from send_message_settings_header at 2131099769.
   */
  public static final int content_desc_back  = 2131099771;
  public static final int content_desc_settings = 2131099772;
  public static final int content_desc_menu  = 2131099773;
  /**
   * content_desc_pick_favorites_launch_fmt is 2131099797, the highest content description. The two
   * enter_sub_ entries below it are 2131099793 and 2131099794.
   */
  public static final int content_desc_pick_favorites_launch_fmt =
      2131099797;

  public static final int content_desc_enter_sub_category =
      2131099793;

  public static final int content_desc_enter_sub_menu =
      2131099794;

  /**
   * From content_desc_info down to content_desc_service_launch, the values fall as declaration
   * goes on: 2131099795, 2131099792, 2131099789, 2131099788, 2131099787, 2131099786, 2131099785.
   */
  public static final int content_desc_info     = 2131099795;
  public static final int content_desc_maps     = 2131099792;
  public static final int content_desc_contact  = 2131099789;
  public static final int content_desc_urgent   = 2131099788;
  public static final int content_desc_msg_badge = 2131099787;
  public static final int content_desc_msg_box_dismiss = 2131099786;
  public static final int content_desc_service_launch = 2131099785;

  //--------------
  // News service.

  public static final int content_desc_news_pick_source = 2131099796;

  //--------------------
  // Contacts component.

  public static final int content_desc_contact_method_email =
      2131099791;

  /**
   * content_desc_contact_method_phone (2131099790) is one below the email entry declared above it
   * (2131099791). Together with content_desc_news_pick_source (2131099796), they fill the gaps
   * left by the descending run.
   */
  public static final int content_desc_contact_method_phone =
      2131099790;

  //---------------------------
  // Categories / Menus service.

  public static final int category_map_marker_snippet_fmt = 2131100020;
  /**
   * categories_loading, categories_none and location_address_fmt take 2131100017 to 2131100019.
   * category_map_marker_snippet_fmt, declared above them at 2131100020, is the highest of the
   * four.
   */
  public static final int categories_loading              = 2131100017;
  public static final int categories_none                 = 2131100018;
  public static final int location_address_fmt            = 2131100019;

  //-------------------------------------------
  // Single mobile webservice plugin activities.

  public static final int web_view_loading_failed_msg_fmt = 2131099838;
  /**
   * web_view_js_dialog_title (2131099835) is the lowest web_view_ value, below
   * web_view_loading_failed_msg_fmt (2131099838), which is declared first. The geo-permission pair
   * takes 2131099836 and 2131099837.
   */
  public static final int web_view_js_dialog_title        = 2131099835;
  public static final int web_view_geo_permission_dialog_title = 2131099836;

  public static final int web_view_geo_permission_dialog_msg_fmt =
    2131099837;

  public static final int web_view_auth_dialog_title_fmt   = 2131099839;
  public static final int web_view_auth_dialog_message_fmt = 2131099840;

  public static final int web_view_auth_dialog_username_label =
    2131099841;

  public static final int web_view_auth_dialog_password_label =
    2131099842;

  //--------------------------------
  // Single mobile webservice plugin.

  public static final int web_plugin_activity_label = 2131099834;

  //------------------------------------------
  // Single mobile webservice push notification.

  public static final int push_notification_unknown_title =
      2131099831;

  /**
   * The three push_notification_ fields are 2131099831 to 2131099833. web_plugin_activity_label,
   * at 2131099834, is the next value, though it is declared before them.
   */
  public static final int push_notification_unknown_text =
      2131099832;

  public static final int push_notification_msg_title =
      2131099833;

  //-------------------------
  // Preferences and settings.

  public static final int pref_anonymous_title            = 2131099798;

  /**
   * send_message_settings_header is 2131099769, just below gallery_folder_name.
   * pref_anonymous_title above it is 2131099798, and the pref_ fields continue from 2131099799.
   */
  public static final int send_message_settings_header    = 2131099769;
  /**
   * pref_category_contact through pref_value_invalid run 2131099799 to 2131099816 in declaration
   * order.
   */
  public static final int pref_category_contact           = 2131099799;
  public static final int pref_contact_name_title         = 2131099800;
  public static final int pref_contact_email_title        = 2131099801;
  public static final int pref_contact_phone_title        = 2131099802;
  public static final int pref_contact_address_title      = 2131099803;
  public static final int pref_contact_zipcode_title      = 2131099804;
  public static final int pref_contact_city_title         = 2131099805;
  public static final int pref_category_feedback          = 2131099806;
  public static final int pref_feedback_email_title       = 2131099807;
  public static final int pref_feedback_phone_title       = 2131099808;
  public static final int pref_feedback_mail_title        = 2131099809;
  public static final int pref_privacy_info               = 2131099810;
  public static final int pref_category_notification      = 2131099811;
  public static final int pref_notification_ringtone_title = 2131099812;

  public static final int pref_notification_ringtone_default_title =
      2131099813;

  public static final int pref_notification_ringtone_silent_title =
      2131099814;

  public static final int pref_notification_vibrate  = 2131099815;
  public static final int pref_value_invalid         = 2131099816;
  /**
   * The phone field error (2131099818) is above the email one (2131099817) declared after it. The
   * name, address, zipcode and city errors then run 2131099819 to 2131099822.
   */
  public static final int pref_values_invalid_phone_field   = 2131099818;
  public static final int pref_values_invalid_email_field   = 2131099817;
  public static final int pref_values_invalid_name_field    = 2131099819;
  public static final int pref_values_invalid_address_field = 2131099820;
  public static final int pref_values_invalid_zipcode_field = 2131099821;
  public static final int pref_values_invalid_city_field    = 2131099822;

  /**
   * The six pref_values_invalid_fields_N_fmt fields take 2131099823 to 2131099828 with N in order,
   * so here the value equals 2131099822 plus N (for example, 2131099825 for N of 3). This holds
   * for these literals only, not by any rule in the class.
   */
  public static final int pref_values_invalid_fields_1_fmt  =
      2131099823;

  public static final int pref_values_invalid_fields_2_fmt  =
      2131099824;

  public static final int pref_values_invalid_fields_3_fmt  =
      2131099825;

  public static final int pref_values_invalid_fields_4_fmt  =
      2131099826;

  public static final int pref_values_invalid_fields_5_fmt  =
      2131099827;

  public static final int pref_values_invalid_fields_6_fmt  =
      2131099828;

  public static final int pref_category_msg_groups        = 2131099829;
  public static final int pref_msg_all_groups_title       = 2131099830;

  //-------------------------
  // Plugin icons and send message controls.

  public static final int content_desc_plugin_icon        = 2131099774;
  /**
   * The three plugin icon descriptions run 2131099774 to 2131099776, following content_desc_menu
   * at 2131099773.
   */
  public static final int content_desc_plugin_ext_icon    = 2131099775;

  public static final int content_desc_plugin_lock_icon   =
      2131099776;

  /**
   * The eight send-message control descriptions run 2131099777 to 2131099784 in declaration order,
   * ending one below content_desc_service_launch at 2131099785.
   */
  public static final int content_desc_send_message_attach_general =
      2131099777;
  public static final int content_desc_send_message_attach_photo =
      2131099778;
  public static final int content_desc_send_message_attach_location =
      2131099779;
  public static final int content_desc_send_message_attachment_image =
      2131099780;
  public static final int content_desc_send_message_attachment_add =
      2131099781;
  public static final int content_desc_send_message_attachment_delete =
      2131099782;
  public static final int content_desc_send_message_next       =
      2131099783;
  public static final int content_desc_send_message_send       =
      2131099784;

  //---------------------
  // Send message screen.

  public static final int send_message_hint         = 2131099751;
  /**
   * send_message_hint is 2131099751, and the add_attachment_ fields at the end are 2131099752 to
   * 2131099755. The entries declared between them step down in blocks: 2131099766 to 2131099768,
   * then 2131099764 and 2131099765, 2131099763, 2131099761 and 2131099762, 2131099759 and
   * 2131099760, 2131099757 and 2131099758, and finally 2131099756.
   */
  public static final int send_message_attachments_no_external_storage =
      2131099766;

  public static final int send_message_modify_location_dialog_title =
      2131099767;

  public static final int send_message_modify_location_dialog_msg =
      2131099768;

  public static final int send_message_attachments_full_dialog_title =
      2131099764;

  public static final int send_message_attachments_full_dialog_msg =
      2131099765;

  public static final int send_message_usage_dialog_msg =
      2131099763;

  public static final int send_message_send_no_input_dialog_title =
      2131099761;

  public static final int send_message_send_no_input_dialog_msg =
      2131099762;

  public static final int send_message_send_success_dialog_title =
      2131099759;

  public static final int send_message_send_success_dialog_feedback_msg =
      2131099760;

  public static final int send_message_send_error_dialog_title =
      2131099757;

  public static final int send_message_send_error_dialog_msg =
      2131099758;

  public static final int send_message_send_progress_dialog_title =
      2131099756;

  public static final int send_message_add_attachment_hint =
      2131099752;

  public static final int send_message_add_attachment_gallery =
      2131099753;

  public static final int send_message_add_attachment_camera =
      2131099754;

  public static final int send_message_add_attachment_cancel =
      2131099755;

  //----------------------
  // Debug used components

  public static final int debug_auth                                = 2131099984;
  /**
   * The debug_auth_ fields run 2131099984 to 2131100002 in declaration order, crossing from
   * 2131099999 (expire time) to 2131100000 (mfr_verified) with no gap.
   */
  public static final int debug_auth_header                         = 2131099985;
  public static final int debug_auth_test_off                       = 2131099986;
  public static final int debug_auth_testcase                       = 2131099987;
  public static final int debug_auth_list                           = 2131099988;
  public static final int debug_auth_clear                          = 2131099989;
  public static final int debug_auth_cleared_msg                    = 2131099990;
  public static final int debug_auth_plugin_not_found               = 2131099991;
  public static final int debug_auth_method                         = 2131099992;
  public static final int debug_auth_plugin_id                      = 2131099993;
  public static final int debug_auth_user_id                        = 2131099994;
  public static final int debug_auth_user_name                      = 2131099995;
  public static final int debug_auth_token_type                     = 2131099996;
  public static final int debug_auth_access_token                   = 2131099997;
  public static final int debug_auth_refresh_token                  = 2131099998;
  public static final int debug_auth_expire_time                    = 2131099999;
  public static final int debug_auth_mfr_verified                   = 2131100000;
  public static final int debug_auth_auto_logged_out                = 2131100001;
  public static final int debug_auth_external_ids                   = 2131100002;
  /**
   * The debug_statistics_ fields continue from 2131100003. Origin (2131100009) and name
   * (2131100008) are declared in reverse of their values, and send_report ends the run at
   * 2131100015.
   */
  public static final int debug_statistics                          = 2131100003;
  public static final int debug_statistics_header                   = 2131100004;
  public static final int debug_view_statistics                     = 2131100005;
  public static final int debug_statistics_reports_enabled_fmt      = 2131100006;
  public static final int debug_statistics_plugin                 = 2131100007;
  public static final int debug_statistics_origin                 = 2131100009;
  public static final int debug_statistics_name                   = 2131100008;
  public static final int debug_statistics_orientation            = 2131100010;
  public static final int debug_statistics_time                   = 2131100011;
  public static final int debug_statistics_args                   = 2131100012;
  public static final int debug_statistics_none                   = 2131100013;
  public static final int debug_statistics_clear                  = 2131100014;
  public static final int debug_statistics_send_report            = 2131100015;

  //--------------------------
  // MFR authentication and content.

  public static final int mfr_auth_login_header              = 2131099876;
  /**
   * The refresh header is 2131099878, one above this login header, while 2131099877 between them
   * is held by mfr_auth_logout_header near the top of the class.
   */
  public static final int mfr_auth_refresh_header            = 2131099878;
  /**
   * clear_credentials and lost_password (2131099882, 2131099883) are declared before password
   * (2131099880) and save_credentials (2131099881), the reverse of value order. 2131099879 is
   * mfr_auth_login_label.
   */
  public static final int mfr_auth_clear_credentials_label   = 2131099882;
  public static final int mfr_auth_lost_password_label       = 2131099883;
  public static final int mfr_auth_password_label            = 2131099880;
  public static final int mfr_auth_save_credentials_label    = 2131099881;
  public static final int mfr_auth_login_message             = 2131099884;
  public static final int mfr_auth_logout_message            = 2131099885;
  public static final int mfr_auth_auto_logged_out_msg       = 2131099886;
  /**
   * The error fields from here to mfr_auth_report_error_logout_fmt are declared out of value
   * order. report_error is 2131099887, its login and logout formats are 2131099889 and 2131099890,
   * the offline report is 2131099888, and the login errors are 2131099891 to 2131099896.
   */
  public static final int mfr_auth_report_error_offline      = 2131099888;
  public static final int mfr_auth_login_error_offline       = 2131099893;
  public static final int mfr_auth_login_cancelled           = 2131099891;
  public static final int mfr_auth_login_error_fmt           = 2131099894;

  public static final int mfr_auth_login_error_invalid_credentials =
      2131099895;

  public static final int mfr_auth_login_error               = 2131099892;

  public static final int mfr_auth_login_error_missing_credentials =
      2131099896;

  public static final int mfr_auth_report_error              = 2131099887;
  public static final int mfr_auth_report_error_login_fmt    = 2131099889;
  public static final int mfr_auth_report_error_logout_fmt   = 2131099890;
  /**
   * The four mfr_auth_mfr_ header and label fields run 2131099897 to 2131099900.
   * mfr_app_version_fmt, near the top, takes the next value, 2131099901.
   */
  public static final int mfr_auth_mfr_login_header          = 2131099897;
  public static final int mfr_auth_mfr_logout_header         = 2131099898;
  public static final int mfr_auth_mfr_login_label           = 2131099899;
  public static final int mfr_auth_mfr_logout_label          = 2131099900;
  /**
   * mfr_config_changed_message is 2131100016, between debug_statistics_send_report (2131100015)
   * and categories_loading (2131100017).
   */
  public static final int mfr_config_changed_message         = 2131100016;

  /**
   * The category contents and download fields run 2131100021 to 2131100025 in declaration order,
   * right after category_map_marker_snippet_fmt at 2131100020.
   */
  public static final int mfr_category_contents_loading      =
      2131100021;

  public static final int mfr_category_contents_none         =
      2131100022;

  public static final int mfr_download_file_confirm_dialog_title =
      2131100023;

  public static final int mfr_download_file_confirm_dialog_message_fmt =
      2131100024;

  /**
   * mfr_download_file_failed holds 2131100025, the largest literal in the class and 377 above the
   * smallest, store_picture_title at 2131099648.
   */
  public static final int mfr_download_file_failed           =
      2131100025;
}
