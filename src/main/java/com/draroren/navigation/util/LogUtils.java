/*
 * Passes a tag and message straight to Android's debug-level log.
 */
package com.draroren.navigation.util;

import android.util.Log;

public class LogUtils {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
