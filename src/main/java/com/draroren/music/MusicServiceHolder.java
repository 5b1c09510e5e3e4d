/*
 * Adapts ServiceConnection to MusicServiceListener and keeps the context used for the bind so the
 * unbind can use it.
 */
package com.draroren.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * One binding to the playback service, handed back to {@link MusicServiceHelper#unbindFromService}.
 */
public class MusicServiceHolder implements ServiceConnection {

	final Context context;
	private final MusicServiceListener listener;

	MusicServiceHolder(Context context, MusicServiceListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds because MediaPlaybackService returns its PlaybackController in this
		// process. Any other binder would throw ClassCastException here.
		listener.onServiceConnected((PlaybackController) service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		listener.onServiceDisconnected();
	}
}
