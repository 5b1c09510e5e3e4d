/*
 * Holds one fixed resource id as a compile-time constant.
 */
package com.cytatia.kaola;

/**
 * The play-status animation (an animation-list drawable).
 */
public final class AnimIds {
    public static final int kaola_play_anim = 0x7f02010a;
}
