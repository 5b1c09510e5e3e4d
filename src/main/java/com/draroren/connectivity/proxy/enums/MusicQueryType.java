/*
 * PlayState is the only constant, so it is code 0, and appending new constants keeps it that way.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * What the car asks of the player; the ordinal is the code on the wire.
 */
public enum MusicQueryType {
	PlayState
}
