/*
 * playpause is code 0 and pause is code 10, so inserting or reordering a constant shifts every
 * later code.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * Music keys sent by the car; the ordinal is the code on the wire.
 */
public enum MusicCtlCommand {
	playpause, stop, preitem, nextitem, ffstart, fbstart, switchcyclemode, switchrandommode, stopFFFB, play, pause
}
