/*
 * Holds 111 named integer constants, and no two share a value. The shown listeners pass them to
 * getString to fetch display text, for example navi_back2gps when navigation restarts from mock
 * mode. As compile-time constants they are copied into each reading class, so a changed value
 * reaches callers only after recompiling.
 */
package com.cytatia.navigation;

/**
 * Final, with only static members, so the constants are read through the class name and cannot be
 * shadowed by a subclass.
 */
public final class StringRes {

    /**
     * No entry here uses a value from 357 to 398, and app_name and the hint_network entries sit
     * just above most of the abc_ values.
     */
    public static final int app_name = 2131427348;

    public static final int loading_text = 2131427431;

    public static final int loadmore_continue_dragdown = 2131427432;

    public static final int loadmore_letgo = 2131427433;

	/**
	 * These entries are not in value order: main_text_navi is the lowest of the four main entries,
	 * and navi_text_home sits below navi_text_company.
	 */
	public static final int main_text_route = 2131427410;

	public static final int main_text_map = 2131427411;

	public static final int main_text_navi = 2131427409;

	public static final int main_text_setting = 2131427412;

	public static final int navi_text_company = 2131427414;

	public static final int navi_text_home = 2131427413;

	public static final int navi_text_favorite = 2131427415;

	public static final int navi_text_went = 2131427416;

	public static final int navi_dialog_title = 2131427417;

	public static final int navi_dialog_message = 2131427418;

	public static final int navi_dialog_ok = 2131427419;

	public static final int navi_dialog_cancel = 2131427420;

	public static final int navi_dialog_home = 2131427421;

	public static final int navi_dialog_company = 2131427422;

	public static final int navi_toast_set_home_ok = 2131427423;

	public static final int navi_toast_set_company_ok = 2131427424;

	/**
	 * set_dest_gas through set_dest_search_nearby take six consecutive values in declaration
	 * order.
	 */
	public static final int set_dest_gas = 2131427425;

    public static final int set_dest_scenery = 2131427426;

    public static final int set_dest_bank = 2131427427;

	public static final int set_dest_more = 2131427428;

	public static final int set_dest_search = 2131427429;

	public static final int set_dest_search_nearby = 2131427430;

	public static final int change_dest_locate_pos = 2131427446;

	public static final int change_dest_sel_pos = 2131427447;

	public static final int change_dest_favorite_pos = 2131427448;

	public static final int routeplan_start_pos = 2131427438;

	/**
	 * Read through getResources().getString, with the 1-based index of a pass point appended, so
	 * pass point 2 shows this text followed by 2.
	 */
	public static final int routeplan_pass_pos = 2131427439;

	public static final int routeplan_end_pos = 2131427440;

	public static final int routeplan_set_start_pos = 2131427441;

	public static final int routeplan_reset = 2131427442;

	public static final int routeplan_go = 2131427443;

	public static final int routeplan_confirm = 2131427444;

	public static final int routeplan_set_whole_address = 2131427445;

	/**
	 * The download and bar entries jump around in value; from 399 to 481, 436 is the only value no
	 * entry takes.
	 */
	public static final int download_empty_text = 2131427437;

	public static final int bar_download_done_text = 2131427402;

	public static final int bar_download_undone_text = 2131427401;

	public static final int bar_navi_loc_city_name_default = 2131427400;

	public static final int bar_navi_search_text_hint = 2131427399;

	public static final int bar_prefer_center_text = 2131427406;

	public static final int bar_prefer_right_text = 2131427407;

	public static final int bar_routeplan_history = 2131427403;

	public static final int bar_routeplan_prefer = 2131427404;

	public static final int bar_routeplan_text = 2131427405;

	public static final int sel_city_bar_right_text = 2131427435;

	public static final int sel_city_bar_edit_hint = 2131427434;

	public static final int map_detail_roll2switch = 2131427452;

	public static final int detail_panorama = 2131427454;

	public static final int detail_favorite_undone = 2131427458;

