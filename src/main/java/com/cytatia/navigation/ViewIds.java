/*
 * Holds a fixed table of named int values identifying views and related entries, with no methods
 * and no state beyond these fields. Every field is a public static final int. Some receive their
 * number in the declaration and so are constant variables, which Java inlines into code that uses
 * them. The rest are declared bare and get their numbers only in the static block at the end,
 * during class initialization. Callers read the fields by name. The only ordering the code imposes
 * is that the static block must run before a bare field is read, which the JVM ensures on first
 * access.
 */
package com.cytatia.navigation;

/**
 * The class is final and holds only static fields, so it is never subclassed and its values are
 * used as ViewIds.name.
 */
public final class ViewIds {
    /**
     * Declarations are ordered by name, not by value. For example, action0 holds 2131362298 while
     * the next line, action_bar, holds 2131361896, so no numeric sequence can be inferred from
     * position.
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
    /**
     * First of many fields declared without a value. Each such field is a blank final, and the
     * static block below assigns it. Reading any of them forces class initialization. Reading a
     * field that has an initializer here does not, because Java treats a reference to a constant
     * variable as its value.
     */
    public static final int add_btn;
    public static final int address_info;
    public static final int address_layout;
    public static final int address_title;
    public static final int alertTitle = 2131361879;
    /**
     * Names such as always, never, beginning, middle and end are used exactly as declared. Each is
     * an ordinary int constant with its own number, and nothing here relates them to one another.
     */
    public static final int always = 2131361833;
    public static final int back_btn = 2131362249;
    /**
     * The bar_* fields on this and the next lines are blank finals. Their values (bar_right_text
     * 2131362293, bar_search_layout 2131362290, bar_search_text 2131362289) appear only in the
     * static block.
     */
    public static final int bar_right_text;
    public static final int bar_search_layout;
    public static final int bar_search_text;
    public static final int beginning = 2131361838;
    public static final int bottom_layout = 2131361985;
    public static final int buttonPanel = 2131361874;
    public static final int button_cancel = 2131362090;
    public static final int button_divider = 2131362367;
    public static final int button_repeat = 2131362366;
    public static final int cancel_action = 2131362299;
    public static final int center_pos = 2131362278;
    public static final int center_sel_img;
    public static final int center_text;
    /**
     * Constant variable, fixed at compile time. Editing its number here leaves stale copies in
     * already compiled callers until those are rebuilt.
     */
    public static final int checkbox = 2131361888;
    public static final int chronometer = 2131362305;
    public static final int city_del;
    public static final int click2viewdetail_layout;
    public static final int collapseActionView = 2131361834;
    public static final int container_layout;
    public static final int contentPanel = 2131361880;
    public static final int content_text;
    public static final int custom = 2131361886;
    public static final int customPanel = 2131361885;
    public static final int date_text;
    public static final int decor_content_parent = 2131361894;
    public static final int default_activity_button = 2131361870;
    public static final int del_btn;
    public static final int dest_btn;
    /**
     * The detail_* group is mostly blank finals, set in the static block. The exception is
     * detail_layout further down, which has its value inline. Code needing a compile-time
     * constant, such as a switch case label, can use detail_layout but not detail_back or the
     * other bare detail_* fields.
     */
    public static final int detail_back;
    public static final int detail_call;
    public static final int detail_call_text;
    public static final int detail_dis;
    public static final int detail_favorite;
    public static final int detail_favorite_text;
    public static final int detail_go;
    public static final int detail_indicator;
    public static final int detail_info;
    /**
     * Unlike the surrounding detail_* fields, this one is initialized in place, so it is a
     * constant variable and its use does not depend on the static block.
     */
    public static final int detail_layout = 2131362273;
    public static final int detail_order;
    public static final int detail_pager;
    public static final int detail_search;
    public static final int detail_share;
    public static final int detail_text;
    public static final int detail_title;
    public static final int dis_text;
    public static final int disableHome = 2131361821;
    public static final int divider = 2131362061;
    public static final int divider_view;
    public static final int done_text;
    public static final int download_indicator;
    public static final int download_ok_list;
    public static final int edit_query = 2131361898;
    public static final int empty_view;
    public static final int end = 2131361839;
    public static final int end_padder = 2131362309;
    public static final int expand_activities_button = 2131361868;
    public static final int expandable_city_list;
    public static final int expanded_menu = 2131361887;
    public static final int favorite_empty_view;
    public static final int favorite_list;
    public static final int filter_list;
    public static final int go_layout;
    public static final int go_text;
    public static final int hint_text;
    /**
     * Most history_* fields are blank finals. history_search_clear, a few lines down, is the one
     * with an inline value. So a switch over history_* fields cannot list the bare ones as case
     * labels.
     */
    public static final int history_button;
    public static final int history_dest_view;
    public static final int history_img;
    public static final int history_layout;
    public static final int history_search_clear = 2131362183;
    public static final int history_text;
    public static final int history_view;
    public static final int home = 2131361792;
    public static final int homeAsUp = 2131361822;
    public static final int home_btn = 2131362251;
    public static final int horizontal_divider = 2131362095;
    public static final int icon = 2131361872;
    public static final int icons_container;
    public static final int ifRoom = 2131361835;
    public static final int image = 2131361869;
    public static final int img_recognize = 2131362363;
    public static final int img_voice = 2131362361;
    public static final int indicator;
    public static final int info = 2131362308;
    public static final int info_text;
    public static final int kaola_offline_play_all_btn = 2131361802;
    public static final int layout_recognize = 2131362362;
    public static final int left_btn;
    public static final int left_cancel_side = 2131362368;
    public static final int left_img;
    public static final int left_menu_frag;
    public static final int left_text;
    public static final int line1 = 2131362303;
    public static final int line3 = 2131362307;
    public static final int listMode = 2131361818;
    public static final int list_empty_view;
    public static final int list_item = 2131361871;
    public static final int locate_btn;
    public static final int locate_text;
    public static final int map_container;
    public static final int map_view;
    public static final int media_actions = 2131362301;
    public static final int middle = 2131361840;
    public static final int multiply = 2131361828;
    public static final int my_pulllayout;
    public static final int my_recyclerview;
    /**
     * The only one of the three my_* fields with an inline value. my_pulllayout and
     * my_recyclerview are blank finals. Whether a field is a constant depends only on how it is
     * declared, not on its number. my_recyclerview (2131361807) and this field (2131361808) differ
     * by one, yet only this one is a constant variable.
     */
    public static final int my_refreshlayout = 2131361808;
    public static final int name_text;
    public static final int never = 2131361836;
    public static final int none = 2131361823;
    public static final int normal = 2131361819;
    public static final int order_text;
    public static final int parentPanel = 2131361876;
    public static final int place_empty_view;
    public static final int place_list;
    public static final int poi_dis_text;
    public static final int poi_empty_text;
    public static final int poi_go_layout;
    public static final int poi_go_text;
    public static final int poi_info_text;
    public static final int poi_item_layout;
    /**
     * The poi_* fields on these lines are all blank finals. Their numbers are assigned together in
     * the static block, from poi_dis_text to poi_title_text.
     */
    public static final int poi_loadmore_layout;
    public static final int poi_loadmore_progress;
    public static final int poi_loadmore_text;
    public static final int poi_switch_btn;
    public static final int poi_title_text;
    public static final int pos_text;
    public static final int prefer_list;
    public static final int progress_bar;
    public static final int progress_circular = 2131361799;
    public static final int progress_horizontal = 2131361800;
    public static final int radio = 2131361890;
    public static final int ratio;
    public static final int recyclerview;
    /**
     * Constant variable. Its partner left_cancel_side is also inline, so both can be used as
     * switch case labels.
     */
    public static final int right_cancel_side = 2131362369;
    public static final int right_text;
    public static final int roll_text;
    public static final int root_layout;
    public static final int routeplan_layout;
    public static final int screen = 2131361829;
    public static final int scrollIndicatorDown = 2131361884;
    public static final int scrollIndicatorUp = 2131361881;
    public static final int scrollView = 2131361882;
    public static final int search_badge = 2131361900;
    public static final int search_bar = 2131361899;
    public static final int search_btn = 2131362295;
    public static final int search_button = 2131361901;
    public static final int search_close_btn = 2131361906;
    public static final int search_edit;
    public static final int search_edit_frame = 2131361902;
    public static final int search_go_btn = 2131361908;
    public static final int search_mag_icon = 2131361903;
    public static final int search_plate = 2131361904;
    public static final int search_src_text = 2131361905;
    public static final int search_voice_btn = 2131361909;
    public static final int select_dialog_listview = 2131361910;
    public static final int shortcut = 2131361889;
    public static final int shortcut_layout;
    public static final int showCustom = 2131361824;
    public static final int showHome = 2131361825;
    public static final int showTitle = 2131361826;
    public static final int spacer = 2131361875;
    public static final int split_action_bar = 2131361796;
    public static final int src_atop = 2131361830;
    public static final int src_in = 2131361831;
    public static final int src_over = 2131361832;
    public static final int status_bar_latest_event_content = 2131362300;
    public static final int submit_area = 2131361907;
    /**
     * suggestView keeps its camelCase name as declared. It is a blank final assigned 2131362356 in
     * the static block, like the other suggest_* fields.
     */
    public static final int suggestView;
    public static final int suggest_district_text;
    public static final int suggest_layout;
    public static final int suggest_text;
    public static final int tabMode = 2131361820;
    public static final int text = 2131362053;
    public static final int text2 = 2131362306;
    public static final int textSpacerNoButtons = 2131361883;
    public static final int text_message = 2131362088;
    public static final int text_recognize = 2131362364;
    public static final int time = 2131362304;
    public static final int title = 2131361873;
    /**
     * title_include and title_layout are inline constants, while title_info_text and title_text
     * are blank finals. Titles in this class therefore mix both kinds.
     */
    public static final int title_include = 2131362335;
    public static final int title_info_text;
    public static final int title_layout = 2131362059;
    public static final int title_template = 2131361878;
    public static final int title_text;
    public static final int topPanel = 2131361877;
    public static final int traffic_btn;
    public static final int undone_text;
    public static final int up = 2131361793;
    public static final int useLogo = 2131361827;
    public static final int vertical_divider = 2131362102;
    public static final int voice_btn = 2131362250;
    public static final int voice_hint_list = 2131362365;
    public static final int withText = 2131361837;
    public static final int wrap_content = 2131361817;
    /**
     * The zoom buttons are blank finals. zoom_in_btn gets 2131361810 and zoom_out_btn gets
     * 2131361809 in the static block, so the "in" button's number is one higher than the "out"
     * button's despite being declared first.
     */
    public static final int zoom_in_btn;
    public static final int zoom_out_btn;

