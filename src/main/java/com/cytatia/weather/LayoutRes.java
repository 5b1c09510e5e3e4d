/*
 * Maps layout names to int identifiers that all share the 0x7f03 prefix, so callers pass a
 * constant rather than a literal and the low 16 bits pick the entry. Every field is a static final
 * int with a constant initializer, so Java copies each value into the code that reads it at
 * compile time. Changing a value here has no effect on already compiled callers until they are
 * rebuilt. Within this table the values must stay distinct, since two names with one value could
 * not be told apart.
 */
package com.cytatia.weather;

/**
 * Only static fields are declared, so the class is read through its name, e.g.
 * LayoutRes.weather_main, and never needs an instance.
 */
public final class LayoutRes {
    public final static int abc_action_bar_title_item = 0x7f030000;
    public final static int abc_action_bar_up_container = 0x7f030001;
    public final static int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public final static int abc_action_menu_item_layout = 0x7f030003;
    public final static int abc_action_menu_layout = 0x7f030004;
    public final static int abc_action_mode_bar = 0x7f030005;
    public final static int abc_action_mode_close_item_material = 0x7f030006;
    public final static int abc_activity_chooser_view = 0x7f030007;
    public final static int abc_activity_chooser_view_list_item = 0x7f030008;
    public final static int abc_alert_dialog_button_bar_material = 0x7f030009;
    public final static int abc_alert_dialog_material = 0x7f03000a;
    public final static int abc_dialog_title_material = 0x7f03000b;
    public final static int abc_expanded_menu_layout = 0x7f03000c;
    public final static int abc_list_menu_item_checkbox = 0x7f03000d;
    public final static int abc_list_menu_item_icon = 0x7f03000e;
    public final static int abc_list_menu_item_layout = 0x7f03000f;
    public final static int abc_list_menu_item_radio = 0x7f030010;
    public final static int abc_popup_menu_item_layout = 0x7f030011;
    public final static int abc_screen_content_include = 0x7f030012;
    public final static int abc_screen_simple = 0x7f030013;
    public final static int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public final static int abc_screen_toolbar = 0x7f030015;
    public final static int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public final static int abc_search_view = 0x7f030017;
    public final static int abc_select_dialog_material = 0x7f030018;
    /**
     * Numbering jumps here from 0x0019 to 0x002a, so values are not contiguous and no code should
     * derive one identifier from another by arithmetic.
     */
    public final static int activity_air_quality_main = 0x7f030019;
    public final static int airquality_dialog_layout = 0x7f03002a;
    public final static int airquality_param_all = 0x7f03002b;
    public final static int airquality_param_all_newversion = 0x7f03002c;
    public final static int airquality_param_show = 0x7f03002d;
    public final static int airquality_param_show_newversion1 = 0x7f03002e;
    public final static int airquality_param_show_newversion2 = 0x7f03002f;
    public final static int airquality_sort_city = 0x7f030030;
    public final static int airquality_sort_show = 0x7f030031;
    public final static int all_widget_observe = 0x7f030032;
    public final static int city_list_item = 0x7f030035;
    /**
     * Declaration order does not follow numeric order: keyboard is 0x0065 yet sits between 0x0035
     * and 0x003c, so position in this file carries no meaning.
     */
    public final static int keyboard = 0x7f030065;
    public final static int detail_page = 0x7f03003c;
    public final static int forecast_item = 0x7f030049;
    public final static int left_menu_frag_layout = 0x7f030066;
    public final static int notification_media_action = 0x7f030080;
    public final static int notification_media_cancel_action = 0x7f030081;
    public final static int notification_template_big_media = 0x7f030082;
    public final static int notification_template_big_media_narrow = 0x7f030083;
    public final static int notification_template_lines = 0x7f030084;
    public final static int notification_template_media = 0x7f030085;
    public final static int notification_template_part_chronometer = 0x7f030086;
    public final static int notification_template_part_time = 0x7f030087;
    public final static int search_box = 0x7f030097;
    public final static int select_dialog_item_material = 0x7f03009d;
    public final static int select_dialog_multichoice_material = 0x7f03009e;
    public final static int select_dialog_singlechoice_material = 0x7f03009f;
    public final static int select_city = 0x7f03009b;
    public final static int select_city_item = 0x7f03009c;
    public final static int support_simple_spinner_dropdown_item = 0x7f0300a3;
    public final static int weather_forecast = 0x7f0300a8;
    public final static int vr_dialog_layout = 0x7f0300a4;
    public final static int vr_dlg_hint_list_item_layout = 0x7f0300a5;
    public final static int widget_forecast_item = 0x7f0300aa;
    public final static int weather_detail = 0x7f0300a6;
    public final static int weather_detail_item = 0x7f0300a7;
    public final static int weather_main = 0x7f0300a9;
    public final static int widget_observe = 0x7f0300ab;
    public final static int widget_observe_airquality = 0x7f0300ac;
    /**
     * Shares its name with StringRes.city_manager, but the prefixes differ (0x7f03 here, 0x7f0b
     * there), so the two values 0x7f030036 and 0x7f0b002a never collide.
     */
    public final static int city_manager = 0x7f030036;
    public final static int city_manager_item = 0x7f030037;


    /**
     * Written as public static final rather than the public final static used above; Java treats
     * the two modifier orders the same, so this field behaves like the rest.
     */
    public static final int activity_main = 0x7f030024;
}
