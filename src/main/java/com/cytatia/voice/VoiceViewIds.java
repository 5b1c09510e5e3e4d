/*
 * Holds 109 int constants, written in decimal and listed by name. All values are distinct but not
 * contiguous. They fall in several runs from 2131361792 (home) up to 2131362369
 * (right_cancel_side), with gaps between.
 */
package com.cytatia.voice;

/**
 * Static final ints set from literals are copied by Java into each class that reads them. After a
 * change here, those classes keep the old number until recompiled.
 */
public final class VoiceViewIds {
    /**
     * action0 opens a run of twelve consecutive values, 2131362298 to 2131362309, ending at
     * end_padder. action_bar, listed next, is 2131361896 and belongs to a different run.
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
     * Several names mix case, alertTitle and buttonPanel among them, so they must be written
     * exactly as declared.
     */
    public static final int alertTitle = 2131361879;
    public static final int always = 2131361833;
    /**
     * back_btn, voice_btn and home_btn take the consecutive values 2131362249 to 2131362251,
     * though voice_btn is listed far below.
     */
    public static final int back_btn = 2131362249;
    public static final int beginning = 2131361838;
    public static final int buttonPanel = 2131361874;
    /**
     * button_cancel at 2131362090 is two above text_message at 2131362088, and neither value is
     * shared with another entry.
     */
    public static final int button_cancel = 2131362090;
    public static final int button_divider = 2131362367;
    public static final int button_repeat = 2131362366;
    public static final int cancel_action = 2131362299;
    public static final int checkbox = 2131361888;
    public static final int chronometer = 2131362305;
    public static final int collapseActionView = 2131361834;
    public static final int contentPanel = 2131361880;
    public static final int custom = 2131361886;
    public static final int customPanel = 2131361885;
    public static final int decor_content_parent = 2131361894;
    public static final int default_activity_button = 2131361870;
    public static final int disableHome = 2131361821;
    public static final int edit_query = 2131361898;
    public static final int end = 2131361839;
    public static final int end_padder = 2131362309;
    public static final int expand_activities_button = 2131361868;
    public static final int expanded_menu = 2131361887;
    /**
     * home holds the lowest value, 2131361792. The run from it up to 2131361802 is spread over
     * eleven entries throughout the list, with up at 2131361793 among them.
     */
    public static final int home = 2131361792;
    public static final int homeAsUp = 2131361822;
    public static final int home_btn = 2131362251;
    public static final int icon = 2131361872;
    public static final int ifRoom = 2131361835;
    public static final int image = 2131361869;
    public static final int img_recognize = 2131362363;
    /**
     * img_voice, layout_recognize, img_recognize, text_recognize, voice_hint_list, button_repeat,
     * button_divider, left_cancel_side and right_cancel_side fill 2131362361 to 2131362369 in that
     * value order.
     */
    public static final int img_voice = 2131362361;
    public static final int info = 2131362308;
    public static final int kaola_offline_play_all_btn = 2131361802;
    public static final int layout_recognize = 2131362362;
    public static final int left_cancel_side = 2131362368;
    public static final int left_menu_frag = 2131361801;
    /**
     * line1 is 2131362303 and line3 is 2131362307. The values between them belong to time,
     * chronometer and text2.
     */
    public static final int line1 = 2131362303;
    public static final int line3 = 2131362307;
    public static final int listMode = 2131361818;
    public static final int list_item = 2131361871;
    public static final int media_actions = 2131362301;
    public static final int middle = 2131361840;
    public static final int multiply = 2131361828;
    public static final int never = 2131361836;
    public static final int none = 2131361823;
    public static final int normal = 2131361819;
    public static final int parentPanel = 2131361876;
    public static final int progress_circular = 2131361799;
    public static final int progress_horizontal = 2131361800;
    public static final int radio = 2131361890;
    public static final int right_cancel_side = 2131362369;
    public static final int screen = 2131361829;
    public static final int scrollIndicatorDown = 2131361884;
    public static final int scrollIndicatorUp = 2131361881;
    public static final int scrollView = 2131361882;
    /**
     * The ten search_ entries plus submit_area fill 2131361899 to 2131361909. submit_area at
     * 2131361907 sits between search_close_btn and search_go_btn, and select_dialog_listview takes
     * the next value, 2131361910.
     */
    public static final int search_badge = 2131361900;
    public static final int search_bar = 2131361899;
    public static final int search_button = 2131361901;
    public static final int search_close_btn = 2131361906;
    public static final int search_edit_frame = 2131361902;
    public static final int search_go_btn = 2131361908;
    public static final int search_mag_icon = 2131361903;
    public static final int search_plate = 2131361904;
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
     * src_atop, src_in and src_over take consecutive values, 2131361830 to 2131361832.
     */
    public static final int src_atop = 2131361830;
    public static final int src_in = 2131361831;
    public static final int src_over = 2131361832;
    public static final int status_bar_latest_event_content = 2131362300;
    public static final int submit_area = 2131361907;
    public static final int tabMode = 2131361820;
    /**
     * text is 2131362053 and text2 is 2131362306; the names pair up but the values do not.
     */
    public static final int text = 2131362053;
    public static final int text2 = 2131362306;
    public static final int textSpacerNoButtons = 2131361883;
    public static final int text_message = 2131362088;
    public static final int text_recognize = 2131362364;
    public static final int time = 2131362304;
    public static final int title = 2131361873;
    public static final int title_template = 2131361878;
    public static final int topPanel = 2131361877;
    public static final int up = 2131361793;
    public static final int useLogo = 2131361827;
    public static final int voice_btn = 2131362250;
    public static final int voice_hint_list = 2131362365;
    public static final int withText = 2131361837;
    /**
     * wrap_content, last by name, holds 2131361817, the first value of a gapless run that ends at
     * middle with 2131361840.
     */
    public static final int wrap_content = 2131361817;
}
