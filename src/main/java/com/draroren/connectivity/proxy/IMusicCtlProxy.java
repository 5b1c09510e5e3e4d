/*
 * CtlProxy sends the state's ordinal as a one-byte frame on channel 2.
 */
package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.MusicPlayState;

/**
 * Tells the car the state of the player.
 */
public interface IMusicCtlProxy {
	void notifyPlaybackStateChanged(MusicPlayState state);
}
