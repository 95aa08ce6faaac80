/*
 * Holds named integer identifiers as public static final int fields, which other code reads by
 * name since the class has no methods. Most fields have constant initializers, so javac copies
 * each value into every class that reads it, and changing one means recompiling those readers.
 * log_error and log_msg are instead assigned in static blocks and are read from this class at run
 * time. Values rise in declaration order from 2131230727 to 2131231078, with gaps, and no value
 * repeats.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so callers never
 * need an instance.
 */
public final class DrawableResources
{
    /**
     * This is the lowest value in the class, 2131230727. The fields from here through
     * abc_vector_test take the 79 consecutive values up to 2131230805, so each one is exactly one
     * above the field declared before it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    /**
     * The values do not follow the numeric suffixes: the _000 and _015 fields are 2131230732 and
     * 2131230733, only one apart.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    public static final int abc_ic_voice_search_api_material = 2131230760;

    public static final int abc_item_background_holo_dark = 2131230761;

    public static final int abc_item_background_holo_light = 2131230762;

    public static final int abc_list_divider_material = 2131230763;

    public static final int abc_list_divider_mtrl_alpha = 2131230764;

    public static final int abc_list_focused_holo = 2131230765;

    public static final int abc_list_longpressed_holo = 2131230766;

    public static final int abc_list_pressed_holo_dark = 2131230767;

    public static final int abc_list_pressed_holo_light = 2131230768;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

    public static final int abc_list_selector_background_transition_holo_light = 2131230770;

    public static final int abc_list_selector_disabled_holo_dark = 2131230771;

    public static final int abc_list_selector_disabled_holo_light = 2131230772;

    public static final int abc_list_selector_holo_dark = 2131230773;

    public static final int abc_list_selector_holo_light = 2131230774;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    public static final int abc_popup_background_mtrl_mult = 2131230776;

    public static final int abc_ratingbar_indicator_material = 2131230777;

    public static final int abc_ratingbar_material = 2131230778;

    public static final int abc_ratingbar_small_material = 2131230779;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

    public static final int abc_seekbar_thumb_material = 2131230785;

    public static final int abc_seekbar_tick_mark_material = 2131230786;

    public static final int abc_seekbar_track_material = 2131230787;

    public static final int abc_spinner_mtrl_am_alpha = 2131230788;

    public static final int abc_spinner_textfield_background_material = 2131230789;

    public static final int abc_star_black_48dp = 2131230790;

    public static final int abc_star_half_black_48dp = 2131230791;

    public static final int abc_switch_thumb_material = 2131230792;

    public static final int abc_switch_track_mtrl_alpha = 2131230793;

    public static final int abc_tab_indicator_material = 2131230794;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static final int abc_text_cursor_material = 2131230796;

    public static final int abc_text_select_handle_left_mtrl = 2131230797;

    public static final int abc_text_select_handle_middle_mtrl = 2131230798;

    public static final int abc_text_select_handle_right_mtrl = 2131230799;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static final int abc_textfield_default_mtrl_alpha = 2131230801;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_material = 2131230804;

    /**
     * This ends the consecutive run at 2131230805, and ad_border continues it at 2131230806.
     */
    public static final int abc_vector_test = 2131230805;

    public static final int ad_border = 2131230806;

    /**
     * The value jumps from 2131230806 to 2131230810, so 2131230807 through 2131230809 belong to no
     * field here. A field given one of those values would not clash with any existing field.
     */
    public static final int avd_hide_password = 2131230810;

    public static final int avd_show_password = 2131230811;

    /**
     * The four menu fields take 2131230814 to 2131230817 in a row. The next field starts at
     * 2131230820, skipping two values.
     */
    public static final int baseline_menu_black_18 = 2131230814;

    public static final int baseline_menu_black_24 = 2131230815;

    public static final int baseline_menu_black_36 = 2131230816;

    public static final int baseline_menu_black_48 = 2131230817;

    /**
     * The checkbox and radio fields take 2131230820 through 2131230827, eight values for eight
     * fields, with no gaps between them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230820;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230821;

    public static final int btn_checkbox_unchecked_mtrl = 2131230822;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230823;

    public static final int btn_radio_off_mtrl = 2131230824;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230825;

    public static final int btn_radio_on_mtrl = 2131230826;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230827;

    /**
     * The value jumps by ten from 2131230827, leaving 2131230828 to 2131230836 unused. The common_
     * fields then run consecutively from 2131230837 to 2131230855, 19 values for 19 fields.
     */
    public static final int common_full_open_on_phone = 2131230837;

