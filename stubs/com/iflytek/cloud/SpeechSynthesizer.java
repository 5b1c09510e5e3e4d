/*
 * Stand-in for com.iflytek.cloud.SpeechSynthesizer of the iFlytek speech SDK (cloud text to
 * speech). There is no voice output here: it records each text it is asked to speak (spoken(),
 * oldest first, for tests and runs) and reports the begin and the end of speaking on the main
 * looper.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechSynthesizer {
	private static final List<String> spoken = new CopyOnWriteArrayList<String>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private boolean speaking;

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		if (initListener != null) {
			synthesizer.handler.post(new Runnable() {
				@Override
				public void run() {
					// Always reports 0, success, in this stub; the SDK reports the engine's actual
					// start-up code, which can be an error.
					initListener.onInit(0);
				}
			});
		}
		return synthesizer;
	}

	/** The texts spoken so far, oldest first. */
	public static List<String> spoken() {
		return spoken;
	}

	/** ("params", null) clears every parameter set before. */
	public void setParameter(String key, String value) {
		if ("params".equals(key) && value == null) {
			params.clear();
		} else {
			params.put(key, value);
		}
	}

	public void startSpeaking(String text, final SynthesizerListener listener) {
		spoken.add(text);
		speaking = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSpeakBegin();
			}
		});
		handler.post(new Runnable() {
			@Override
			public void run() {
				speaking = false;
				listener.onCompleted(null);
			}
		});
	}

	public boolean isSpeaking() {
		return speaking;
	}

	public void stopSpeaking() {
		speaking = false;
	}

	public void destroy() {
		speaking = false;
	}
}
