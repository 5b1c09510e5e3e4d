/*
 * Stand-in for com.iflytek.cloud.SpeechUtility of the iFlytek speech SDK: the SDK's set-up with
 * its parameters (engine mode, app id). The stand-in only keeps them.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private static SpeechUtility utility;

	private final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(params);
		return utility;
	}
}
