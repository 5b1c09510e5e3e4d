/*
 * Runs the radio HTTP API against a local server built from a catalogue file. It checks that
 * failures come back through the callback with the request code of the call that caused them. The
 * server's URL is passed through a system property that is set before each test and cleared after
 * it.
 */
package com.draroren.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.draroren.kaola.http.ApiCallback;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.HttpCallback;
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

import radioapi.RadioApiServer;

/**
 * The radio API client's error answers, against the stand-in server.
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
	static class Answers implements HttpCallback, ApiCallback {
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

		/** Runs the main looper until the next answer arrives, and returns its result. */
		Object next(int code) throws InterruptedException {
			// Alternates idling the main looper with 20 ms sleeps, for up to ten seconds.
			long end = System.currentTimeMillis() + 10000;
			while (list.isEmpty() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			// With no answer after ten seconds the list is still empty and remove(0) throws, which
			// fails the test.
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
	public void errorsReachTheCallbackWithTheRequestCode() throws Exception {
		HttpApi.getRadioDetail(app, answers, "user", "no-such-cid", ID, SECRET);
		// The list is checked right after the call returns: no answer may come back before the
		// call returns.
		assertTrue("delivered after the call returns", answers.list.isEmpty());
		// The detail request comes back with request code 7, and the categories request, sent with
		// null arguments, with code 2.
		assertEquals(40401, answers.next(7));
		HttpApi.requestCategories(app, answers, null, null, ID, SECRET);
		assertEquals(40001, answers.next(2));

		// With the server stopped, activation cannot connect. It fails with request code 1 and
		// error -1, and no device id is stored.
		server.stop(0);
		HttpApi.activate(app, answers, data.getToken(), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		assertEquals(-1, answers.next(1));
		assertEquals(null, data.getDeviceId());
	}
}
