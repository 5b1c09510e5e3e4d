/*
 * Exercises the home screen's paged item grid under Robolectric, on a landscape 800x480 mdpi
 * configuration. Each test gets a resumed CarActivity from Home.start. It drives the activity by
 * clicks, long clicks, back presses and package broadcasts, then checks three things: the titles
 * on each page, the indicator's dot count, and the two lists PagerDatabase returns.
 * CarActivity.pagerApps, CarActivity.extraApps and AppGridAdapter.deleteMode are static, so their
 * state outlives a single activity. Pages hold six items, so a seventh pushes one item onto a
 * second page.
 */
package com.cytatia.d591.dalink;

import static com.cytatia.d591.dalink.Home.item;
import static com.cytatia.d591.dalink.Home.titles;
import static com.cytatia.d591.dalink.Home.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.cytatia.d591.dalink.adapter.AppGridAdapter;
import com.cytatia.d591.dalink.c.PagerDatabase;
import com.draroren.view.IndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HomePagesTest {

	/**
	 * Runs after every test, including a failed one, and always hands back to Home.stop before the
	 * next test starts.
	 */
	@After
	public void tearDown() throws Exception {
		Home.stop();
	}

	@Test
	public void firstStartSeedsTheDatabaseAndShowsPagesOfSix() throws Exception {
		CarActivity activity = Home.start().get();
		assertEquals(Arrays.asList("导航", "音乐", "电台", "电话", "天气", "酷我音乐"), titles(activity, 0));
		activity.viewPager.setCurrentItem(1);
		// The test waits until Home.page returns page 1 before reading its titles, because
		// setCurrentItem alone does not guarantee that the page view exists yet.
		until(() -> Home.page(activity, 1) != null);
		assertEquals(Arrays.asList("添加"), titles(activity, 1));
		assertEquals(2, dots(activity));
		assertEquals(6, new PagerDatabase(activity).queryItems(false).size());
	}

	@Test
	public void exitingBeforeTheAppsLoadEndsCleanly() throws Exception {
		// pagerApps is cleared so that this start cannot pick up a list left by an earlier test.
		CarActivity.pagerApps = null;
		ProgramStart.bindOwnServices();
		// An executor with an empty body drops every AsyncTask, so the app loading never completes
		// and the activity is torn down while it is still pending.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		ActivityController<CarActivity> controller = Robolectric.buildActivity(CarActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// A non-null appStore shows that onCreate got past its setup before the teardown begins.
		assertTrue(controller.get().appStore != null);
		controller.pause().stop().destroy();
		// Queued work runs after destroy, so any callback that fires late on the destroyed
		// activity would surface here as an exception.
		Home.settle();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void tappingAnItemOpensItsScreenItsAppOrTheAddDialog() throws Exception {
		Home.install("cn.kuwo.kwmusiccar", "酷我音乐");
		CarActivity activity = Home.start().get();
		item(activity, 0, 1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.cytatia.music.ListMusicActivity", started.getComponent().getClassName());
		item(activity, 0, 5).performClick();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.kuwo.kwmusiccar", started.getComponent().getPackageName());
		activity.viewPager.setCurrentItem(1);
		until(() -> Home.page(activity, 1) != null);
		item(activity, 1, 0).performClick();
		assertTrue(activity.addAppDialog.isShowing());
	}

	@Test
	public void aMissingKuwoIsInstalledFromTheCacheOrDownloadedThenInstalled() throws Exception {
		CarActivity activity = Home.start().get();
		File cached = new File(activity.getExternalCacheDir(), "酷我音乐");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		item(activity, 0, 5).performClick();
		Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Uri.fromFile(cached), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Removing the cached file makes the second click take the download path instead of the
		// install path.
		cached.delete();
		item(activity, 0, 5).performClick();
		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadowDownloads = shadowOf(downloads);
		assertEquals(1, shadowDownloads.getRequestCount());
		assertEquals(Uri.parse("http://localhost/kwmusiccar.apk"), shadowOf(shadowDownloads.getRequest(0)).getUri());
		Home.settle();
		assertEquals("酷我音乐(下载中)", titles(activity, 0).get(5));

		// The broadcast carries download id 0, which the code under test must match to the request
		// it queued for the install step to follow.
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		Home.settle();
		install = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());

		Home.install("cn.kuwo.kwmusiccar", "酷我音乐");
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:cn.kuwo.kwmusiccar")));
		Home.settle();
		assertEquals("酷我音乐", titles(activity, 0).get(5));
	}

	@Test
	public void deleteModeMovesItemsToTheAddListAndTheAddDialogBringsThemBack() throws Exception {
		CarActivity activity = Home.start().get();
		item(activity, 0, 0).performLongClick();
		assertTrue(AppGridAdapter.deleteMode);
		assertEquals("进入删除模式", ShadowToast.getTextOfLatestToast());
		Home.settle();
		assertEquals(View.GONE, item(activity, 0, 0).findViewById(R.id.frag_item_delete).getVisibility());
		assertEquals(View.VISIBLE, item(activity, 0, 1).findViewById(R.id.frag_item_delete).getVisibility());

		item(activity, 0, 0).performClick();
		assertEquals("该应用不能删除，长按退出删除模式", ShadowToast.getTextOfLatestToast());
		item(activity, 0, 1).performClick();
		Home.settle();
		assertEquals(Arrays.asList("导航", "电台", "电话", "天气", "酷我音乐", "添加"), titles(activity, 0));
		assertEquals(1, activity.pagerAdapter.getCount());
		assertEquals(1, dots(activity));
		assertEquals("音乐", new PagerDatabase(activity).queryItems(true).get(0).getTitle());
		assertEquals(5, new PagerDatabase(activity).queryItems(false).size());

		// Back exits delete mode here instead of opening the exit dialog, and it clears the static
		// flag.
		activity.onBackPressed();
		assertFalse(AppGridAdapter.deleteMode);
		assertEquals("退出删除模式", ShadowToast.getTextOfLatestToast());
		Home.settle();

		item(activity, 0, 5).performClick();
		GridView grid = (GridView) activity.addAppDialog.findViewById(R.id.add_apps_gridview);
		// The add dialog lists exactly the one entry that was just deleted, so the click at
		// position 0 brings back that entry.
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Home.settle();
		assertEquals(Arrays.asList("导航", "电台", "电话", "天气", "酷我音乐", "音乐"), titles(activity, 0));
		assertEquals(2, activity.pagerAdapter.getCount());
		assertEquals(2, dots(activity));
		assertEquals(0, new PagerDatabase(activity).queryItems(true).size());
		assertEquals("音乐", new PagerDatabase(activity).queryItems(false).get(5).getTitle());
	}

	@Test
	public void mediaPackagesComeAndGoWithTheirInstallEvenWhilePaused() throws Exception {
		ActivityController<CarActivity> controller = Home.start();
		CarActivity activity = controller.get();
		Home.install("com.sds.ttpod.hd", "天天动听");
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.sds.ttpod.hd")));
		Home.settle();
		assertEquals("com.sds.ttpod.hd", CarActivity.extraApps.get(0).getContent());
		assertEquals("com.sds.ttpod.hd", new PagerDatabase(activity).queryItems(true).get(0).getContent());
		Home.install("fm.qingting.car.radio", "蜻蜓");
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:fm.qingting.car.radio")));
		Home.settle();

		activity.showAddAppDialog();
		((GridView) activity.addAppDialog.findViewById(R.id.add_apps_gridview)).performItemClick(null, 0, 0);
		Home.settle();
		assertEquals(8, CarActivity.pagerApps.size());

		controller.pause();
		shadowOf(activity.getPackageManager()).removePackage("com.sds.ttpod.hd");
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.sds.ttpod.hd")));
		shadowOf(activity.getPackageManager()).removePackage("fm.qingting.car.radio");
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:fm.qingting.car.radio")));
		Home.settle();
		assertEquals(8, CarActivity.pagerApps.size());
		controller.resume();
		Home.settle();
		assertEquals(7, CarActivity.pagerApps.size());
		assertTrue(CarActivity.extraApps.isEmpty());
		assertTrue(new PagerDatabase(activity).queryItems(true).isEmpty());
		assertEquals(6, new PagerDatabase(activity).queryItems(false).size());
		activity.viewPager.setCurrentItem(1);
		until(() -> Home.page(activity, 1) != null);
		assertEquals(Arrays.asList("添加"), titles(activity, 1));

		// Both in the add list, and one more installed and removed again, all while paused.
		for(String[] app : new String[][] { { "com.sds.ttpod.hd", "天天动听" }, { "fm.qingting.car.radio", "蜻蜓" } }) {
			Home.install(app[0], app[1]);
			activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app[0])));
		}
		Home.settle();
		assertEquals(2, CarActivity.extraApps.size());
		// During this pause a third package is added and then removed together with the other two.
		// It never reaches either list, yet the resume must still leave extraApps, the true list
		// and pagerApps at 7 unchanged.
		controller.pause();
		Home.install("com.autonavi.xmgd.navigator", "导航");
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.autonavi.xmgd.navigator")));
		for(String gone : new String[] { "com.autonavi.xmgd.navigator", "com.sds.ttpod.hd", "fm.qingting.car.radio" }) {
			// Its launcher activity goes first, so that Robolectric finds none for it, as a device would.
			shadowOf(activity.getPackageManager()).removeActivity(new ComponentName(gone, gone + ".Main"));
			shadowOf(activity.getPackageManager()).removePackage(gone);
			activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + gone)));
		}
		Home.settle();
		controller.resume();
		Home.settle();
		assertTrue(CarActivity.extraApps.isEmpty());
		assertTrue(new PagerDatabase(activity).queryItems(true).isEmpty());
		assertEquals(7, CarActivity.pagerApps.size());
	}

	@Test
	public void theFirstItemTakesTheFocusAndTheWeatherCardKeepsItAcrossAPause() throws Exception {
		ActivityController<CarActivity> controller = Home.start();
		CarActivity activity = controller.get();
		controller.windowFocusChanged(true);
		Home.settle();
		View first = item(activity, 0, 0);
		assertTrue(first.isFocused());
		until(() -> first.getScaleX() == 1.2f);
		item(activity, 0, 1).requestFocus();
		until(() -> first.getScaleX() == 1.0f);

		View weather = activity.findViewById(R.id.weather_fragment);
		weather.requestFocus();
		controller.pause();
		first.requestFocus();
		controller.resume();
		controller.windowFocusChanged(true);
		assertTrue(weather.isFocused());
	}

	/**
	 * IndicatorView's private int field count is read by reflection, so the test needs no getter
	 * on the view.
	 */
	private static int dots(CarActivity activity) throws Exception {
		Field count = IndicatorView.class.getDeclaredField("count");
		count.setAccessible(true);
		return count.getInt(activity.pagerIndicator);
	}
}
