/*
 * Drives the radio home screen and the screens it opens through Robolectric, building activities,
 * clicking views with the RadioHost helpers and using waitFor to poll until background answers
 * have changed the UI. Each test starts the host in setUp and stops it in tearDown. A test seeds
 * the DataManager, PlayManager and FinalDb state it needs: an activated device, saved downloads,
 * play history or a running playlist. It does this before building HomeActivity, because the
 * screen reads that state as it starts. Tab switches are checked through middle(), which settles
 * pending fragment transactions first; navigation is checked by the class name and extras of the
 * Intent each tap starts.
 */
package com.cytatia.kaola;

import static com.cytatia.d591.kaola.ui.RadioHost.click;
import static com.cytatia.d591.kaola.ui.RadioHost.clickItem;
import static com.cytatia.d591.kaola.ui.RadioHost.open;
import static com.cytatia.d591.kaola.ui.RadioHost.started;
import static com.cytatia.d591.kaola.ui.RadioHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cytatia.d591.kaola.ui.AlbumDetailActivity;
import com.cytatia.d591.kaola.ui.ContentListActivity;
import com.cytatia.d591.kaola.ui.FragmentPlayHistory;
import com.cytatia.d591.kaola.ui.PlayActivity;
import com.cytatia.d591.kaola.ui.RadioDetailActivity;
import com.cytatia.d591.kaola.ui.RadioHost;
import com.cytatia.d591.kaola.ui.SearchActivity;
import com.cytatia.d591.kaola.ui.SearchResultActivity;
import com.cytatia.d591.kaola.ui.widget.RoundProgressBar;
import com.cytatia.kaola.adapter.PlayListGalleryAdapter;
import com.cytatia.kaola.adapter.SearchContentAdapter;
import com.cytatia.kaola.adapter.SimpleSearchContentAdapter;
import com.cytatia.kaola.ui.fragment.HomeAllFragment;
import com.cytatia.kaola.ui.fragment.HomeAttentionFragment;
import com.draroren.kaola.DataManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Search;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.LogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * The radio home screen and its tabs, started as the user starts them, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * JUnit builds a new test instance for every test method, so each test gets its own host, and
	 * the start in setUp pairs with the stop in tearDown.
	 */
	private final RadioHost host = new RadioHost();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Tests start and pause playback on this instance directly and expect the screens under test
	 * to follow that playback.
	 */
	private final PlayManager player = PlayManager.getInstance();

	@Before
	public void setUp() throws Exception {
		// Started before each test so that the activities a test builds can reach it from their
		// first request.
		host.start();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** An activated device, as after the first start. */
	private DataManager activated() {
		DataManager data = DataManager.getInstance(app);
		// Only the open id is set; the device id is left to the activation the screen performs.
		data.setOpenId("openid");
		return data;
	}

	private static HomeActivity home() {
		// setup() runs the whole start-up through resume and makes the activity visible, but
		// answers from background requests may still be pending when it returns.
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static Fragment middle(HomeActivity home) {
		// A tab click only queues its fragment change, so the queue is flushed first; without this
		// the lookup could still return the previous tab's fragment.
		home.getSupportFragmentManager().executePendingTransactions();
		return home.getSupportFragmentManager().findFragmentById(ViewIds.home_fl_middle);
	}

	/** Downloaded programmes with their files in the offline folder, saved before the start. */
	private void downloaded(String... aids) throws Exception {
		for (String aid : aids) {
			// The file is named after the aid, so aid 100101 becomes 100101.wav in the offline
			// folder; Files.copy fails if that file already exists, so each aid may be passed once
			// per test.
			File file = new File(LogUtil.getOfflinePath(app), aid + ".wav");
			Files.copy(new File("stubs/radioapi/files/tone.wav").toPath(), file.toPath());
			OfflineDownload download = new OfflineDownload();
			download.setAid(aid);
			download.setTitle("节目" + aid);
			download.setLocalPath(file.getPath());
			// Saved before the home screen is built so that the offline tab counts these rows when
			// it first shows.
			FinalDb.create(app).save(download);
		}
	}

	private static Content content(String cid, String type, String name) {
		Content content = new Content();
		content.setCid(cid);
		content.setType(type);
		content.setName(name);
		return content;
	}

	private static List<PlayInfo> programmes(String cid, int count) {
		List<PlayInfo> list = new ArrayList<PlayInfo>();
		// Aids are the cid followed by the index, so cid 1001 with count 3 gives 10010, 10011 and
		// 10012, and each title and play url carries the same index.
		for (int i = 0; i < count; i++) {
			PlayInfo info = new PlayInfo();
			info.setCid(cid);
			info.setAid(cid + i);
			info.setTitle("节目" + i);
			info.setPlayurl("http://127.0.0.1/" + i + ".wav");
			list.add(info);
		}
		return list;
	}

	@Test
	public void firstStartActivatesThenShowsTheCategories() throws Exception {
		// no server: no home tab, an error
		String url = System.getProperty(HttpApi.BASE_URL_PROPERTY);
		// The base URL is pointed at an address this test expects to fail, so activation cannot
		// complete; the saved value is restored below for the rest of the test.
		System.setProperty(HttpApi.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
		HomeActivity failed = home();
		waitFor(() -> "出错啦！".equals(ShadowToast.getTextOfLatestToast()));
		// Failed activation leaves no fragment in the middle container and no device id stored.
		assertNull(middle(failed));
		assertNull(DataManager.getInstance(app).getDeviceId());
		// a screen closed (turned) before its answer arrives leaves the answer unshown
		Robolectric.buildActivity(HomeActivity.class).create().destroy();

		System.setProperty(HttpApi.BASE_URL_PROPERTY, url);
		HomeActivity first = home();
		waitFor(() -> middle(first) instanceof HomeAllFragment);
		// Still exactly one toast: the successful start and the screen destroyed early add none
		// beyond the earlier error.
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(DataManager.getInstance(app).getDeviceId().length() > 0);
		GridView grid = (GridView) first.findViewById(ViewIds.list_category);
		// The category grid gets its adapter only once the categories arrive, so the count is read
		// after waiting; three categories are expected, in server order.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("新闻", ((Category) grid.getAdapter().getItem(0)).getName());

		// later starts skip the activation
		assertTrue(middle(home()) instanceof HomeAllFragment);
	}

	@Test
	public void anActivationAnsweredInTheBackgroundShowsTheHomeTabOnReturn() throws Exception {
		// The activity is stopped with its state saved before the activation answer can arrive.
		// The test then requires the home tab to appear once the screen is started and resumed
		// again.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class)
				.create().start().resume().pause().stop().saveInstanceState(new Bundle());
		waitFor(() -> DataManager.getInstance(app).getDeviceId() != null);
		home.start().resume();
		assertTrue(middle(home.get()) instanceof HomeAllFragment);
	}

	@Test
	public void theFollowsAndOfflineTabsStopObservingWhenLeft() throws Exception {
		DataManager data = activated();
		HomeActivity home = home();
		// Visits follows, then offline, then returns to all, settling each switch so that every
		// replaced fragment has been removed.
		for (int tab : new int[] {ViewIds.bottom_attention, ViewIds.bottom_offline, ViewIds.bottom_all}) {
			click(home, tab);
			middle(home);
		}
		// Zero observers means each tab unregistered from DataManager when it was replaced; a tab
		// that kept its registration would leave one or two.
		assertEquals(0, data.countObservers());
	}

	@Test
	public void aRecycledPlayListRowShowsTheProgressOfItsNewItemOnly() throws Exception {
		player.startPlay(app, content("1001", "3", "城市新闻台"), programmes("1001", 3), 0);
		waitFor(() -> player.getDuration() > 0);
		PlayListGalleryAdapter adapter = new PlayListGalleryAdapter(app);
		// The row built for position 0, the item being played, is reused as the convert view for
		// position 2. The adapter must drop its link to item 0.
		View row = adapter.getView(2, adapter.getView(0, null, null), null);
		adapter.updateProgress(0.5);
		// After a 0.5 progress update the recycled row, now showing a non-playing item, must still
		// read 0.
		assertEquals(0, ((RoundProgressBar) row.findViewById(ViewIds.roundProgress)).getProgress());
	}

	private static Search search(String img, String description) throws Exception {
		Search search = new Search();
		for (String[] value : new String[][] {{"name", "新闻"}, {"img", img}, {"description", description}}) {
			// Fields are set by name through reflection; a name missing from Search throws
			// NoSuchFieldException and fails the test.
			Field field = Search.class.getDeclaredField(value[0]);
			field.setAccessible(true);
			field.set(search, value[1]);
		}
		return search;
	}

	@Test
	public void aRecycledSearchRowShowsOnlyItsOwnCoverAndDescription() throws Exception {
		// The first result has a cover url and no description; the second has a description and no
		// cover, so reusing the first row for the second must reset both views.
		List<Search> results = Arrays.asList(search(System.getProperty(HttpApi.BASE_URL_PROPERTY) + "files/news.png", null),
				search(null, "简介"));
		for (BaseAdapter adapter : new BaseAdapter[] {new SearchContentAdapter(app, results), new SimpleSearchContentAdapter(app, results)}) {
			View row = adapter.getView(0, null, null);
			// Width is exactly 400 px; passing 0 as the height spec means UNSPECIFIED, so the row
			// takes its natural height. The layout step lets NetworkImageView act on its url.
			row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
			row.layout(0, 0, 400, row.getMeasuredHeight());
			NetworkImageView cover = (NetworkImageView) row.findViewById(ViewIds.iv_content_icon);
			cover.setImageBitmap(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)); // its cover arrives
			// Rebinding the same row to position 1, which has no cover, must clear the bitmap set
			// above and show the description view.
			adapter.getView(1, row, null);
			assertNull(((BitmapDrawable) cover.getDrawable()).getBitmap());
			assertEquals(View.VISIBLE, row.findViewById(ViewIds.tv_content_desc).getVisibility());
		}
	}

	@Test
	public void theCategoryGridOpensItsContentsAndThoseTheirDetails() throws Exception {
		activated();
		HomeActivity home = home();
		GridView grid = (GridView) home.findViewById(ViewIds.list_category);
		waitFor(() -> grid.getAdapter() != null);
		// Taps the second category; its Category object travels in the Intent under the
		// ui.category key.
		clickItem(grid, 1);
		Intent intent = started(home);
		assertEquals(ContentListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("音乐", ((Category) intent.getSerializableExtra("ui.category")).getName());

		// Builds the activity the tap started from that same Intent, as the user would reach it.
		ContentListActivity contents = open(intent);
		assertEquals("音乐", ((TextView) contents.findViewById(ViewIds.common_title_tv)).getText().toString());
		ListView list = (ListView) contents.findViewById(ViewIds.lv_content);
		// The two contents are a radio and an album: the first tap must open the radio detail
		// screen, the second the album detail screen, each with the content under ui.content.
		waitFor(() -> list.getAdapter().getCount() == 2);
		clickItem(list, 0);
		intent = started(contents);
		assertEquals(RadioDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("怀旧音乐台", ((Content) intent.getSerializableExtra("ui.content")).getName());
		clickItem(list, 1);
		intent = started(contents);
		assertEquals(AlbumDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2002", ((Content) intent.getSerializableExtra("ui.content")).getCid());
	}

	@Test
	public void aFollowShowsInTheFollowsTabUntilUnfollowed() throws Exception {
		DataManager data = activated();
		Intent detail = new Intent(app, RadioDetailActivity.class).putExtra("ui.content", content("1001", "3", "城市新闻台"));
		RadioDetailActivity radio = open(detail);
		// The follow button is pressed only after the title has loaded, i.e. once the detail
		// answer has arrived.
		waitFor(() -> ((TextView) radio.findViewById(ViewIds.tv_contentlist_title)).getText().length() > 0);
		click(radio, ViewIds.btn_attention);
		assertEquals("取消关注", radio.attentionButton.getText().toString());
		assertTrue(data.getAttentionIds().contains("1001"));

		// The home screen is built after the follow is saved, so the follows tab reads it from
		// storage at start.
		HomeActivity home = home();
		click(home, ViewIds.bottom_attention);
		assertTrue(middle(home) instanceof HomeAttentionFragment);
		ListView follows = (ListView) home.findViewById(ViewIds.list_attention);
		assertEquals(1, follows.getAdapter().getCount());
		assertEquals("城市新闻台", ((UserAttentionContent) follows.getAdapter().getItem(0)).getName());
		clickItem(follows, 0);
		Intent intent = started(home);
		assertEquals(RadioDetailActivity.class.getName(), intent.getComponent().getClassName());

		// a new detail screen shows the follow, and unfollows
		RadioDetailActivity again = open(intent);
		assertEquals("取消关注", again.attentionButton.getText().toString());
		click(again, ViewIds.btn_attention);
		assertEquals("关注", again.attentionButton.getText().toString());
		// Unfollowing removes the row from the database, not only from the button state.
		assertTrue(FinalDb.create(app).findAll(UserAttentionContent.class).isEmpty());
		// Re-clicking the tab rebuilds the list, which must now show the empty-list view.
		click(home, ViewIds.bottom_attention);
		middle(home);
		assertEquals(View.VISIBLE, home.findViewById(ViewIds.tv_empty).getVisibility());
	}

	@Test
	public void thePlayHistoryListsPlayedContentsNewestFirst() throws Exception {
		activated();
		// Type 3 (a radio) is played first and type 0 (an album) second. The later play must be
		// listed first, and each type opens its matching detail screen when tapped.
		player.startPlay(app, content("1001", "3", "城市新闻台"), programmes("1001", 1), 0);
		player.startPlay(app, content("3001", "0", "三国评书"), programmes("3001", 1), 0);
		HomeActivity home = home();
		click(home, ViewIds.bottom_attention);
		middle(home);
		// History is opened from inside the follows tab and replaces it in the middle container
		// until closed.
		click(home, ViewIds.ll_history);
		assertTrue(middle(home) instanceof FragmentPlayHistory);
		ListView list = (ListView) home.findViewById(ViewIds.lv_content);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("三国评书", ((PlayHistory) list.getAdapter().getItem(0)).getName());
		clickItem(list, 0);
		assertEquals(AlbumDetailActivity.class.getName(), started(home).getComponent().getClassName());
		clickItem(list, 1);
		assertEquals(RadioDetailActivity.class.getName(), started(home).getComponent().getClassName());

		// Clearing empties both the shown list and the PlayHistory table; closing returns to the
		// follows tab.
		click(home, ViewIds.bt_clear);
		assertEquals(0, ((ListView) home.findViewById(ViewIds.lv_content)).getAdapter().getCount());
		assertTrue(FinalDb.create(app).findAll(PlayHistory.class).isEmpty());
		click(home, ViewIds.btn_close);
		assertTrue(middle(home) instanceof HomeAttentionFragment);
	}

	@Test
	public void theOfflineTabPlaysDeletesAndPlaysAllDownloads() throws Exception {
		// Three downloads with real files are saved before the screen starts, giving counts of 0
		// in progress and 3 done.
		downloaded("100101", "100102", "100103");
		activated();
		HomeActivity home = home();
		click(home, ViewIds.bottom_offline);
		middle(home);
		assertEquals("正在离线0个节目", ((TextView) home.findViewById(ViewIds.tv_start_offline_cnt)).getText().toString());
		assertEquals("已离线3个节目", ((TextView) home.findViewById(ViewIds.tv_finish_offline_cnt)).getText().toString());
		ListView list = (ListView) home.findViewById(ViewIds.list_offline);
		OfflineDownload second = (OfflineDownload) list.getAdapter().getItem(1);
		OfflineDownload third = (OfflineDownload) list.getAdapter().getItem(2);

		// a tap plays the downloads whose files are left, from the tapped one
		new File(((OfflineDownload) list.getAdapter().getItem(0)).getLocalPath()).delete();
		clickItem(list, 2);
		assertEquals(PlayActivity.class.getName(), started(home).getComponent().getClassName());
		waitFor(() -> player.isPlaying());
		assertEquals(2, player.getPlayList().size());
		assertEquals(1, player.getCurrentIndex());
		assertEquals(third.getAid(), ((PlayInfo) player.getPlayList().get(1)).getAid());

		// a long press deletes one
		AdapterView.OnItemLongClickListener longClick = list.getOnItemLongClickListener();
		// The long-press listener is invoked directly at position 1 with no view; confirming must
		// delete the file, the list row and the database row, and update the done count from 3 to
		// 2.
		longClick.onItemLongClick(list, null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除:" + second.getTitle() + "?", ((TextView) dialog.findViewById(ViewIds.text_message)).getText().toString());
		dialog.findViewById(ViewIds.button_ok).performClick();
		assertFalse(new File(second.getLocalPath()).exists());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("已离线2个节目", ((TextView) home.findViewById(ViewIds.tv_finish_offline_cnt)).getText().toString());
		assertEquals(2, FinalDb.create(app).findAll(OfflineDownload.class).size());

		// play all starts the first
		player.stop();
		waitFor(() -> !player.isPlaying());
		click(home, ViewIds.kaola_offline_play_all_btn);
		assertEquals(PlayActivity.class.getName(), started(home).getComponent().getClassName());
		waitFor(() -> player.isPlaying());
		assertEquals(0, player.getCurrentIndex());
		// Two rows remain, but only 100103 still has its file, so play all yields a one-item
		// playlist.
		assertEquals(1, player.getPlayList().size());

		// The in-progress row opens the download list screen, checked by its class name.
		click(home, ViewIds.rl_offlining);
		assertEquals("com.cytatia.d591.kaola.ui.OfflineDownloadListActivity", started(home).getComponent().getClassName());
	}

	@Test
	public void settingsToggleTheFlagsAndClearTheOfflineFiles() throws Exception {
		downloaded("100101", "100102");
		DataManager data = activated();
		HomeActivity home = home();
		click(home, ViewIds.bottom_setting);
		middle(home);
		ImageButton autoPlay = (ImageButton) home.findViewById(ViewIds.cb_auto_play_status);
		// Switch state is read from the drawable resource the image was created from: auto play
		// starts off, and one click turns both the flag and the image on.
		assertEquals(DrawableIds.setting_btn_off, shadowOf(autoPlay.getDrawable()).getCreatedFromResId());
		autoPlay.performClick();
		assertTrue(data.shouldResumeLastPlayed());
		assertEquals(DrawableIds.setting_btn_on, shadowOf(autoPlay.getDrawable()).getCreatedFromResId());
		// Two clicks on the offline switch must return the flag to false.
		click(home, ViewIds.cb_offline_status);
		assertTrue(data.useOfflineFiles());
		click(home, ViewIds.cb_offline_status);
		assertFalse(data.useOfflineFiles());

		// Confirming the clear must delete both files, empty the OfflineDownload table and the
		// in-memory downloadedMap, and report the count of 2 in a toast.
		click(home, ViewIds.bt_offline_delete);
		ShadowDialog.getLatestDialog().findViewById(ViewIds.button_ok).performClick();
		assertEquals("共清空2个离线文件！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new File(LogUtil.getOfflinePath(app)).list().length);
		assertTrue(FinalDb.create(app).findAll(OfflineDownload.class).isEmpty());
		assertTrue(data.downloadedMap.isEmpty());
	}

	@Test
	public void withAutoPlayTheStartResumesTheLastPlayedRadio() throws Exception {
		PlayHistory history = new PlayHistory();
		history.setCid("1001");
		history.setType("3");
		// Only a cid and type are saved in the history row; the programme list must then come from
		// the server.
		FinalDb.create(app).save(history);
		// Auto play is set before the screen starts, so start-up resumes this history entry and
		// loads its three programmes.
		activated().setAutoPlay(true);
		home();
		waitFor(() -> player.isPlaying());
		assertEquals("1001", player.getPlaylistInfo().getCid());
		assertEquals(3, player.getPlayList().size());
		assertEquals("整点新闻", ((PlayInfo) player.getPlayList().get(0)).getTitle());
	}

	@Test
	public void thePlayStatusButtonsFollowThePlaybackAndOpenThePlayer() throws Exception {
		activated();
		HomeActivity home = home();
		RadioDetailActivity radio = open(new Intent(app, RadioDetailActivity.class)
				.putExtra("ui.content", content("1001", "3", "城市新闻台")));
		// The home screen's play-status animation and the detail screen's playStatusAnimation are
		// checked together: both stop, run while playing, then stop on pause.
		AnimationDrawable homeAnim = (AnimationDrawable) ((ImageButton) home.findViewById(ViewIds.common_play_status_btn)).getDrawable();
		assertFalse(homeAnim.isRunning() || radio.playStatusAnimation.isRunning());

		player.startPlay(app, content("1001", "3", "城市新闻台"), programmes("1001", 2), 0);
		waitFor(() -> homeAnim.isRunning() && radio.playStatusAnimation.isRunning());
		player.pause();
		waitFor(() -> !homeAnim.isRunning() && !radio.playStatusAnimation.isRunning());

		click(home, ViewIds.common_play_status_btn);
		Intent intent = started(home);
		assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
		// The play-status button opens the player with enter_player_ui_type set to "1".
		assertEquals("1", intent.getStringExtra("enter_player_ui_type"));
		click(home, ViewIds.enter_Search);
		assertEquals(SearchActivity.class.getName(), started(home).getComponent().getClassName());
	}

	@Test
	public void theHomeAndSearchResultScreensCloseOnRequest() throws Exception {
		activated();
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// A new Intent without isClose leaves the screen open; only isClose true makes it finish,
		// on the home and the search result screens alike.
		home.newIntent(new Intent());
		assertFalse(home.get().isFinishing());
		home.newIntent(new Intent().putExtra("isClose", true));
		assertTrue(home.get().isFinishing());

		ActivityController<SearchResultActivity> result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent(app, SearchResultActivity.class).putExtra("keyword", "新闻")).setup();
		result.newIntent(new Intent().putExtra("isClose", true));
		assertTrue(result.get().isFinishing());
	}
}
