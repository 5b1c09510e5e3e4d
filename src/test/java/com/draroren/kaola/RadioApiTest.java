package com.draroren.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.ApiCallback;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.HttpCallback;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.InitActiveInfo;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Radio;
import com.draroren.kaola.http.bean.Search;
import com.draroren.kaola.util.LogUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.tsz.afinal.FinalDb;
import radioapi.RadioApiServer;

/**
 * The radio API client against the stand-in server, called as the radio screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioApiTest {
	private static final String ID = "YOUR_APP_ID";
	private static final String SECRET = "YOUR_APP_SECRET";

	private HttpServer server;
	private Application app;
	private DataManager data;
	private final Answers answers = new Answers();

	/** Records the answers in arrival order, each as {code, result or error}. */
	static class Answers implements HttpCallback, ApiCallback, Observer {
		final List<Object[]> list = new ArrayList<Object[]>();

		public void onRequestSuccess(int code, Object result) {
			list.add(new Object[] {code, result});
		}

		public void onRequestError(int code, int error) {
			list.add(new Object[] {code, error});
		}

		public void onSuccess(int code, Object result) {
			onRequestSuccess(code, result);
		}

		public void onFailure(int code, int error) {
			onRequestError(code, error);
		}

		public void update(Observable observable, Object changed) {
			list.add(new Object[] {0, changed});
		}

		/** Runs the main looper until the next answer arrives, and returns its result. */
		Object next(int code) throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (list.isEmpty() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			Object[] answer = list.remove(0);
			assertEquals(code, answer[0]);
			return answer[1];
		}
	}

	@Before
	public void startServer() throws Exception {
		server = RadioApiServer.start(new File("stubs/radioapi/catalogue.tsv"), 0);
		System.setProperty(HttpApi.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		app = RuntimeEnvironment.getApplication();
		data = DataManager.getInstance(app);
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty(HttpApi.BASE_URL_PROPERTY);
	}

	@Test
	public void activationStoresTheIdTheHomeScreenReads() throws Exception {
		assertEquals(null, data.getDeviceId());
		assertFalse(data.getToken().isEmpty());
		HttpApi.activate(app, answers, data.getToken(), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		assertTrue("delivered after the call returns", answers.list.isEmpty());
		InitActiveInfo info = (InitActiveInfo) answers.next(1);
		// as HomeActivity.onSuccess
		data.setOpenId(info.getOpenid());

		assertFalse(info.getOpenid().isEmpty());
		assertEquals(info.getOpenid(), DataManager.getInstance(app).getDeviceId());
		assertEquals(info.getOpenid(), data.getUserId());
	}

	@Test
	public void categoriesAndTheirContentsComeFromTheServer() throws Exception {
		HttpApi.requestCategories(app, answers, data.getToken(), null, ID, SECRET);
		List<Category> categories = (List<Category>) answers.next(2);
		assertEquals("新闻", categories.get(0).getName());

		HttpApi.getCategoryContents(app, answers, "user", categories.get(0).getId(), "1", "10", ID, SECRET);
		PageList<Content> contents = (PageList<Content>) answers.next(4);
		assertEquals(2, contents.getTotal());
		Content radio = contents.getList().get(0);
		assertEquals("1001", radio.getCid());
		assertEquals("3", radio.getType());
		assertEquals("新闻", radio.getCategoryName());

		HttpApi.getRadioDetail(app, answers, "user", radio.getCid(), ID, SECRET);
		Radio detail = (Radio) answers.next(7);
		assertEquals("城市新闻台", detail.getName());
		assertEquals("[李明, 王芳]", detail.getHostList().toString());
		assertTrue(detail.getCover().endsWith("/files/news.png"));

		// the 6-argument fetchContent (HomeActivity, code 8) is the radio's whole programme list
		HttpApi.fetchContent(app, answers, "user", radio.getCid(), ID, SECRET);
		List<PlayInfo> programmes = (List<PlayInfo>) answers.next(8);
		assertEquals(3, programmes.size());
		assertEquals("交通路况", programmes.get(1).getTitle());
		assertEquals("1001", programmes.get(1).getCid());
	}

	@Test
	public void albumProgrammesComeInPages() throws Exception {
		HttpApi.getAlbumPlayList(app, answers, "user", "3001", "1", "10", ID, SECRET);
		PageList<PlayInfo> first = (PageList<PlayInfo>) answers.next(6);
		assertEquals(10, first.getList().size());
		assertEquals("-1", first.getPrev());
		assertEquals(12, first.getTotal());

		HttpApi.getAlbumPlayList(app, answers, "user", "3001", first.getNext(), "10", ID, SECRET);
		PageList<PlayInfo> last = (PageList<PlayInfo>) answers.next(6);
		assertEquals("1", last.getPrev());
		assertEquals("-1", last.getNext());
		PlayInfo programme = last.getList().get(1);
		assertEquals("300112", programme.getAid());
		assertEquals("三国评书 第12回", programme.getTitle());
		assertTrue(programme.getPlayurl().startsWith(System.getProperty(HttpApi.BASE_URL_PROPERTY)));

		HttpApi.getAudioDetail(app, answers, "user", ID, SECRET, programme.getAid());
		assertEquals(programme.getPlayurl(), ((PlayInfo) answers.next(9)).getPlayurl());
	}

	@Test
	public void searchFindsContentsAndProgrammes() throws Exception {
		HttpApi.searchContentList(app, answers, "user", "新闻", "1", "10", ID, SECRET);
		PageList<Search> contents = (PageList<Search>) answers.next(10);
		assertEquals(2, contents.getTotal());
		assertEquals("1002", contents.getList().get(1).getCid());
		assertEquals("0", contents.getList().get(1).getType());

		HttpApi.searchPlayList(app, answers, "user", "第1", "2", "3", ID, SECRET);
		PageList<Search> programmes = (PageList<Search>) answers.next(11);
		assertEquals(4, programmes.getTotal());
		assertEquals("-1", programmes.getNext());
		assertEquals("300112", programmes.getList().get(0).getAid());
		assertEquals("三国评书", programmes.getList().get(0).getDescription());
	}

	@Test
	public void errorsReachTheCallbackWithTheRequestCode() throws Exception {
		HttpApi.getRadioDetail(app, answers, "user", "no-such-cid", ID, SECRET);
		assertEquals(40401, answers.next(7));
		HttpApi.requestCategories(app, answers, null, null, ID, SECRET);
		assertEquals(40001, answers.next(2));

		server.stop(0);
		HttpApi.activate(app, answers, data.getToken(), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		assertEquals(-1, answers.next(1));
		assertEquals(null, data.getDeviceId());
	}

	@Test
	public void offlineDownloadMovesToTheDownloadedMap() throws Exception {
		HttpApi.getAudioDetail(app, answers, "user", ID, SECRET, "100101");
		PlayInfo programme = (PlayInfo) answers.next(9);
		data.addObserver(answers);

		data.startDownload(programme);
		assertSame(data.downloadingMap, answers.next(0));
		Object changed;
		do {
			changed = answers.next(0);
		} while (changed == data.downloadingMap);
		assertSame(data.downloadedMap, changed);

		assertTrue(data.downloadingMap.isEmpty());
		OfflineDownload download = data.downloads.get("100101");
		assertEquals("整点新闻", download.getTitle());
		assertEquals(8044, new File(download.getLocalPath()).length());
		assertTrue(download.getLocalPath().startsWith(LogUtil.getOfflinePath(app)));
		List<OfflineDownload> rows = FinalDb.create(app).findAll(OfflineDownload.class);
		assertEquals("100101", rows.get(0).getAid());
		assertEquals(download.getLocalPath(), rows.get(0).getLocalPath());
	}
}