    static {
        // The static block runs once, during class initialization, and is the only place the bare
        // fields above receive values. Java reports a compile error if any of them is left
        // unassigned or is assigned twice. Assignments follow the declaration order by name, and
        // none reads another field, so reordering them changes nothing.
        add_btn = 2131362336;
        address_info = 2131362119;
        address_layout = 2131362117;
        address_title = 2131362118;
        bar_right_text = 2131362293;
        bar_search_layout = 2131362290;
        bar_search_text = 2131362289;
        center_sel_img = 2131362279;
        center_text = 2131362342;
        city_del = 2131362101;
        click2viewdetail_layout = 2131362272;
        container_layout = 2131362297;
        content_text = 2131362339;
        date_text = 2131362181;
        del_btn = 2131362292;
        dest_btn = 2131362282;
        detail_back = 2131362060;
        detail_call = 2131362065;
        detail_call_text = 2131362066;
        detail_dis = 2131362072;
        detail_favorite = 2131362069;
        detail_favorite_text = 2131362070;
        detail_go = 2131362071;
        detail_indicator = 2131362074;
        detail_info = 2131362064;
        detail_order = 2131362062;
        detail_pager = 2131362073;
        detail_search = 2131362068;
        detail_share = 2131362067;
        detail_text = 2131362093;
        detail_title = 2131362063;
        dis_text = 2131362271;
        divider_view = 2131362355;
        done_text = 2131362104;
        download_indicator = 2131362092;
        download_ok_list = 2131362099;
        empty_view = 2131362357;
        expandable_city_list = 2131362097;
        favorite_empty_view = 2131362114;
        favorite_list = 2131362113;
        filter_list = 2131362098;
        // go_layout's number sits apart from the go_text and poi_* values around it. Numbers are
        // not grouped by name, so code must never derive one field from another.
        go_layout = 2131361813;
        go_text = 2131362270;
        hint_text = 2131362328;
        history_button = 2131362186;
        history_dest_view = 2131362029;
        history_img = 2131362185;
        history_layout = 2131362184;
        history_text = 2131362187;
        history_view = 2131362294;
        icons_container = 2131362277;
        indicator = 2131362094;
        info_text = 2131362112;
        left_btn = 2131362120;
        left_img = 2131362338;
        left_menu_frag = 2131361801;
        left_text = 2131362340;
        list_empty_view = 2131362100;
        locate_btn = 2131361812;
        locate_text = 2131362116;
        map_container = 2131362276;
        map_view = 2131362115;
        my_pulllayout = 2131362325;
        // my_recyclerview is set here to 2131361807. Its inline neighbour my_refreshlayout holds
        // 2131361808.
        my_recyclerview = 2131361807;
        name_text = 2131362091;
        order_text = 2131362179;
        place_empty_view = 2131362030;
        place_list = 2131362182;
        poi_dis_text = 2131362321;
        poi_empty_text = 2131362326;
        poi_go_layout = 2131362319;
        poi_go_text = 2131362320;
        poi_info_text = 2131362318;
        poi_item_layout = 2131362316;
        poi_loadmore_layout = 2131362322;
        poi_loadmore_progress = 2131362324;
        poi_loadmore_text = 2131362323;
        poi_switch_btn = 2131362280;
        poi_title_text = 2131362317;
        pos_text = 2131362296;
        prefer_list = 2131362329;
        progress_bar = 2131362327;
        ratio = 2131362096;
        recyclerview = 2131362337;
        right_text = 2131362341;
        roll_text = 2131362274;
        root_layout = 2131362275;
        routeplan_layout = 2131362281;
        search_edit = 2131362291;
        shortcut_layout = 2131362354;
        suggestView = 2131362356;
        suggest_district_text = 2131362190;
        suggest_layout = 2131362188;
        suggest_text = 2131362189;
        title_info_text = 2131362180;
        title_text = 2131362111;
        traffic_btn = 2131361811;
        undone_text = 2131362103;
        zoom_in_btn = 2131361810;
        // The last assignment. Once the block completes, every field in the class holds its final
        // value, and later reads return the same number for the life of the class.
        zoom_out_btn = 2131361809;
    }
}
