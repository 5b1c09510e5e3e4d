/*
 * One global static flag with no instance state; it starts false.
 */
package com.draroren.common;

/**
 * Whether the launcher is paused.
 */
public class ActivityState {
	public static boolean paused;
}
