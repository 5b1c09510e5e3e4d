/*
 * Holds a fixed table of named int identifiers as static final fields. No code here reads them;
 * callers refer to each one by field name. Most are compile-time constants, but four are assigned
 * in a static initializer, and that changes how other classes see those four.
 */
package com.cytatia.kaola;

/**
 * Only static fields are declared, so nothing depends on an instance. The fields are listed by
 * name rather than by value.
 */
public final class ColorResources {
	/**
	 * Each field initialised with a literal is a compile-time constant, so javac copies its value
	 * into every class that reads it. A changed number here takes effect in callers only after
	 * they are recompiled too.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131165331;
	public static final int abc_background_cache_hint_selector_material_light = 2131165332;
	public static final int abc_color_highlight_material = 2131165333;
	/**
	 * Values do not follow field order: this one sits far below its neighbours. Code must never
	 * assume that ids rise with field order or fall in a contiguous range.
	 */
	public static final int abc_input_method_navigation_guard = 2131165187;
	public static final int abc_primary_text_disable_only_material_dark = 2131165334;
	public static final int abc_primary_text_disable_only_material_light = 2131165335;
	public static final int abc_primary_text_material_dark = 2131165336;
	public static final int abc_primary_text_material_light = 2131165337;
	public static final int abc_search_url_text = 2131165338;
	public static final int abc_search_url_text_normal = 2131165184;
	public static final int abc_search_url_text_pressed = 2131165186;
	public static final int abc_search_url_text_selected = 2131165185;
	public static final int abc_secondary_text_material_dark = 2131165339;
	public static final int abc_secondary_text_material_light = 2131165340;
	/**
	 * Many names come in _dark and _light pairs. The two values in a pair are separate numbers,
	 * set independently, and neither is derived from the other.
	 */
	public static final int accent_material_dark = 2131165201;
	public static final int accent_material_light = 2131165200;
	public static final int album_detail_text_color = 2131165311;
	public static final int background_color = 2131165284;
	public static final int background_floating_material_dark = 2131165192;
	public static final int background_floating_material_light = 2131165193;
	public static final int background_material_dark = 2131165190;
	public static final int background_material_light = 2131165191;
	public static final int bg_image_btn = 2131165292;
	public static final int black = 2131165245;
	public static final int bluetooth_dialog_connected_text_color = 2131165248;
	public static final int bluetooth_dialog_list_divider_color = 2131165250;
	public static final int bluetooth_dialog_not_connected_text_color = 2131165249;
	public static final int bottom_text_unfocused_color = 2131165312;
	public static final int bright_foreground_disabled_material_dark = 2131165210;
	public static final int bright_foreground_disabled_material_light = 2131165211;
	public static final int bright_foreground_inverse_material_dark = 2131165212;
	public static final int bright_foreground_inverse_material_light = 2131165213;
	public static final int bright_foreground_material_dark = 2131165208;
	public static final int bright_foreground_material_light = 2131165209;
	public static final int button_material_dark = 2131165202;
	public static final int button_material_light = 2131165203;
	public static final int content_detail_button_textcolor = 2131165322;
	public static final int content_listview_item_text_color = 2131165291;
	public static final int dialog_line_color = 2131165247;
	public static final int dialog_title_text_color = 2131165246;
	public static final int dim_foreground_disabled_material_dark = 2131165216;
	public static final int dim_foreground_disabled_material_light = 2131165217;
	public static final int dim_foreground_material_dark = 2131165214;
	public static final int dim_foreground_material_light = 2131165215;
	public static final int divider_color = 2131165280;
	public static final int download_listview_item_text_color = 2131165294;
	public static final int foreground_material_dark = 2131165188;
	public static final int foreground_material_light = 2131165189;
	public static final int head_blue = 2131165243;
	public static final int highlighted_text_material_dark = 2131165220;
	public static final int highlighted_text_material_light = 2131165221;
	public static final int hint_foreground_material_dark = 2131165218;
	public static final int hint_foreground_material_light = 2131165219;
	public static final int history_activity_below_listview_button_pressed_text_color = 2131165314;
	public static final int history_activity_below_listview_button_text_color = 2131165313;
	public static final int home_category_text_color = 2131165290;
	public static final int home_menu_normal = 2131165289;
	public static final int home_menu_selector = 2131165288;
	public static final int home_title_text_color = 2131165295;
	public static final int kaola_download_progress_text_color = 2131165310;
	public static final int layer_bottom_border = 2131165287;
	public static final int layer_middle_border = 2131165286;
	public static final int list_item_text_color_blue = 2131165242;
	public static final int list_view_bg_color = 2131165281;
	public static final int listview_subtitle_text_color = 2131165315;
	public static final int material_blue_grey_800 = 2131165239;
	public static final int material_blue_grey_900 = 2131165240;
	public static final int material_blue_grey_950 = 2131165241;
	public static final int material_deep_teal_200 = 2131165237;
	public static final int material_deep_teal_500 = 2131165238;
	public static final int material_grey_100 = 2131165235;
	public static final int material_grey_300 = 2131165234;
	/**
	 * material_grey_50 comes after _300 and before _600 because the names sort as text, and "50"
	 * sorts between "300" and "600".
	 */
	public static final int material_grey_50 = 2131165236;
	public static final int material_grey_600 = 2131165233;
	public static final int material_grey_800 = 2131165232;
	public static final int material_grey_850 = 2131165231;
	public static final int material_grey_900 = 2131165230;
	public static final int play_activity_progress_curpos_textcolor = 2131165324;
	public static final int play_activity_title_text_color = 2131165323;
	public static final int primary_dark_material_dark = 2131165196;
	public static final int primary_dark_material_light = 2131165197;
	public static final int primary_material_dark = 2131165194;
	public static final int primary_material_light = 2131165195;
	public static final int primary_text_default_material_dark = 2131165224;
	public static final int primary_text_default_material_light = 2131165222;
	public static final int primary_text_disabled_material_dark = 2131165228;
	public static final int primary_text_disabled_material_light = 2131165226;
	public static final int ripple_material_dark = 2131165198;
	public static final int ripple_material_light = 2131165199;
	public static final int roundprogressbar_back_color = 2131165317;
	public static final int roundprogressbar_fore_color = 2131165316;
	/**
	 * This field is declared final with no initializer, so Java requires exactly one assignment
	 * before class initialization ends, and the static block below supplies it. Because of that it
	 * is not a compile-time constant: other classes fetch it at run time, and it cannot serve as a
	 * switch case label.
	 */
	public static final int search_actiity_edit_text_hint_color;
	public static final int search_activity_btn_cancel_pressed_textcolor = 2131165319;
	/**
	 * This is another blank final of the same kind, filled in by the static block.
	 */
	public static final int search_result_title_choosed_textcolor;
	public static final int search_result_title_normal_textcolor;
	public static final int secondary_text_default_material_dark = 2131165225;
	public static final int secondary_text_default_material_light = 2131165223;
	public static final int secondary_text_disabled_material_dark = 2131165229;
	public static final int secondary_text_disabled_material_light = 2131165227;
	public static final int splash_color = 2131165283;
	public static final int splash_notification_bg = 2131165282;
	public static final int switch_thumb_disabled_material_dark = 2131165206;
	public static final int switch_thumb_disabled_material_light = 2131165207;
	public static final int switch_thumb_material_dark = 2131165344;
	public static final int switch_thumb_material_light = 2131165345;
	public static final int switch_thumb_normal_material_dark = 2131165204;
	public static final int switch_thumb_normal_material_light = 2131165205;
	public static final int tab_text_color = 2131165285;
	public static final int transparent = 2131165278;
	/**
	 * white is the last blank final; removing its assignment from the static block would be a
	 * compile error.
	 */
	public static final int white;
	static{
		 // This block runs once, when the class is first initialized, and gives each blank final
		 // its only value. The first read of one of these fields from another class triggers it.
		 search_actiity_edit_text_hint_color = 2131165318;
		 search_result_title_choosed_textcolor = 2131165320;
		 search_result_title_normal_textcolor = 2131165321;
		 white = 2131165244;
	}
}
