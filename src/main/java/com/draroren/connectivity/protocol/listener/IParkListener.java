/*
 * FrameParser calls it on the parse thread with the state whose ordinal the car sent.
 */
package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.ParkState;

/**
 * Receives the park state the car reports.
 */
public interface IParkListener {
	void onParkState(ParkState state);
}
