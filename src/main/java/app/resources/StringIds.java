/*
 * Holds named int constants, one per field, with no methods and no mutable state. Most fields get
 * their value from a constant initializer on their own line. A smaller set is declared blank and
 * filled in by the static block at the end, which runs once when the class is first initialized.
 * In declaration order the values rise strictly from 2131820545 to 2131820954, so no two fields
 * share a number, though the sequence has gaps. Callers only read the fields, and nothing here
 * reads them back.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one and an instance can be created, but it carries no state because every
 * member is static. Fields are reached through the class name, as in StringIds.app_name.
 */
public final class StringIds {
    /**
     * The first run of consecutive values starts here at 2131820545 and climbs by one per line
     * through ad_attribution at 2131820573, twenty-nine fields in all. These fields use constant
     * initializers, so the compiler copies each number into any class that reads it. A change here
     * therefore reaches those readers only after they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    public static final int action_settings = 2131820572;
    public static final int ad_attribution = 2131820573;
    /**
     * This is a blank final whose value, 2131820582, comes from the static block. It sits between
     * ad_attribution at 2131820573 and appbar_scrolling_view_behavior at 2131820583, so the eight
     * values from 2131820574 to 2131820581 belong to no field in this class.
     */
    public static final int app_name;
    public static final int appbar_scrolling_view_behavior = 2131820583;
    public static final int bottom_sheet_behavior = 2131820584;
    public static final int bottomsheet_action_expand_halfway = 2131820585;
    public static final int btn_goto_gps_setting = 2131820586;
    public static final int btn_rate_it_now = 2131820587;
    /**
     * Filled in later with 2131820588, one above btn_rate_it_now at 2131820587 and one below
     * character_counter_content_description at 2131820589. The values set in the static block slot
     * into the same ascending order as their inline neighbours.
     */
    public static final int btn_settings;
    public static final int character_counter_content_description = 2131820589;
    public static final int character_counter_overflowed_content_description = 2131820590;
    public static final int character_counter_pattern = 2131820591;
    public static final int chip_text = 2131820592;
    /**
     * The sequence skips 2131820593 here: chip_text holds 2131820592 and this field holds
     * 2131820594. Stepping from one id to the next by adding one would land on a number no field
     * holds, so look each field up by name.
     */
    public static final int clear_text_end_icon_content_description = 2131820594;
    public static final int close_drawer = 2131820595;
    /**
     * Fifteen consecutive values, 2131820596 to 2131820610, cover the common_google_play_services_
     * fields. The common_ fields and copy_toast_msg after them continue the count to 2131820614.
     */
    public static final int common_google_play_services_enable_button = 2131820596;
    public static final int common_google_play_services_enable_text = 2131820597;
    public static final int common_google_play_services_enable_title = 2131820598;
    public static final int common_google_play_services_install_button = 2131820599;
    public static final int common_google_play_services_install_text = 2131820600;
    public static final int common_google_play_services_install_title = 2131820601;
    public static final int common_google_play_services_notification_channel_name = 2131820602;
    public static final int common_google_play_services_notification_ticker = 2131820603;
    public static final int common_google_play_services_unknown_issue = 2131820604;
    public static final int common_google_play_services_unsupported_text = 2131820605;
    public static final int common_google_play_services_update_button = 2131820606;
    public static final int common_google_play_services_update_text = 2131820607;
    public static final int common_google_play_services_update_title = 2131820608;
    public static final int common_google_play_services_updating_text = 2131820609;
    public static final int common_google_play_services_wear_update_text = 2131820610;
    public static final int common_open_on_phone = 2131820611;
    public static final int common_signin_button_text = 2131820612;
    public static final int common_signin_button_text_long = 2131820613;
    public static final int copy_toast_msg = 2131820614;
    /**
     * Assigned 2131820624 in the static block, one below error_icon_content_description. The
     * previous inline value is copy_toast_msg at 2131820614, which leaves nine unassigned numbers
     * in between.
     */
    public static final int error_gps_can_not_fix;
    public static final int error_icon_content_description = 2131820625;
    public static final int error_msg_gps = 2131820630;
    public static final int error_msg_gps_disabled = 2131820631;
    /**
     * Set to 2131820632 by the static block, directly after error_msg_gps_disabled at 2131820631.
     * The next inline field then jumps to 2131820646.
     */
    public static final int error_msg_gps_location_not_found;
    public static final int exposed_dropdown_menu_content_description = 2131820646;
    public static final int fab_transformation_scrim_behavior = 2131820647;
    public static final int fab_transformation_sheet_behavior = 2131820648;
    public static final int fallback_menu_item_copy_link = 2131820649;
    public static final int fallback_menu_item_open_in_browser = 2131820650;
    public static final int fallback_menu_item_share_link = 2131820651;
    public static final int fcm_fallback_notification_channel_label = 2131820658;
    /**
     * A single unbroken run starts here: the gmts_ fields occupy 112 lines and 112 consecutive
     * values, from 2131820663 to gmts_yield_partner_not_tested_message at 2131820774. Placing a
     * new field in the middle of this run would break the strictly ascending order the class
     * otherwise follows.
     */
    public static final int gmts_ad_format_load_success_title = 2131820663;
    public static final int gmts_ad_load = 2131820664;
    public static final int gmts_ad_load_in_progress_title = 2131820665;
    public static final int gmts_ad_source_custom_event_title_format = 2131820666;
    public static final int gmts_ad_unit_details_title = 2131820667;
    public static final int gmts_ad_unit_format_label_format = 2131820668;
    public static final int gmts_ad_unit_id = 2131820669;
    public static final int gmts_ad_units = 2131820670;
    public static final int gmts_adapter = 2131820671;
    public static final int gmts_adapter_initialization_status = 2131820672;
    public static final int gmts_button_agree = 2131820673;
    public static final int gmts_button_cancel = 2131820674;
    public static final int gmts_button_load_ad = 2131820675;
    public static final int gmts_button_load_ads = 2131820676;
    public static final int gmts_button_ok = 2131820677;
    public static final int gmts_button_show_ad = 2131820678;
    public static final int gmts_button_try_again = 2131820679;
    public static final int gmts_compatible_with_format_ads = 2131820680;
    public static final int gmts_custom_event = 2131820681;
    public static final int gmts_disclaimer_confirmation = 2131820682;
    public static final int gmts_disclaimer_link_text = 2131820683;
    public static final int gmts_disclaimer_text = 2131820684;
    public static final int gmts_disclaimer_title = 2131820685;
    public static final int gmts_error_internal_error = 2131820686;
    public static final int gmts_error_invalid_request = 2131820687;
    public static final int gmts_error_missing_components_message = 2131820688;
    public static final int gmts_error_missing_components_title = 2131820689;
    public static final int gmts_error_network_error = 2131820690;
    public static final int gmts_error_no_fill_message = 2131820691;
    public static final int gmts_error_no_fill_title = 2131820692;
    public static final int gmts_error_unsupported_ad_load_format = 2131820693;
    public static final int gmts_error_yield_partner_no_fill_message = 2131820694;
    public static final int gmts_error_yield_partner_no_fill_title = 2131820695;
    public static final int gmts_failing_ad_units = 2131820696;
    public static final int gmts_format = 2131820697;
    public static final int gmts_format_banner = 2131820698;
    public static final int gmts_format_banner_interstitial = 2131820699;
    public static final int gmts_format_interstitial = 2131820700;
    public static final int gmts_format_native = 2131820701;
    public static final int gmts_format_rewarded = 2131820702;
    public static final int gmts_found = 2131820703;
    public static final int gmts_info_label = 2131820704;
    public static final int gmts_link_text_learn_more = 2131820705;
    public static final int gmts_loading_ads_message = 2131820706;
    public static final int gmts_loading_ads_title = 2131820707;
    public static final int gmts_log_text_app_id_missing = 2131820708;
    public static final int gmts_log_text_device_not_registered = 2131820709;
    public static final int gmts_manifest = 2131820710;
    public static final int gmts_mapped_ad_unit_details_title = 2131820711;
    public static final int gmts_mapped_ad_units = 2131820712;
    public static final int gmts_native_advertiser = 2131820713;
    public static final int gmts_native_body = 2131820714;
    public static final int gmts_native_contains_video_false = 2131820715;
    public static final int gmts_native_contains_video_true = 2131820716;
    public static final int gmts_native_cta = 2131820717;
    public static final int gmts_native_headline = 2131820718;
    public static final int gmts_native_icon = 2131820719;
    public static final int gmts_native_image = 2131820720;
    public static final int gmts_native_price = 2131820721;
    public static final int gmts_native_star_rating = 2131820722;
    public static final int gmts_native_store = 2131820723;
    public static final int gmts_no_ad_units_found = 2131820724;
    public static final int gmts_no_yield_groups_found = 2131820725;
    public static final int gmts_no_yield_partners_found = 2131820726;
    public static final int gmts_not_found = 2131820727;
    public static final int gmts_not_tested_label = 2131820728;
    public static final int gmts_not_tested_message = 2131820729;
    public static final int gmts_not_tested_title = 2131820730;
    public static final int gmts_num_ads_selected = 2131820731;
    public static final int gmts_open_bidding_load_error_inititialization_format = 2131820732;
    public static final int gmts_open_bidding_load_error_test_device_format = 2131820733;
    public static final int gmts_open_bidding_partner = 2131820734;
    public static final int gmts_open_bidding_partner_format = 2131820735;
    public static final int gmts_open_bidding_partners = 2131820736;
    public static final int gmts_parameter_label = 2131820737;
    public static final int gmts_placeholder_search_ad_source = 2131820738;
    public static final int gmts_placeholder_search_ad_units = 2131820739;
    public static final int gmts_placeholder_search_yield_groups = 2131820740;
    public static final int gmts_placeholder_search_yield_partner = 2131820741;
    public static final int gmts_register_device_button = 2131820742;
    public static final int gmts_register_device_detail = 2131820743;
    public static final int gmts_register_device_dismiss = 2131820744;
    public static final int gmts_register_device_title = 2131820745;
    public static final int gmts_retrieved_assets = 2131820746;
    public static final int gmts_sdk = 2131820747;
    public static final int gmts_search_title = 2131820748;
    public static final int gmts_section_ad_load = 2131820749;
    public static final int gmts_section_ad_source_configuration = 2131820750;
    public static final int gmts_section_ad_unit_info = 2131820751;
    public static final int gmts_section_configuration_errors = 2131820752;
    public static final int gmts_section_implementation = 2131820753;
    public static final int gmts_section_mapped_ad_unit_info = 2131820754;
    public static final int gmts_section_missing_components = 2131820755;
    public static final int gmts_section_open_bidding_ad_sources = 2131820756;
    public static final int gmts_section_open_bidding_yield_partners = 2131820757;
    public static final int gmts_section_waterfall_ad_sources = 2131820758;
    public static final int gmts_section_waterfall_ad_yield_partners = 2131820759;
    public static final int gmts_section_working = 2131820760;
    public static final int gmts_section_yield_group_info = 2131820761;
    public static final int gmts_section_yield_partner_configuration = 2131820762;
    public static final int gmts_status_not_ready = 2131820763;
    public static final int gmts_status_ready = 2131820764;
    public static final int gmts_subtitle_open_bidding_ad_source = 2131820765;
    public static final int gmts_subtitle_waterfall_ad_source = 2131820766;
    public static final int gmts_used_by = 2131820767;
    public static final int gmts_version_string_format = 2131820768;
    public static final int gmts_working_ad_units = 2131820769;
    public static final int gmts_yield_groupID = 2131820770;
    public static final int gmts_yield_group_details_title = 2131820771;
    public static final int gmts_yield_group_format_label_format = 2131820772;
    public static final int gmts_yield_groups = 2131820773;
    public static final int gmts_yield_partner_not_tested_message = 2131820774;
    /**
     * After the gmts_ run ends at 2131820774, numbering resumes at 2131820781 and skips six
     * values.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820781;
    public static final int icon_content_description = 2131820782;
    public static final int icon_desc = 2131820783;
    public static final int image_desc = 2131820784;
    /**
     * This pair gets 2131820787 and 2131820788 in the static block, filling part of the gap
     * between image_desc at 2131820784 and item_view_role_description at 2131820789. The values
     * 2131820785 and 2131820786 remain held by no field here.
     */
    public static final int internet_connection_error_msg;
    public static final int internet_connection_error_title;
    public static final int item_view_role_description = 2131820789;
    public static final int loading_ads = 2131820791;
    /**
     * Twenty fields with twenty consecutive values follow from this line, 2131820796 through
     * material_timepicker_text_input_mode_description at 2131820815.
     */
    public static final int material_clock_display_divider = 2131820796;
    public static final int material_clock_toggle_content_description = 2131820797;
    public static final int material_hour_selection = 2131820798;
    public static final int material_hour_suffix = 2131820799;
    public static final int material_minute_selection = 2131820800;
    public static final int material_minute_suffix = 2131820801;
    public static final int material_motion_easing_accelerated = 2131820802;
    public static final int material_motion_easing_decelerated = 2131820803;
    public static final int material_motion_easing_emphasized = 2131820804;
    public static final int material_motion_easing_linear = 2131820805;
    public static final int material_motion_easing_standard = 2131820806;
    public static final int material_slider_range_end = 2131820807;
    public static final int material_slider_range_start = 2131820808;
    public static final int material_timepicker_am = 2131820809;
    public static final int material_timepicker_clock_mode_description = 2131820810;
    public static final int material_timepicker_hour = 2131820811;
    public static final int material_timepicker_minute = 2131820812;
    public static final int material_timepicker_pm = 2131820813;
    public static final int material_timepicker_select_time = 2131820814;
    public static final int material_timepicker_text_input_mode_description = 2131820815;
    public static final int mnu_check_update = 2131820820;
    public static final int mnu_new_folder = 2131820821;
    public static final int mnu_rate_us = 2131820822;
    public static final int mnu_refer_to_friends = 2131820823;
    public static final int more_apps = 2131820824;
    /**
     * These three are assigned 2131820825 to 2131820827 later. Together with more_apps at
     * 2131820824 and msg_please_wait at 2131820828 they form an unbroken stretch, even though part
     * of it comes from the static block.
     */
    public static final int msg_permission_gps;
    public static final int msg_permission_line1;
    public static final int msg_permission_line2;
    public static final int msg_please_wait = 2131820828;
    public static final int msg_review_line1 = 2131820829;
    public static final int msg_review_line2 = 2131820830;
    public static final int msg_review_line3 = 2131820831;
    public static final int msg_review_line4 = 2131820832;
    /**
     * Assigned 2131820833 to 2131820836 by the static block. The next field continues inline at
     * 2131820837, which starts a run of thirty-five consecutive values ending at 2131820871.
     */
    public static final int msg_share_line1;
    public static final int msg_share_line2;
    public static final int msg_share_line3;
    public static final int msg_share_line4;
    public static final int mtrl_badge_numberless_content_description = 2131820837;
    public static final int mtrl_chip_close_icon_content_description = 2131820838;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820839;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820840;
    public static final int mtrl_picker_a11y_next_month = 2131820841;
    public static final int mtrl_picker_a11y_prev_month = 2131820842;
    public static final int mtrl_picker_announce_current_selection = 2131820843;
    public static final int mtrl_picker_cancel = 2131820844;
    public static final int mtrl_picker_confirm = 2131820845;
    public static final int mtrl_picker_date_header_selected = 2131820846;
    public static final int mtrl_picker_date_header_title = 2131820847;
    public static final int mtrl_picker_date_header_unselected = 2131820848;
    public static final int mtrl_picker_day_of_week_column_header = 2131820849;
    public static final int mtrl_picker_invalid_format = 2131820850;
    public static final int mtrl_picker_invalid_format_example = 2131820851;
    public static final int mtrl_picker_invalid_format_use = 2131820852;
    public static final int mtrl_picker_invalid_range = 2131820853;
    public static final int mtrl_picker_navigate_to_year_description = 2131820854;
    public static final int mtrl_picker_out_of_range = 2131820855;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820856;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820857;
    public static final int mtrl_picker_range_header_selected = 2131820858;
    public static final int mtrl_picker_range_header_title = 2131820859;
    public static final int mtrl_picker_range_header_unselected = 2131820860;
    public static final int mtrl_picker_save = 2131820861;
    public static final int mtrl_picker_text_input_date_hint = 2131820862;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820863;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820864;
    public static final int mtrl_picker_text_input_day_abbr = 2131820865;
    public static final int mtrl_picker_text_input_month_abbr = 2131820866;
    public static final int mtrl_picker_text_input_year_abbr = 2131820867;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820868;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820869;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820870;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820871;
    public static final int nav_app_bar_navigate_up_description = 2131820875;
    public static final int nav_app_bar_open_drawer_description = 2131820876;
    public static final int nav_drawer_close = 2131820877;
    public static final int nav_drawer_open = 2131820878;
    public static final int nav_header_desc = 2131820879;
    public static final int nav_header_subtitle = 2131820880;
    public static final int nav_header_title = 2131820881;
    public static final int offline_notification_text = 2131820885;
    public static final int offline_notification_title = 2131820886;
    public static final int offline_opt_in_confirm = 2131820887;
    public static final int offline_opt_in_confirmation = 2131820888;
    public static final int offline_opt_in_decline = 2131820889;
    public static final int offline_opt_in_message = 2131820890;
    public static final int offline_opt_in_title = 2131820891;
    /**
     * The three ooops_ fields receive 2131820892, 2131820893 and 2131820894 in the static block.
     * They sit between offline_opt_in_title at 2131820891 and open_drawer at 2131820895.
     */
    public static final int ooops_btn_error_text;
    public static final int ooops_error_msg1;
    public static final int ooops_error_msg2;
    public static final int open_drawer = 2131820895;
    public static final int password_toggle_content_description = 2131820896;
    public static final int path_password_eye = 2131820897;
    public static final int path_password_eye_mask_strike_through = 2131820898;
    public static final int path_password_eye_mask_visible = 2131820899;
    public static final int path_password_strike_through = 2131820900;
    /**
     * The static block gives rate_app 2131820914 and the review_ fields 2131820917 to 2131820920.
     * The nearest inline values around them are path_password_strike_through at 2131820900 before
     * and 2131820922 after.
     */
    public static final int rate_app;
    public static final int review_btn_later;
    public static final int review_msg1;
    public static final int review_msg2;
    public static final int review_title;
    public static final int s1 = 2131820922;
    public static final int s2 = 2131820923;
    public static final int s3 = 2131820924;
    public static final int s4 = 2131820925;
    public static final int s5 = 2131820926;
    public static final int s6 = 2131820927;
    public static final int s7 = 2131820928;
    public static final int search_menu_title = 2131820932;
    public static final int share_msg_subject = 2131820935;
    /**
     * Set to 2131820942 later, one below status_bar_notification_info_overflow at 2131820943.
     */
    public static final int sponsored;
    public static final int status_bar_notification_info_overflow = 2131820943;
    public static final int title_activity_login = 2131820944;
    public static final int title_activity_nav_demo = 2131820945;
    /**
     * Receives 2131820947 from the static block. title_activity_nav_demo holds 2131820945, so
     * 2131820946 is unassigned here.
     */
    public static final int title_permision_req;
    public static final int title_share = 2131820948;
    /**
     * The update fields take 2131820949 through 2131820953 from the static block, in the order
     * title_update, update_msg1, update_msg2, update_not_now, update_now.
     */
    public static final int title_update;
    public static final int update_msg1;
    public static final int update_msg2;
    public static final int update_not_now;
    public static final int update_now;
    /**
     * At 2131820954 this is the highest value in the class, one above update_now. The last six
     * fields therefore form one consecutive run, even though five of them are blank finals.
     */
    public static final int uploading = 2131820954;

