/*
 * Gives each string entry a named int identifier in the 0x7f0b range, with the low 16 bits running
 * from 0x0000 upward. The constants are compile-time values that Java inlines into every reader,
 * so editing one requires recompiling the code that uses it. Values must remain unique here. The
 * same name may also appear in other tables, because a different third byte keeps the numbers
 * apart.
 */
package com.cytatia.weather;

/**
 * Holds only static constants, so it is used through the class name and carries no per-instance
 * state.
 */
public final class StringRes {
    public final static int  abc_action_bar_home_description = 0x7f0b0001;
    public final static int  abc_action_bar_home_description_format = 0x7f0b0005;
    public final static int  abc_action_bar_home_subtitle_description_format = 0x7f0b0006;
    public final static int  abc_action_bar_up_description = 0x7f0b0002;
    public final static int  abc_action_menu_overflow_description = 0x7f0b0003;
    public final static int  abc_action_mode_done = 0x7f0b0000;
    public final static int  abc_activity_chooser_view_see_all = 0x7f0b000e;
    public final static int  abc_activitychooserview_choose_application = 0x7f0b000d;
    public final static int  abc_capital_off = 0x7f0b0013;
    public final static int  abc_capital_on = 0x7f0b0012;
    public final static int  abc_search_hint = 0x7f0b0008;
    public final static int  abc_searchview_description_clear = 0x7f0b000a;
    public final static int  abc_searchview_description_query = 0x7f0b0009;
    public final static int  abc_searchview_description_search = 0x7f0b0007;
    public final static int  abc_searchview_description_submit = 0x7f0b000b;
    public final static int  abc_searchview_description_voice = 0x7f0b000c;
    public final static int  abc_shareactionprovider_share_with = 0x7f0b0010;
    public final static int  abc_shareactionprovider_share_with_application = 0x7f0b000f;
    public final static int  abc_toolbar_collapse_description = 0x7f0b0004;
    /**
     * Same name as ViewIds.action_settings, yet 0x7f0b001e and 0x7f0a0268 differ in their third
     * byte, so passing one where the other is expected compiles without error but refers to a
     * different entry.
     */
    public final static int  action_settings = 0x7f0b001e;
    public final static int  app_name = 0x7f0b0014;

    public final static int  dialog_button_cancel_text = 0x7f0b0019;
    public final static int  dialog_info = 0x7f0b0022;
    public final static int  hint_network_error = 0x7f0b0015;
    public final static int  hint_network_setting = 0x7f0b0016;

    /**
     * Entries from here on are grouped by topic rather than by value; for example, city_manager is
     * 0x002a, the next line jumps to 0x0031, and the one after falls to 0x002f.
     */
    public final static int  city_manager = 0x7f0b002a;
    public final static int  clothe = 0x7f0b0031;
    public final static int  cold = 0x7f0b002f;
    public final static int  travel = 0x7f0b0030;
    public final static int  today = 0x7f0b002e;
    public final static int  air_quality_index = 0x7f0b0021;
    public final static int  hot_cities = 0x7f0b0020;
    public final static int  search_city_hint = 0x7f0b001f;
    public final static int  label_description = 0x7f0b0029;
    public final static int  label_unit = 0x7f0b0028;
    public final static int  label_number = 0x7f0b0027;
    public final static int  label_pm25 = 0x7f0b0023;
    public final static int  label_pm10 = 0x7f0b0024;
    public final static int  label_no2 = 0x7f0b0026;
    public final static int  label_so2 = 0x7f0b0025;
    /**
     * delete is 0x003b and cancel is 0x0038, so neighbouring lines need not hold neighbouring or
     * ascending values.
     */
    public final static int  delete = 0x7f0b003b;
    public final static int  cancel = 0x7f0b0038;
    public final static int  label_clothes = 0x7f0b0041;
    public final static int  label_aqi = 0x7f0b0042;
    public final static int  label_city_cutover = 0x7f0b0043;
    public final static int  label_city_not_found = 0x7f0b0046;
    public final static int  label_others_citys = 0x7f0b003d;
    public final static int  upload_voice_words_ok = 0x7f0b0017;
    public final static int  upload_contacts_ok = 0x7f0b0018;
    public final static int  vr_dialog_button_repeat_text = 0x7f0b001a;
    public final static int  vr_dialog_title_text = 0x7f0b001b;
    public final static int  vr_dialog_recognizing = 0x7f0b001c;
    public final static int  loc_fail = 0x7f0b0037;
    public final static int  open_gps = 0x7f0b0036;
    public final static int  city_select = 0x7f0b0035;
    public final static int  somatosensory = 0x7f0b0034;
    public final static int  empty = 0x7f0b002b;
    public final static int  locating = 0x7f0b002d;
    public final static int  na = 0x7f0b002c;
    public final static int  release = 0x7f0b0032;
    /**
     * humidity here is 0x7f0b0033, while ViewIds.humidity is 0x7f0a011b; code must pick the table
     * that matches the call it feeds.
     */
    public final static int  humidity = 0x7f0b0033;
    public final static int  deselect_all = 0x7f0b003a;
    public final static int  select_all = 0x7f0b0039;
    public final static int  select_count = 0x7f0b003c;
    public final static int  label_refresh = 0x7f0b003e;
    public final static int  label_wind = 0x7f0b0040;
    public final static int  label_edit = 0x7f0b0044;
    public final static int  label_add_city = 0x7f0b0045;
    public final static int  hello_world = 0x7f0b001d;
    public final static int  label_moisture = 0x7f0b003f;
    /**
     * Adding one to this last line's 0x0011 gives 0x0012, which abc_capital_on already holds, so a
     * new value must be checked against every entry and not just the last; the highest index used
     * is 0x0046.
     */
    public final static int  status_bar_notification_info_overflow = 0x7f0b0011;
}
