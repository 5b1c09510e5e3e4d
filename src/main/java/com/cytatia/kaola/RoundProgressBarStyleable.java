/*
 * Lets RoundProgressBar read its XML attributes: obtainStyledAttributes takes the array, and the
 * index constants pick values out of the resulting TypedArray.
 */
package com.cytatia.kaola;

/**
 * The RoundProgressBar styleable: the attribute ids (pinned in res/values/public.xml) and each
 * one's index in obtainStyledAttributes.
 */
public final class RoundProgressBarStyleable {
    /** The attributes of RoundProgressBar, in ascending id order. */
    public static final int[] RoundProgressBar = {
        0x7f010100, 0x7f010101, 0x7f010102, 0x7f010103, 0x7f010104, 0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108
    };
    /**
     * Each index is the position of its attribute id in the array; reordering the array without
     * renumbering these reads the wrong attribute.
     */
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_textColor = 2;
    public static final int RoundProgressBar_textSize = 3;
    public static final int RoundProgressBar_roundWidth = 4;
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_fillStyle = 7;
    public static final int RoundProgressBar_thumb = 8;
}
