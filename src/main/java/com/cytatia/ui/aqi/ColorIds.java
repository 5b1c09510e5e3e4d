/*
 * Integer constants under ColorIds, with every value sharing the high part 0x7f07 and ranging from
 * 0x7f070000 up to 0x7f0700a1. Each is a static final int set from a literal, which makes it a
 * compile-time constant. The compiler copies the number into any class that uses it, so those
 * classes keep the old number until they are recompiled after a change. Because they are constant
 * expressions, the fields can also serve as switch case labels.
 */
package com.cytatia.ui.aqi;

/**
 * Entries are sorted by name, not by value, so neighbouring lines rarely hold neighbouring
 * numbers. Read each value from its own line rather than counting from the entry above.
 */
public final class ColorIds {
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f070093;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f070094;
    public static final int abc_color_highlight_material = 0x7f070095;
    /**
     * 0x7f070003 sits between 0x7f070095 and 0x7f070096, a plain case of the name order hiding the
     * numeric order.
     */
    public static final int abc_input_method_navigation_guard = 0x7f070003;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f070096;
    public static final int abc_primary_text_disable_only_material_light = 0x7f070097;
    public static final int abc_primary_text_material_dark = 0x7f070098;
    public static final int abc_primary_text_material_light = 0x7f070099;
    public static final int abc_search_url_text = 0x7f07009a;
    /**
     * By value the three abc_search_url_text states run normal 0x7f070000, selected 0x7f070001,
     * pressed 0x7f070002, while the listing gives normal, pressed, selected.
     */
    public static final int abc_search_url_text_normal = 0x7f070000;
    public static final int abc_search_url_text_pressed = 0x7f070002;
    public static final int abc_search_url_text_selected = 0x7f070001;
    public static final int abc_secondary_text_material_dark = 0x7f07009b;
    public static final int abc_secondary_text_material_light = 0x7f07009c;
    public static final int accent_material_dark = 0x7f070011;
    public static final int accent_material_light = 0x7f070010;
    /**
     * The airquality_ entries together cover 0x7f070043 to 0x7f07004d with no number used twice.
     * By value they start with statusbar_select_font (0x43) and end with heavypollution_bg_color
     * (0x4d).
     */
    public static final int airquality_actor_bg_color = 0x7f07004a;
    public static final int airquality_fine_bg_color = 0x7f07004b;
    public static final int airquality_font_gray_color = 0x7f070049;
    public static final int airquality_heavypollution_bg_color = 0x7f07004d;
    public static final int airquality_mildcontamination_bg_color = 0x7f07004c;
    public static final int airquality_name_show_font = 0x7f070045;
    public static final int airquality_param_unit_backcolor = 0x7f070048;
    public static final int airquality_statusbar_backcolor = 0x7f070047;
    public static final int airquality_statusbar_select_font = 0x7f070043;
    public static final int airquality_statusbar_unselect_font = 0x7f070044;
    public static final int airquality_value_show_font = 0x7f070046;
    public static final int background_floating_material_dark = 0x7f070008;
    public static final int background_floating_material_light = 0x7f070009;
    public static final int background_material_dark = 0x7f070006;
    public static final int background_material_light = 0x7f070007;
    /**
     * black (0x7f07003d) and white (0x7f07003c) are adjacent by value even though the name order
     * puts them far apart.
     */
    public static final int black = 0x7f07003d;
    public static final int bluetooth_dialog_connected_text_color = 0x7f070040;
    public static final int bluetooth_dialog_list_divider_color = 0x7f070042;
    public static final int bluetooth_dialog_not_connected_text_color = 0x7f070041;
    public static final int bright_foreground_disabled_material_dark = 0x7f07001a;
    public static final int bright_foreground_disabled_material_light = 0x7f07001b;
    public static final int bright_foreground_inverse_material_dark = 0x7f07001c;
    public static final int bright_foreground_inverse_material_light = 0x7f07001d;
    /**
     * bright_foreground_material (0x18, 0x19) is listed after its disabled (0x1a, 0x1b) and
     * inverse (0x1c, 0x1d) variants, yet it is lower by value.
     */
    public static final int bright_foreground_material_dark = 0x7f070018;
    public static final int bright_foreground_material_light = 0x7f070019;
    public static final int button_material_dark = 0x7f070012;
    public static final int button_material_light = 0x7f070013;
    public static final int dialog_line_color = 0x7f07003f;
    public static final int dialog_title_text_color = 0x7f07003e;
    public static final int dim_foreground_disabled_material_dark = 0x7f070020;
    public static final int dim_foreground_disabled_material_light = 0x7f070021;
    public static final int dim_foreground_material_dark = 0x7f07001e;
    public static final int dim_foreground_material_light = 0x7f07001f;
    public static final int foreground_material_dark = 0x7f070004;
    public static final int foreground_material_light = 0x7f070005;
    public static final int head_blue = 0x7f07003b;
    public static final int highlighted_text_material_dark = 0x7f070024;
    public static final int highlighted_text_material_light = 0x7f070025;
    public static final int hint_foreground_material_dark = 0x7f070022;
    public static final int hint_foreground_material_light = 0x7f070023;
    public static final int list_item_text_color_blue = 0x7f07003a;
    public static final int material_blue_grey_800 = 0x7f070037;
    public static final int material_blue_grey_900 = 0x7f070038;
    public static final int material_blue_grey_950 = 0x7f070039;
    public static final int material_deep_teal_200 = 0x7f070035;
    public static final int material_deep_teal_500 = 0x7f070036;
    public static final int material_grey_100 = 0x7f070033;
    public static final int material_grey_300 = 0x7f070032;
    public static final int material_grey_50 = 0x7f070034;
    public static final int material_grey_600 = 0x7f070031;
    public static final int material_grey_800 = 0x7f070030;
    public static final int material_grey_850 = 0x7f07002f;
    public static final int material_grey_900 = 0x7f07002e;
    public static final int primary_dark_material_dark = 0x7f07000c;
    public static final int primary_dark_material_light = 0x7f07000d;
    public static final int primary_material_dark = 0x7f07000a;
    public static final int primary_material_light = 0x7f07000b;
    /**
     * Dark and light variants are not always adjacent. primary_text_default_material_dark is
     * 0x7f070028 and its light twin is 0x7f070026, with secondary_text_default_material_light at
     * 0x7f070027 between them.
     */
    public static final int primary_text_default_material_dark = 0x7f070028;
    public static final int primary_text_default_material_light = 0x7f070026;
    public static final int primary_text_disabled_material_dark = 0x7f07002c;
    public static final int primary_text_disabled_material_light = 0x7f07002a;
    public static final int ripple_material_dark = 0x7f07000e;
    public static final int ripple_material_light = 0x7f07000f;
    public static final int secondary_text_default_material_dark = 0x7f070029;
    public static final int secondary_text_default_material_light = 0x7f070027;
    public static final int secondary_text_disabled_material_dark = 0x7f07002d;
    public static final int secondary_text_disabled_material_light = 0x7f07002b;
    public static final int selector_tab_font_color = 0x7f07009f;
    public static final int switch_thumb_disabled_material_dark = 0x7f070016;
    public static final int switch_thumb_disabled_material_light = 0x7f070017;
    /**
     * 0x7f0700a0 and 0x7f0700a1 are the largest values in this class.
     */
    public static final int switch_thumb_material_dark = 0x7f0700a0;
    public static final int switch_thumb_material_light = 0x7f0700a1;
    public static final int switch_thumb_normal_material_dark = 0x7f070014;
    public static final int switch_thumb_normal_material_light = 0x7f070015;
    /**
     * white is the last entry by name, but the last by value is switch_thumb_material_light.
     */
    public static final int white = 0x7f07003c;
}
