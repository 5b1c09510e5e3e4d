/*
 * Creates one PlaybackController per service instance, returns it from every onBind, and frees its
 * player when the service is destroyed.
 */
package com.draroren.music;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hosts the local player. The screens start and bind it, the voice side binds it by action; all
 * get the same {@link PlaybackController}, which keeps playing while the service lives.
 */
public class MediaPlaybackService extends Service {

	private PlaybackController controller;

	@Override
	public void onCreate() {
		super.onCreate();
		controller = new PlaybackController(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return controller;
	}

	@Override
	public void onDestroy() {
		// Stops any scanning and frees the MediaPlayer; the controller cannot play after this.
		controller.release();
		super.onDestroy();
	}
}
