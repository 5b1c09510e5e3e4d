/*
 * Holds 81 named integer constants, and no two share a value. Each is a static final int with a
 * constant initializer, so the compiler copies its value into every class that reads it, and a
 * changed value reaches those classes only after they are recompiled. Declaration order does not
 * follow value order and has no effect, since readers go by field name.
 */
package com.cytatia.navigation;

/**
 * Final, so no subclass can add or shadow constants; every member is static, so callers read them
 * through the class name.
 */
public final class LayoutRes {

    /**
     * The first group mixes screen and list-item entries out of value order, so a new value has to
     * be checked against every entry here, since a repeat would give two names the same number.
     */
    public static final int main_layout = 2130903157;

    public static final int left_menu_frag_layout = 2130903142;

    public static final int poi_layout = 2130903181;

	public static final int map_layout = 2130903160;
	
	public static final int favorite_layout = 2130903111;

	public static final int favorite_item_layout = 2130903110;
	
	public static final int routeplan_layout = 2130903188;
	
	public static final int routeplan_list_item_layout = 2130903189;

	public static final int history_place_layout = 2130903134;
	
	public static final int history_place_item_layout = 2130903133;
	
	public static final int poi_item_layout = 2130903179;

	public static final int detail_item_layout = 2130903098;
	
	public static final int detail_layout = 2130903099;
	
	public static final int download_expandable_list_item = 2130903104;
	
	public static final int download_ok_list_item = 2130903106;
	
	public static final int download_layout = 2130903105;
	
	public static final int change_dest_layout = 2130903092;
	
	public static final int set_dest_layout = 2130903200;
	
	public static final int sel_city_filter_list_item = 2130903193;

	public static final int sel_city_expandable_list_item = 2130903192;
	
	public static final int sel_city_layout = 2130903194;
	
	public static final int navi_layout = 2130903163;
	
	public static final int poi_item_loadmore_layout = 2130903180;

	public static final int nearby_search_layout = 2130903165;
	
	public static final int nearby_search_more_layout = 2130903167;
	
	public static final int history_search_item_layout = 2130903137;
	
	public static final int history_search_clear_layout = 2130903136;
	
	public static final int favorite_manager_map_layout = 2130903112;

	public static final int prefer_layout = 2130903183;
	
	public static final int prefer_list_item_layout = 2130903184;
	
	public static final int setting_item_layout = 2130903201;
	
	public static final int map_routeplan_item_layout = 2130903161;
	
	public static final int prefer_mock_layout = 2130903185;
	
	public static final int nearby_search_more_item_layout = 2130903166;
	
	public static final int list_footerview_layout = 2130903148;

	public static final int map_detail_item_layout = 2130903159;

	/**
	 * These 25 abc_ entries take consecutive values in declaration order, each one above the entry
	 * before it, so a gap or a repeat in this run is easy to spot.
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
	 * Entries from here fill single gaps left by the first group, for example
	 * history_place_title_layout sits between history_place_layout and
	 * history_search_clear_layout.
	 */
	public static final int download_title_layout = 2130903107;

	public static final int history_place_title_layout = 2130903135;

	public static final int main_title_layout = 2130903158;

	public static final int navi_title_layout = 2130903164;

	/**
	 * The eight notification entries take consecutive values in declaration order.
	 */
	public static final int notification_media_action = 2130903168;

	public static final int notification_media_cancel_action = 2130903169;

	public static final int notification_template_big_media = 2130903170;

	public static final int notification_template_big_media_narrow = 2130903171;

	public static final int notification_template_lines = 2130903172;

	public static final int notification_template_media = 2130903173;

	public static final int notification_template_part_chronometer = 2130903174;

	public static final int notification_template_part_time = 2130903175;

	public static final int poi_load_previous_page_layout = 2130903182;

	public static final int routeplan_title_layout = 2130903190;

	public static final int select_dialog_item_material = 2130903197;

	public static final int select_dialog_multichoice_material = 2130903198;

	public static final int select_dialog_singlechoice_material = 2130903199;

	public static final int support_simple_spinner_dropdown_item = 2130903203;

	/**
	 * The last two entries hold the highest values in the class; nothing assigns values
	 * automatically, so an entry added at the end needs its value chosen by hand.
	 */
	public static final int vr_dialog_layout = 2130903204;

	public static final int vr_dlg_hint_list_item_layout = 2130903205;

}
