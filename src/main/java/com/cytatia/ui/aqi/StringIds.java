/*
 * Integer constants under StringIds, listed in name order. Their 42 entries use every value from
 * 0x7f0b0000 to 0x7f0b0029 exactly once. Names repeat across the holder classes with unrelated
 * values: action_settings here is 0x7f0b001e, while ViewIds.action_settings is 0x7f0a0268. Keep
 * the class prefix in mind when reading one.
 */
package com.cytatia.ui.aqi;

public final class StringIds {
    public static final int abc_action_bar_home_description = 0x7f0b0001;
    public static final int abc_action_bar_home_description_format = 0x7f0b0005;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0b0006;
    public static final int abc_action_bar_up_description = 0x7f0b0002;
    public static final int abc_action_menu_overflow_description = 0x7f0b0003;
    /**
     * abc_action_mode_done holds the lowest value, 0x7f0b0000, although it is sixth by name.
     */
    public static final int abc_action_mode_done = 0x7f0b0000;
    public static final int abc_activity_chooser_view_see_all = 0x7f0b000e;
    public static final int abc_activitychooserview_choose_application = 0x7f0b000d;
    /**
     * abc_capital_off is 0x7f0b0013 and abc_capital_on is 0x7f0b0012, so on comes first by value.
     */
    public static final int abc_capital_off = 0x7f0b0013;
    public static final int abc_capital_on = 0x7f0b0012;
    public static final int abc_search_hint = 0x7f0b0008;
    public static final int abc_searchview_description_clear = 0x7f0b000a;
    public static final int abc_searchview_description_query = 0x7f0b0009;
    public static final int abc_searchview_description_search = 0x7f0b0007;
    public static final int abc_searchview_description_submit = 0x7f0b000b;
    public static final int abc_searchview_description_voice = 0x7f0b000c;
    public static final int abc_shareactionprovider_share_with = 0x7f0b0010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0b000f;
    public static final int abc_toolbar_collapse_description = 0x7f0b0004;
    public static final int action_settings = 0x7f0b001e;
    public static final int air_quality_index = 0x7f0b0021;
    public static final int app_name = 0x7f0b0014;
    public static final int dialog_button_cancel_text = 0x7f0b0019;
    public static final int dialog_info = 0x7f0b0022;
    public static final int hello_world = 0x7f0b001d;
    public static final int hint_network_error = 0x7f0b0015;
    public static final int hint_network_setting = 0x7f0b0016;
    public static final int hot_cities = 0x7f0b0020;
    /**
     * The label_ entries fill 0x7f0b0023 to 0x7f0b0029 in the order pm25, pm10, so2, no2, number,
     * unit, description, unlike their alphabetical listing.
     */
    public static final int label_description = 0x7f0b0029;
    public static final int label_no2 = 0x7f0b0026;
    public static final int label_number = 0x7f0b0027;
    public static final int label_pm10 = 0x7f0b0024;
    public static final int label_pm25 = 0x7f0b0023;
    public static final int label_so2 = 0x7f0b0025;
    public static final int label_unit = 0x7f0b0028;
    public static final int search_city_hint = 0x7f0b001f;
    public static final int status_bar_notification_info_overflow = 0x7f0b0011;
    public static final int upload_contacts_ok = 0x7f0b0018;
    public static final int upload_voice_words_ok = 0x7f0b0017;
    /**
     * The vr_dialog_ values run 0x1a, 0x1c, 0x1b as listed, so title_text (0x7f0b001b) lies
     * between repeat and recognizing by value.
     */
    public static final int vr_dialog_button_repeat_text = 0x7f0b001a;
    public static final int vr_dialog_recognizing = 0x7f0b001c;
    public static final int vr_dialog_title_text = 0x7f0b001b;
}
