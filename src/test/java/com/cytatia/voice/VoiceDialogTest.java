/*
 * Covers the dialog's own behaviour around a command: what it shows while listening, how failures
 * from the car or the understander appear, and what cancel and repeat send. It also covers speech
 * that other screens ask the service for. The exchange with the car is checked as frames in
 * "channel type [payload]" form, taken from VoiceRig.
 */
package com.cytatia.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/**
 * The voice dialog as the voice button opens it: listening, feedback, failures and cancel, and
 * speech output for other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceDialogTest {
	/**
	 * A complete understood answer, with recognised text, for a call command.
	 */
	private static final String CALL = "{\"rc\":0,\"text\":\"打电话给张三\",\"service\":\"telephone\","
			+ "\"operation\":\"CALL\",\"semantic\":{\"slots\":{\"name\":\"张三\"}}}";

	private VoiceRig rig;

	@Before
	public void setUp() throws Exception {
		// No dialog is opened here, because the failure test drives the voice-on request and the
		// car's reply by hand.
		rig = new VoiceRig();
	}

	@After
	public void tearDown() throws Exception {
		rig.close();
	}

	private static String text(VRDlgActivity dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * True only for View.VISIBLE, so both INVISIBLE and GONE count as hidden.
	 */
	private static boolean shown(VRDlgActivity dialog, int id) {
		return dialog.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void voiceButtonOpensListeningDialogOnceCarConfirms() throws Exception {
		VRDlgActivity dialog = rig.startVoice();
		// The service exposes its running state as a static flag.
		assertTrue(VoiceManagerService.running);
		assertEquals("请说出您的指令，例如：", text(dialog, VoiceViewIds.text_recognize));
		assertFalse(shown(dialog, VoiceViewIds.button_repeat));
		// The idle dialog lists eight example commands.
		assertEquals(8, ((android.widget.ListView) dialog.findViewById(VoiceViewIds.voice_hint_list)).getCount());
		// the session listens: what the user says now is understood and carried out
		assertEquals("com.cytatia.d591.contacts.SearchActivity", rig.say(CALL).getComponent().getClassName());
	}

	@Test
	public void failedVoiceOnIsToastedAndFailedOffShownInDialog() throws Exception {
		// This repeats the first half of rig.startVoice(), but the car answers the voice-on
		// request with result 0 instead of 1.
		rig.manager.startVoice();
		rig.heard();
		rig.car.send(4, 0, 0);
		VoiceRig.until("the toast", () -> "蓝牙语音开启失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed voice-on starts no dialog, so it can only be reported as a toast.
		assertNull(shadowOf(rig.app).getNextStartedActivity());

		VRDlgActivity dialog = rig.startVoice();
		// Once a dialog exists, a failure from the car is written into the dialog itself, and the
		// repeat button is offered.
		rig.car.send(4, 1, 0);
		VoiceRig.until("the message", () -> "蓝牙语音关闭失败".equals(text(dialog, VoiceViewIds.text_message)));
		assertTrue(shown(dialog, VoiceViewIds.button_repeat));
	}

	@Test
	public void dialogFollowsVolumeRecognitionAndPromptsWhenNotUnderstood() throws Exception {
		VRDlgActivity dialog = rig.startVoice();
		SpeechUnderstander.supplyVolume(20);
		VoiceRig.idle();
		ImageView volume = (ImageView) dialog.findViewById(VoiceViewIds.img_voice);
		assertTrue(shown(dialog, VoiceViewIds.img_voice));
		// A volume level of 20 selects the ic_voice6 image.
		assertEquals(VoiceDrawableIds.ic_voice6, shadowOf(volume.getDrawable()).getCreatedFromResId());

		// rc 4 is not understood, so nothing is started and the dialog stays open with a prompt.
		assertNull(rig.say("{\"rc\":4,\"text\":\"今天吃什么\"}"));
		assertEquals("正在识别…", text(dialog, VoiceViewIds.text_recognize));
		// Exactly one frame reaches the car after the failed answer.
		assertEquals(Arrays.asList("4 1 [1]"), rig.heardAll());
		assertEquals("抱歉，没有听懂您的意思，请再说一遍", text(dialog, VoiceViewIds.text_message));
		assertTrue(shown(dialog, VoiceViewIds.button_repeat));
		assertFalse(dialog.isFinishing());

		// repeat: listens again; an unknown service is not understood either
		dialog.findViewById(VoiceViewIds.button_repeat).performClick();
		// Repeat sends a new request on the voice channel. The car's reply at the next line is
		// what lets the dialog listen again.
		assertEquals("4 1 [0]", rig.heard());
		rig.car.send(4, 0, 1);
		VoiceRig.until("listening again", () -> shadowOf(rig.app).getNextStartedActivity() != null);
		assertEquals("", text(dialog, VoiceViewIds.text_message));
		// The answer has rc 0 but the service joke is unknown, so it is treated the same as not
		// understood.
		rig.say("{\"rc\":0,\"text\":\"讲个笑话\",\"service\":\"joke\",\"operation\":\"QUERY\"}");
		assertEquals("抱歉，没有听懂您的意思，请再说一遍", text(dialog, VoiceViewIds.text_message));
	}

	@Test
	public void silenceEndsSessionWithErrorText() throws Exception {
		VRDlgActivity dialog = rig.startVoice();
		// Eight seconds of main-looper time pass with no answer, which ends the session with error
		// 10118.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		assertEquals("您好像没有说话哦(错误码:10118)", text(dialog, VoiceViewIds.text_message));
		assertEquals(Arrays.asList("4 1 [1]"), rig.heardAll());
	}

	@Test
	public void cancelStopsListeningAndVoiceAndClosesDialog() throws Exception {
		VRDlgActivity dialog = rig.startVoice();
		dialog.findViewById(VoiceViewIds.button_cancel).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(Arrays.asList("4 1 [1]"), rig.heardAll());
		// The understander is a private field of the service, so it is read through reflection to
		// check that listening has stopped.
		Field understander = VoiceManagerService.class.getDeclaredField("understander");
		understander.setAccessible(true);
		assertFalse(((SpeechUnderstander) understander.get(rig.service)).isUnderstanding());
	}

	@Test
	public void otherScreensTextIsSpokenAndCarNavigationToldOfIt() throws Exception {
		rig.manager.speak("北京今天晴", 0);
		VoiceRig.idle();
		assertEquals(Arrays.asList("北京今天晴"), SpeechSynthesizer.spoken());
		// Speech asked for by another screen is bracketed by two frames to the car: payload 0
		// before it and payload 1 after it.
		assertEquals(Arrays.asList("3 1 [0]", "3 1 [1]"), rig.heardAll());
	}
}
