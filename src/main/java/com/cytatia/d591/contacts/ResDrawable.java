/*
 * Hand-written drawable ids for the contacts screens; each must match the drawable it names.
 */
package com.cytatia.d591.contacts;

/**
 * Drawable ids of the contacts screens.
 */
public final class ResDrawable {
    public static final int res_selected_bg = 0x7f020100;
    public static final int sel_res_focus = 0x7f020101;
    public static final int call_in = 0x7f02011c;
    public static final int call_miss = 0x7f02011d;
    public static final int call_out = 0x7f02011e;
    public static final int contact_header = 0x7f02011f;
}
