/*
 * Shows a side menu with back, voice and home buttons. onAttach binds LeftMenuConnection to the
 * IVoiceManager service, and LeftMenuConnection fills voiceManager once the service connects. The
 * voice button reaches the service only through that proxy. Back and home go to the
 * LeftMenuCallback when one is set. Otherwise the fragment finishes the activity or starts
 * CarActivity itself.
 */
package com.cytatia.d591.voice.frag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatia.voice.IVoiceManager;
import com.cytatia.voice.VoiceLayoutIds;
import com.cytatia.voice.VoiceViewIds;

public class LeftMenuFragment extends Fragment implements View.OnClickListener {

	private ServiceConnection connection = new LeftMenuConnection(this);
	private LeftMenuCallback callback;
	IVoiceManager voiceManager;
	// Set by the bind in onAttach; cleared when LeftMenuConnection unbinds as the service dies.
	boolean bound;

	/**
	 * Colours the container that holds the back button. It looks the button up through the
	 * activity, so the menu view must already be created and attached.
	 */
	public void setMenuColor(int argb) {
		View parent = (View) getActivity().findViewById(VoiceViewIds.back_btn)
				.getParent();
		parent.setBackgroundColor(argb);
	}

	public void setCallback(LeftMenuCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The interface name serves as the intent action. Limiting the intent to this app's
		// package keeps the bind from resolving to a service in another app.
		Intent intent = new Intent(IVoiceManager.class.getName());
		intent.setPackage(activity.getPackageName());
		getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
		bound = true;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == VoiceViewIds.back_btn) {
			// Without a callback, back closes the whole host activity.
			if (callback != null) {
				callback.goBack();
			} else {
				getActivity().finish();
			}
		} else if (view.getId() == VoiceViewIds.voice_btn) {
			// A click does nothing while the service is unbound. A remote failure is only logged.
			if (voiceManager != null) {
				try {
					voiceManager.startVoice();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		} else if (view.getId() == VoiceViewIds.home_btn) {
			if (callback != null) {
				callback.goHome();
			} else {
				// This is the home fallback when no callback is set. It targets the car activity
				// by class name inside this app's package.
				Intent intent = new Intent();
				intent.setClassName(getActivity().getPackageName(),
						"com.cytatia.d591.dalink.CarActivity");
				getActivity().startActivity(intent);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				VoiceLayoutIds.left_menu_frag_layout, container, false);
		contentView.findViewById(VoiceViewIds.back_btn).setOnClickListener(this);
		contentView.findViewById(VoiceViewIds.voice_btn).setOnClickListener(this);
		contentView.findViewById(VoiceViewIds.home_btn).setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Releases the binding made in onAttach unless LeftMenuConnection already did when the
		// service died; the cleared manager keeps LeftMenuConnection from unbinding again.
		if (bound) {
			getActivity().unbindService(connection);
		}
		// The next attach sets voiceManager again through a fresh connection.
		voiceManager = null;
	}
}