    public static final int common_google_signin_btn_icon_dark = 2131230838;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230839;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230840;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230841;

    public static final int common_google_signin_btn_icon_disabled = 2131230842;

    public static final int common_google_signin_btn_icon_light = 2131230843;

    public static final int common_google_signin_btn_icon_light_focused = 2131230844;

    public static final int common_google_signin_btn_icon_light_normal = 2131230845;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230846;

    public static final int common_google_signin_btn_text_dark = 2131230847;

    public static final int common_google_signin_btn_text_dark_focused = 2131230848;

    public static final int common_google_signin_btn_text_dark_normal = 2131230849;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230850;

    public static final int common_google_signin_btn_text_disabled = 2131230851;

    public static final int common_google_signin_btn_text_light = 2131230852;

    public static final int common_google_signin_btn_text_light_focused = 2131230853;

    public static final int common_google_signin_btn_text_light_normal = 2131230854;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230855;

    /**
     * The five design_ fields take 2131230860 to 2131230864, after a gap of four unused values
     * above 2131230855.
     */
    public static final int design_fab_background = 2131230860;

    public static final int design_ic_visibility = 2131230861;

    public static final int design_ic_visibility_off = 2131230862;

    public static final int design_password_eye = 2131230863;

    public static final int design_snackbar_background = 2131230864;

    /**
     * The gmts_ fields run from 2131230872 to 2131230904, 33 consecutive values for 33 fields. The
     * value 2131230904 belongs to gmts_side_nav_bar.
     */
    public static final int gmts_ad_sources_icon = 2131230872;

    public static final int gmts_ad_sources_icon_v2 = 2131230873;

    public static final int gmts_blank_bg_radius = 2131230874;

    public static final int gmts_blank_bg_selector_sml = 2131230875;

    public static final int gmts_button_bg = 2131230876;

    public static final int gmts_button_bg_blue = 2131230877;

    public static final int gmts_button_bg_inset = 2131230878;

    public static final int gmts_button_bg_inset_disabled = 2131230879;

    public static final int gmts_button_bg_radius = 2131230880;

    public static final int gmts_button_bg_radius_disabled = 2131230881;

    public static final int gmts_button_bg_selector_sml = 2131230882;

    public static final int gmts_button_text_selector = 2131230883;

    public static final int gmts_caption_background = 2131230884;

    public static final int gmts_cb_selector = 2131230885;

    public static final int gmts_circle = 2131230886;

    public static final int gmts_dialog_background = 2131230887;

    public static final int gmts_native_ad_frame = 2131230888;

    public static final int gmts_quantum_ic_check_circle_white_24 = 2131230889;

    public static final int gmts_quantum_ic_chevron_left_white_24 = 2131230890;

    public static final int gmts_quantum_ic_chevron_right_white_24 = 2131230891;

    public static final int gmts_quantum_ic_close_white_24 = 2131230892;

    public static final int gmts_quantum_ic_error_white_24 = 2131230893;

    public static final int gmts_quantum_ic_info_grey_24 = 2131230894;

    public static final int gmts_quantum_ic_info_white_24 = 2131230895;

    public static final int gmts_quantum_ic_progress_activity_white_24 = 2131230896;

    public static final int gmts_quantum_ic_sdk_white_24 = 2131230897;

    public static final int gmts_quantum_ic_search_white_24 = 2131230898;

    public static final int gmts_quantum_ic_settings_input_component_white_24 = 2131230899;

    public static final int gmts_quantum_ic_signal_wifi_off_white_24 = 2131230900;

    public static final int gmts_quantum_ic_visibility_white_24 = 2131230901;

    public static final int gmts_quantum_ic_warning_vd_black_24 = 2131230902;

    public static final int gmts_quantum_ic_warning_white_24 = 2131230903;

    public static final int gmts_side_nav_bar = 2131230904;

    /**
     * The two googleg_ fields take 2131230905 and 2131230906, continuing the gmts_ run with no
     * gap.
     */
    public static final int googleg_disabled_color_18 = 2131230905;

    public static final int googleg_standard_color_18 = 2131230906;

    /**
     * From here to ic_mtrl_chip_close_circle, neighbours are not always one apart. For example,
     * ic_clock_black_24dp is 2131230914 and ic_drawer is 2131230916, so 2131230915 belongs to no
     * field.
     */
    public static final int hamburger_icon = 2131230909;

    public static final int ic_clock_black_24dp = 2131230914;

    public static final int ic_drawer = 2131230916;

    public static final int ic_keyboard_black_24dp = 2131230918;

