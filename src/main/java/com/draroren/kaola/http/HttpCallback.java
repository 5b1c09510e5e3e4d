/*
 * error holds a non-zero errcode, an HTTP status, or -1.
 */
package com.draroren.kaola.http;

/**
 * 接口请求回调，在主线程调用；code 为请求编号（见 HttpApi）
 */
public interface HttpCallback {
	void onRequestSuccess(int code, Object result);

	void onRequestError(int code, int error);
}
