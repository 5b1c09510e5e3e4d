/*
 * Assigns each view a named int identifier with the 0x7f0a prefix, so code can find a view by
 * constant instead of by literal. All fields are compile-time constants, which Java inlines into
 * callers, so a changed value only reaches code that is recompiled. Values must be unique inside
 * this table. Names that also appear in the layout and string tables stay apart because their
 * third byte is 0x0a here. The declarations fall into loosely themed runs, but neither their order
 * nor their numbering is sequential.
 */
package com.cytatia.weather;

/**
 * Exposes nothing but static constants, so readers refer to ViewIds.name and no instance is ever
 * required.
 */
public final class ViewIds {
    /**
     * This first run is alphabetical, not numeric: action_bar is 0x0068, while the next line,
     * action_bar_activity_content, is 0x0003.
     */
    public final static int action_bar = 0x7f0a0068;
    public final static int action_bar_activity_content = 0x7f0a0003;
    public final static int action_bar_container = 0x7f0a0067;
    public final static int action_bar_root = 0x7f0a0063;
    public final static int action_bar_spinner = 0x7f0a0002;
    public final static int action_bar_subtitle = 0x7f0a0049;
    public final static int action_bar_title = 0x7f0a0048;
    public final static int action_context_bar = 0x7f0a0069;
    public final static int action_menu_divider = 0x7f0a0005;
    public final static int action_menu_presenter = 0x7f0a0006;
    public final static int action_mode_bar = 0x7f0a0065;
    public final static int action_mode_bar_stub = 0x7f0a0064;
    public final static int action_mode_close_button = 0x7f0a004a;
    public final static int activity_chooser_view_content = 0x7f0a004b;
    public final static int alertTitle = 0x7f0a0057;
    public final static int always = 0x7f0a0029;
    public final static int beginning = 0x7f0a002e;
    public final static int bluetooth_connect = 0x7f0a000e;
    public final static int button1 = 0x7f0a0078;
    public final static int button2 = 0x7f0a0079;
    public final static int buttonPanel = 0x7f0a0052;
    public final static int checkbox = 0x7f0a0060;
    /**
     * chronometer at 0x0201 sits far above its neighbours around 0x0060, so the index range of a
     * run cannot be guessed from the names near it.
     */
    public final static int chronometer = 0x7f0a0201;
    public final static int collapseActionView = 0x7f0a002a;
    public final static int contentPanel = 0x7f0a0058;
    public final static int cubein = 0x7f0a0032;
    public final static int cubeout = 0x7f0a0033;
    public final static int custom = 0x7f0a005e;
    public final static int customPanel = 0x7f0a005d;
    public final static int decor_content_parent = 0x7f0a0066;
    public final static int default_activity_button = 0x7f0a004e;
    public final static int disableHome = 0x7f0a001d;
    public final static int edit_query = 0x7f0a006a;
    /**
     * end (0x002f) and end_padder (0x0205) share a prefix yet differ widely in value, so no
     * identifier may be computed from a related name's identifier.
     */
    public final static int end = 0x7f0a002f;
    public final static int end_padder = 0x7f0a0205;
    public final static int expand_activities_button = 0x7f0a004c;
    public final static int expanded_menu = 0x7f0a005f;
    public final static int fliphorizontal = 0x7f0a0034;
    public final static int flipvertical = 0x7f0a0035;
    /**
     * forecast_details (0x0251) and the later detail_page (0x0252) are adjacent numbers though far
     * apart in this file; only uniqueness matters.
     */
    public final static int forecast_details = 0x7f0a0251;
    /**
     * home carries the smallest low half in the table, 0x0000, giving 0x7f0a0000, which is still a
     * non-zero int and an ordinary identifier.
     */
    public final static int home = 0x7f0a0000;
    public final static int homeAsUp = 0x7f0a001e;
    public final static int ifRoom = 0x7f0a002b;
    public final static int image = 0x7f0a004d;
    public final static int info = 0x7f0a0204;
    /**
     * Every value from 0x01fa through 0x0205 is taken, spread over this run and the next, by
     * action0, cancel_action, status_bar_latest_event_content, media_actions, action_divider,
     * line1, time, chronometer, text2, line3, info and end_padder, so any new entry in that span
     * would collide.
     */
    public final static int line1 = 0x7f0a01ff;
    public final static int line3 = 0x7f0a0203;
    public final static int listMode = 0x7f0a001a;
    public final static int list_item = 0x7f0a004f;
    public final static int media_actions = 0x7f0a01fd;
    public final static int middle = 0x7f0a0030;
    public final static int multiply = 0x7f0a0024;
    public final static int never = 0x7f0a002c;
    public final static int none = 0x7f0a001f;
    public final static int normal = 0x7f0a001b;
    public final static int parentPanel = 0x7f0a0054;
    public final static int progress_circular = 0x7f0a0007;
    public final static int progress_horizontal = 0x7f0a0008;
    public final static int radio = 0x7f0a0062;
    public final static int screen = 0x7f0a0025;
    public final static int scrollIndicatorDown = 0x7f0a005c;
    public final static int scrollIndicatorUp = 0x7f0a0059;
    public final static int scrollView = 0x7f0a005a;
    public final static int search_badge = 0x7f0a006c;
    public final static int search_bar = 0x7f0a006b;
    public final static int search_button = 0x7f0a006d;
    public final static int search_close_btn = 0x7f0a0072;
    public final static int search_edit_frame = 0x7f0a006e;
    public final static int search_go_btn = 0x7f0a0074;
    public final static int search_mag_icon = 0x7f0a006f;
    public final static int search_plate = 0x7f0a0070;
    public final static int search_src_text = 0x7f0a0071;
    public final static int search_voice_btn = 0x7f0a0075;
    public final static int select_dialog_listview = 0x7f0a0076;
    public final static int shortcut = 0x7f0a0061;
    public final static int showCustom = 0x7f0a0020;
    public final static int showHome = 0x7f0a0021;
    public final static int showTitle = 0x7f0a0022;
    public final static int spacer = 0x7f0a0053;
    public final static int split_action_bar = 0x7f0a0004;
    public final static int src_atop = 0x7f0a0026;
    public final static int src_in = 0x7f0a0027;
    public final static int src_over = 0x7f0a0028;
    public final static int status_bar_latest_event_content = 0x7f0a01fc;
    public final static int submit_area = 0x7f0a0073;
    public final static int tabMode = 0x7f0a001c;
    public final static int tablet = 0x7f0a003a;
    public final static int test_fragment = 0x7f0a00a1;
    /**
     * text is 0x0105 while text2 is 0x0202, so a numbered suffix does not mean a neighbouring
     * value.
     */
    public final static int text = 0x7f0a0105;
    public final static int text2 = 0x7f0a0202;
    public final static int textSpacerNoButtons = 0x7f0a005b;
    public final static int textView1 = 0x7f0a0077;
    public final static int time = 0x7f0a0200;
    public final static int title = 0x7f0a0051;
    public final static int title_template = 0x7f0a0056;
    public final static int topPanel = 0x7f0a0055;
    /**
     * underline takes 0x01c3, between numleft at 0x01c2 and sub at 0x01c4 declared later, so each
     * value must be checked against the whole table.
     */
    public final static int underline = 0x7f0a01c3;
    public final static int up = 0x7f0a0001;
    public final static int useLogo = 0x7f0a0023;
    /**
     * viewpager (0x0084) and the later pager (0x0249) are separate entries with separate values;
     * swapping them would address a different view without any compile error.
     */
    public final static int viewpager = 0x7f0a0084;
    public final static int withText = 0x7f0a002d;
    public final static int wrap_content = 0x7f0a0019;
    public final static int zoomin = 0x7f0a003b;
    /**
     * The alphabetical run ends at zoomout, 0x003c; the blocks below restart their own ordering,
     * so alphabetical position does not show where a name is declared across the file.
     */
    public final static int zoomout = 0x7f0a003c;

