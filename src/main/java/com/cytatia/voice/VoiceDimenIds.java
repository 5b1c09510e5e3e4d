/*
 * Holds 105 int constants, written in hex and listed by name. The values are all distinct and
 * together fill every value from 0x7f080000 to 0x7f080068 with no gap. Because the entries run by
 * name, where an entry sits says nothing about its value. A value reused for a second name here
 * would collide with one already taken.
 */
package com.cytatia.voice;

/**
 * Only static final int fields set from literals, so no instance state is kept. Java copies each
 * value into the classes that read it, and those classes keep the old number until they are
 * recompiled after a change here.
 */
public final class VoiceDimenIds {
    /**
     * content_inset is 0x7f08002b, yet default_height, listed next, is 0x7f08002a: the first case
     * of name order and value order disagreeing.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f08002b;
    public static final int abc_action_bar_default_height_material = 0x7f08002a;
    public static final int abc_action_bar_default_padding_end_material = 0x7f08002d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f08002c;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08002e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080033;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080032;
    /**
     * progress_bar_size, stacked_max_height and stacked_tab_max_width run 0x7f080008, 0x7f080007,
     * 0x7f080006, falling while the names rise.
     */
    public static final int abc_action_bar_progress_bar_size = 0x7f080008;
    public static final int abc_action_bar_stacked_max_height = 0x7f080007;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080006;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080030;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08002f;
    public static final int abc_action_button_min_height_material = 0x7f080036;
    public static final int abc_action_button_min_width_material = 0x7f080035;
    public static final int abc_action_button_min_width_overflow_material = 0x7f080034;
    /**
     * alert_dialog_button_bar_height at 0x7f080020 is one below
     * dialog_list_padding_vertical_material at 0x7f080021, though thirteen entries apart in the
     * list.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080020;
    public static final int abc_button_inset_horizontal_material = 0x7f080014;
    public static final int abc_button_inset_vertical_material = 0x7f080013;
    public static final int abc_button_padding_horizontal_material = 0x7f080016;
    public static final int abc_button_padding_vertical_material = 0x7f080015;
    /**
     * The name mixes case, and Java names are case-sensitive, so it must be written exactly as
     * declared.
     */
    public static final int abc_config_prefDialogWidth = 0x7f080005;
    public static final int abc_control_corner_material = 0x7f080019;
    public static final int abc_control_inset_material = 0x7f080017;
    public static final int abc_control_padding_material = 0x7f080018;
    /**
     * The four fixed dialog sizes take 0x7f08000f to 0x7f080012. The widths hold the lower values
     * even though the height names come first.
     */
    public static final int abc_dialog_fixed_height_major = 0x7f080011;
    public static final int abc_dialog_fixed_height_minor = 0x7f080012;
    public static final int abc_dialog_fixed_width_major = 0x7f08000f;
    public static final int abc_dialog_fixed_width_minor = 0x7f080010;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080021;
    public static final int abc_dialog_min_width_major = 0x7f080023;
    public static final int abc_dialog_min_width_minor = 0x7f080024;
    public static final int abc_dialog_padding_material = 0x7f08001e;
    public static final int abc_dialog_padding_top_material = 0x7f08001f;
    /**
     * abc_disabled_alpha_material_dark here (0x7f080048) and disabled_alpha_material_dark further
     * down (0x7f080001) are separate fields with separate values. Choose by the full name, prefix
     * included.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f080048;
    public static final int abc_disabled_alpha_material_light = 0x7f080047;
    public static final int abc_dropdownitem_icon_width = 0x7f08000e;
    public static final int abc_dropdownitem_text_padding_left = 0x7f08000c;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08000d;
    public static final int abc_edit_text_inset_bottom_material = 0x7f08001c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08001a;
    public static final int abc_edit_text_inset_top_material = 0x7f08001b;
    /**
     * floating_window_z, at 0x7f080046, falls between the last text size at 0x7f080045 and the
     * disabled alphas at 0x7f080047 and 0x7f080048.
     */
    public static final int abc_floating_window_z = 0x7f080046;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080031;
    public static final int abc_panel_menu_list_width = 0x7f080009;
    public static final int abc_search_view_preferred_width = 0x7f08000b;
    public static final int abc_search_view_text_min_width = 0x7f08000a;
    /**
     * The seekbar pair, 0x7f080049 and 0x7f08004a, hold the highest abc_ values. The next value,
     * 0x7f08004b, belongs to app_title_height.
     */
    public static final int abc_seekbar_track_background_height_material = 0x7f080049;
    public static final int abc_seekbar_track_progress_height_material = 0x7f08004a;
    public static final int abc_select_dialog_padding_start_material = 0x7f080022;
    public static final int abc_switch_padding = 0x7f08001d;
    /**
     * The fifteen text-size entries without a _toolbar suffix fill 0x7f080037 to 0x7f080045.
     * display_4 holds the lowest value and small the highest, so this block is also out of name
     * order.
     */
    public static final int abc_text_size_body_1_material = 0x7f080040;
    public static final int abc_text_size_body_2_material = 0x7f08003f;
    public static final int abc_text_size_button_material = 0x7f080042;
    public static final int abc_text_size_caption_material = 0x7f080041;
    public static final int abc_text_size_display_1_material = 0x7f08003a;
    public static final int abc_text_size_display_2_material = 0x7f080039;
    public static final int abc_text_size_display_3_material = 0x7f080038;
    public static final int abc_text_size_display_4_material = 0x7f080037;
    public static final int abc_text_size_headline_material = 0x7f08003b;
    public static final int abc_text_size_large_material = 0x7f080043;
    public static final int abc_text_size_medium_material = 0x7f080044;
    public static final int abc_text_size_menu_material = 0x7f08003e;
    public static final int abc_text_size_small_material = 0x7f080045;
    public static final int abc_text_size_subhead_material = 0x7f08003d;
    /**
     * The two _toolbar sizes sit apart from that block, with subtitle at 0x7f080029 and title at
     * 0x7f080028.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080029;
    public static final int abc_text_size_title_material = 0x7f08003c;
    public static final int abc_text_size_title_material_toolbar = 0x7f080028;
    /**
     * From here the names lack the abc_ prefix. app_left_menu_width (0x7f08004c) and
     * app_title_height (0x7f08004b) again run against name order.
     */
    public static final int app_left_menu_width = 0x7f08004c;
    public static final int app_title_height = 0x7f08004b;
    public static final int button_bar_height = 0x7f080050;
    /**
     * The fourteen dialog_ entries fill 0x7f080059 to 0x7f080066 with no gap, and
     * pager_indicator_margin holds 0x7f080058 just below them.
     */
    public static final int dialog_button_edge_width = 0x7f08005a;
    public static final int dialog_button_layout_height = 0x7f080066;
    public static final int dialog_button_margin = 0x7f080059;
    public static final int dialog_button_text_size = 0x7f080065;
    public static final int dialog_content_text_size = 0x7f080063;
    public static final int dialog_height = 0x7f08005c;
    public static final int dialog_item_margin = 0x7f080064;
    public static final int dialog_listview_divider_height = 0x7f08005d;
    public static final int dialog_listview_item_second_text_size = 0x7f08005f;
    public static final int dialog_listview_item_text_size = 0x7f08005e;
    public static final int dialog_title_divider_size = 0x7f080061;
    public static final int dialog_title_padding_left = 0x7f080062;
    public static final int dialog_title_text_size = 0x7f080060;
    public static final int dialog_width = 0x7f08005b;
    /**
     * These five disabled_ and highlight_ entries hold the five lowest values, 0x7f080000 to
     * 0x7f080004.
     */
    public static final int disabled_alpha_material_dark = 0x7f080001;
    public static final int disabled_alpha_material_light = 0x7f080000;
    public static final int highlight_alpha_material_colored = 0x7f080004;
    public static final int highlight_alpha_material_dark = 0x7f080003;
    public static final int highlight_alpha_material_light = 0x7f080002;
    /**
     * The seven list_item_ entries fill 0x7f080051 to 0x7f080057, just above button_bar_height at
     * 0x7f080050.
     */
    public static final int list_item_height = 0x7f080051;
    public static final int list_item_icon_height = 0x7f080053;
    public static final int list_item_icon_width = 0x7f080052;
    public static final int list_item_left_padding = 0x7f080056;
    public static final int list_item_right_padding = 0x7f080057;
    public static final int list_item_text_primary = 0x7f080054;
    public static final int list_item_text_secondary = 0x7f080055;
    public static final int main_margin_left = 0x7f08004d;
    public static final int main_margin_right = 0x7f08004e;
    /**
     * The three notification_ entries take 0x7f080025 to 0x7f080027, with large_icon_width the
     * lowest.
     */
    public static final int notification_large_icon_height = 0x7f080026;
    public static final int notification_large_icon_width = 0x7f080025;
    public static final int notification_subtext_size = 0x7f080027;
    public static final int pager_indicator_margin = 0x7f080058;
    public static final int separator_line_height = 0x7f08004f;
    /**
     * vr_dialog_button_width holds 0x7f080068, the highest value here, and
     * vr_dialog_title_margin_top holds 0x7f080067 just below it.
     */
    public static final int vr_dialog_button_width = 0x7f080068;
    public static final int vr_dialog_title_margin_top = 0x7f080067;
}
