/*
 * An empty final class with no fields or methods.
 */
package com.cytatia.music;

public final class PlaybackUtils {
}
