/*
 * A simpler form of HttpCallback; ApiCallbackAdapter forwards each result to it unchanged.
 */
package com.draroren.kaola.http;

/**
 * 接口请求回调（首页使用），在主线程调用；code 为请求编号（见 HttpApi）
 */
public interface ApiCallback {
	void onSuccess(int code, Object result);

	void onFailure(int code, int error);
}
