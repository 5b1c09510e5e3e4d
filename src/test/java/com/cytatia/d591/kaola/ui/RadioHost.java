/*
 * Prepares and tears down the environment the radio screen tests share, and supplies static
 * helpers that drive the looper. start must run before any screen opens, because it fixes the
 * server port in the base-URL system property that the HTTP client reads. stop ends playback,
 * drains the looper, then shuts the server and clears the property. waitFor is the single waiting
 * loop, and started builds on it, so every wait is bounded by its 10 s limit.
 */
package com.cytatia.d591.kaola.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.play.PlayManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import radioapi.RadioApiServer;

/**
 * The radio screens' host for the tests: the stand-in API server on a free port (the client's
 * setting points at it), a MediaPlayer that gives every source a minute of audio, and waiting for
 * the asynchronous answers on the main looper.
 */
public class RadioHost {
	public HttpServer server;

	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress to
		// build the base URL.
		server = RadioApiServer.start(new File("stubs/radioapi/catalogue.tsv"), 0);
		System.setProperty(HttpApi.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Every source reports 60000 ms of length, so the player's total reads 1:00.
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
	}

	public void stop() {
		// Playback stops and pending looper work runs before the server closes, and the zero delay
		// stops the server at once.
		PlayManager.getInstance().stop();
		shadowOf(Looper.getMainLooper()).idle();
		server.stop(0);
		System.clearProperty(HttpApi.BASE_URL_PROPERTY);
	}

	/** Runs the main looper (and its clock) until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		boolean holds;
		// The condition is checked before each step, so one that already holds returns without
		// advancing the clock. Each step advances the clock by 20 ms and sleeps 10 ms of real
		// time.
		while (!(holds = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue("timed out", holds);
	}

	/** The next activity the given one started, waiting for it. */
	public static Intent started(Activity activity) throws InterruptedException {
		final Intent[] next = new Intent[1];
		// The array lets the lambda store the intent. Each getNextStartedActivity call consumes
		// one intent, so consecutive calls return successive starts.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the screen the intent names and takes it to resumed. */
	public static <T extends Activity> T open(Intent intent) throws Exception {
		// The cast is unchecked, so a caller assigning to the wrong screen type gets a
		// ClassCastException at the assignment.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static void clickItem(AdapterView<?> list, int position) {
		// The row view is passed as null, and the position doubles as the row id.
		list.performItemClick(null, position, position);
	}

	/** A pull-up at the list's end: calls the listener the screen registered on it. */
	public static void pullUp(PullToRefreshListView list) throws Exception {
		// The private refresh listener is read by reflection and called as a pull would call it.
		// The screen must have registered one, or the call fails on null.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		field.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) field.get(list)).onRefresh(list);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick returns false when no click listener ran, so an unwired button fails the
		// test here.
		assertTrue(view.performClick());
	}
}
