/*
 * On is code 0 and Off is code 1, so the order must stay fixed.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * Voice recognition on the car switched on or off; the ordinal is the code on the wire.
 */
public enum VoiceRecgCtlCommand {
	On, Off
}
