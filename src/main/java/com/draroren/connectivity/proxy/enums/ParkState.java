/*
 * Park is code 0 and Running is code 1, so the order must stay fixed.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * Whether the car stands or drives; the ordinal is the code on the wire.
 */
public enum ParkState {
	Park, Running
}
