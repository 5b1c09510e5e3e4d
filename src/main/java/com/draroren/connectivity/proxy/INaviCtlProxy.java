/*
 * CtlProxy sends the state's ordinal as a one-byte frame on channel 3.
 */
package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.TTSPlayState;

/**
 * Tells the car's navigation when speech output starts and ends.
 */
public interface INaviCtlProxy {
	void notifyTTSPlayState(TTSPlayState state);
}
