/*
 * Hands the bound voice manager proxy to the activity and registers the voice callback only after
 * binding has completed. On an unexpected disconnect the proxy is cleared, so the activity stops
 * using the dead binder.
 */
package com.cytatia.d591.dalink;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cytatia.voice.IVoiceManager;

/**
 * Connection to the voice service; once bound, the home screen registers its voice callback.
 */
class VoiceServiceConnection implements ServiceConnection
{
	private final CarActivity activity;

	VoiceServiceConnection(CarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		activity.voiceManager = IVoiceManager.Stub.asInterface(service);
		activity.registerVoiceCallback();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// Called when the service process goes away; if the system binds again, onServiceConnected
		// runs again and registers the callback anew.
		activity.voiceManager = null;
	}
}
