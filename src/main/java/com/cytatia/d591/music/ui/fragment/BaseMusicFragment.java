/*
 * Holds the PlaybackController for music fragments. setController stores the controller and
 * registers whatever listener the subclass's createPlaybackListener returns. onDestroy removes
 * that listener and drops the controller, but only when a listener was registered.
 */
package com.cytatia.d591.music.ui.fragment;

import android.app.Fragment;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.PlaybackController;

public abstract  class BaseMusicFragment extends Fragment{

	private PlaybackController controller;
	private IMediaPlaybackListener listener;
	
	protected abstract IMediaPlaybackListener createPlaybackListener();
	
	public void setController(PlaybackController controller) {
	    this.controller = controller;
	    // A new listener is built on every call to setController.
	    this.listener = createPlaybackListener();
	    if(listener != null){
	    	this.controller.addPlaybackListener(listener);
	    }
	}
	
	protected PlaybackController getController() {
        return controller;
    }
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// When no listener was registered, the controller reference is kept.
		if(controller != null && listener != null){
			controller.removePlaybackListener(listener);
			
			controller = null;
		}
		
	}
}
