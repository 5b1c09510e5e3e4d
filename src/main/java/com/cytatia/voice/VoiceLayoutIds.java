/*
 * Holds 40 int constants, written in decimal and listed by name. The values are distinct and rise
 * in list order from 2130903040 to 2130903205. There are gaps, so the list does not cover every
 * number in that range.
 */
package com.cytatia.voice;

/**
 * Static final ints set from literals are copied by Java into every class that reads them. After
 * changing a value here, those classes must be recompiled or they keep the old number.
 */
public final class VoiceLayoutIds {
    /**
     * The first 25 entries, through abc_select_dialog_material at 2130903064, take consecutive
     * values in list order.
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
     * left_menu_frag_layout jumps to 2130903142, leaving a gap after 2130903064.
     */
    public static final int left_menu_frag_layout = 2130903142;
    /**
     * The eight notification_ entries are consecutive, from 2130903168 to 2130903175.
     */
    public static final int notification_media_action = 2130903168;
    public static final int notification_media_cancel_action = 2130903169;
    public static final int notification_template_big_media = 2130903170;
    public static final int notification_template_big_media_narrow = 2130903171;
    public static final int notification_template_lines = 2130903172;
    public static final int notification_template_media = 2130903173;
    public static final int notification_template_part_chronometer = 2130903174;
    public static final int notification_template_part_time = 2130903175;
    /**
     * The three select_dialog_ entries take 2130903197 to 2130903199.
     */
    public static final int select_dialog_item_material = 2130903197;
    public static final int select_dialog_multichoice_material = 2130903198;
    public static final int select_dialog_singlechoice_material = 2130903199;
    public static final int support_simple_spinner_dropdown_item = 2130903203;
    /**
     * The two vr_ entries hold the two highest values, 2130903204 and 2130903205.
     */
    public static final int vr_dialog_layout = 2130903204;
    public static final int vr_dlg_hint_list_item_layout = 2130903205;
}
