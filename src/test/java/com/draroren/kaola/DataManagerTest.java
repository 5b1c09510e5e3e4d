/*
 * Saves one followed item and one offline download with FinalDb, then checks that the DataManager
 * from getInstance has loaded both. It also checks that each flag set through one setter reads
 * back through every getter for it. downloadedMap, downloads and offlineDownloads must be one map
 * object, so an entry under any of these names is seen under all of them.
 */
package com.draroren.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.UserAttentionContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.tsz.afinal.FinalDb;

/**
 * The values the radio screens set under one name and read under another.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	@Test
	public void savedFollowsAndDownloadsAreLoadedAndFlagsAreSharedAcrossTheirNames() {
		Application app = RuntimeEnvironment.getApplication();
		UserAttentionContent follow = new UserAttentionContent();
		follow.setCid("1001");
		FinalDb.create(app).save(follow);
		OfflineDownload download = new OfflineDownload();
		download.setAid("100101");
		download.setLocalPath("/offline/100101");
		FinalDb.create(app).save(download);

		// The records are saved before this call, so the manager must find them when it is
		// obtained here.
		DataManager data = DataManager.getInstance(app);
		assertTrue(data.getAttentionIds().contains("1001"));
		assertEquals("/offline/100101", data.downloadedMap.get("100101").getLocalPath());
		assertSame(data.downloadedMap, data.downloads);
		assertSame(data.downloadedMap, data.offlineDownloads);

		// Both flags start off false before any setter runs.
		assertFalse(data.shouldResumeLastPlayed());
		data.setAutoPlay(true);
		assertTrue(data.shouldResumeLastPlayed());
		assertFalse(data.useOfflineFiles() || data.isOfflineMode());
		data.setOfflineEnabled(true);
		assertTrue(data.useOfflineFiles() && data.isOfflineMode());
	}
}