    // Assigned here instead of inline, so these ids are not compile-time constants.
    static {
        // The assignments follow field declaration order. These fields lack constant initializers,
        // so the compiler does not copy their numbers into other classes; every outside read
        // fetches the field at run time, after class initialization has run this block. A change
        // here therefore needs only this class recompiled. In exchange, these fields cannot serve
        // as switch case labels or annotation element values, because both require constant
        // expressions.
        app_name = 2131820582;
        btn_settings = 2131820588;
        error_gps_can_not_fix = 2131820624;
        error_msg_gps_location_not_found = 2131820632;
        internet_connection_error_msg = 2131820787;
        internet_connection_error_title = 2131820788;
        msg_permission_gps = 2131820825;
        msg_permission_line1 = 2131820826;
        msg_permission_line2 = 2131820827;
        msg_share_line1 = 2131820833;
        msg_share_line2 = 2131820834;
        msg_share_line3 = 2131820835;
        msg_share_line4 = 2131820836;
        ooops_btn_error_text = 2131820892;
        ooops_error_msg1 = 2131820893;
        ooops_error_msg2 = 2131820894;
        rate_app = 2131820914;
        review_btn_later = 2131820917;
        review_msg1 = 2131820918;
        review_msg2 = 2131820919;
        review_title = 2131820920;
        sponsored = 2131820942;
        title_permision_req = 2131820947;
        title_update = 2131820949;
        update_msg1 = 2131820950;
        update_msg2 = 2131820951;
        update_not_now = 2131820952;
        // Each blank static final must be definitely assigned exactly once before the initializer
        // completes. Dropping an assignment from this block, or adding a second one for the same
        // field, is therefore a compile error.
        update_now = 2131820953;
    }
}
