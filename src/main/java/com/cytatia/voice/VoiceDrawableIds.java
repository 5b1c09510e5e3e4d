/*
 * Compile-time drawable id constants for the voice dialog. As static final ints they are copied
 * into each class that reads them, so changing one means recompiling the classes that use it.
 */
package com.cytatia.voice;

/**
 * Drawable ids of the voice dialog: the idle icon, ten volume steps and the recognizing spinner.
 */
public final class VoiceDrawableIds {
    public static final int ic_default_voice = 0x7f020120;
    public static final int ic_voice0 = 0x7f020121;
    public static final int ic_voice1 = 0x7f020122;
    public static final int ic_voice2 = 0x7f020123;
    public static final int ic_voice3 = 0x7f020124;
    public static final int ic_voice4 = 0x7f020125;
    public static final int ic_voice5 = 0x7f020126;
    public static final int ic_voice6 = 0x7f020127;
    public static final int ic_voice7 = 0x7f020128;
    public static final int ic_voice8 = 0x7f020129;
    public static final int ic_voice9 = 0x7f02012a;
    public static final int ic_voice_recognizing = 0x7f02012b;
}
