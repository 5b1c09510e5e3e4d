/*
 * Holds one global car-mode flag, set and cleared by the left menu.
 */
package com.cytatia.music;

public class PlaybackFlags {

	public static boolean carMode = false;

}
