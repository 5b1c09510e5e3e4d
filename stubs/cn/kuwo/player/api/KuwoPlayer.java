/*
 * Stand-in for cn.kuwo.player.api.KuwoPlayer, the player API of the Kuwo car music app (another
 * app on the device), only the members this project calls. It keeps the player's state: play,
 * previous and next make it play, pause pauses it; each change is reported to the registered
 * listener.
 */
package cn.kuwo.player.api;

import android.content.Context;

public class KuwoPlayer {
	private static KuwoPlayer instance;

	private PlayerStatusListener listener;
	private PlayerStatus status = PlayerStatus.STOP;

	private KuwoPlayer() {
	}

	public static synchronized KuwoPlayer getInstance(Context context, String mode) {
		if (instance == null) {
			instance = new KuwoPlayer();
		}
		return instance;
	}

	public void registerStatusListener(Context context, PlayerStatusListener listener) {
		this.listener = listener;
	}

	public void unregisterStatusListener(Context context) {
		listener = null;
	}

	public void setPlayerState(Context context, PlayerState state) {
		status = state == PlayerState.STATE_PAUSE ? PlayerStatus.PAUSE : PlayerStatus.PLAYING;
		if (listener != null) {
			listener.onPlayerStatusChanged(status);
		}
	}

	/** Lets the player go: the next getInstance starts a stopped one. */
	public void release(Context context) {
		synchronized (KuwoPlayer.class) {
			listener = null;
			if (instance == this) {
				instance = null;
			}
		}
	}
}
