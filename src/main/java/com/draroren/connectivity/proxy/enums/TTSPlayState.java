/*
 * Speaking is code 0 and Stopped is code 1, so the order must stay fixed.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * Speech output state told to the car's navigation; the ordinal is the code on the wire.
 */
public enum TTSPlayState {
	Speaking, Stopped
}
