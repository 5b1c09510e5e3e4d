/*
 * Stand-in for com.iflytek.cloud.SpeechError of the iFlytek speech SDK: an error code with a
 * readable description. The stand-ins raise only NO_SPEECH (the session ended before anything was
 * heard).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
	public static final int NO_SPEECH = 10118;

	private final int code;

	public SpeechError(int code) {
		super("error " + code);
		this.code = code;
	}

	public String getPlainDescription(boolean withCode) {
		String text = code == NO_SPEECH ? "您好像没有说话哦" : "语音服务出错";
		return withCode ? text + "(错误码:" + code + ")" : text;
	}

	@Override
	public String toString() {
		return getPlainDescription(true);
	}
}
