/*
 * Holds int color resource identifiers as compile-time constants that other classes pass to the
 * resource system, as PreferenceCheckAdapter does with getResources().getColor. The class has no
 * state or behavior. Each field is read directly by name, and nothing here checks or combines the
 * values.
 */
package com.cytatia.navigation;

/**
 * Every field is a static final int set from a literal, so Java inlines each value into the
 * classes that read it. Changing a value here reaches a caller only after that caller is
 * recompiled.
 */
public final class ColorResources {

	/**
	 * Values do not follow declaration order: this first field is larger than the three below it.
	 * No code may assume that field order matches numeric order.
	 */
	public static final int abc_input_method_navigation_guard = 2131165187;
	public static final int abc_search_url_text_normal = 2131165184;
	public static final int abc_search_url_text_selected = 2131165185;
	public static final int abc_search_url_text_pressed = 2131165186;
	/**
	 * Many names come in _dark and _light pairs that hold different values. Using the wrong suffix
	 * in a caller picks the other member of the pair, and the compiler cannot catch it.
	 */
	public static final int foreground_material_dark = 2131165188;
	public static final int foreground_material_light = 2131165189;
	public static final int background_material_dark = 2131165190;
	public static final int background_material_light = 2131165191;
	public static final int background_floating_material_dark = 2131165192;
	public static final int background_floating_material_light = 2131165193;
	public static final int primary_material_dark = 2131165194;
	public static final int primary_material_light = 2131165195;
	public static final int primary_dark_material_dark = 2131165196;
	public static final int primary_dark_material_light = 2131165197;
	public static final int ripple_material_dark = 2131165198;
	public static final int ripple_material_light = 2131165199;
	public static final int accent_material_light = 2131165200;
	public static final int accent_material_dark = 2131165201;
	public static final int button_material_dark = 2131165202;
	public static final int button_material_light = 2131165203;
	public static final int switch_thumb_normal_material_dark = 2131165204;
	public static final int switch_thumb_normal_material_light = 2131165205;
	public static final int switch_thumb_disabled_material_dark = 2131165206;
	public static final int switch_thumb_disabled_material_light = 2131165207;
	public static final int bright_foreground_material_dark = 2131165208;
	public static final int bright_foreground_material_light = 2131165209;
	public static final int bright_foreground_disabled_material_dark = 2131165210;
	public static final int bright_foreground_disabled_material_light = 2131165211;
	public static final int bright_foreground_inverse_material_dark = 2131165212;
	public static final int bright_foreground_inverse_material_light = 2131165213;
	public static final int dim_foreground_material_dark = 2131165214;
	public static final int dim_foreground_material_light = 2131165215;
	public static final int dim_foreground_disabled_material_dark = 2131165216;
	public static final int dim_foreground_disabled_material_light = 2131165217;
	public static final int hint_foreground_material_dark = 2131165218;
	public static final int hint_foreground_material_light = 2131165219;
	public static final int highlighted_text_material_dark = 2131165220;
	public static final int highlighted_text_material_light = 2131165221;
	public static final int primary_text_default_material_light = 2131165222;
	public static final int secondary_text_default_material_light = 2131165223;
	public static final int primary_text_default_material_dark = 2131165224;
	public static final int secondary_text_default_material_dark = 2131165225;
	public static final int primary_text_disabled_material_light = 2131165226;
	public static final int secondary_text_disabled_material_light = 2131165227;
	public static final int primary_text_disabled_material_dark = 2131165228;
	public static final int secondary_text_disabled_material_dark = 2131165229;
	public static final int material_grey_900 = 2131165230;
	public static final int material_grey_850 = 2131165231;
	public static final int material_grey_800 = 2131165232;
	public static final int material_grey_600 = 2131165233;
	public static final int material_grey_300 = 2131165234;
	public static final int material_grey_100 = 2131165235;
	public static final int material_grey_50 = 2131165236;
	public static final int material_deep_teal_200 = 2131165237;
	public static final int material_deep_teal_500 = 2131165238;
	public static final int material_blue_grey_800 = 2131165239;
	public static final int material_blue_grey_900 = 2131165240;
	public static final int material_blue_grey_950 = 2131165241;
	/**
	 * These entries continue the run above, one higher per field. The group after the blank line
	 * starts in a separate range that is not adjacent to this one.
	 */
	public static final int list_item_text_color_blue = 2131165242;
	public static final int head_blue = 2131165243;
	public static final int white = 2131165244;
	public static final int black = 2131165245;
	public static final int dialog_title_text_color = 2131165246;
	public static final int dialog_line_color = 2131165247;
	public static final int bluetooth_dialog_connected_text_color = 2131165248;
	public static final int bluetooth_dialog_not_connected_text_color = 2131165249;
	public static final int bluetooth_dialog_list_divider_color = 2131165250;

	/**
	 * Order is mixed again here: this field is one higher than bar_text_white on the next line.
	 * From switch_thumb_material_light down, the values count downward.
	 */
	public static final int bar_navi_search_text_color = 2131165271;
	/**
	 * PreferenceCheckAdapter colors unchecked rows with bar_text_white and the checked row with
	 * main_text_down. Changing either value changes how that list shows its check state.
	 */
	public static final int bar_text_white = 2131165270;
	public static final int main_text_up = 2131165272;
	public static final int main_text_down = 2131165273;
	public static final int list_item_main_text_color = 2131165274;
	public static final int list_item_second_text_color = 2131165275;
	public static final int detail_go_color = 2131165276;
	/**
	 * This descending run skips three values between switch_thumb_material_dark and
	 * abc_secondary_text_material_light, so the block is not one contiguous range.
	 */
	public static final int switch_thumb_material_light = 2131165345;
	public static final int switch_thumb_material_dark = 2131165344;
	public static final int abc_secondary_text_material_light = 2131165340;
	public static final int abc_secondary_text_material_dark = 2131165339;
	public static final int abc_search_url_text = 2131165338;
	public static final int abc_primary_text_material_light = 2131165337;
	public static final int abc_primary_text_material_dark = 2131165336;
	public static final int abc_primary_text_disable_only_material_light = 2131165335;
	public static final int abc_primary_text_disable_only_material_dark = 2131165334;
	public static final int abc_color_highlight_material = 2131165333;
	public static final int abc_background_cache_hint_selector_material_light = 2131165332;
	public static final int abc_background_cache_hint_selector_material_dark = 2131165331;
}
