/*
 * Callback contract that PlaybackController uses to push changes to its listeners; stateChanged
 * calls onPlaybackStateChanged on each one. The Stub is a plain in-process Binder whose bodies are
 * empty, so a listener overrides only the calls it needs and is invoked directly on the
 * controller's thread, with no proxy in between.
 */
package com.draroren.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callbacks of the local player. States: 0 = playing, 1 = paused, 2 = stopped. Listeners extend
 * {@link Stub} and override the callbacks they need.
 */
public interface IMediaPlaybackListener extends IInterface {
	void onPlaybackStateChanged(int state);

	void onModeChanged(int mode);

	void onPlayListIndexReceived(int listId, int index);

	void onPositionChanged(long position, long duration);

	void onIndexChanged(long index, long totalCount);

	void onFilterChanged(int filterType, int vol);

	void onCycleModeChanged(int cycleMode);

	/**
	 * In-process base: every callback is empty.
	 */
	public static abstract class Stub extends Binder implements IMediaPlaybackListener {
		@Override
		public void onPlaybackStateChanged(int state) {
		}

		@Override
		public void onModeChanged(int mode) {
		}

		@Override
		public void onPlayListIndexReceived(int listId, int index) {
		}

		@Override
		public void onPositionChanged(long position, long duration) {
		}

		@Override
		public void onIndexChanged(long index, long totalCount) {
		}

		@Override
		public void onFilterChanged(int filterType, int vol) {
		}

		@Override
		public void onCycleModeChanged(int cycleMode) {
		}

		/**
		 * Returns the object itself, since no proxy stands between caller and listener.
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
