/*
 * Hosts the online radio's binder and passes PlayManager's play-state broadcasts to it. onCreate
 * builds the binder and a PlayStateReceiver that wraps it, then registers the receiver for
 * PLAYSTATE_CHANGED. Every client that binds gets that same binder until onDestroy unregisters the
 * receiver and calls kill on the binder's listeners.
 */
package com.draroren.kaola.play;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/**
 * 在线电台的播放控制服务（IKaolaMusicPlayService），由语音等其他部分绑定。
 */
public class KaolaMusicPlayService extends Service {
	private KaolaMusicPlayBinder binder;
	private PlayStateReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new KaolaMusicPlayBinder();
		receiver = new PlayStateReceiver(binder);
		IntentFilter filter = new IntentFilter(PlayManager.PLAYSTATE_CHANGED);
		// The three-argument form exists from API 33. A receiver that is not exported still gets
		// PlayManager's broadcasts, because PlayManager sends them to this package.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		binder.listeners.kill();
		super.onDestroy();
	}
}