    public static final int ic_launcher_background = 2131230920;

    public static final int ic_launcher_foreground = 2131230921;

    public static final int ic_menu_camera = 2131230922;

    public static final int ic_menu_gallery = 2131230923;

    public static final int ic_menu_manage = 2131230925;

    public static final int ic_menu_send = 2131230927;

    public static final int ic_menu_share = 2131230928;

    public static final int ic_menu_slideshow = 2131230929;

    public static final int ic_mtrl_checked_circle = 2131230930;

    public static final int ic_mtrl_chip_checked_black = 2131230931;

    public static final int ic_mtrl_chip_checked_circle = 2131230932;

    public static final int ic_mtrl_chip_close_circle = 2131230933;

    /**
     * The value jumps from 2131230933 to 2131230953, leaving nineteen values unused. The three
     * list_ fields then take 2131230953 to 2131230955 consecutively.
     */
    public static final int list_item_bg_normal = 2131230953;

    public static final int list_item_bg_pressed = 2131230954;

    public static final int list_selector = 2131230955;

    /**
     * This is a blank final, so it is not a constant variable. javac reads it from this class at
     * run time instead of copying 2131230956 into callers. It also cannot serve as a case label in
     * a switch, which needs a constant expression.
     */
    public static final int log_error;
    /**
     * This block runs once, during class initialization, in textual order with the other static
     * initializers. Because the field is final, leaving out this assignment or adding a second one
     * fails to compile.
     */
    static
    {
        log_error = 2131230956;
    }

    /**
     * This field follows the same pattern as log_error, with the value 2131230957, one above it,
     * and it likewise cannot be used as a switch case label.
     */
    public static final int log_msg;
    static
    {
        log_msg = 2131230957;
    }

    /**
     * After 2131230957 the value jumps to 2131230972, and the material_ fields then run
     * consecutively to 2131230981.
     */
    public static final int material_cursor_drawable = 2131230972;

    public static final int material_ic_calendar_black_24dp = 2131230973;

    public static final int material_ic_clear_black_24dp = 2131230974;

    public static final int material_ic_edit_black_24dp = 2131230975;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230976;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230977;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230978;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230979;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131230980;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131230981;

    /**
     * The value resumes at 2131231009 after 2131230981, leaving 27 values unused. The mtrl_ fields
     * run consecutively to 2131231018.
     */
    public static final int mtrl_dialog_background = 2131231009;

    public static final int mtrl_dropdown_arrow = 2131231010;

    public static final int mtrl_ic_arrow_drop_down = 2131231011;

    public static final int mtrl_ic_arrow_drop_up = 2131231012;

    public static final int mtrl_ic_cancel = 2131231013;

    public static final int mtrl_ic_error = 2131231014;

    public static final int mtrl_navigation_bar_item_background = 2131231015;

    public static final int mtrl_popupmenu_background = 2131231016;

    public static final int mtrl_popupmenu_background_dark = 2131231017;

    public static final int mtrl_tabs_default_indicator = 2131231018;

    /**
     * This field takes 2131231021, three above the last mtrl_ value. The notification fields then
     * start at 2131231023 and run consecutively to 2131231034.
     */
    public static final int navigation_empty_icon = 2131231021;

    public static final int notification_action_background = 2131231023;

    public static final int notification_bg = 2131231024;

    public static final int notification_bg_low = 2131231025;

    public static final int notification_bg_low_normal = 2131231026;

    public static final int notification_bg_low_pressed = 2131231027;

    public static final int notification_bg_normal = 2131231028;

    public static final int notification_bg_normal_pressed = 2131231029;

    public static final int notification_icon_background = 2131231030;

    public static final int notification_template_icon_bg = 2131231031;

    public static final int notification_template_icon_low_bg = 2131231032;

    public static final int notification_tile_bg = 2131231033;

    public static final int notify_panel_notification_icon_bg = 2131231034;

    /**
     * The value jumps from 2131231034 to 2131231067, and the remaining fields after this one rise
     * by small steps up to 2131231078.
     */
    public static final int shape = 2131231067;

    public static final int side_nav_bar = 2131231070;

    public static final int test_custom_background = 2131231075;

    public static final int tooltip_frame_dark = 2131231076;

    public static final int tooltip_frame_light = 2131231077;

    /**
     * This is the highest value in the class, 2131231078. It stays below Integer.MAX_VALUE
     * (2147483647) and below the lowest IdResources value (2131558400), so no int is shared
     * between these classes.
     */
    public static final int unkown = 2131231078;
}
