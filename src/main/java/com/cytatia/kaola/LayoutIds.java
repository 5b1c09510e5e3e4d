/*
 * Defines 71 public static final int constants and no methods or instance state, so all behaviour
 * lies in the code that reads them. Names are declared in alphabetical order, and the values rise
 * strictly along that order from 2130903040 to 2130903205, so no two constants here share a value.
 * Every initializer is a literal, so the compiler copies each number into any class that uses it.
 */
package com.cytatia.kaola;

/**
 * Final, with no explicit constructor, so the compiler supplies a public no-argument one. Because
 * every field is static, such an instance carries no data.
 */
public final class LayoutIds {
    /**
     * Each initializer is a constant expression, so a use elsewhere compiles to the bare literal
     * and reading it never triggers initialization of this class. After a value here changes,
     * every class that reads it must be recompiled to pick up the new number.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * Values jump here from 2130903064 to 2130903069, skipping 2130903065 through 2130903068, yet
     * the order by name and the order by value still agree.
     */
    public static final int activity_content_album_detail = 2130903069;
    public static final int activity_content_list = 2130903070;
    public static final int activity_content_radio_detail = 2130903071;
    public static final int activity_home = 2130903073;
    public static final int activity_offline_download_list = 2130903078;
    public static final int activity_play = 2130903079;
    /**
     * These fields are constant expressions with distinct values, so they can serve as case labels
     * together in one switch statement. A switch that listed two labels with equal values would
     * not compile.
     */
    public static final int dialog_layout_kaola = 2130903103;
    public static final int fragment_home_all = 2130903120;
    public static final int fragment_home_attention = 2130903121;
    public static final int fragment_home_offline = 2130903122;
    public static final int fragment_home_setting = 2130903123;
    public static final int fragment_offline_download_list = 2130903125;
    public static final int fragment_play_history = 2130903126;
    public static final int kaola_right_header = 2130903138;
    public static final int kaola_search = 2130903139;
    public static final int kaola_search_result = 2130903140;
    public static final int left_menu_frag_layout = 2130903142;
    public static final int list_attention_item = 2130903143;
    public static final int list_category_item = 2130903144;
    public static final int list_content_item = 2130903145;
    public static final int list_current_playing_item = 2130903146;
    public static final int list_finish_offline_item = 2130903147;
    public static final int list_horizontal_item = 2130903149;
    public static final int list_play_history_item = 2130903151;
    public static final int list_play_item = 2130903152;
    public static final int list_search_content_item = 2130903153;
    public static final int list_search_history_item = 2130903154;
    public static final int list_search_play_item = 2130903155;
    public static final int list_start_offline_item = 2130903156;
    /**
     * The notification names take eight consecutive values, 2130903168 through 2130903175, in the
     * same order as their names.
     */
    public static final int notification_media_action = 2130903168;
    public static final int notification_media_cancel_action = 2130903169;
    public static final int notification_template_big_media = 2130903170;
    public static final int notification_template_big_media_narrow = 2130903171;
    public static final int notification_template_lines = 2130903172;
    public static final int notification_template_media = 2130903173;
    public static final int notification_template_part_chronometer = 2130903174;
    public static final int notification_template_part_time = 2130903175;
    public static final int pull_to_refresh_header_horizontal = 2130903186;
    public static final int pull_to_refresh_header_vertical = 2130903187;
    public static final int select_dialog_item_material = 2130903197;
    public static final int select_dialog_multichoice_material = 2130903198;
    public static final int select_dialog_singlechoice_material = 2130903199;
    public static final int setting_item_view = 2130903202;
    public static final int support_simple_spinner_dropdown_item = 2130903203;
    public static final int vr_dialog_layout = 2130903204;
    /**
     * The largest value, 2130903205, is 16,580,442 below Integer.MAX_VALUE, so every constant in
     * this class is a positive int.
     */
    public static final int vr_dlg_hint_list_item_layout = 2130903205;
}
