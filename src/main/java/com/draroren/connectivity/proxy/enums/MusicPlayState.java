/*
 * Play is code 0, Pause is code 1 and Stop is code 2, so the order must stay fixed.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * Playback state reported to the car; the ordinal is the code on the wire.
 */
public enum MusicPlayState {
	Play, Pause, Stop
}
