/*
 * Drives the voice service from a listening dialog to the command it carries out. Each test feeds
 * an understander answer built by answer() and checks the Intent started, the listener callbacks
 * or the spoken text. A command ends its dialog, so a test that gives a second command calls
 * rig.startVoice() again first. Listeners gathers calls from the three listener interfaces into
 * one list, so the assertions also check their order across kinds.
 */
package com.cytatia.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Understood commands, from the voice button to what each starts or relays (the screens they open
 * are other parts'; the intents are what the commands hand them).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandTest {
	/**
	 * Built fresh for every test in setUp and closed in tearDown, so no link to the car or bound
	 * service carries over between tests.
	 */
	private VoiceRig rig;
	/**
	 * The dialog opened in setUp. Tests that start a second session keep this reference only to
	 * check that the first dialog finished.
	 */
	private VRDlgActivity dialog;

	@Before
	public void setUp() throws Exception {
		rig = new VoiceRig();
		// Every test begins with a session already listening, so its first say() is understood
		// without any further setup.
		dialog = rig.startVoice();
	}

	@After
	public void tearDown() throws Exception {
		// Drops the car link and its connection, so the next test's VoiceRig can link again from
		// scratch.
		rig.close();
	}

	/**
	 * Wraps an understood answer (rc 0) around the given service and operation. slots is inserted
	 * raw, so callers pass a JSON object literal. For example, answer("app", "LAUNCH",
	 * "{\"name\":\"导航\"}") gives a semantic.slots object with that one name.
	 */
	private static String answer(String service, String operation, String slots) {
		return "{\"rc\":0,\"text\":\"…\",\"service\":\"" + service + "\",\"operation\":\"" + operation
				+ "\",\"semantic\":{\"slots\":" + slots + "}}";
	}

	private static class Listeners {
		/**
		 * One list shared by all three listeners, so one assertion can check the order of item,
		 * page and application events together. Entries are short strings such as "导航 LAUNCH" or
		 * "item 2".
		 */
		final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
		final IVRApplicationListener apps = new IVRApplicationListener.Stub() {
			public void onApplicationEvent(String event, String state) {
				heard.add(event + " " + state);
			}
		};
		final IVRItemSelectedListener items = new IVRItemSelectedListener.Stub() {
			public void onItemSelected(int position) {
				heard.add("item " + position);
			}
		};
		final IVRPageFlipListener pages = new IVRPageFlipListener.Stub() {
			public void onPageUp() {
				heard.add("page up");
			}

			public void onPageDown() {
				heard.add("page down");
			}
		};
	}

	@Test
	public void phoneOpensContactsSearchOrCallRecordsAndSpeaksHint() throws Exception {
		// A call with a name opens the contacts search with that name as its searchkey extra.
		Intent search = rig.say(answer("telephone", "CALL", "{\"name\":\"张三\"}"));
		assertEquals("com.cytatia.d591.contacts.SearchActivity", search.getComponent().getClassName());
		assertEquals("张三", search.getStringExtra("searchkey"));
		// An understood command finishes the dialog that heard it.
		assertTrue(dialog.isFinishing());

		rig.startVoice();
		Intent records = rig.say(answer("telephone", "VIEW", "{\"category\":\"missed\"}"));
		assertEquals("com.cytatia.d591.contacts.CallRecordActivity", records.getComponent().getClassName());
		// The category missed reaches CallRecordActivity as mode 8.
		assertEquals(8, records.getIntExtra("mode", 0));
		// The record of spoken text spans both sessions, so it holds one hint per command, in the
		// order the commands were given.
		assertEquals(Arrays.asList("为您搜索张三的电话号码", "显示未接电话"), SpeechSynthesizer.spoken());
	}

	@Test
	public void weatherOpensWeatherScreenWithPlaceAndDateOrDateAlone() throws Exception {
		Intent weather = rig.say(answer("weather", "QUERY",
				"{\"location\":{\"type\":\"LOC_BASIC\",\"city\":\"北京\"},\"datetime\":{\"date\":\"2024-05-02\"}}"));
		assertEquals(Intent.ACTION_VIEW, weather.getAction());
		assertEquals("voice://com.cytatia.d591/weather", weather.getDataString());
		assertEquals("2024-05-02", weather.getStringExtra("date"));
		Bundle location = weather.getBundleExtra("location");
		assertEquals("北京", location.getString("city"));
		assertEquals("LOC_BASIC", location.getString("type"));

		VRDlgActivity again = rig.startVoice();
		weather = rig.say(answer("weather", "QUERY", "{\"datetime\":{\"date\":\"2024-05-02\"}}"));
		assertEquals("voice://com.cytatia.d591/weather", weather.getDataString());
		assertEquals("2024-05-02", weather.getStringExtra("date"));
		// With no location slot, a location Bundle is still attached but holds no city. If the
		// Bundle were missing, getString would be called on null and the test would fail.
		assertNull(weather.getBundleExtra("location").getString("city"));
		assertTrue(again.isFinishing());
	}

	@Test
	public void placeAndRouteOpenPoiList() throws Exception {
		// The city value CURRENT_CITY is passed through unchanged inside the location Bundle.
		Intent poi = rig.say(answer("map", "POSITION", "{\"location\":{\"city\":\"CURRENT_CITY\",\"poi\":\"加油站\"}}"));
		assertEquals("com.cytatia.navigation.PoiActivity", poi.getComponent().getClassName());
		assertEquals("POSITION", poi.getStringExtra("operation"));
		assertEquals("加油站", poi.getBundleExtra("location").getString("poi"));
		assertEquals("CURRENT_CITY", poi.getBundleExtra("location").getString("city"));

		rig.startVoice();
		// A route uses the endLoc slot as its Bundle key. The operation extra tells PoiActivity
		// whether it is showing a position or a route.
		Intent route = rig.say(answer("map", "ROUTE", "{\"endLoc\":{\"city\":\"北京\",\"poi\":\"天安门\"}}"));
		assertEquals("ROUTE", route.getStringExtra("operation"));
		assertEquals("天安门", route.getBundleExtra("endLoc").getString("poi"));
	}

	@Test
	public void musicAndRadioOpenRadioSearch() throws Exception {
		Intent music = rig.say(answer("music", "PLAY", "{\"artist\":\"周杰伦\"}"));
		assertEquals("voice://com.cytatia.d591/music", music.getDataString());
		assertEquals("周杰伦", music.getStringExtra("artist"));
		// Slots the answer leaves out are absent as extras, not empty strings.
		assertNull(music.getStringExtra("song"));

		rig.startVoice();
		Intent radio = rig.say(answer("radio", "PLAY", "{\"name\":\"中国之声\"}"));
		assertEquals(Intent.ACTION_VIEW, radio.getAction());
		assertEquals("voice://com.cytatia.d591/radio", radio.getDataString());
		assertEquals("中国之声", radio.getStringExtra("name"));
	}

	@Test
	public void openAndCloseAppGoThroughLauncherListenerWithoutSpeaking() throws Exception {
		Listeners launcher = new Listeners();
		// The listener must be registered before the commands, because app commands are only
		// relayed to it and start no activity.
		rig.manager.registerApplicationListener(launcher.apps);
		rig.say(answer("app", "EXIT", "{\"name\":\"考拉\"}"));
		assertTrue(dialog.isFinishing());
		rig.startVoice();
		rig.say(answer("app", "LAUNCH", "{\"name\":\"导航\"}"));
		assertEquals(Arrays.asList("考拉 EXIT", "导航 LAUNCH"), launcher.heard);
		// App commands are relayed as "name operation" and speak nothing, unlike the telephone
		// commands.
		assertEquals(Collections.emptyList(), SpeechSynthesizer.spoken());
	}

	@Test
	public void itemAndPageCommandsReachTheScreensListeners() throws Exception {
		Listeners screen = new Listeners();
		rig.manager.registerItemSelectedListener(screen.items);
		rig.manager.registerPageFlipListener(screen.pages);
		rig.say(answer("itemSelect", "SELECT", "{\"index\":2}"));
		rig.startVoice();
		// Page commands have no semantic block. answer() always adds one, so the JSON is written
		// out in full here.
		rig.say("{\"rc\":0,\"text\":\"下一页\",\"service\":\"itemSelect\",\"operation\":\"PAGE_DOWN\"}");
		rig.startVoice();
		rig.say("{\"rc\":0,\"text\":\"上一页\",\"service\":\"itemSelect\",\"operation\":\"PAGE_UP\"}");
		assertEquals(Arrays.asList("item 2", "page down", "page up"), screen.heard);
	}
}
