/*
 * Holds 29 int constants, written in decimal and listed by name. All values are distinct and fill
 * 2131427328 to 2131427356 with no gap. Because the list runs by name, an entry's position says
 * nothing about its value.
 */
package com.cytatia.voice;

/**
 * Static final ints set from literals are copied by Java into the classes that read them. Changing
 * a value here reaches those classes only once they are recompiled.
 */
public final class VoiceStringIds {

    public static final int abc_action_bar_home_description = 2131427329;
    public static final int abc_action_bar_home_description_format = 2131427333;
    public static final int abc_action_bar_home_subtitle_description_format = 2131427334;
    public static final int abc_action_bar_up_description = 2131427330;
    public static final int abc_action_menu_overflow_description = 2131427331;
    /**
     * abc_action_mode_done holds the lowest value, 2131427328, though it is sixth in the list.
     */
    public static final int abc_action_mode_done = 2131427328;
    public static final int abc_activity_chooser_view_see_all = 2131427342;
    public static final int abc_activitychooserview_choose_application = 2131427341;
    public static final int abc_capital_off = 2131427347;
    public static final int abc_capital_on = 2131427346;
    public static final int abc_search_hint = 2131427336;
    public static final int abc_searchview_description_clear = 2131427338;
    public static final int abc_searchview_description_query = 2131427337;
    public static final int abc_searchview_description_search = 2131427335;
    public static final int abc_searchview_description_submit = 2131427339;
    public static final int abc_searchview_description_voice = 2131427340;
    public static final int abc_shareactionprovider_share_with = 2131427344;
    public static final int abc_shareactionprovider_share_with_application = 2131427343;
    public static final int abc_toolbar_collapse_description = 2131427332;
    public static final int app_name = 2131427348;
    public static final int dialog_button_cancel_text = 2131427353;
    public static final int hint_network_error = 2131427349;
    public static final int hint_network_setting = 2131427350;
    public static final int status_bar_notification_info_overflow = 2131427345;
    public static final int upload_contacts_ok = 2131427352;
    public static final int upload_voice_words_ok = 2131427351;
    public static final int vr_dialog_button_repeat_text = 2131427354;
    /**
     * vr_dialog_recognizing, at 2131427356, holds the highest value yet comes before
     * vr_dialog_title_text at 2131427355, only because the list runs by name.
     */
    public static final int vr_dialog_recognizing = 2131427356;
    public static final int vr_dialog_title_text = 2131427355;
}
