/*
 * Gives each name a fixed int value as a public static final field, read elsewhere by qualified
 * name such as IdResources.title. Values run from 2131361792 to 2131362369, with gaps. Related
 * names often hold consecutive numbers even where the listing separates them. Because the fields
 * are compile-time constants inlined by javac, changing one requires recompiling every reader.
 */
package com.cytatia.music;

/**
 * Final and stateless, so the class serves only as a namespace for its constants. Some names here,
 * such as list_item, also exist in LayoutResources with a different number, so the class must be
 * named when both are in scope.
 */
public final class IdResources {
	/**
	 * action0 is listed before action_bar because names are ordered character by character and '0'
	 * sorts before '_'. Its value 2131362298 is far from the action_bar entries near 2131361896.
	 */
	public static final int action0=2131362298;
	public static final int action_bar=2131361896;
	public static final int action_bar_activity_content=2131361795;
	public static final int action_bar_container=2131361895;
	public static final int action_bar_root=2131361891;
	public static final int action_bar_spinner=2131361794;
	public static final int action_bar_subtitle=2131361865;
	public static final int action_bar_title=2131361864;
	public static final int action_context_bar=2131361897;
	public static final int action_divider=2131362302;
	public static final int action_menu_divider=2131361797;
	public static final int action_menu_presenter=2131361798;
	public static final int action_mode_bar=2131361893;
	public static final int action_mode_bar_stub=2131361892;
	public static final int action_mode_close_button=2131361866;
	public static final int activity_chooser_view_content=2131361867;
	public static final int alertTitle=2131361879;
	public static final int always=2131361833;
	/**
	 * back_btn 2131362249, voice_btn 2131362250 and home_btn 2131362251 form one consecutive run
	 * spread across the alphabetical listing.
	 */
	public static final int back_btn=2131362249;
	public static final int beginning=2131361838;
	/**
	 * The play controls hold consecutive values: menu 2131361957, previous 958, pause 959, next
	 * 960, mode 961. Code that branches on them must compare exact values, because listing order
	 * and value order differ.
	 */
	public static final int btn_play_menu=2131361957;
	public static final int btn_play_mode=2131361961;
	public static final int btn_play_next=2131361960;
	public static final int btn_play_pause=2131361959;
	public static final int btn_play_previous=2131361958;
	public static final int buttonPanel=2131361874;
	public static final int button_cancel=2131362090;
	public static final int button_divider=2131362367;
	public static final int button_repeat=2131362366;
	public static final int cancel_action=2131362299;
	public static final int checkbox=2131361888;
	public static final int chronometer=2131362305;
	public static final int collapseActionView=2131361834;
	public static final int contentPanel=2131361880;
	public static final int custom=2131361886;
	public static final int customPanel=2131361885;
	public static final int decor_content_parent=2131361894;
	public static final int default_activity_button=2131361870;
	public static final int disableHome=2131361821;
	public static final int edit_query=2131361898;
	public static final int end=2131361839;
	public static final int end_padder=2131362309;
	public static final int expand_activities_button=2131361868;
	public static final int expandlist=2131362158;
	public static final int expanded_menu=2131361887;
	public static final int fram_imag=2131361964;
	/**
	 * home holds 2131361792, the lowest value in the class, and up follows at 2131361793.
	 */
	public static final int home=2131361792;
	public static final int homeAsUp=2131361822;
	public static final int home_btn=2131362251;
	public static final int icon=2131361872;
	public static final int ifRoom=2131361835;
	public static final int image=2131361869;
	public static final int img_playAnim=2131362287;
	public static final int img_recognize=2131362363;
	public static final int img_voice=2131362361;
	public static final int info=2131362308;
	/**
	 * The playback display entries form one run: tv_music_name 965, tv_artist_name 966,
	 * tv_album_name 967, tv_music_duration 968, tv_music_totalDuration 969, this field 970,
	 * tv_showPopWindow 971, music_progress 972, lv_playlist 973.
	 */
	public static final int iv_music_album_image=2131361970;
	public static final int iv_open_close=2131362110;
	public static final int kaola_offline_play_all_btn=2131361802;
	public static final int layout_recognize=2131362362;
	public static final int left_cancel_side=2131362368;
	public static final int left_menu_frag=2131361801;
	public static final int line1=2131362303;
	public static final int line3=2131362307;
	public static final int listMode=2131361818;
	public static final int listview=2131362171;
	/**
	 * LayoutResources.list_item holds 2130903150 while this one holds 2131361871. Code that
	 * statically imports both classes has to qualify the name, or the import clashes.
	 */
	public static final int list_item=2131361871;
	public static final int list_item_duration=2131362108;
	public static final int list_item_icon=2131362109;
	public static final int list_item_playing_icon=2131362105;
	public static final int list_item_sumarry=2131362107;
	public static final int list_item_title=2131362106;
	public static final int ll_btn_control=2131361956;
	public static final int ll_music_title=2131361963;
	public static final int ll_playStation=2131362286;
	public static final int lv_playlist=2131361973;
	public static final int media_actions=2131362301;
	public static final int middle=2131361840;
	public static final int multiply=2131361828;
	public static final int music_content=2131361951;
	public static final int music_progress=2131361972;
	public static final int never=2131361836;
	public static final int none=2131361823;
	public static final int normal=2131361819;
	public static final int parentPanel=2131361876;
	public static final int progress_circular=2131361799;
	public static final int progress_horizontal=2131361800;
	public static final int radio=2131361890;
	/**
	 * right_cancel_side holds 2131362369, the highest value here. left_cancel_side sits just below
	 * at 2131362368.
	 */
	public static final int right_cancel_side=2131362369;
	public static final int right_header=2131361949;
	public static final int rl_btn_control=2131361955;
	public static final int rl_btn_control_waiwei=2131361954;
	public static final int rl_music_title=2131361962;
	public static final int screen=2131361829;
	public static final int scrollIndicatorDown=2131361884;
	public static final int scrollIndicatorUp=2131361881;
	public static final int scrollView=2131361882;
	public static final int search_badge=2131361900;
	public static final int search_bar=2131361899;
	public static final int search_button=2131361901;
	public static final int search_close_btn=2131361906;
	public static final int search_edit_frame=2131361902;
	public static final int search_go_btn=2131361908;
	public static final int search_mag_icon=2131361903;
	public static final int search_plate=2131361904;
	public static final int search_src_text=2131361905;
	public static final int search_voice_btn=2131361909;
	public static final int select_dialog_listview=2131361910;
	public static final int shortcut=2131361889;
	public static final int showCustom=2131361824;
	public static final int showHome=2131361825;
	public static final int showTitle=2131361826;
	public static final int spacer=2131361875;
	public static final int split_action_bar=2131361796;
	public static final int src_atop=2131361830;
	public static final int src_in=2131361831;
	public static final int src_over=2131361832;
	public static final int status_bar_latest_event_content=2131362300;
	public static final int submit_area=2131361907;
	public static final int tabMode=2131361820;
	public static final int text=2131362053;
	public static final int text2=2131362306;
	public static final int textSpacerNoButtons=2131361883;
	public static final int text_message=2131362088;
	public static final int text_recognize=2131362364;
	public static final int time=2131362304;
	public static final int title=2131361873;
	public static final int title_template=2131361878;
	public static final int topPanel=2131361877;
	public static final int tv_album_name=2131361967;
	public static final int tv_albumtab_title=2131362284;
	public static final int tv_artist_name=2131361966;
	public static final int tv_artisttab_title=2131362285;
	/**
	 * tv_empty holds 2131362159, one after expandlist at 2131362158.
	 */
	public static final int tv_empty=2131362159;
	public static final int tv_music_duration=2131361968;
	public static final int tv_music_name=2131361965;
	public static final int tv_music_totalDuration=2131361969;
	public static final int tv_playStation=2131362288;
	public static final int tv_showPopWindow=2131361971;
	public static final int tv_song=2131362315;
	public static final int tv_songtab_title=2131362283;
	public static final int up=2131361793;
	public static final int useLogo=2131361827;
	public static final int voice_btn=2131362250;
	public static final int voice_hint_list=2131362365;
	public static final int withText=2131361837;
	public static final int wrap_content=2131361817;
}
