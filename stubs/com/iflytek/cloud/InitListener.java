/*
 * Stand-in for com.iflytek.cloud.InitListener of the iFlytek speech SDK (a cloud service; no
 * registry serves it): the engine's start-up result, 0 for success.
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
