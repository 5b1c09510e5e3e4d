/*
 * Declares 43 public static final int constants and no methods or instance state. Names run
 * alphabetically, but the values fall in two bands, 2131427328 to 2131427357 and 2131427482 to
 * 2131427498, in no matching order. No two constants in this class are equal.
 */
package com.cytatia.kaola;

public final class StringIds {
    /**
     * Declaration order does not track value. abc_action_mode_done, declared sixth, holds the
     * smallest value, 2131427328, so neighbouring names need not hold neighbouring numbers.
     */
    public static final int abc_action_bar_home_description = 2131427329;
    public static final int abc_action_bar_home_description_format = 2131427333;
    public static final int abc_action_bar_home_subtitle_description_format = 2131427334;
    public static final int abc_action_bar_up_description = 2131427330;
    public static final int abc_action_menu_overflow_description = 2131427331;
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
    /**
     * Names declared next to each other can be far apart in value: dialog_button_cancel_text is
     * 2131427353 while dialog_button_ok_text is 2131427496, a difference of 143.
     */
    public static final int dialog_button_ok_text = 2131427496;
    public static final int dialog_message_text = 2131427498;
    public static final int dialog_title_text = 2131427497;
    /**
     * The two duration names run short then long in value, 2131427482 and 2131427483, the reverse
     * of their declaration order.
     */
    public static final int durationformatlong = 2131427483;
    public static final int durationformatshort = 2131427482;
    public static final int goback = 2131427494;
    public static final int hello_world = 2131427357;
    public static final int hint_network_error = 2131427349;
    public static final int hint_network_setting = 2131427350;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131427491;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427493;
    public static final int pull_to_refresh_from_bottom_release_label = 2131427492;
    public static final int pull_to_refresh_pull_label = 2131427488;
    public static final int pull_to_refresh_refreshing_label = 2131427490;
    public static final int pull_to_refresh_release_label = 2131427489;
    public static final int show_in_ll_history = 2131427495;
    public static final int status_bar_notification_info_overflow = 2131427345;
    public static final int upload_contacts_ok = 2131427352;
    public static final int upload_voice_words_ok = 2131427351;
    public static final int vr_dialog_button_repeat_text = 2131427354;
    public static final int vr_dialog_recognizing = 2131427356;
    /**
     * Like every field here, this is a compile-time constant, so callers hold a copied literal
     * until they are recompiled.
     */
    public static final int vr_dialog_title_text = 2131427355;
}
