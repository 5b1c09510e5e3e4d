/*
 * Compile-time drawable id constants for the music package.
 */
package com.cytatia.music;

/**
 * Drawable ids of the music screens.
 */
public final class DrawableRes {
    public static final int sel_bottom_btn_bg = 0x7f02010c;
    /**
     * Has the same value as sel_res_focus in the navigation package's DrawableRes.
     */
    public static final int sel_res_focus = 0x7f020101;
    public static final int item_album_icon = 0x7f02010d;
    public static final int item_choosed_icon = 0x7f02010e;
    public static final int res_indicator_down = 0x7f02010f;
    public static final int res_indicator_up = 0x7f020110;
}
