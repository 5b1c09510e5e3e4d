/*
 * Holds one compile-time animation resource id for the weather screens.
 */
package com.cytatia.weather;

/**
 * Anim ids of the weather screens.
 */
public final class AnimRes {
    public static final int update_anim = 0x7f040100;
}
