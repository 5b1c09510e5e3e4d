/*
 * Runs the air-quality screen against a local HTTP server that CityDataServer starts from a JSON
 * file, with AqiRequestFactory pointed at it through a system property. open() builds
 * AirQualityActivity for a city, waits on the shared AirQualityManager's request until it has
 * answered, and then idles the main looper, so every assertion sees the finished screen. The tests
 * cover fetching and saving a reading, reuse and expiry of the saved one, the toast for each kind
 * of server failure, the city lookup, spoken output and the offline dialog. The manager singleton,
 * the server property, the token and the voice manager outlive an activity, so they are reset
 * around every test.
 */
package com.cytatia.ui.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatia.d591.aqi.ui.VoiceServiceBinder;
import com.cytatia.d591.dalink.ProgramStart;
import com.draroren.aqi.entity.AirQualityInfo;
import com.draroren.aqi.entity.AqiReport;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.query.AqiRequestFactory;
import com.draroren.aqi.query.CityDatabase;
import com.iflytek.cloud.SpeechSynthesizer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.CityDataServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AirQualityScreenTest {

	/**
	 * The path is relative to the working directory the tests run in.
	 */
	private static final String DATA = "src/test/resources/aqi-test.json";

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Clearing the singleton makes getInstance build a new manager for this test.
		AirQualityManager.instance = null;
		serve(100);
	}

	@After
	public void stopServer() {
		// Stopping the server and clearing its property, the token and the voice manager keeps one
		// test's setup out of the next.
		server.stop(0);
		System.clearProperty(AqiRequestFactory.SERVER_PROPERTY);
		AqiRequestFactory.token = "d591-aqi";
		VoiceServiceBinder.voiceManager = null;
	}

	@Test
	public void launcherOpensJiujiangWithTheFetchedReadingAndSavesIt() throws Exception {
		// The AirQualityActivityTest activity acts as the launcher; its first view starts the AQI
		// screen.
		Activity launcher = Robolectric.buildActivity(AirQualityActivityTest.class).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(0).performClick();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(AirQualityActivity.class.getName(), next.getComponent().getClassName());

		// The city travels to the screen as a parcelable extra named city.
		Activity screen = open(next.<CityInfo>getParcelableExtra("city"));
		// The values follow assertReading's order: index, level, PM2.5, PM10, SO2, NO2 and release
		// time.
		assertReading(screen, "78", "良好", "57", "86", "11", "32", "2024-05-20 14:00发布");
		AqiReport saved = AirQualityManager.getInstance(screen).getStore().queryAirQuality(city("九江"));
		assertEquals(2, saved.getInfos().size());
		// The saved time is the fetch time in milliseconds, so it must be under a minute old.
		assertTrue(System.currentTimeMillis() - Long.parseLong(saved.getTime()) < 60000);
	}

	@Test
	public void secondOpenWithinTheHourReadsTheCache() throws Exception {
		open(city("九江"));
		// With the server stopped, the second reading can only come from the saved one, and no
		// toast may appear.
		server.stop(0);
		Activity again = open(city("九江"));
		assertReading(again, "78", "良好", "57", "86", "11", "32", "2024-05-20 14:00发布");
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void staleCacheIsFetchedAgainAndShownWhileTheServerFails() throws Exception {
		List<AirQualityInfo> old = Arrays.asList(new AirQualityInfo("九江", "null", "优", 40, 20, 30, 5,
				12, "2024-05-20T09:00:00Z"));
		// 7200000 ms is two hours, well past the hour within which a saved reading is reused.
		String twoHoursAgo = String.valueOf(System.currentTimeMillis() - 7200000);
		AirQualityManager.getInstance(RuntimeEnvironment.getApplication()).getStore()
				.saveAirQuality(new AqiReport("九江", twoHoursAgo, old));

		server.stop(0);
		Activity offline = open(city("九江"));
		// The failure toast shows, yet the stale saved reading is still displayed.
		assertTrue(ShadowToast.showedToast("网络不给力"));
		assertReading(offline, "40", "优", "20", "30", "5", "12", "2024-05-20 09:00发布");

		serve(100);
		// With the server back, the stale entry is replaced by the fetched reading.
		Activity online = open(city("九江"));
		assertReading(online, "78", "良好", "57", "86", "11", "32", "2024-05-20 14:00发布");
	}

	@Test
	public void failingServerShowsTheToastOfItsResultCode() throws Exception {
		// Each failure shows its own toast and sets every field to N/A: no city, a city without
		// data, a rejected token, an hourly limit of 0, and no server at all.
		assertFailure(null, "参数不能为空。。。");
		assertFailure(city("天津"), "该城市还未有PM2.5数据。。。");
		AqiRequestFactory.token = "stolen";
		assertFailure(city("九江"), "You need to sign in or sign up before continuing.。。。");
		AqiRequestFactory.token = "d591-aqi";
		server.stop(0);
		// A limit of 0 makes even the first request exceed the hourly quota.
		serve(0);
		assertFailure(city("九江"), "Sorry，您这个小时内的API请求次数用完了，休息会再来吧！。。。");
		server.stop(0);
		assertFailure(city("九江"), "网络不给力");
	}

	@Test
	public void cityListKnowsOnlyCoveredCities() {
		CityDatabase cities = CityDatabase.getInstance(RuntimeEnvironment.getApplication());
		// findCity accepts a name with the 市 suffix, but returns null for a district or for null.
		assertEquals("九江", cities.findCity("九江市").getCityName());
		assertEquals("北京", cities.findCity("北京").getCityName());
		assertNull(cities.findCity("海淀区"));
		assertNull(cities.findCity(null));
	}

	@Test
	public void readingIsSpokenThroughTheVoiceService() throws Exception {
		// Binding the app's own services gives the screen a voice service;
		// SpeechSynthesizer.spoken() records each sentence it synthesises.
		ProgramStart.bindOwnServices();
		SpeechSynthesizer.spoken().clear();
		open(city("九江"));
		assertEquals(Arrays.asList("九江的空气质量等级为良好,指数为78"), SpeechSynthesizer.spoken());
	}

	@Test
	public void networkDialogShowsWhileOffline() throws Exception {
		Activity screen = open(city("九江"));
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A disconnected network plus the connectivity broadcast shows a fragment tagged
		// AirQualityActivity; a connected one removes it.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(screen.getFragmentManager().findFragmentByTag("AirQualityActivity"));

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(screen.getFragmentManager().findFragmentByTag("AirQualityActivity"));
	}

	private void serve(int hourlyLimit) throws Exception {
		server = CityDataServer.start(DATA, 0, hourlyLimit);
		// The port is read back from the running server, so the base URL always matches where it
		// listens.
		System.setProperty(AqiRequestFactory.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private static CityInfo city(String name) {
		CityInfo city = new CityInfo();
		city.setCityName(name);
		return city;
	}

	/**
	 * Opens the AQI screen for the city and waits until its request, if any, has been answered.
	 */
	private static Activity open(CityInfo city) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirQualityActivity.class);
		if (city != null) {
			intent.putExtra("city", city);
		}
		Activity screen = Robolectric.buildActivity(AirQualityActivity.class, intent).setup().get();
		final CountDownLatch done = new CountDownLatch(1);
		// The callback runs once the request has finished; the 20-second limit fails the test
		// instead of letting it hang.
		AirQualityManager.getInstance(screen).getRequest().execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// Idling afterwards lets the result posted to the main thread reach the views.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static void assertFailure(CityInfo city, String toast) throws InterruptedException {
		Activity screen = open(city);
		assertTrue(toast, ShadowToast.showedToast(toast));
		assertReading(screen, "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A");
		// Even when every value is N/A, the level panel still has a background.
		assertNotNull("N/A has a panel to read on", screen.findViewById(R.id.air_level_bg).getBackground());
	}

	private static void assertReading(Activity screen, String... texts) {
		// ids and params are parallel arrays: a non-zero ids entry is a TextView found directly,
		// otherwise params names a parameter panel whose param_value child holds the text.
		int[] ids = { R.id.air_aqi_value, R.id.air_level, 0, 0, 0, 0, R.id.air_releasetime };
		int[] params = { 0, 0, R.id.air_pm25, R.id.air_pm10, R.id.air_so2, R.id.air_no2, 0 };
		for (int i = 0; i < texts.length; i++) {
			TextView view = ids[i] != 0 ? (TextView) screen.findViewById(ids[i])
					: (TextView) screen.findViewById(params[i]).findViewById(R.id.param_value);
			assertEquals(texts[i], view.getText().toString());
		}
	}
}
