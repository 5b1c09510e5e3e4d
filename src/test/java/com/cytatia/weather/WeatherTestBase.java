/*
 * Gives the weather tests a common setup. Before each test it drops the WeatherManager singleton,
 * starts a local HTTP server serving the test JSON, points the repository at that server through a
 * system property, binds the app's services and clears the spoken list. After each test it stops
 * the server and resets the static fields it touched. Subclasses use manager(), settle() and
 * holdRequests() to control when the manager's worker runs requests, and open() and click() to
 * drive screens.
 */
package com.cytatia.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cytatia.d591.aqi.ui.TextHolder;
import com.cytatia.d591.aqi.ui.VoiceServiceBinder;
import com.cytatia.d591.dalink.ProgramStart;
import com.draroren.weather.WeatherRepository;
import com.iflytek.cloud.SpeechSynthesizer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.CityDataServer;

/**
 * The stand-in server on a free port with src/test/resources/weather-test.json, a fresh
 * WeatherManager, and the app's own services (what the voice service speaks is in spoken).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class WeatherTestBase {

	HttpServer server;
	/**
	 * The list is cleared before each test, so it holds only what that test caused to be spoken.
	 */
	final List<String> spoken = SpeechSynthesizer.spoken();

	@Before
	public void startServer() throws Exception {
		// Clearing the singleton keeps an earlier test's manager and cities from being reused.
		WeatherManager.instance = null;
		// Port 0 lets the system pick a free port, and the next line reads the real port back from
		// the server's address.
		server = CityDataServer.start("src/test/resources/weather-test.json", 0, 100);
		System.setProperty(WeatherRepository.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/");
		ProgramStart.bindOwnServices();
		spoken.clear();
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty(WeatherRepository.SERVER_PROPERTY);
		VoiceServiceBinder.voiceManager = null;
		TextHolder.cityName = null;
	}

	static WeatherManager manager() {
		return WeatherManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Lets the weather requests made so far finish and their results reach the screens.
	 */
	static void settle() throws Exception {
		// The first idle runs main-thread work that queues requests on the worker. Waiting on an
		// empty task returns once the tasks queued ahead of it have run, because the worker runs
		// its queue in order, which holdRequests also relies on. The second idle delivers the
		// results posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		manager().worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Holds the requests made from now on in the worker's queue until the latch is counted down.
	 */
	static CountDownLatch holdRequests() {
		final CountDownLatch hold = new CountDownLatch(1);
		// This task keeps the worker busy, so every task queued after it waits until the latch is
		// counted down or 20 seconds pass.
		manager().worker.execute(() -> {
			try {
				hold.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that the catch cleared, so the worker thread can
				// still see it.
				Thread.currentThread().interrupt();
			}
		});
		return hold;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		// setClass points the caller's intent at the screen, so callers can pass an intent that
		// carries only extras, and setup() takes the activity through create, start and resume.
		T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
		settle();
		return activity;
	}

	/**
	 * Clicks the view of the screen that shows the text.
	 */
	static void click(Activity screen, String text) {
		ArrayList<View> views = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// The text is the failure message, so a failing test names the text that was not found.
		assertTrue(text, views.size() > 0);
		// Only the first match is clicked.
		views.get(0).performClick();
	}
}
