/*
 * Stand-in for com.iflytek.cloud.UnderstanderResult of the iFlytek speech SDK: the text the
 * understanding service answered (its semantic JSON).
 */
package com.iflytek.cloud;

public class UnderstanderResult {
	private final String text;

	public UnderstanderResult(String text) {
		this.text = text;
	}

	public String getResultString() {
		return text;
	}
}
