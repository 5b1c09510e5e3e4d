/*
 * Drives the radio screens against the catalogue that RadioHost serves. Each test opens screens
 * with the extras their callers pass, Content under ui.content or a keyword. It waits on the main
 * looper for the HTTP answers and then checks view text, adapter counts, the PlayManager
 * singleton's playlist and state, and rows stored through FinalDb. PlayManager is one instance
 * shared by every screen, so a programme started from one screen is read back through the player
 * field. setUp sets an open id before any screen opens, and tearDown stops playback and the server
 * through host.stop.
 */
package com.cytatia.d591.kaola.ui;

import static com.cytatia.d591.kaola.ui.RadioHost.click;
import static com.cytatia.d591.kaola.ui.RadioHost.clickItem;
import static com.cytatia.d591.kaola.ui.RadioHost.open;
import static com.cytatia.d591.kaola.ui.RadioHost.pullUp;
import static com.cytatia.d591.kaola.ui.RadioHost.started;
import static com.cytatia.d591.kaola.ui.RadioHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatia.d591.kaola.ui.widget.BorderImageView;
import com.cytatia.d591.kaola.ui.widget.RoundProgressBar;
import com.cytatia.kaola.ViewIds;
import com.draroren.kaola.DataManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.SearchHistory;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * The radio detail, player, offline download and search screens, opened as their callers open
 * them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioScreensTest {
	private final RadioHost host = new RadioHost();
	private final Application app = RuntimeEnvironment.getApplication();
	private final PlayManager player = PlayManager.getInstance();

	@Before
	public void setUp() throws Exception {
		host.start();
		// The open id is set before any screen opens, so the screens' requests are made with it.
		DataManager.getInstance(app).setOpenId("openid");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Builds the intent the list screens send: a Content with only cid, type and name set, stored
	 * under ui.content.
	 */
	private Intent detail(Class<?> screen, String cid, String type, String name) {
		Content content = new Content();
		content.setCid(cid);
		content.setType(type);
		content.setName(name);
		return new Intent(app, screen).putExtra("ui.content", content);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static PlayInfo current() {
		PlayManager player = PlayManager.getInstance();
		// The current programme is the playlist entry at getCurrentIndex, cast to PlayInfo.
		return (PlayInfo) player.getPlayList().get(player.getCurrentIndex());
	}

	private static void search(android.app.Activity activity, String keyword) {
		EditText box = (EditText) activity.findViewById(ViewIds.alt_search_text);
		box.setText(keyword);
		// IME_ACTION_SEARCH runs the same path as the keyboard's search key.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void aRadioDetailShowsItsProgrammesAndPlaysTheTappedOne() throws Exception {
		RadioDetailActivity radio = open(detail(RadioDetailActivity.class, "1001", "3", "城市新闻台"));
		waitFor(() -> "共3个节目列表".equals(text(radio, ViewIds.tv_contentlist_title)));
		assertEquals("[李明, 王芳]", text(radio, ViewIds.tv_detail_host));
		assertEquals("全天滚动播报本地新闻", text(radio, ViewIds.tv_detail_desc));
		ListView list = (ListView) radio.findViewById(ViewIds.lv_content);

		clickItem(list, 1);
		assertEquals(PlayActivity.class.getName(), started(radio).getComponent().getClassName());
		waitFor(() -> player.isPlaying());
		assertEquals("交通路况", current().getTitle());
		assertEquals("1001", player.getPlaylistInfo().getCid());
		// the list marks the programme playing
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(row.getBackground() != null);
		assertNull(list.getAdapter().getView(0, null, list).getBackground());

		click(radio, ViewIds.btn_recv_all);
		started(radio);
		waitFor(() -> player.getCurrentIndex() == 0 && player.isPlaying());
	}

	@Test
	public void anAlbumDetailLoadsItsProgrammesTenAtATime() throws Exception {
		AlbumDetailActivity album = open(detail(AlbumDetailActivity.class, "3001", "0", "三国评书"));
		waitFor(() -> album.adapter.getCount() == 10);
		assertEquals("共12个节目列表", text(album, ViewIds.tv_contentlist_title));
		assertEquals("[孙老师]", text(album, ViewIds.tv_detail_host));
		pullUp(album.contentPullList);
		waitFor(() -> album.adapter.getCount() == 12);
		assertEquals("三国评书 第12回", ((PlayInfo) album.adapter.getItem(11)).getTitle());
		pullUp(album.contentPullList);
		waitFor(() -> "没有数据了！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, album.adapter.getCount());

		// the list's header view comes first
		ListView list = album.contentPullList.getRefreshableView();
		// The list's header view takes position 0, so row 11 of the adapter is at position 11 plus
		// the header count.
		clickItem(list, 11 + list.getHeaderViewsCount());
		started(album);
		waitFor(() -> player.isPlaying());
		assertEquals("300112", current().getAid());
	}

	@Test
	public void thePlayerShowsThePlayListAndMovesThroughIt() throws Exception {
		RadioDetailActivity radio = open(detail(RadioDetailActivity.class, "1001", "3", "城市新闻台"));
		waitFor(() -> "共3个节目列表".equals(text(radio, ViewIds.tv_contentlist_title)));
		clickItem((ListView) radio.findViewById(ViewIds.lv_content), 0);
		PlayActivity play = open(started(radio));
		waitFor(() -> player.isPlaying());
		assertEquals("城市新闻台", text(play, ViewIds.play_radio_title));
		assertEquals("整点新闻", text(play, ViewIds.tv_playlist_title));
		assertEquals(3, play.adapter.getCount());
		waitFor(() -> text(play, ViewIds.tv_position).matches("0:0[1-9]/1:00"));

		click(play, ViewIds.btnNext);
		waitFor(() -> "交通路况".equals(text(play, ViewIds.tv_playlist_title)));
		assertEquals(1, player.getCurrentIndex());
		click(play, ViewIds.btnPrev);
		click(play, ViewIds.btnPrev);
		waitFor(() -> "天气预报".equals(text(play, ViewIds.tv_playlist_title)));

		// a tap on the playing cover pauses, a second one resumes
		waitFor(() -> player.isPlaying());
		play.adapter.getView(2, null, null);
		clickItem((android.widget.AdapterView<?>) play.findViewById(ViewIds.gallery), 2);
		assertFalse(player.isPlaying());
		clickItem((android.widget.AdapterView<?>) play.findViewById(ViewIds.gallery), 2);
		assertTrue(player.isPlaying());
	}

	@Test
	public void theOfflineButtonDownloadsTheProgrammeAndItsRowShowsTheProgress() throws Exception {
		DataManager data = DataManager.getInstance(app);
		RadioDetailActivity radio = open(detail(RadioDetailActivity.class, "1001", "3", "城市新闻台"));
		waitFor(() -> "共3个节目列表".equals(text(radio, ViewIds.tv_contentlist_title)));
		clickItem((ListView) radio.findViewById(ViewIds.lv_content), 0);
		PlayActivity play = open(started(radio));
		waitFor(() -> player.isPlaying());

		OfflineDownloadListActivity downloads = open(new Intent(app, OfflineDownloadListActivity.class));
		ListView rows = (ListView) downloads.findViewById(ViewIds.list_offline);
		click(play, ViewIds.btn_offline);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("整点新闻", ((TextView) row.findViewById(ViewIds.tv_download_title)).getText().toString());
		waitFor(() -> data.downloadedMap.containsKey("100101"));
		assertEquals("正在离线：整点新闻", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows.getAdapter().getCount());
		File file = new File(data.downloadedMap.get("100101").getLocalPath());
		assertEquals(new File(LogUtil.getOfflinePath(app)), file.getParentFile());
		assertEquals(new File("stubs/radioapi/files/tone.wav").length(), file.length());
		assertEquals("100101", FinalDb.create(app).findAll(OfflineDownload.class).get(0).getAid());
		click(play, ViewIds.btn_offline);
		assertTrue(data.downloadingMap.isEmpty());

		// a download cancelled from its row leaves nothing behind
		click(play, ViewIds.btnNext);
		waitFor(() -> "交通路况".equals(text(play, ViewIds.tv_playlist_title)));
		click(play, ViewIds.btn_offline);
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows).findViewById(ViewIds.btn_cancel).performClick();
		assertEquals(0, rows.getAdapter().getCount());
		// the cancelled download's thread ends and its partial file is gone
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread.getClass().getName().equals("com.draroren.kaola.DownloadThread"))
				&& new File(LogUtil.getOfflinePath(app)).list().length == 1);
		assertFalse(data.downloadedMap.containsKey("100102"));
	}

	@Test
	public void theSearchScreenSearchesAndKeepsEachKeywordOnce() throws Exception {
		SearchActivity search = open(new Intent(app, SearchActivity.class));
		assertEquals(View.GONE, search.findViewById(ViewIds.ll_show_search).getVisibility());
		search(search, "新闻");
		Intent intent = started(search);
		assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("新闻", intent.getStringExtra("keyword"));
		((EditText) search.findViewById(ViewIds.alt_search_text)).setText("评书");
		click(search, ViewIds.i_btn_search);
		assertEquals("评书", started(search).getStringExtra("keyword"));

		ListView history = (ListView) search.findViewById(ViewIds.lv_search_history);
		assertEquals(View.VISIBLE, search.findViewById(ViewIds.ll_show_search).getVisibility());
		assertEquals(2, history.getAdapter().getCount());
		clickItem(history, 0);
		assertEquals("新闻", started(search).getStringExtra("keyword"));
		search(search, "新闻");
		started(search);
		assertEquals(2, FinalDb.create(app).findAll(SearchHistory.class).size());

		click(search, ViewIds.bt_clear);
		assertTrue(FinalDb.create(app).findAll(SearchHistory.class).isEmpty());
		assertEquals(View.GONE, search.findViewById(ViewIds.ll_show_search).getVisibility());
	}

	@Test
	public void searchResultsPageAndOpenTheirDetailOrPlay() throws Exception {
		SearchResultActivity result = open(new Intent(app, SearchResultActivity.class).putExtra("keyword", "三国"));
		waitFor(() -> "节目(12)".equals(text(result, ViewIds.play_btn)));
		assertEquals("电台(1)", text(result, ViewIds.content_btn));
		assertEquals(10, result.playAdapter.getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		click(result, ViewIds.play_btn);
		assertEquals(View.VISIBLE, result.findViewById(ViewIds.ll_show_play).getVisibility());
		pullUp(result.playList);
		waitFor(() -> result.playAdapter.getCount() == 12);
		pullUp(result.playList);
		waitFor(() -> "没有数据了！".equals(ShadowToast.getTextOfLatestToast()));

		ListView contents = result.contentList.getRefreshableView();
		// The first radio row is at the header count. It opens AlbumDetailActivity with a Content
		// whose cid is 3001.
		clickItem(contents, contents.getHeaderViewsCount());
		Intent intent = started(result);
		assertEquals(AlbumDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("3001", ((Content) intent.getSerializableExtra("ui.content")).getCid());

		ListView plays = result.playList.getRefreshableView();
		clickItem(plays, plays.getHeaderViewsCount() + 11);
		assertEquals(PlayActivity.class.getName(), started(result).getComponent().getClassName());
		waitFor(() -> player.isPlaying());
		assertEquals("300112", current().getAid());

		// a new search from the box
		EditText box = (EditText) result.findViewById(ViewIds.alt_search_text);
		box.setText("爵士");
		// A search typed into the result screen's own box reloads the counts there and puts that
		// keyword first in the stored history.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> "节目(2)".equals(text(result, ViewIds.play_btn)));
		assertEquals("电台(1)", text(result, ViewIds.content_btn));
		assertEquals("爵士", FinalDb.create(app).findAll(SearchHistory.class).get(0).getKeyword());
		// and from the search button
		box.setText("三国");
		click(result, ViewIds.i_btn_search);
		waitFor(() -> "节目(12)".equals(text(result, ViewIds.play_btn)));
	}

	@Test
	public void aFailedContentSearchEndsItsLoading() throws Exception {
		// Port 1 makes every request fail, so the error toast must appear and the loading dialog
		// must still close.
		System.setProperty(HttpApi.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
		open(new Intent(app, SearchResultActivity.class).putExtra("keyword", "三国"));
		waitFor(() -> "出错啦！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aProgressRingWithMaxZeroDraws() {
		RoundProgressBar ring = new RoundProgressBar(app);
		ring.setMax(0);
		ring.layout(0, 0, 100, 100);
		ring.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void aBorderFramesTheLaidOutView() {
		BorderImageView image = new BorderImageView(app, null);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		image.layout(0, 0, 80, 60);
		RectF[] border = new RectF[1];
		image.draw(new Canvas(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)) {
			public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
				border[0] = new RectF(rect);
			}
		});
		assertEquals(new RectF(0, 0, 80, 60), border[0]);
	}

	@Test
	public void voiceSearchesProgrammesOrRadiosByTheDataUri() throws Exception {
		Intent music = new Intent(Intent.ACTION_VIEW, Uri.parse("voice://com.cytatia.d591/music"))
				.putExtra("artist", "爵士");
		assertEquals(SearchResultActivity.class.getName(),
				app.getPackageManager().resolveActivity(music, 0).activityInfo.name);
		SearchResultActivity songs = open(new Intent(music).setClass(app, SearchResultActivity.class));
		waitFor(() -> songs.playAdapter.getCount() == 2);
		assertEquals(View.GONE, songs.findViewById(ViewIds.content_btn).getVisibility());
		assertEquals(View.VISIBLE, songs.findViewById(ViewIds.ll_show_play).getVisibility());

		Intent radio = new Intent(Intent.ACTION_VIEW, Uri.parse("voice://com.cytatia.d591/radio"))
				.putExtra("name", "新闻");
		assertEquals(SearchResultActivity.class.getName(),
				app.getPackageManager().resolveActivity(radio, 0).activityInfo.name);
		SearchResultActivity radios = open(new Intent(radio).setClass(app, SearchResultActivity.class));
		waitFor(() -> radios.contentAdapter.getCount() == 2);
		assertEquals(View.GONE, radios.findViewById(ViewIds.play_btn).getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
