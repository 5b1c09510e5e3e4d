/*
 * Compile-time constants that adapters such as AlbumDetailAdapter use for backgrounds. Each value
 * has to equal its pinned id, or the lookup loads a wrong or missing drawable.
 */
package com.cytatia.kaola;

/**
 * Drawable ids of the radio screens; the values are pinned in res/values/public.xml.
 */
public final class DrawableIds {
    public static final int res_selected_bg = 0x7f020100;
    public static final int sel_res_focus = 0x7f020101;
    public static final int sel_media_play = 0x7f020102;
    public static final int sel_media_pause = 0x7f020103;
    public static final int setting_btn_on = 0x7f020104;
    public static final int setting_btn_off = 0x7f020105;
    public static final int selector_searchresult_programm_choosed = 0x7f020106;
    public static final int selector_searchresult_programm_normal = 0x7f020107;
    public static final int selector_searchresult_radio_choosed = 0x7f020108;
    public static final int selector_searchresult_radio_normal = 0x7f020109;
}
