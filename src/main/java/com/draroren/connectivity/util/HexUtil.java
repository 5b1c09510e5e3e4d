/*
 * Renders each byte as two uppercase hex digits separated by spaces, so {0x0A, 0xFF} gives "0A FF"
 * and an empty array gives an empty string.
 */
package com.draroren.connectivity.util;

/**
 * Formats bytes for the protocol log.
 */
public class HexUtil {

	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// Masking with 0xff stops negative bytes from sign-extending into eight digits.
			sb.append(String.format("%02X ", b & 0xff));
		}
		return sb.toString().trim();
	}
}
