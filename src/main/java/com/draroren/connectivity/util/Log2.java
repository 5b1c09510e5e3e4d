/*
 * Thin static wrappers over android.util.Log at debug, warning and error level; the error form
 * also logs the throwable's stack trace.
 */
package com.draroren.connectivity.util;

import android.util.Log;

/**
 * Logging of the connectivity layer and its users.
 */
public class Log2 {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
