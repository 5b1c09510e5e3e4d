/*
 * Pairs each screen's bind with a MusicServiceHolder that the caller keeps and later hands back to
 * unbind.
 */
package com.draroren.music;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and binds the playback service for a screen. The service is started as well as bound, so
 * the music goes on after the screens unbind.
 */
public final class MusicServiceHelper {

	private MusicServiceHelper() {
	}

	public static MusicServiceHolder bindToService(Context context, MusicServiceListener listener) {
		Intent intent = new Intent(context, MediaPlaybackService.class);
		// The start request comes before the bind, so the service is running in the started state
		// as well.
		context.startService(intent);
		MusicServiceHolder holder = new MusicServiceHolder(context, listener);
		context.bindService(intent, holder, Context.BIND_AUTO_CREATE);
		return holder;
	}

	public static void unbindFromService(MusicServiceHolder holder) {
		// Unbinds through the context the holder was bound with, as the bind and unbind must use
		// the same context.
		holder.context.unbindService(holder);
	}
}
