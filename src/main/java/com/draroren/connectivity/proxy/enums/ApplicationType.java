/*
 * Launcher is code 0 and Weather is code 6, so reordering the constants changes the wire codes.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * The suite's applications the car is told about; the ordinal is the code on the wire.
 */
public enum ApplicationType {
	Launcher, CreateEA, Phone, Navigation, LocalMusic, OnlineMusic, Weather
}
