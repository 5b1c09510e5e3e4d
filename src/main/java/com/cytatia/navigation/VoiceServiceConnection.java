package com.cytatia.navigation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cytatia.voice.IVoiceManager;

class VoiceServiceConnection implements ServiceConnection {

	final PoiActivity activity;

	VoiceServiceConnection(PoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The listeners can only be registered once voiceManager is set.
		activity.voiceManager = IVoiceManager.Stub.asInterface(service);
		activity.registerVoiceListeners();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Guarded by the null check, so a second disconnect does nothing. The binding stays, so the
		// system reconnects when the service restarts; onDestroy unbinds.
		if (activity.voiceManager != null) {
			activity.voiceManager = null;
		}
	}
}
