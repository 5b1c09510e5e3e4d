/*
 * Tracks the fragment's IVoiceManager binding. It stores the proxy in the fragment when the
 * service connects, and it clears the proxy and binding when the service goes away.
 */
package com.cytatia.d591.voice.frag;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cytatia.voice.IVoiceManager.Stub;

class LeftMenuConnection implements ServiceConnection {

	final LeftMenuFragment fragment;

	LeftMenuConnection(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The proxy stays null until this runs, so voice clicks made before the service connects
		// are ignored.
		fragment.voiceManager = Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// The null check makes this release at most once per connection, so it does not unbind a
		// second time after onDetach has already cleared voiceManager.
		if (fragment.voiceManager != null) {
			fragment.getActivity().unbindService(this);
			fragment.bound = false;
			fragment.voiceManager = null;
		}
	}
}
