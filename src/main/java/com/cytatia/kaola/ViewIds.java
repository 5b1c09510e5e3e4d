/*
 * Declares 215 public static final int constants whose names mix lowercase words and camel-case
 * identifiers, with no methods or instance state. Names are sorted by character code, so
 * capitalised names come first, and a capital letter or digit sorts before an underscore, as with
 * btnNext ahead of btn_attention. Values do not follow the name order; they all lie between
 * 2131361792 and 2131362369, a span of 577. Each initializer is a literal, so code that uses one
 * gets a copy of the number at compile time.
 */
package com.cytatia.kaola;

/**
 * Final, with only static fields, so an instance made through the implicit public constructor
 * holds no data.
 */
public final class ViewIds {
    /**
     * FILL and STROKE are the only names starting with a capital letter, so character-code
     * ordering puts them first. Their values, 2131361862 and 2131361863, are consecutive.
     */
    public static final int FILL = 2131361862;
    public static final int STROKE = 2131361863;
    /**
     * action0 holds 2131362298, which is 402 above its alphabetical neighbour action_bar at
     * 2131361896, so a field's place in the list says nothing about its value.
     */
    public static final int action0 = 2131362298;
    public static final int action_bar = 2131361896;
    public static final int action_bar_activity_content = 2131361795;
    public static final int action_bar_container = 2131361895;
    public static final int action_bar_root = 2131361891;
    public static final int action_bar_spinner = 2131361794;
    public static final int action_bar_subtitle = 2131361865;
    public static final int action_bar_title = 2131361864;
    public static final int action_context_bar = 2131361897;
    public static final int action_divider = 2131362302;
    public static final int action_menu_divider = 2131361797;
    public static final int action_menu_presenter = 2131361798;
    public static final int action_mode_bar = 2131361893;
    public static final int action_mode_bar_stub = 2131361892;
    public static final int action_mode_close_button = 2131361866;
    public static final int activity_chooser_view_content = 2131361867;
    public static final int alertTitle = 2131361879;
    public static final int alt_search_text = 2131362199;
    /**
     * always, beginning, both and similar bare words are plain int constants like the rest.
     * Nothing in this class groups them or says whether they may be combined.
     */
    public static final int always = 2131361833;
    public static final int back_btn = 2131362249;
    public static final int beginning = 2131361838;
    public static final int both = 2131361853;
    public static final int bottom_all = 2131362191;
    public static final int bottom_attention = 2131362192;
    public static final int bottom_offline = 2131362193;
    public static final int bottom_setting = 2131362194;
    public static final int bt_clear = 2131362173;
    public static final int bt_offline_delete = 2131362170;
    /**
     * btnNext and btnPrev sort ahead of btn_attention because uppercase letters have lower
     * character codes than the underscore. Their values, 2131361983 and 2131361982, run in the
     * opposite order to their names.
     */
    public static final int btnNext = 2131361983;
    public static final int btnPrev = 2131361982;
    public static final int btn_attention = 2131361939;
    public static final int btn_cancel = 2131362268;
    public static final int btn_cancel_attention = 2131362255;
    public static final int btn_category = 2131362256;
    public static final int btn_close = 2131362174;
    public static final int btn_goback = 2131362201;
    public static final int btn_kaola_play = 2131362259;
    public static final int btn_offline = 2131361977;
    public static final int btn_recv_all = 2131361940;
    public static final int buttonPanel = 2131361874;
    /**
     * button_ok is 2131362089 and button_cancel is 2131362090, one apart, while the similarly
     * named btn_cancel holds the unrelated value 2131362268.
     */
    public static final int button_cancel = 2131362090;
    public static final int button_divider = 2131362367;
    public static final int button_ok = 2131362089;
    public static final int button_repeat = 2131362366;
    public static final int cancel_action = 2131362299;
    public static final int cb_auto_play_status = 2131362168;
    public static final int cb_offline_status = 2131362169;
    public static final int cb_status = 2131362360;
    public static final int checkbox = 2131361888;
    public static final int chronometer = 2131362305;
    public static final int collapseActionView = 2131361834;
    public static final int common_play_status_btn = 2131361933;
    public static final int common_title_tv = 2131361932;
    public static final int contentPanel = 2131361880;
    public static final int content_btn = 2131362206;
    public static final int content_pull_refresh_list = 2131361942;
    public static final int custom = 2131361886;
    public static final int customPanel = 2131361885;
    public static final int decor_content_parent = 2131361894;
    public static final int default_activity_button = 2131361870;
    public static final int dialog_title = 2131362087;
    public static final int disableHome = 2131361821;
    public static final int disabled = 2131361854;
    public static final int edit_query = 2131361898;
    public static final int end = 2131361839;
    public static final int end_padder = 2131362309;
    public static final int enter_Search = 2131362195;
    public static final int expand_activities_button = 2131361868;
    public static final int expanded_menu = 2131361887;
    public static final int fl_inner = 2131362330;
    public static final int flip = 2131361860;
    public static final int gallery = 2131361981;
    public static final int gridview = 2131361814;
    /**
     * home is 2131361792, the smallest value in this class, and up, declared far below, holds the
     * next value, 2131361793.
     */
    public static final int home = 2131361792;
    public static final int homeAsUp = 2131361822;
    public static final int home_btn = 2131362251;
    public static final int home_fl_middle = 2131361950;
    public static final int i_btn_search = 2131362198;
    public static final int icon = 2131361872;
    public static final int ifRoom = 2131361835;
    public static final int image = 2131361869;
    public static final int img_list_item = 2131362261;
    public static final int img_recognize = 2131362363;
    public static final int img_voice = 2131362361;
    public static final int info = 2131362308;
    public static final int iv_content_icon = 2131362252;
    public static final int iv_delete = 2131362200;
    public static final int iv_detail_icon = 2131361934;
    public static final int kaola_offline_play_all_btn = 2131361802;
    public static final int layoutPrev = 2131361979;
    public static final int layout_recognize = 2131362362;
    public static final int left_cancel_side = 2131362368;
    public static final int left_menu_frag = 2131361801;
    /**
     * line1 and line3 are 2131362303 and 2131362307, and time, chronometer and text2 take the
     * three values between them, so numerically adjacent fields are spread across distant parts of
     * the sorted list.
     */
    public static final int line1 = 2131362303;
    public static final int line3 = 2131362307;
    public static final int listMode = 2131361818;
    public static final int list_attention = 2131362163;
    public static final int list_category = 2131362160;
    public static final int list_item = 2131361871;
    public static final int list_offline = 2131361974;
    public static final int ll_bottom = 2131361975;
    public static final int ll_detail = 2131362264;
    public static final int ll_detail_btn = 2131361938;
    public static final int ll_detail_text = 2131361935;
    public static final int ll_gallery_box = 2131361978;
    public static final int ll_header = 2131361931;
    public static final int ll_history = 2131362161;
    public static final int ll_history_bottom_below_listview = 2131362172;
    public static final int ll_search_result_title_above_listview = 2131362205;
    public static final int ll_show_content = 2131362209;
    public static final int ll_show_play = 2131362211;
    public static final int ll_show_search = 2131362203;
    public static final int ll_show_title = 2131362202;
    public static final int lv_content = 2131361943;
    public static final int lv_search_content_list = 2131362210;
    public static final int lv_search_history = 2131362175;
    public static final int lv_search_play_list = 2131362212;
    public static final int manualOnly = 2131361855;
    public static final int media_actions = 2131362301;
    public static final int middle = 2131361840;
    public static final int multiply = 2131361828;
    public static final int netimg = 2131362257;
    public static final int never = 2131361836;
    public static final int none = 2131361823;
    public static final int normal = 2131361819;
    public static final int parentPanel = 2131361876;
    public static final int play_btn = 2131362207;
    public static final int play_radio_title = 2131361980;
    public static final int progress_circular = 2131361799;
    public static final int progress_horizontal = 2131361800;
    public static final int progressbar = 2131362269;
    /**
     * The four pull direction names take four consecutive values, 2131361856 through 2131361859,
     * in the same order as their names.
     */
    public static final int pullDownFromTop = 2131361856;
    public static final int pullFromEnd = 2131361857;
    public static final int pullFromStart = 2131361858;
    public static final int pullUpFromBottom = 2131361859;
    public static final int pull_to_refresh_image = 2131362331;
    public static final int pull_to_refresh_progress = 2131362332;
    public static final int pull_to_refresh_sub_text = 2131362334;
    public static final int pull_to_refresh_text = 2131362333;
    public static final int radio = 2131361890;
    public static final int right_cancel_side = 2131362369;
    public static final int right_header = 2131361949;
    public static final int rl_offlining = 2131362164;
    public static final int roundProgress = 2131362258;
    public static final int rotate = 2131361861;
    public static final int screen = 2131361829;
    public static final int scrollIndicatorDown = 2131361884;
    public static final int scrollIndicatorUp = 2131361881;
    /**
     * scrollView and scrollview differ only in letter case, which Java treats as two separate
     * fields. They hold 2131361882 and 2131361816, so a one-letter slip in case silently selects
     * the other value.
     */
    public static final int scrollView = 2131361882;
    public static final int scrollview = 2131361816;
    public static final int search_badge = 2131361900;
    public static final int search_bar = 2131361899;
    public static final int search_button = 2131361901;
    public static final int search_close_btn = 2131361906;
    public static final int search_edit_frame = 2131361902;
    public static final int search_go_btn = 2131361908;
    public static final int search_header = 2131362197;
    public static final int search_mag_icon = 2131361903;
    public static final int search_plate = 2131361904;
    public static final int search_result_header = 2131362204;
    public static final int search_src_text = 2131361905;
    public static final int search_voice_btn = 2131361909;
    public static final int select_dialog_listview = 2131361910;
    public static final int shortcut = 2131361889;
    public static final int showCustom = 2131361824;
    public static final int showHome = 2131361825;
    public static final int showTitle = 2131361826;
    public static final int spacer = 2131361875;
    public static final int split_action_bar = 2131361796;
    /**
     * src_atop, src_in and src_over hold 2131361830 through 2131361832. These directly follow
     * multiply at 2131361828 and screen at 2131361829, although those names sort elsewhere.
     */
    public static final int src_atop = 2131361830;
    public static final int src_in = 2131361831;
    public static final int src_over = 2131361832;
    public static final int status_bar_latest_event_content = 2131362300;
    public static final int submit_area = 2131361907;
    public static final int tabMode = 2131361820;
    /**
     * text holds 2131362053 while text2 holds 2131362306, 253 apart, so a digit suffix does not
     * imply a nearby value.
     */
    public static final int text = 2131362053;
    public static final int text2 = 2131362306;
    public static final int textSpacerNoButtons = 2131361883;
    public static final int text_list_item = 2131362262;
    public static final int text_message = 2131362088;
    public static final int text_recognize = 2131362364;
    public static final int time = 2131362304;
    public static final int title = 2131361873;
    public static final int title_template = 2131361878;
    public static final int topPanel = 2131361877;
    public static final int tv_content_desc = 2131362254;
    public static final int tv_content_name = 2131362253;
    public static final int tv_contentlist_title = 2131361941;
    public static final int tv_desc = 2131362359;
    public static final int tv_detail_desc = 2131361937;
    public static final int tv_detail_host = 2131361936;
    public static final int tv_download_progress = 2131362266;
    public static final int tv_download_size = 2131362267;
    public static final int tv_download_title = 2131362265;
    public static final int tv_empty = 2131362159;
    public static final int tv_finish_offline_cnt = 2131362167;
    public static final int tv_history_show = 2131362162;
    public static final int tv_keyword = 2131362263;
    public static final int tv_offline_cnt = 2131362166;
    public static final int tv_play_title = 2131362260;
    public static final int tv_playlist_title = 2131361984;
    public static final int tv_position = 2131361976;
    public static final int tv_start_offline_cnt = 2131362165;
    public static final int tv_title = 2131362358;
    /**
     * As a constant expression, up can be used as a case label. A switch that listed two of these
     * names with equal values would be rejected by the compiler.
     */
    public static final int up = 2131361793;
    public static final int useLogo = 2131361827;
    public static final int vertical_split = 2131362196;
    public static final int view_divider = 2131362208;
    public static final int voice_btn = 2131362250;
    public static final int voice_hint_list = 2131362365;
    public static final int webview = 2131361815;
    public static final int withText = 2131361837;
    /**
     * wrap_content, at 2131361817, is last in name order but not the largest value. The largest is
     * right_cancel_side at 2131362369, which is 16,121,278 below Integer.MAX_VALUE.
     */
    public static final int wrap_content = 2131361817;
}
