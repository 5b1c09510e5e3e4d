/*
 * Drives the connectivity helper against a TestCar. Each test initialises the helper with the test
 * application and a fresh car and connects to the car's address. It then sends frames through the
 * proxies that getProxy returns and receives the car's frames through registered protocol
 * listeners. Frames are compared as TestCar.show strings, and listener calls are turned into
 * strings in heard, which next() waits on for up to ten seconds. tearDown stops the helper and
 * closes the car's stream so no link outlives a test.
 */
package com.draroren.connectivity.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draroren.connectivity.TestCar;
import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.INaviCtlProxy;
import com.draroren.connectivity.proxy.IVRCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.MusicQueryType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityHelperTest {
	private TestCar car;
	/**
	 * A blocking queue lets the test thread wait, with a timeout, for listener calls made on other
	 * threads.
	 */
	private final BlockingQueue<String> heard = new LinkedBlockingQueue<String>();

	@Before
	public void setUp() throws Exception {
		car = new TestCar();
		ConnectivityHelper.ConnectivityInit(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		ConnectivityHelper.StopConnectivity();
		car.hangUp();
	}

	private boolean connect() {
		final boolean[] result = { false };
		// The result is read as soon as the call returns, so it is true only if the callback ran
		// with true during the call.
		ConnectivityHelper.ConnectToBluetoothDevice(TestCar.ADDRESS, connected -> result[0] = connected);
		return result[0];
	}

	/**
	 * Collects the live threads whose names start with "Protocol". The first test uses it to check
	 * that stopping ends every such thread the connect started.
	 */
	private static Set<Thread> protocolThreads() {
		Set<Thread> threads = new HashSet<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Protocol") && thread.isAlive()) {
				threads.add(thread);
			}
		}
		return threads;
	}

	private String next() throws InterruptedException {
		return heard.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void connectOpensLinkAndStopEndsIt() throws Exception {
		Set<Thread> before = protocolThreads();
		assertTrue(connect());
		IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
		proxy.notifyApplicationStarted(ApplicationType.Launcher);
		// take() acks the frame. Comparing with the next test, the second payload byte is 1 for
		// started and 0 for stopped.
		assertEquals("1 1 [0, 1]", TestCar.show(car.take()));

		ConnectivityHelper.StopConnectivity();
		long end = System.currentTimeMillis() + 2000;
		// Threads end some time after StopConnectivity returns, so the check polls for up to 2
		// seconds.
		while (!before.containsAll(protocolThreads()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(before.containsAll(protocolThreads()));
		// After the stop, a proxy call must put nothing on the wire: a 300 ms read gives null.
		proxy.notifyApplicationStarted(ApplicationType.Launcher);
		assertNull(car.read(300));
	}

	@Test
	public void failingConnectIsReportedAndFramesAreDropped() throws Exception {
		// With refuse() the phone's connect throws, so the callback reports false and later proxy
		// calls send nothing.
		car.refuse();
		assertFalse(connect());
		((IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy))
				.notifyApplicationStarted(ApplicationType.Launcher);
		assertNull(car.read(300));
	}

	@Test
	public void unackedFrameIsResentThenDroppedAndAckedOneIsNot() throws Exception {
		assertTrue(connect());
		IVRCtlProxy vr = (IVRCtlProxy) ConnectivityHelper.getProxy(ProxyType.vrCtlProxy);
		// Three requests are queued, but only one frame is on the wire at a time until it is acked
		// or dropped.
		vr.StartVR();
		vr.StopVR();
		vr.StartVR();
		byte[] first = car.read();
		assertEquals("4 1 [0]", TestCar.show(first));
		for (int i = 0; i < 2; i++) {
			// Each 150 ms step of the Android clock brings one resend, byte for byte the same,
			// same id included.
			ShadowSystemClock.advanceBy(Duration.ofMillis(150));
			assertArrayEquals(first, car.read());
		}
		// dropped at 450 ms; the next one goes out, and once it is acked the third follows
		ShadowSystemClock.advanceBy(Duration.ofMillis(150));
		byte[] second = car.read();
		assertEquals("4 1 [1]", TestCar.show(second));
		// Acking the second frame releases the third, a new StartVR frame.
		car.ack(second);
		byte[] third = car.read();
		assertEquals("4 1 [0]", TestCar.show(third));
		for (int i = 0; i < 2; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(150));
			assertArrayEquals(third, car.read());
		}
		// The third frame, already resent twice, is dropped, and nothing else is queued, so the
		// car reads nothing.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
		assertNull(car.read(300));
	}

	@Test
	public void frameWithBadChecksumIsSkipped() throws Exception {
		ConnectivityHelper.registerProtocolListener(vrListener);
		try {
			assertTrue(connect());
			// With a 2-byte payload the checksum sits at index 9, 7 + 2, so flipping its low bit
			// corrupts only the checksum.
			byte[] bad = TestCar.frame(4, 1, 7, 0, 1);
			bad[9] ^= 1;
			car.write(bad, TestCar.frame(4, 1, 8, 1, 0));
			// The first frame from the phone is the ack for id 8, so the corrupted frame got
			// neither an ack nor a listener call.
			byte[] ack = car.read();
			assertEquals("4 2 []", TestCar.show(ack));
			assertEquals(8, TestCar.id(ack));
			// The good frame's payload, 1 then 0, reaches the listener as command Off with result
			// false.
			assertEquals("Off false", next());
		} finally {
			ConnectivityHelper.unregisterProtocolListener(vrListener);
		}
	}

	@Test
	public void applicationStartAndStopReachTheCar() throws Exception {
		assertTrue(connect());
		IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
		proxy.notifyApplicationStarted(ApplicationType.Phone);
		proxy.notifyApplicationStopped(ApplicationType.Phone);
		assertEquals("1 1 [2, 1]", TestCar.show(car.take()));
		assertEquals("1 1 [2, 0]", TestCar.show(car.take()));
	}

	@Test
	public void musicStateGoesOutAndCarKeysComeIn() throws Exception {
		assertTrue(connect());
		((IMusicCtlProxy) ConnectivityHelper.getProxy(ProxyType.musicCtlProxy))
				.notifyPlaybackStateChanged(MusicPlayState.Pause);
		assertEquals("2 1 [1]", TestCar.show(car.take()));

		ConnectivityHelper.registerProtocolListener(musicListener);
		// The first payload byte picks the listener method: 1 command, 0 query, 2 select, 3 list,
		// 4 display, as the expected strings show.
		car.send(2, 1, MusicCtlCommand.nextitem.ordinal());
		car.send(2, 0, MusicQueryType.PlayState.ordinal());
		car.send(2, 2, 1, 2, 3);
		car.send(2, 3, 1, 2, 3, 4);
		car.send(2, 4, 5, 6, 7);
		assertEquals("command nextitem", next());
		assertEquals("query PlayState", next());
		assertEquals("select 1 2 3", next());
		assertEquals("list 1 2 3 4", next());
		assertEquals("display 5 6 7", next());

		ConnectivityHelper.unregisterProtocolListener(musicListener);
		car.send(2, 1, MusicCtlCommand.stop.ordinal());
		// Once the listener is unregistered, a car key must reach nothing within 300 ms.
		assertNull(heard.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void voiceRecognitionGoesOutAndItsAnswerComesBack() throws Exception {
		ConnectivityHelper.registerProtocolListener(vrListener);
		try {
			assertTrue(connect());
			((IVRCtlProxy) ConnectivityHelper.getProxy(ProxyType.vrCtlProxy)).StartVR();
			assertEquals("4 1 [0]", TestCar.show(car.take()));
			car.send(4, VoiceRecgCtlCommand.On.ordinal(), 1);
			assertEquals("On true", next());
		} finally {
			ConnectivityHelper.unregisterProtocolListener(vrListener);
		}
	}

	@Test
	public void ttsStateReachesCarNavigation() throws Exception {
		assertTrue(connect());
		((INaviCtlProxy) ConnectivityHelper.getProxy(ProxyType.naviCtlProxy)).notifyTTSPlayState(TTSPlayState.Speaking);
		// The Speaking state goes out on channel 3 as payload [0].
		assertEquals("3 1 [0]", TestCar.show(car.take()));
	}

	private final IVRStateNotifyListener vrListener = (command, ok) -> heard.add(command + " " + ok);

	private final IMusicListener musicListener = new IMusicListener() {
		@Override
		public void onQuery(MusicQueryType type) {
			heard.add("query " + type);
		}

		@Override
		public void onItemSelect(int listIndex, int itemQueueIndex, int itemIndex) {
			heard.add("select " + listIndex + " " + itemQueueIndex + " " + itemIndex);
		}

		@Override
		public void onMusicOperationRequestReceived(MusicCtlCommand command) {
			heard.add("command " + command);
		}

		@Override
		public void onListItems(int listIndex, int queueIndex, int startItemIndex, int numberOfItems) {
			heard.add("list " + listIndex + " " + queueIndex + " " + startItemIndex + " " + numberOfItems);
		}

		@Override
		public void onChangeDisplayIndex(int firstDisplayedItemQueueIndex, int firstDisplayedItemIndex, int itemCount) {
			heard.add("display " + firstDisplayedItemQueueIndex + " " + firstDisplayedItemIndex + " " + itemCount);
		}
	};
}
