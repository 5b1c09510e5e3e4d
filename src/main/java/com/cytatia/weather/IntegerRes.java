/*
 * Holds compile-time int identifiers sharing the 0x7f09 prefix; only the low 16 bits differ, from
 * 0x0000 to 0x0005, one per constant.
 */
package com.cytatia.weather;

public final class IntegerRes {
    public final static int abc_config_activityDefaultDur = 0x7f090001;
    public final static int abc_config_activityShortDur = 0x7f090000;
    public final static int abc_max_action_buttons = 0x7f090004;
    public final static int cancel_button_image_alpha = 0x7f090003;
    public final static int status_bar_notification_info_maxnum = 0x7f090002;
    public final static int widget_fore_count = 0x7f090005;
}
