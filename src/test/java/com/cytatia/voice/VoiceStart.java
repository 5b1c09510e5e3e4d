/*
 * Runs one voice session as a single test and prints what happened. It builds a VoiceRig, opens
 * the dialog, feeds the answer taken from the speech system property (CALL by default), then
 * prints the started Intent, the spoken text, how the dialog ended and the frames the car
 * received.
 */
package com.cytatia.voice;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The voice run: mvn -q test -Dtest=VoiceStart [-Dspeech=&lt;the understander's answer&gt;]. The car
 * (TestCar) is linked; the voice button is pressed (IVoiceManager.startVoice, as the launcher and
 * the left menu call it), the car turns voice recognition on, the dialog the service starts is
 * opened and hears the speech (default: a call to 张三). Prints what the command started, what
 * was spoken, the dialog's end and the frames the car got.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceStart {
	static final String CALL = "{\"rc\":0,\"text\":\"打电话给张三\",\"service\":\"telephone\","
			+ "\"operation\":\"CALL\",\"semantic\":{\"slots\":{\"name\":\"张三\"}}}";

	@Test
	public void start() throws Exception {
		VoiceRig rig = new VoiceRig();
		try {
			VRDlgActivity dialog = rig.startVoice();
			System.out.println("dialog open, listening");
			// Any answer in the understander's JSON form can be passed with -Dspeech; CALL is used
			// when the property is absent.
			String speech = System.getProperty("speech", CALL);
			System.out.println("heard: " + speech);
			Intent target = rig.say(speech);
			if (target != null) {
				Bundle extras = target.getExtras();
				if (extras != null) {
					// Reading keySet unpacks the Bundle, so the printed extras list their entries.
					extras.keySet();
				}
				System.out.println("started: " + target + " " + target.getDataString() + " " + extras);
			} else {
				System.out.println("started: nothing");
			}
			System.out.println("spoken: " + SpeechSynthesizer.spoken());
			System.out.println(dialog.isFinishing() ? "dialog closed" : "dialog shows: "
					+ ((android.widget.TextView) dialog.findViewById(VoiceViewIds.text_message)).getText());
			System.out.println("car got (resent frames repeat): " + rig.heardAll());
		} finally {
			// Closes in finally so the car link is dropped even when a step throws.
			rig.close();
		}
	}
}
