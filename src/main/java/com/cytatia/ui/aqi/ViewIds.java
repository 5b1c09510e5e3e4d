/*
 * Integer constants under ViewIds, every value beginning with 0x7f0a and listed by name, from home
 * at 0x7f0a0000 up to action_settings at 0x7f0a0268. The numbers are far from dense: 0x268 is 616,
 * yet the class has 149 entries. Like the other holders, these are compile-time constants inlined
 * into any class that reads them. Some names here reappear in another holder with a different
 * value, such as action_settings in StringIds.
 */
package com.cytatia.ui.aqi;

/**
 * Only the name ties an entry to its number. Similar names below carry unrelated values, so choose
 * constants by their full name.
 */
public final class ViewIds {
    public static final int action0 = 0x7f0a01fa;
    public static final int action_bar = 0x7f0a0068;
    public static final int action_bar_activity_content = 0x7f0a0003;
    public static final int action_bar_container = 0x7f0a0067;
    public static final int action_bar_root = 0x7f0a0063;
    public static final int action_bar_spinner = 0x7f0a0002;
    public static final int action_bar_subtitle = 0x7f0a0049;
    public static final int action_bar_title = 0x7f0a0048;
    public static final int action_context_bar = 0x7f0a0069;
    public static final int action_divider = 0x7f0a01fe;
    public static final int action_menu_divider = 0x7f0a0005;
    public static final int action_menu_presenter = 0x7f0a0006;
    public static final int action_mode_bar = 0x7f0a0065;
    public static final int action_mode_bar_stub = 0x7f0a0064;
    public static final int action_mode_close_button = 0x7f0a004a;
    /**
     * action_settings holds the largest value in the class, 0x7f0a0268, far above its alphabetical
     * neighbours at 0x7f0a004a and 0x7f0a004b.
     */
    public static final int action_settings = 0x7f0a0268;
    public static final int activity_chooser_view_content = 0x7f0a004b;
    /**
     * The air_ entries occupy 0x7f0a00c7 to 0x7f0a00dd. They are interleaved by value with
     * current_level (0xc8), best_top3 (0xcb), worst_top3 (0xcc), param (0xcd) and the bare
     * pollutant names.
     */
    public static final int air_aqi = 0x7f0a00d3;
    public static final int air_aqi_all = 0x7f0a00d5;
    public static final int air_aqi_value = 0x7f0a00d6;
    public static final int air_content = 0x7f0a00d2;
    public static final int air_descript = 0x7f0a00d4;
    public static final int air_level = 0x7f0a00c9;
    public static final int air_level_bg = 0x7f0a00d7;
    public static final int air_name = 0x7f0a00c7;
    public static final int air_no2 = 0x7f0a00dd;
    public static final int air_param = 0x7f0a00d9;
    public static final int air_pm10 = 0x7f0a00db;
    /**
     * air_pm25 (0x7f0a00da) and pm25 (0x7f0a00ce) are separate constants, as are air_pm10/pm10,
     * air_so2/so2 and air_no2/no2. Each pair differs by exactly 0xc.
     */
    public static final int air_pm25 = 0x7f0a00da;
    public static final int air_releasetime = 0x7f0a00d8;
    public static final int air_so2 = 0x7f0a00dc;
    public static final int air_value = 0x7f0a00ca;
    public static final int alertTitle = 0x7f0a0057;
    /**
     * always, collapseActionView, ifRoom, never and withText fill 0x7f0a0029 to 0x7f0a002d
     * consecutively, in name order.
     */
    public static final int always = 0x7f0a0029;
    public static final int back_btn = 0x7f0a01c9;
    /**
     * beginning, end and middle take 0x7f0a002e, 0x7f0a002f and 0x7f0a0030, continuing straight on
     * from withText.
     */
    public static final int beginning = 0x7f0a002e;
    public static final int best_top3 = 0x7f0a00cb;
    /**
     * button1 and button2 are 0x7f0a0078 and 0x7f0a0079, while buttonPanel and button_cancel lie
     * elsewhere at 0x52 and 0x12a.
     */
    public static final int button1 = 0x7f0a0078;
    public static final int button2 = 0x7f0a0079;
    public static final int buttonPanel = 0x7f0a0052;
    public static final int button_cancel = 0x7f0a012a;
    public static final int button_divider = 0x7f0a023f;
    public static final int button_repeat = 0x7f0a023e;
    public static final int cancel_action = 0x7f0a01fb;
    public static final int checkbox = 0x7f0a0060;
    /**
     * action0 (0x1fa) through end_padder (0x205) form one unbroken run of values. Its members,
     * including time (0x200), chronometer (0x201), text2 (0x202) and info (0x204), are scattered
     * widely by name.
     */
    public static final int chronometer = 0x7f0a0201;
    public static final int collapseActionView = 0x7f0a002a;
    public static final int contentPanel = 0x7f0a0058;
    public static final int content_view = 0x7f0a00c5;
    public static final int current_city = 0x7f0a00c6;
    public static final int current_level = 0x7f0a00c8;
    public static final int custom = 0x7f0a005e;
    public static final int customPanel = 0x7f0a005d;
    public static final int decor_content_parent = 0x7f0a0066;
    public static final int default_activity_button = 0x7f0a004e;
    public static final int disableHome = 0x7f0a001d;
    public static final int edit_query = 0x7f0a006a;
    public static final int end = 0x7f0a002f;
    public static final int end_padder = 0x7f0a0205;
    public static final int expand_activities_button = 0x7f0a004c;
    public static final int expanded_menu = 0x7f0a005f;
    public static final int flag = 0x7f0a00e4;
    public static final int home = 0x7f0a0000;
    public static final int homeAsUp = 0x7f0a001e;
    public static final int home_btn = 0x7f0a01cb;
    public static final int icon = 0x7f0a0050;
    public static final int ifRoom = 0x7f0a002b;
    public static final int image = 0x7f0a004d;
    public static final int img_recognize = 0x7f0a023b;
    public static final int img_voice = 0x7f0a0239;
    public static final int info = 0x7f0a0204;
    public static final int kaola_offline_play_all_btn = 0x7f0a000a;
    public static final int layout_recognize = 0x7f0a023a;
    public static final int left_cancel_side = 0x7f0a0240;
    public static final int left_menu_frag = 0x7f0a0009;
    public static final int line1 = 0x7f0a01ff;
    public static final int line3 = 0x7f0a0203;
    public static final int listMode = 0x7f0a001a;
    public static final int list_item = 0x7f0a004f;
    public static final int media_actions = 0x7f0a01fd;
    public static final int middle = 0x7f0a0030;
    /**
     * multiply, screen, src_atop, src_in and src_over fill 0x7f0a0024 to 0x7f0a0028, in name
     * order.
     */
    public static final int multiply = 0x7f0a0024;
    public static final int name = 0x7f0a00e5;
    public static final int never = 0x7f0a002c;
    public static final int no2 = 0x7f0a00d1;
    public static final int none = 0x7f0a001f;
    public static final int normal = 0x7f0a001b;
    /**
     * param (0x7f0a00cd) is a different constant from air_param (0x7f0a00d9) and from the param_
     * family. That family runs param_show 0xde, param_name 0xdf, param_value 0xe0, param_unit
     * 0xe1, param_divider 0xe2 and param_number 0xe3.
     */
    public static final int param = 0x7f0a00cd;
    public static final int param_divider = 0x7f0a00e2;
    public static final int param_name = 0x7f0a00df;
    public static final int param_number = 0x7f0a00e3;
    public static final int param_show = 0x7f0a00de;
    public static final int param_unit = 0x7f0a00e1;
    public static final int param_value = 0x7f0a00e0;
    public static final int parentPanel = 0x7f0a0054;
    public static final int pm10 = 0x7f0a00cf;
    public static final int pm25 = 0x7f0a00ce;
    public static final int progress_circular = 0x7f0a0007;
    public static final int progress_horizontal = 0x7f0a0008;
    public static final int radio = 0x7f0a0062;
    public static final int right_cancel_side = 0x7f0a0241;
    public static final int screen = 0x7f0a0025;
    public static final int scrollIndicatorDown = 0x7f0a005c;
    public static final int scrollIndicatorUp = 0x7f0a0059;
    public static final int scrollView = 0x7f0a005a;
    /**
     * The search_ entries occupy 0x7f0a006b to 0x7f0a0075, with edit_query (0x6a) just below.
     * search_bar, not search_badge, is the lowest of them.
     */
    public static final int search_badge = 0x7f0a006c;
    public static final int search_bar = 0x7f0a006b;
    public static final int search_button = 0x7f0a006d;
    public static final int search_close_btn = 0x7f0a0072;
    public static final int search_edit_frame = 0x7f0a006e;
    public static final int search_go_btn = 0x7f0a0074;
    public static final int search_mag_icon = 0x7f0a006f;
    public static final int search_plate = 0x7f0a0070;
    public static final int search_src_text = 0x7f0a0071;
    public static final int search_voice_btn = 0x7f0a0075;
    public static final int select_dialog_listview = 0x7f0a0076;
    public static final int shortcut = 0x7f0a0061;
    public static final int showCustom = 0x7f0a0020;
    public static final int showHome = 0x7f0a0021;
    public static final int showTitle = 0x7f0a0022;
    public static final int so2 = 0x7f0a00d0;
    /**
     * sort_show, sort_name and sort_content run from 0x7f0a00e6 to 0x7f0a00e8, right after flag
     * (0xe4) and name (0xe5).
     */
    public static final int sort_content = 0x7f0a00e8;
    public static final int sort_name = 0x7f0a00e7;
    public static final int sort_show = 0x7f0a00e6;
    public static final int spacer = 0x7f0a0053;
    public static final int split_action_bar = 0x7f0a0004;
    public static final int src_atop = 0x7f0a0026;
    public static final int src_in = 0x7f0a0027;
    public static final int src_over = 0x7f0a0028;
    public static final int status_bar_latest_event_content = 0x7f0a01fc;
    public static final int submit_area = 0x7f0a0073;
    public static final int tabMode = 0x7f0a001c;
    public static final int text = 0x7f0a0105;
    public static final int text2 = 0x7f0a0202;
    public static final int textSpacerNoButtons = 0x7f0a005b;
    public static final int textView1 = 0x7f0a0077;
    public static final int text_message = 0x7f0a0128;
    public static final int text_recognize = 0x7f0a023c;
    public static final int time = 0x7f0a0200;
    public static final int title = 0x7f0a0051;
    public static final int title_template = 0x7f0a0056;
    public static final int topPanel = 0x7f0a0055;
    /**
     * up (0x7f0a0001) is among the lowest values, next to home (0x7f0a0000) and action_bar_spinner
     * (0x7f0a0002).
     */
    public static final int up = 0x7f0a0001;
    public static final int useLogo = 0x7f0a0023;
    public static final int voice_btn = 0x7f0a01ca;
    public static final int voice_hint_list = 0x7f0a023d;
    public static final int withText = 0x7f0a002d;
    public static final int worst_top3 = 0x7f0a00cc;
    /**
     * wrap_content closes the list by name yet holds 0x7f0a0019, just below listMode, normal and
     * tabMode at 0x1a to 0x1c.
     */
    public static final int wrap_content = 0x7f0a0019;
}
