/*
 * Holds one compile-time resource id constant for the music screens.
 */
package com.cytatia.music;

/**
 * The now-playing animation (an animation-list drawable).
 */
public final class AnimationResources {
    public static final int music_play_anim = 0x7f02010b;
}
