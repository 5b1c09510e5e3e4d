/*
 * Holds one process-wide flag that any code can read or set directly, with no locking.
 */
package com.draroren.network;

/**
 * Set once the weather start notice has been sent in this process.
 */
public class NetworkFlags {
	public static boolean weatherStartNotified = false;
}
