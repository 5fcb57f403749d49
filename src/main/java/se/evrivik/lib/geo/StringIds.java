/*
 * Holds public static final int identifiers for string entries, one field per message, label,
 * title or hint, with no logic beyond assigning them. Fields initialised in place are compile-time
 * constants that callers inline when they compile. The fields without an initialiser (the yes and
 * no labels, the request_location_provider pair and most pick_location entries) get their values
 * in the static block and are read from this class at run time. Changing an inline value therefore
 * needs the classes that use it recompiled, while a change in the static block reaches callers on
 * their next run.
 */
package se.evrivik.lib.geo;

/**
 * String resource identifiers.
 */
public final class StringIds {

    /**
     * Fields are ordered by name, not by value, so the numbers jump around; accept and decline
     * differ by one but sit far apart in the list.
     */
    public static final int     accept = 2131099650;

    public static final int     app_locale = 2131099693;

    /**
     * app_name's value is one below app_locale's even though it is declared after it, so
     * declaration order carries no meaning.
     */
    public static final int     app_name = 2131099692;

    public static final int     auth_google_play_services_client_facebook_display_name = 2131099655;

    public static final int     auth_google_play_services_client_google_display_name = 2131099654;

    public static final int     cast_notification_connected_message = 2131099657;

    public static final int     cast_notification_connecting_message = 2131099656;

    public static final int     cast_notification_disconnect = 2131099658;

    public static final int     common_android_wear_notification_needs_update_text = 2131099661;

    public static final int     common_android_wear_update_text = 2131099674;

    public static final int     common_android_wear_update_title = 2131099672;

    public static final int     common_google_play_services_api_unavailable_text = 2131099688;

    public static final int     common_google_play_services_enable_button = 2131099670;

    public static final int     common_google_play_services_enable_text = 2131099669;

    public static final int     common_google_play_services_enable_title = 2131099668;

    public static final int     common_google_play_services_error_notification_requested_by_msg = 2131099663;

    public static final int     common_google_play_services_install_button = 2131099667;

    public static final int     common_google_play_services_install_text_phone = 2131099665;

    public static final int     common_google_play_services_install_text_tablet = 2131099666;

    public static final int     common_google_play_services_install_title = 2131099664;

    public static final int     common_google_play_services_invalid_account_text = 2131099680;

    public static final int     common_google_play_services_invalid_account_title = 2131099679;

    public static final int     common_google_play_services_needs_enabling_title = 2131099662;

    public static final int     common_google_play_services_network_error_text = 2131099678;

    public static final int     common_google_play_services_network_error_title = 2131099677;

    public static final int     common_google_play_services_notification_needs_update_title = 2131099660;

    public static final int     common_google_play_services_notification_ticker = 2131099659;

    public static final int     common_google_play_services_sign_in_failed_text = 2131099690;

    public static final int     common_google_play_services_sign_in_failed_title = 2131099689;

    public static final int     common_google_play_services_unknown_issue = 2131099681;

    public static final int     common_google_play_services_unsupported_text = 2131099683;

    public static final int     common_google_play_services_unsupported_title = 2131099682;

    public static final int     common_google_play_services_update_button = 2131099684;

    public static final int     common_google_play_services_update_text = 2131099673;

    public static final int     common_google_play_services_update_title = 2131099671;

    public static final int     common_google_play_services_updating_text = 2131099676;

    public static final int     common_google_play_services_updating_title = 2131099675;

    public static final int     common_open_on_phone = 2131099687;

    public static final int     common_signin_button_text = 2131099685;

    public static final int     common_signin_button_text_long = 2131099686;

    public static final int     create_calendar_message = 2131099653;

    public static final int     create_calendar_title = 2131099652;

    public static final int     decline = 2131099651;

    /**
     * Blank final: the compiler requires the static block to assign it exactly once, and the value
     * cannot be used where a constant expression is needed, such as a case label.
     */
    public static final int     no_button_label;

    public static final int     pick_location_address_not_found_message;

    public static final int     pick_location_confirm_dialog_cancel_label;

    public static final int     pick_location_confirm_dialog_ok_label;

    public static final int     pick_location_confirm_dialog_title;

    public static final int     pick_location_coordinate_not_found_message;

    public static final int     pick_location_no_map;

    public static final int     pick_location_no_place_selected_message;

    /**
     * Unlike most pick_location fields, this one is a compile-time constant, so code using it
     * carries its own copy of the number.
     */
    public static final int     pick_location_ok_button_label = 2131099700;

    public static final int     pick_location_search_failed_message;

    public static final int     pick_location_search_hint = 2131099699;

    public static final int     pick_location_searching_label;

    /**
     * The request_data_connectivity title and message are inline constants, unlike the
     * request_location_provider pair, which is assigned in the static block.
     */
    public static final int     request_data_connectivity_message = 2131099695;

    public static final int     request_data_connectivity_title = 2131099694;

    public static final int     request_location_provider_message;

    public static final int     request_location_provider_title;

    public static final int     store_picture_message = 2131099649;

    public static final int     store_picture_title = 2131099648;

    public static final int     wallet_buy_button_place_holder = 2131099691;

    /**
     * Also a blank final, filled in by the static block together with no_button_label.
     */
    public static final int     yes_button_label;

    static {
        // These assignments run once during class initialisation, before any field of this class
        // can be read from outside. Their order here does not matter, because none depends on
        // another.
        no_button_label = 2131099697;
        pick_location_address_not_found_message = 2131099702;
        pick_location_confirm_dialog_cancel_label = 2131099707;
        pick_location_confirm_dialog_ok_label = 2131099708;
        pick_location_confirm_dialog_title = 2131099706;
        pick_location_coordinate_not_found_message = 2131099703;
        pick_location_no_map = 2131099698;
        pick_location_no_place_selected_message = 2131099705;
        pick_location_search_failed_message = 2131099704;
        pick_location_searching_label = 2131099701;
        request_location_provider_message = 2131099710;
        request_location_provider_title = 2131099709;
        yes_button_label = 2131099696;
    }

}