    public final static int kaola_offline_play_all_btn = 0x7f0a000a;
    public final static int left_menu_frag = 0x7f0a0009;

    /**
     * This block holds names with no common theme; action_settings at 0x0268 is the highest
     * low-order index in the table, so 0x0269 is the first value above every existing one.
     */
    public final static int action0 = 0x7f0a01fa;
    public final static int action_divider = 0x7f0a01fe;
    /**
     * Same name as StringRes.action_settings (0x7f0b001e); because both are int, passing the wrong
     * one type-checks and refers to a different entry at run time.
     */
    public final static int action_settings = 0x7f0a0268;
    public final static int city_list = 0x7f0a00f2;
    public final static int cancel_action = 0x7f0a01fb;
    public final static int clear = 0x7f0a022a;
    public final static int img_voice = 0x7f0a0239;
    public final static int refresh_view = 0x7f0a0244;

    public final static int a = 0x7f0a01af;
    public final static int accordion = 0x7f0a0031;
    public final static int add_tv = 0x7f0a0247;
    /**
     * The air_* names use 0x00c7 to 0x00dd in an order unrelated to their spelling, e.g. air_name
     * 0x00c7 and air_level 0x00c9 sit below air_content 0x00d2.
     */
    public final static int air_aqi = 0x7f0a00d3;
    public final static int air_aqi_all = 0x7f0a00d5;
    public final static int air_aqi_value = 0x7f0a00d6;
    public final static int air_content = 0x7f0a00d2;
    public final static int air_descript = 0x7f0a00d4;
    public final static int air_level = 0x7f0a00c9;
    public final static int air_level_bg = 0x7f0a00d7;
    public final static int air_name = 0x7f0a00c7;
    public final static int air_no2 = 0x7f0a00dd;
    public final static int air_param = 0x7f0a00d9;
    public final static int air_pm10 = 0x7f0a00db;
    public final static int air_pm25 = 0x7f0a00da;
    public final static int air_releasetime = 0x7f0a00d8;
    public final static int air_so2 = 0x7f0a00dc;
    public final static int air_value = 0x7f0a00ca;
    /**
     * The airquality_* trio takes 0x0265 to 0x0267, just under action_settings at 0x0268.
     */
    public final static int airquality_aqi = 0x7f0a0266;
    public final static int airquality_level = 0x7f0a0265;
    public final static int airquality_pm25 = 0x7f0a0267;
    public final static int b = 0x7f0a01bd;
    public final static int back_btn = 0x7f0a01c9;
    public final static int best_top3 = 0x7f0a00cb;
    public final static int button_cancel = 0x7f0a012a;
    public final static int button_divider = 0x7f0a023f;
    public final static int button_repeat = 0x7f0a023e;
    public final static int c = 0x7f0a01bb;
    public final static int change_btn = 0x7f0a0254;
    /**
     * city_gps1 (0x00fb) pairs with city_gps (0x00f6) by name only; the suffix 1 does not mean the
     * value is one greater.
     */
    public final static int city_cutover = 0x7f0a00f0;
    public final static int city_gps = 0x7f0a00f6;
    public final static int city_gps1 = 0x7f0a00fb;
    public final static int city_item = 0x7f0a00ef;
    public final static int citys_empty_view = 0x7f0a022f;
    public final static int citys_list = 0x7f0a022e;
    public final static int clothe = 0x7f0a0121;
    public final static int clothe_name = 0x7f0a0122;
    public final static int clothe_scroll = 0x7f0a0123;
    public final static int clothe_value = 0x7f0a0124;
    public final static int comma = 0x7f0a01c0;
    public final static int confirm = 0x7f0a01c8;
    public final static int content_all = 0x7f0a0242;
    public final static int content_middle = 0x7f0a0248;
    public final static int content_top = 0x7f0a0243;
    public final static int content_view = 0x7f0a00c5;
    public final static int current_city = 0x7f0a00c6;
    public final static int current_level = 0x7f0a00c8;
    public final static int d = 0x7f0a01b1;
    public final static int detail_city = 0x7f0a024d;
    public final static int detail_describe = 0x7f0a024f;
    public final static int detail_image = 0x7f0a024b;
    /**
     * detail_indicator is 0x011a, far below the other detail_* names at 0x024a to 0x0252, so a
     * shared prefix does not imply a shared range.
     */
    public final static int detail_indicator = 0x7f0a011a;
    public final static int detail_isgps = 0x7f0a024c;
    public final static int detail_observe = 0x7f0a024a;
    /**
     * Shares its name with LayoutRes.detail_page (0x7f03003c); the differing third byte keeps the
     * two ints apart, but code must take the one from the table its call expects.
     */
    public final static int detail_page = 0x7f0a0252;
    public final static int detail_temp = 0x7f0a024e;
    public final static int dot = 0x7f0a01c6;
    public final static int e = 0x7f0a01a7;
    public final static int edit_text = 0x7f0a00f1;
    public final static int erase = 0x7f0a01c1;
    public final static int f = 0x7f0a01b2;
    public final static int flag = 0x7f0a00e4;
    public final static int forecast = 0x7f0a0253;
    /**
     * The forecast_* entries run 0x0149 to 0x014f, while forecast itself is 0x0253 on the previous
     * line.
     */
    public final static int forecast_date = 0x7f0a014b;
    public final static int forecast_descript = 0x7f0a014e;
    public final static int forecast_descript_temp = 0x7f0a014d;
    public final static int forecast_image = 0x7f0a014c;
    public final static int forecast_temp = 0x7f0a014f;
    public final static int forecast_week = 0x7f0a014a;
    public final static int forecast_week_date = 0x7f0a0149;
    public final static int g = 0x7f0a01b3;
    public final static int h = 0x7f0a01b4;
    public final static int home_btn = 0x7f0a01cb;
    public final static int hot_area = 0x7f0a022c;
    public final static int hot_city = 0x7f0a022d;
    /**
     * humidity, humidity_name and humidity_value take 0x011b to 0x011d in that order, the same
     * pattern wind uses at 0x011e to 0x0120 and clothe at 0x0121 to 0x0124.
     */
    public final static int humidity = 0x7f0a011b;
    public final static int humidity_name = 0x7f0a011c;
    public final static int humidity_value = 0x7f0a011d;
    public final static int i = 0x7f0a01ac;
    public final static int icon = 0x7f0a0050;
    public final static int imageView_del = 0x7f0a0227;
    public final static int imageView_refresh = 0x7f0a0245;
    public final static int img_recognize = 0x7f0a023b;
    public final static int item_title = 0x7f0a0231;
    public final static int j = 0x7f0a01b5;
    public final static int k = 0x7f0a01b6;
    /**
     * keyboard here is 0x7f0a0230 and LayoutRes.keyboard is 0x7f030065; they belong to different
     * tables and are not interchangeable.
     */
    public final static int keyboard = 0x7f0a0230;
    public final static int keyboard_top = 0x7f0a0229;
    public final static int l = 0x7f0a01b7;
    public final static int layout_airquality = 0x7f0a000c;
    public final static int layout_recognize = 0x7f0a023a;
    public final static int layout_weather = 0x7f0a000b;
    public final static int left_cancel_side = 0x7f0a0240;
    public final static int linearLayout_city = 0x7f0a00e9;
    public final static int m = 0x7f0a01bf;
    public final static int mail = 0x7f0a01c7;
    /**
     * The manager_* names span 0x00f3 to 0x00ff and interleave with the city_* values, e.g.
     * city_gps is 0x00f6, next to manager_temp at 0x00f5.
     */
    public final static int manager_add = 0x7f0a00fe;
    public final static int manager_city = 0x7f0a00f7;
    public final static int manager_city1 = 0x7f0a00fc;
    public final static int manager_delete = 0x7f0a00ff;
    public final static int manager_empty = 0x7f0a00fa;
    public final static int manager_gps = 0x7f0a00f8;
    public final static int manager_gps1 = 0x7f0a00fd;
    public final static int manager_image = 0x7f0a00f4;
    public final static int manager_release = 0x7f0a00f9;
    public final static int manager_temp = 0x7f0a00f5;
    public final static int manager_weather_area = 0x7f0a00f3;
    public final static int n = 0x7f0a01be;
    public final static int name = 0x7f0a00e5;
    public final static int no2 = 0x7f0a00d1;
    public final static int numleft = 0x7f0a01c2;
    public final static int o = 0x7f0a01ad;
    public final static int observe = 0x7f0a025a;
    public final static int p = 0x7f0a01ae;
    public final static int pager = 0x7f0a0249;
    /**
     * param at 0x00cd is numbered next to pm25 at 0x00ce and pm10 at 0x00cf, while the param_*
     * names use 0x00de to 0x00e3.
     */
    public final static int param = 0x7f0a00cd;
    public final static int param_divider = 0x7f0a00e2;
    public final static int param_name = 0x7f0a00df;
    public final static int param_number = 0x7f0a00e3;
    public final static int param_show = 0x7f0a00de;
    public final static int param_unit = 0x7f0a00e1;
    public final static int param_value = 0x7f0a00e0;
    public final static int pm10 = 0x7f0a00cf;
    public final static int pm25 = 0x7f0a00ce;
    public final static int q = 0x7f0a01a5;
    public final static int r = 0x7f0a01a8;
    public final static int release_time = 0x7f0a0250;
    public final static int right_cancel_side = 0x7f0a0241;
    public final static int rotatedown = 0x7f0a0036;
    public final static int rotateup = 0x7f0a0037;
    public final static int s = 0x7f0a01b0;
    public final static int search_container = 0x7f0a022b;
    public final static int search_edit = 0x7f0a01f3;
    public final static int select_city_layout = 0x7f0a0228;
    public final static int so2 = 0x7f0a00d0;
    public final static int sort_content = 0x7f0a00e8;
    public final static int sort_name = 0x7f0a00e7;
    public final static int sort_show = 0x7f0a00e6;
    public final static int space = 0x7f0a01c5;
    public final static int stack = 0x7f0a0038;
    public final static int standard = 0x7f0a0039;
    public final static int sub = 0x7f0a01c4;
    public final static int t = 0x7f0a01a9;
    /**
     * temperature (0x025f) sits numerically inside the wdg_* block, most of which occupies 0x025b
     * to 0x0264 around it, while wdg_city (0x000d) and wdg_isgps (0x00ea) lie far away.
     */
    public final static int temperature = 0x7f0a025f;
    public final static int textView_aqi = 0x7f0a0255;
    public final static int textView_refresh = 0x7f0a0246;
    public final static int text_message = 0x7f0a0128;
    public final static int text_recognize = 0x7f0a023c;
    /**
     * timelayout is 0x0256 and its parts run 0x0257 to 0x0259 as time, week, date, an order that
     * differs from the alphabetical order used here.
     */
    public final static int timelayout = 0x7f0a0256;
    public final static int timelayout_date = 0x7f0a0259;
    public final static int timelayout_time = 0x7f0a0257;
    public final static int timelayout_week = 0x7f0a0258;
    public final static int u = 0x7f0a01ab;
    public final static int upleft = 0x7f0a01b8;
    public final static int v = 0x7f0a01bc;
    public final static int voice_btn = 0x7f0a01ca;
    public final static int voice_hint_list = 0x7f0a023d;
    public final static int w = 0x7f0a01a6;
    public final static int wdg_city = 0x7f0a000d;
    public final static int wdg_fore_img = 0x7f0a025b;
    public final static int wdg_fore_temp = 0x7f0a025d;
    public final static int wdg_fore_week = 0x7f0a025c;
    public final static int wdg_isgps = 0x7f0a00ea;
    public final static int wdg_obsv_date = 0x7f0a0264;
    public final static int wdg_obsv_img = 0x7f0a0261;
    public final static int wdg_obsv_na = 0x7f0a025e;
    public final static int wdg_obsv_temp = 0x7f0a0262;
    public final static int wdg_obsv_weather_detail = 0x7f0a0260;
    public final static int wdg_obsv_week = 0x7f0a0263;
    public final static int wind = 0x7f0a011e;
    public final static int wind_name = 0x7f0a011f;
    public final static int wind_value = 0x7f0a0120;
    /**
     * worst_top3 (0x00cc) follows best_top3 (0x00cb) in value, though the two are declared far
     * apart.
     */
    public final static int worst_top3 = 0x7f0a00cc;
    public final static int x = 0x7f0a01ba;
    public final static int y = 0x7f0a01aa;
    public final static int z = 0x7f0a01b9;
}
