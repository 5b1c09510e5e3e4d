/*
 * Runs on its own thread to play a radio list. When offline files are enabled, each PlayInfo whose
 * aid maps to a download has its play URL swapped for that download's local path. The list then
 * goes to PlayManager as type "3", and playback starts.
 */
package com.cytatia.kaola;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;

import java.io.File;
import java.util.List;

class OfflinePlayThread extends Thread {
	final HomeActivity activity;
	private final List playList;
	
	OfflinePlayThread(HomeActivity activity, List playList) {
		this.activity = activity;
		this.playList = playList;
	}
	
	@Override
	public void run () {
		// 是否有离线文件：
		if (activity.settings.useOfflineFiles()) {
			for (Object ob : playList) {
				PlayInfo info = (PlayInfo)ob;
				final OfflineDownload offlineInfo = activity.settings.downloads.get(info.getAid());
				
				if (offlineInfo != null) {
					File file = new File(offlineInfo.getLocalPath());
					
					// A download whose file has been deleted leaves the network URL in place.
					if (file.exists()) {
						info.setPlayurl(offlineInfo.getLocalPath());
					}
				}
			}
		}
		
		// Type "3" marks this list as a radio.
		PlayManager.getInstance ().play(activity.context,  playList, "3");
		PlayManager.getInstance ().start ();
		
	}
}
