/*
 * Implemented by screens that need the PlaybackController once the bind completes.
 */
package com.draroren.music;

/**
 * Told when the playback service connects or goes away.
 */
public interface MusicServiceListener {
	void onServiceConnected(PlaybackController controller);

	void onServiceDisconnected();
}
