/*
 * Compile-time drawable id constants used by the navigation screens. Because they are static final
 * ints, they are copied into the code that reads them.
 */
package com.cytatia.navigation;

/**
 * Drawable ids of the navigation screens.
 */
public final class DrawableRes {
    public static final int ic_map_center = 0x7f020111;
    public static final int ic_map_traffic_on = 0x7f020112;
    public static final int ic_map_traffic_off = 0x7f020113;
    public static final int res_divider_h = 0x7f020114;
    public static final int sel_res_right_arrow = 0x7f020115;
    public static final int ic_ok = 0x7f020116;
    public static final int sel_download_map_data = 0x7f020117;
    /**
     * Shares its value with the music package's sel_res_focus, so both refer to one drawable.
     */
    public static final int sel_res_focus = 0x7f020101;
    public static final int sel_res_selected_focus = 0x7f020118;
    public static final int navi_divider_v_pressed = 0x7f020119;
    public static final int res_bg = 0x7f02011a;
    public static final int res_divider_v = 0x7f02011b;
}
