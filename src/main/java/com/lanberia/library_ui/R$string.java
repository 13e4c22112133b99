/*
 * Holds the int identifiers of this module's string resources, one public static final field per
 * entry, so other code can pass a named constant instead of a literal. There are no methods and no
 * instance state. Java treats each field as a compile-time constant, so a class that reads one
 * keeps the literal value and must be rebuilt if it changes. In this file the values rise strictly
 * as the field names go in alphabetical order, but there are gaps between neighbours. Because of
 * the gaps, no identifier can be found by adding an offset to another.
 */
package com.lanberia.library_ui;

/**
 * Only static constants are declared here, so nothing needs an instance; callers use the class
 * name, as in R$string.app_name.
 */
public final class R$string {
    /**
     * The abc_ entries take 27 consecutive values, 2131820544 through 2131820570, in name order;
     * for example, abc_search_hint at 2131820562 is the nineteenth.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The run jumps from 2131820570 to 2131820597, so agentweb_camera is not
     * abc_toolbar_collapse_description plus one. The 27 agentweb_ entries then fill 2131820597
     * through 2131820623 with no holes.
     */
    public static final int agentweb_camera = 2131820597;
    public static final int agentweb_cancel = 2131820598;
    public static final int agentweb_click_open = 2131820599;
    public static final int agentweb_coming_soon_download = 2131820600;
    public static final int agentweb_continue = 2131820601;
    public static final int agentweb_current_downloaded_length = 2131820602;
    public static final int agentweb_current_downloading_progress = 2131820603;
    public static final int agentweb_default_page_error = 2131820604;
    public static final int agentweb_download = 2131820605;
    public static final int agentweb_download_fail = 2131820606;
    public static final int agentweb_download_task_has_been_exist = 2131820607;
    public static final int agentweb_file_chooser = 2131820608;
    public static final int agentweb_file_download = 2131820609;
    public static final int agentweb_honeycomblow = 2131820610;
    public static final int agentweb_leave = 2131820611;
    public static final int agentweb_leave_app_and_go_other_page = 2131820612;
    public static final int agentweb_loading = 2131820613;
    public static final int agentweb_max_file_length_limit = 2131820614;
    public static final int agentweb_message_show_continue = 2131820615;
    public static final int agentweb_message_show_ssl_error = 2131820616;
    public static final int agentweb_message_show_ssl_expired = 2131820617;
    public static final int agentweb_message_show_ssl_hostname_mismatch = 2131820618;
    public static final int agentweb_message_show_ssl_not_yet_valid = 2131820619;
    public static final int agentweb_message_show_ssl_untrusted = 2131820620;
    public static final int agentweb_tips = 2131820621;
    public static final int agentweb_title_ssl_error = 2131820622;
    public static final int agentweb_trickter = 2131820623;
    /**
     * app_name and app_version sort before appbar_scrolling_view_behavior because the underscore
     * comes before a letter, and their values 2131820624, 2131820625 and 2131820626 follow that
     * order.
     */
    public static final int app_name = 2131820624;
    public static final int app_version = 2131820625;
    public static final int appbar_scrolling_view_behavior = 2131820626;
    /**
     * The values skip from 2131820626 to 2131820644 here. bottom_sheet_behavior comes before
     * bottomsheet_action_expand_halfway for the same underscore-first ordering.
     */
    public static final int bottom_sheet_behavior = 2131820644;
    public static final int bottomsheet_action_expand_halfway = 2131820645;
    public static final int character_counter_content_description = 2131820646;
    public static final int character_counter_overflowed_content_description = 2131820647;
    public static final int character_counter_pattern = 2131820648;
    public static final int chip_text = 2131820649;
    public static final int clear_text_end_icon_content_description = 2131820650;
    public static final int cv_app_name = 2131820651;
    public static final int define_zxingandroidembedded = 2131820652;
    /**
     * The download_ entries repeat several agentweb_ suffixes, such as click_open and
     * download_fail, under different values. For example, download_click_open is 2131820653 but
     * agentweb_click_open is 2131820599, so changing a reference from one prefix to the other
     * changes which entry is read.
     */
    public static final int download_click_open = 2131820653;
    public static final int download_coming_soon_download = 2131820654;
    public static final int download_current_downloaded_length = 2131820655;
    public static final int download_current_downloading_progress = 2131820656;
    public static final int download_download_fail = 2131820657;
    public static final int download_file_download = 2131820658;
    public static final int download_paused = 2131820659;
    public static final int download_tips = 2131820660;
    public static final int download_trickter = 2131820661;
    public static final int error_icon_content_description = 2131820662;
    public static final int exposed_dropdown_menu_content_description = 2131820663;
    public static final int fab_transformation_scrim_behavior = 2131820664;
    public static final int fab_transformation_sheet_behavior = 2131820665;
    /**
     * fri sits between fab_transformation_sheet_behavior and hide_bottom_view_on_scroll_behavior
     * only because of name order. The day-named fields are spread through the file rather than
     * kept together.
     */
    public static final int fri = 2131820666;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820667;
    /**
     * After 2131820667 the next value is 2131820675, a gap of eight.
     */
    public static final int icon_content_description = 2131820675;
    public static final int item_view_role_description = 2131820676;
    /**
     * The nine library_zxingandroidembedded_ entries run from 2131820717 to 2131820725 after a gap
     * of 41 from item_view_role_description.
     */
    public static final int library_zxingandroidembedded_author = 2131820717;
    public static final int library_zxingandroidembedded_authorWebsite = 2131820718;
    public static final int library_zxingandroidembedded_isOpenSource = 2131820719;
    public static final int library_zxingandroidembedded_libraryDescription = 2131820720;
    public static final int library_zxingandroidembedded_libraryName = 2131820721;
    public static final int library_zxingandroidembedded_libraryVersion = 2131820722;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131820723;
    public static final int library_zxingandroidembedded_licenseId = 2131820724;
    public static final int library_zxingandroidembedded_repositoryLink = 2131820725;
    /**
     * The fifteen material_ entries occupy 2131820728 through 2131820742, starting after a gap of
     * three.
     */
    public static final int material_clock_display_divider = 2131820728;
    public static final int material_clock_toggle_content_description = 2131820729;
    public static final int material_hour_selection = 2131820730;
    public static final int material_hour_suffix = 2131820731;
    public static final int material_minute_selection = 2131820732;
    public static final int material_minute_suffix = 2131820733;
    public static final int material_slider_range_end = 2131820734;
    public static final int material_slider_range_start = 2131820735;
    public static final int material_timepicker_am = 2131820736;
    public static final int material_timepicker_clock_mode_description = 2131820737;
    public static final int material_timepicker_hour = 2131820738;
    public static final int material_timepicker_minute = 2131820739;
    public static final int material_timepicker_pm = 2131820740;
    public static final int material_timepicker_select_time = 2131820741;
    public static final int material_timepicker_text_input_mode_description = 2131820742;
    /**
     * mon follows material_timepicker_text_input_mode_description directly, at 2131820743.
     */
    public static final int mon = 2131820743;
    /**
     * The mtrl_ entries cover 35 consecutive values, 2131820744 to 2131820778. Within them, the
     * mtrl_picker_ names keep the same alphabetical ordering as the rest of the file.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820744;
    public static final int mtrl_chip_close_icon_content_description = 2131820745;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820746;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820747;
    public static final int mtrl_picker_a11y_next_month = 2131820748;
    public static final int mtrl_picker_a11y_prev_month = 2131820749;
    public static final int mtrl_picker_announce_current_selection = 2131820750;
    public static final int mtrl_picker_cancel = 2131820751;
    public static final int mtrl_picker_confirm = 2131820752;
    public static final int mtrl_picker_date_header_selected = 2131820753;
    public static final int mtrl_picker_date_header_title = 2131820754;
    public static final int mtrl_picker_date_header_unselected = 2131820755;
    public static final int mtrl_picker_day_of_week_column_header = 2131820756;
    public static final int mtrl_picker_invalid_format = 2131820757;
    public static final int mtrl_picker_invalid_format_example = 2131820758;
    public static final int mtrl_picker_invalid_format_use = 2131820759;
    public static final int mtrl_picker_invalid_range = 2131820760;
    public static final int mtrl_picker_navigate_to_year_description = 2131820761;
    public static final int mtrl_picker_out_of_range = 2131820762;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820763;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820764;
    public static final int mtrl_picker_range_header_selected = 2131820765;
    public static final int mtrl_picker_range_header_title = 2131820766;
    public static final int mtrl_picker_range_header_unselected = 2131820767;
    public static final int mtrl_picker_save = 2131820768;
    public static final int mtrl_picker_text_input_date_hint = 2131820769;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820770;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820771;
    public static final int mtrl_picker_text_input_day_abbr = 2131820772;
    public static final int mtrl_picker_text_input_month_abbr = 2131820773;
    public static final int mtrl_picker_text_input_year_abbr = 2131820774;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820775;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820776;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820777;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820778;
    /**
     * password_toggle_content_description and the four path_ entries are adjacent, 2131820779
     * through 2131820783.
     */
    public static final int password_toggle_content_description = 2131820779;
    public static final int path_password_eye = 2131820780;
    public static final int path_password_eye_mask_strike_through = 2131820781;
    public static final int path_password_eye_mask_visible = 2131820782;
    public static final int path_password_strike_through = 2131820783;
    /**
     * The eight pickerview_ entries end at 2131820791. The next field, sat, jumps to 2131820870.
     */
    public static final int pickerview_cancel = 2131820784;
    public static final int pickerview_day = 2131820785;
    public static final int pickerview_hours = 2131820786;
    public static final int pickerview_minutes = 2131820787;
    public static final int pickerview_month = 2131820788;
    public static final int pickerview_seconds = 2131820789;
    public static final int pickerview_submit = 2131820790;
    public static final int pickerview_year = 2131820791;
    public static final int sat = 2131820870;
    public static final int search_menu_title = 2131820871;
    /**
     * The seventeen srl_ entries take 2131820872 through 2131820888, with all footer names before
     * all header names.
     */
    public static final int srl_component_falsify = 2131820872;
    public static final int srl_content_empty = 2131820873;
    public static final int srl_footer_failed = 2131820874;
    public static final int srl_footer_finish = 2131820875;
    public static final int srl_footer_loading = 2131820876;
    public static final int srl_footer_nothing = 2131820877;
    public static final int srl_footer_pulling = 2131820878;
    public static final int srl_footer_refreshing = 2131820879;
    public static final int srl_footer_release = 2131820880;
    public static final int srl_header_failed = 2131820881;
    public static final int srl_header_finish = 2131820882;
    public static final int srl_header_loading = 2131820883;
    public static final int srl_header_pulling = 2131820884;
    public static final int srl_header_refreshing = 2131820885;
    public static final int srl_header_release = 2131820886;
    public static final int srl_header_secondary = 2131820887;
    public static final int srl_header_update = 2131820888;
    /**
     * The ssr_ entries reuse many srl_ suffixes, such as footer_failed, under their own values.
     * ssr_footer_failed is 2131820889 while srl_footer_failed is 2131820874.
     */
    public static final int ssr_footer_failed = 2131820889;
    public static final int ssr_footer_finish = 2131820890;
    public static final int ssr_footer_no_more_data = 2131820891;
    public static final int ssr_footer_pulling = 2131820892;
    public static final int ssr_footer_refreshing = 2131820893;
    public static final int ssr_footer_release = 2131820894;
    public static final int ssr_header_failed = 2131820895;
    public static final int ssr_header_finish = 2131820896;
    public static final int ssr_header_pulling = 2131820897;
    public static final int ssr_header_refreshing = 2131820898;
    public static final int ssr_header_release = 2131820899;
    /**
     * status_bar_notification_info_overflow and sun take 2131820900 and 2131820901, and thu skips
     * 2131820902.
     */
    public static final int status_bar_notification_info_overflow = 2131820900;
    public static final int sun = 2131820901;
    public static final int thu = 2131820903;
    /**
     * tue breaks the short steps: it is 2131821075, which is 172 above thu's 2131820903.
     */
    public static final int tue = 2131821075;
    /**
     * The six umeng_socialize_ entries run from 2131821086 to 2131821091. wed then skips one value
     * to 2131821093.
     */
    public static final int umeng_socialize_sharetodouban = 2131821086;
    public static final int umeng_socialize_sharetolinkin = 2131821087;
    public static final int umeng_socialize_sharetorenren = 2131821088;
    public static final int umeng_socialize_sharetosina = 2131821089;
    public static final int umeng_socialize_sharetotencent = 2131821090;
    public static final int umeng_socialize_sharetotwitter = 2131821091;
    public static final int wed = 2131821093;
    /**
     * The four zxing_ entries close the file with the highest values, 2131821094 through
     * 2131821097.
     */
    public static final int zxing_app_name = 2131821094;
    public static final int zxing_button_ok = 2131821095;
    public static final int zxing_msg_camera_framework_bug = 2131821096;
    public static final int zxing_msg_default_status = 2131821097;
}
