/*
 * Maps each name to a fixed int value, one public static final field per entry. Other code reads
 * these values by qualified name, for example ColorResources.red. Nothing is computed, no state
 * changes and no call order applies. Every field is a compile-time constant, so javac copies its
 * number into each class that reads it. A changed value here only reaches that code once it is
 * recompiled.
 */
package com.cytatia.music;

/**
 * The class is final, so it cannot be subclassed. With no declared constructor it still gets the
 * implicit public one, but an instance carries no state, so the fields are always read statically.
 */
public final class ColorResources {
	/**
	 * Each value is a constant expression, so these fields can be used as switch case labels. Two
	 * fields with the same number in one switch would be rejected by the compiler as duplicate
	 * labels.
	 */
	public static final int abc_background_cache_hint_selector_material_dark=2131165331;
	public static final int abc_background_cache_hint_selector_material_light=2131165332;
	public static final int abc_color_highlight_material=2131165333;
	public static final int abc_input_method_navigation_guard=2131165187;
	public static final int abc_primary_text_disable_only_material_dark=2131165334;
	public static final int abc_primary_text_disable_only_material_light=2131165335;
	public static final int abc_primary_text_material_dark=2131165336;
	public static final int abc_primary_text_material_light=2131165337;
	public static final int abc_search_url_text=2131165338;
	/**
	 * This field holds 2131165184, the lowest value in the class. The three url_text states run
	 * 184, 185, 186 in the order normal, selected, pressed, which differs from the order they are
	 * listed in, so no code should assume that listing order matches value order.
	 */
	public static final int abc_search_url_text_normal=2131165184;
	public static final int abc_search_url_text_pressed=2131165186;
	public static final int abc_search_url_text_selected=2131165185;
	public static final int abc_secondary_text_material_dark=2131165339;
	public static final int abc_secondary_text_material_light=2131165340;
	/**
	 * Here the dark entry takes the higher number (201 against 200 for light). That is the reverse
	 * of pairs such as background_material_dark 190 and background_material_light 191, so the
	 * dark/light role can't be derived from a value's parity or offset.
	 */
	public static final int accent_material_dark=2131165201;
	public static final int accent_material_light=2131165200;
	public static final int background_color=2131165284;
	public static final int background_floating_material_dark=2131165192;
	public static final int background_floating_material_light=2131165193;
	public static final int background_material_dark=2131165190;
	public static final int background_material_light=2131165191;
	public static final int bg_image_btn=2131165292;
	public static final int black=2131165245;
	public static final int bluetooth_dialog_connected_text_color=2131165248;
	public static final int bluetooth_dialog_list_divider_color=2131165250;
	public static final int bluetooth_dialog_not_connected_text_color=2131165249;
	public static final int bright_foreground_disabled_material_dark=2131165210;
	public static final int bright_foreground_disabled_material_light=2131165211;
	public static final int bright_foreground_inverse_material_dark=2131165212;
	public static final int bright_foreground_inverse_material_light=2131165213;
	public static final int bright_foreground_material_dark=2131165208;
	public static final int bright_foreground_material_light=2131165209;
	public static final int btn_play_text_color=2131165303;
	public static final int button_material_dark=2131165202;
	public static final int button_material_light=2131165203;
	public static final int content_listview_item_text_color=2131165291;
	public static final int current_select_text=2131165296;
	public static final int dialog_line_color=2131165247;
	public static final int dialog_title_text_color=2131165246;
	public static final int dim_foreground_disabled_material_dark=2131165216;
	public static final int dim_foreground_disabled_material_light=2131165217;
	public static final int dim_foreground_material_dark=2131165214;
	public static final int dim_foreground_material_light=2131165215;
	public static final int divider_color=2131165280;
	public static final int download_listview_item_text_color=2131165294;
	public static final int download_progress_text_color=2131165293;
	public static final int foreground_material_dark=2131165188;
	public static final int foreground_material_light=2131165189;
	public static final int frenchGrey=2131165298;
	public static final int head_blue=2131165243;
	public static final int highlighted_text_material_dark=2131165220;
	public static final int highlighted_text_material_light=2131165221;
	public static final int hint_foreground_material_dark=2131165218;
	public static final int hint_foreground_material_light=2131165219;
	public static final int home_category_text_color=2131165290;
	public static final int home_menu_normal=2131165289;
	public static final int home_menu_selector=2131165288;
	public static final int home_title_text_color=2131165295;
	public static final int layer_bottom_border=2131165287;
	public static final int layer_middle_border=2131165286;
	public static final int listView_split_color=2131165297;
	/**
	 * The blank before the equals sign has no effect. This list_item group takes duration 300,
	 * summary 301, title 302, common 304, playing 305 and choosed 309, so the numbers have gaps
	 * and follow neither the names nor the listing.
	 */
	public static final int list_item_choosed_text_color =2131165309;
	public static final int list_item_common_song_text_color =2131165304;
	public static final int list_item_duration_text_color = 2131165300;
	public static final int list_item_playing_song_text_color = 2131165305;
	public static final int list_item_summary_text_color =2131165301;
	public static final int list_item_text_color_blue=2131165242;
	public static final int list_item_title_text_color  =2131165302;
	public static final int list_summary_color=2131165299;
	public static final int list_view_bg_color=2131165281;
	public static final int material_blue_grey_800=2131165239;
	public static final int material_blue_grey_900=2131165240;
	public static final int material_blue_grey_950=2131165241;
	public static final int material_deep_teal_200=2131165237;
	public static final int material_deep_teal_500=2131165238;
	/**
	 * The grey values fall as the shade number rises: 50 is 236, 100 is 235, 300 is 234 and so on
	 * down to 900 at 230. The entry for 50 sits after 300 because the names are ordered as text,
	 * character by character.
	 */
	public static final int material_grey_100=2131165235;
	public static final int material_grey_300=2131165234;
	public static final int material_grey_50=2131165236;
	public static final int material_grey_600=2131165233;
	public static final int material_grey_800=2131165232;
	public static final int material_grey_850=2131165231;
	public static final int material_grey_900=2131165230;
	public static final int playactivity_album_name_text_color=2131165308;
	public static final int playactivity_artist_name_text_color=2131165307;
	public static final int primary_dark_material_dark=2131165196;
	public static final int primary_dark_material_light=2131165197;
	public static final int primary_material_dark=2131165194;
	public static final int primary_material_light=2131165195;
	public static final int primary_text_default_material_dark=2131165224;
	public static final int primary_text_default_material_light=2131165222;
	public static final int primary_text_disabled_material_dark=2131165228;
	public static final int primary_text_disabled_material_light=2131165226;
	public static final int red=2131165279;
	public static final int ripple_material_dark=2131165198;
	public static final int ripple_material_light=2131165199;
	public static final int secondary_text_default_material_dark=2131165225;
	public static final int secondary_text_default_material_light=2131165223;
	public static final int secondary_text_disabled_material_dark=2131165229;
	public static final int secondary_text_disabled_material_light=2131165227;
	public static final int splash_color=2131165283;
	public static final int splash_notification_bg=2131165282;
	public static final int sub_title_text_color=2131165306;
	public static final int switch_thumb_disabled_material_dark=2131165206;
	public static final int switch_thumb_disabled_material_light=2131165207;
	/**
	 * 2131165344 and 2131165345 are the highest values here. Not every number in the class's span
	 * appears, for example 2131165341 to 2131165343 are absent, so the values cannot be treated as
	 * a dense index.
	 */
	public static final int switch_thumb_material_dark=2131165344;
	public static final int switch_thumb_material_light=2131165345;
	public static final int switch_thumb_normal_material_dark=2131165204;
	public static final int switch_thumb_normal_material_light=2131165205;
	public static final int tab_text_color=2131165285;
	public static final int transparent=2131165278;
	public static final int transparent_black=2131165277;
	/**
	 * white holds 2131165244 and black holds 2131165245, one apart, even though they are listed
	 * far from each other.
	 */
	public static final int white=2131165244;
}
