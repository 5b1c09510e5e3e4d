/*
 * Used as EnumMap keys, so each constant maps to at most one helper.
 */
package com.draroren.connectivity.protocol.helper;

/**
 * Keys of the helpers ServiceManager holds.
 */
public enum ServiceId {
	phoneStatusCtlHelper
}
