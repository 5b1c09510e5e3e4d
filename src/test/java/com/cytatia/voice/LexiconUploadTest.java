/*
 * Serves two contact names from a content provider registered under the contacts authority, sends
 * connectivity broadcasts through the VoiceRig app, and reads what SpeechRecognizer.lexicons()
 * received, keyed by lexicon name. With no network nothing is sent. The first time the network is
 * up both lexicons are sent; a repeat with no changes sends nothing, and a new contact sends only
 * the contact lexicon again.
 */
package com.cytatia.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * When the network comes up, the contacts' names are uploaded as the "contact" lexicon whenever
 * they changed, and the word list asset as the "userword" lexicon once.
 */
@RunWith(RobolectricTestRunner.class)
public class LexiconUploadTest {
	private VoiceRig rig;

	@Before
	public void setUp() throws Exception {
		rig = new VoiceRig();
		Robolectric.setupContentProvider(VoiceRig.Rows.class, ContactsContract.AUTHORITY);
		// The provider serves a single DISPLAY_NAME column, with one row per add call.
		VoiceRig.Rows.set(ContactsContract.Contacts.DISPLAY_NAME);
		VoiceRig.Rows.add("张三");
		VoiceRig.Rows.add("李四");
	}

	@After
	public void tearDown() throws Exception {
		rig.close();
	}

	private void networkChange() throws InterruptedException {
		rig.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The sleep gives background work time to finish before the looper is idled; until() polls
		// later where the result matters.
		Thread.sleep(300);
		VoiceRig.idle();
	}

	@Test
	public void contactNamesWhenChangedAndWordsOnceAreUploadedOnNetworkUp() throws Exception {
		ConnectivityManager manager = rig.app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// A null active network means no connection; the original NetworkInfo is kept so the
		// connection can be restored.
		shadowOf(manager).setActiveNetworkInfo(null);
		networkChange();
		assertTrue(SpeechRecognizer.lexicons().isEmpty());

		shadowOf(manager).setActiveNetworkInfo(network);
		networkChange();
		VoiceRig.until("both lexicons", () -> SpeechRecognizer.lexicons().size() == 2);
		// Names are joined by newlines in row order.
		assertEquals("张三\n李四", SpeechRecognizer.lexicons().get("contact"));
		ByteArrayOutputStream words = new ByteArrayOutputStream();
		try (InputStream in = rig.app.getAssets().open("591_words")) {
			in.transferTo(words);
		}
		assertEquals(words.toString("UTF-8"), SpeechRecognizer.lexicons().get("userword"));
		// upload_voice_words records that the word list was sent, which keeps it from being sent
		// again.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(rig.app).getBoolean("upload_voice_words", false));

		// unchanged contacts and the words already uploaded: nothing goes up
		SpeechRecognizer.lexicons().clear();
		networkChange();
		assertTrue(SpeechRecognizer.lexicons().isEmpty());

		VoiceRig.Rows.add("王五");
		networkChange();
		VoiceRig.until("the contacts", () -> SpeechRecognizer.lexicons().containsKey("contact"));
		assertEquals("张三\n李四\n王五", SpeechRecognizer.lexicons().get("contact"));
		// Only the changed contacts go up again; the word list stays sent.
		assertFalse(SpeechRecognizer.lexicons().containsKey("userword"));
	}
}