	public static final int detail_favorite_done = 2131427459;

	public static final int detail_call = 2131427455;

	public static final int detail_share = 2131427456;

	public static final int map_bottom_right_text = 2131427449;

	public static final int map_bottom_locate_text = 2131427450;

	public static final int bar_poi_right_text = 2131427408;

	public static final int map_bottom_no_locate_text = 2131427451;

	public static final int detail_go = 2131427460;

	public static final int detail_search = 2131427457;

	public static final int hint_network_error = 2131427349;

	public static final int hint_network_setting = 2131427350;

	public static final int poi_not_found = 2131427462;

	public static final int poi_first_page = 2131427463;

	public static final int poi_last_page = 2131427464;

	/**
	 * From here through navi_back2gps the values are consecutive, except that history_null sits
	 * one below history_place_title.
	 */
	public static final int favorite_manager_home_text = 2131427465;

	public static final int favorite_manager_company_text = 2131427466;

	public static final int favorite_manager_home_company_not_set = 2131427467;

	public static final int favorite_manager_map_change_addr = 2131427468;

	public static final int favorite_manager_map_cancel_collect = 2131427469;

	public static final int favorite_manager_map_add_collect = 2131427470;

	public static final int favorite_ok = 2131427471;

	public static final int favorite_cancel = 2131427472;

	public static final int favorite_null = 2131427473;

	public static final int history_place_title = 2131427475;

	public static final int history_null = 2131427474;

	public static final int history_clear = 2131427476;

	public static final int nearby_search_search = 2131427477;

	public static final int nearby_search_search_place = 2131427478;

	public static final int navi_gps = 2131427479;

	public static final int navi_mock = 2131427480;
	
	/**
	 * Both the back-to-GPS dialog handler and the guide-end handler read this after a mock run, so
	 * both pass the same text to startNavigation.
	 */
	public static final int navi_back2gps = 2131427481;

	/**
	 * The abc_ entries hold the lowest values here, from 328 to 347 apart from 345, but they are
	 * declared out of order.
	 */
	public static final int abc_action_bar_home_description = 2131427329;

	public static final int abc_action_bar_home_description_format = 2131427333;

	public static final int abc_action_bar_home_subtitle_description_format = 2131427334;

	public static final int abc_action_bar_up_description = 2131427330;

	public static final int abc_action_menu_overflow_description = 2131427331;

	public static final int abc_action_mode_done = 2131427328;

	public static final int abc_activity_chooser_view_see_all = 2131427342;

	public static final int abc_activitychooserview_choose_application = 2131427341;

	public static final int abc_capital_off = 2131427347;

	public static final int abc_capital_on = 2131427346;

	public static final int abc_search_hint = 2131427336;

	public static final int abc_searchview_description_clear = 2131427338;

	public static final int abc_searchview_description_query = 2131427337;

	public static final int abc_searchview_description_search = 2131427335;

	public static final int abc_searchview_description_submit = 2131427339;

	public static final int abc_searchview_description_voice = 2131427340;

	public static final int abc_shareactionprovider_share_with = 2131427344;

	public static final int abc_shareactionprovider_share_with_application = 2131427343;

	public static final int abc_toolbar_collapse_description = 2131427332;

	/**
	 * Trailing entries fill values left open above: status_bar_notification_info_overflow takes
	 * 345 among the abc_ values, and the dialog, upload and vr entries take 351 to 356.
	 */
	public static final int dialog_button_cancel_text = 2131427353;

	public static final int map_detail_click2view = 2131427453;

	public static final int poi_loadmore = 2131427461;

	public static final int status_bar_notification_info_overflow = 2131427345;

	public static final int upload_contacts_ok = 2131427352;

	public static final int upload_voice_words_ok = 2131427351;

	public static final int vr_dialog_button_repeat_text = 2131427354;

	public static final int vr_dialog_recognizing = 2131427356;

	public static final int vr_dialog_title_text = 2131427355;
	
}
