/*
 * Integer constants under LayoutIds, each value beginning with 0x7f03 and listed in name order. As
 * static final literals they are inlined into the code that reads them, so a changed value only
 * takes effect in classes compiled afterwards.
 */
package com.cytatia.ui.aqi;

/**
 * Unlike the other holders, the numbers here rise strictly from top to bottom, with gaps between
 * runs.
 */
public final class LayoutIds {
    /**
     * The first 26 entries take every value from 0x7f030000 to 0x7f030019 in turn, ending at
     * activity_air_quality_main.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    public static final int activity_air_quality_main = 0x7f030019;
    /**
     * The sequence jumps from 0x7f030019 to 0x7f03002a, and the airquality_ entries then run
     * without gaps to 0x7f030031.
     */
    public static final int airquality_dialog_layout = 0x7f03002a;
    public static final int airquality_param_all = 0x7f03002b;
    public static final int airquality_param_all_newversion = 0x7f03002c;
    public static final int airquality_param_show = 0x7f03002d;
    public static final int airquality_param_show_newversion1 = 0x7f03002e;
    public static final int airquality_param_show_newversion2 = 0x7f03002f;
    public static final int airquality_sort_city = 0x7f030030;
    public static final int airquality_sort_show = 0x7f030031;
    /**
     * 0x7f030066 stands alone between the airquality_ run and the notification_ run, which starts
     * at 0x7f030080 and goes through 0x7f030087.
     */
    public static final int left_menu_frag_layout = 0x7f030066;
    public static final int notification_media_action = 0x7f030080;
    public static final int notification_media_cancel_action = 0x7f030081;
    public static final int notification_template_big_media = 0x7f030082;
    public static final int notification_template_big_media_narrow = 0x7f030083;
    public static final int notification_template_lines = 0x7f030084;
    public static final int notification_template_media = 0x7f030085;
    public static final int notification_template_part_chronometer = 0x7f030086;
    public static final int notification_template_part_time = 0x7f030087;
    /**
     * The select_dialog_ entries run from 0x7f03009d to 0x7f03009f, then
     * support_simple_spinner_dropdown_item jumps to 0x7f0300a3.
     */
    public static final int select_dialog_item_material = 0x7f03009d;
    public static final int select_dialog_multichoice_material = 0x7f03009e;
    public static final int select_dialog_singlechoice_material = 0x7f03009f;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300a3;
    /**
     * The final two entries, 0x7f0300a4 and 0x7f0300a5, are the largest values here.
     */
    public static final int vr_dialog_layout = 0x7f0300a4;
    public static final int vr_dlg_hint_list_item_layout = 0x7f0300a5;
}
