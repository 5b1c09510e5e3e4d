/*
 * Lets the HttpApi methods that take an ApiCallback reuse the HttpCallback request path, passing
 * code, result and error through unchanged.
 */
package com.draroren.kaola.http;

/**
 * Hands HttpCallback results on to an ApiCallback.
 */
class ApiCallbackAdapter implements HttpCallback {
	private final ApiCallback callback;

	ApiCallbackAdapter(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onRequestSuccess(int code, Object result) {
		callback.onSuccess(code, result);
	}

	@Override
	public void onRequestError(int code, int error) {
		callback.onFailure(code, error);
	}
}
