/*
 * Stand-in for com.iflytek.cloud.SpeechRecognizer of the iFlytek speech SDK, only its lexicon
 * upload (the cloud keeps user words and contact names to recognise them better). The stand-in
 * keeps the latest content of each lexicon by name (lexicons(), for tests and runs) and reports
 * the upload done on the main looper.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechRecognizer {
	private static final Map<String, String> lexicons = new ConcurrentHashMap<String, String>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();

	public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (initListener != null) {
			recognizer.handler.post(new Runnable() {
				@Override
				public void run() {
					// Always reports 0, success, in this stub; the SDK reports the engine's actual
					// start-up code, which can be an error.
					initListener.onInit(0);
				}
			});
		}
		return recognizer;
	}

	/** The uploaded lexicons: name to the content last uploaded under it. */
	public static Map<String, String> lexicons() {
		return lexicons;
	}

	public void setParameter(String key, String value) {
		params.put(key, value);
	}

	public void updateLexicon(final String name, String content, final LexiconListener listener) {
		lexicons.put(name, content);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLexiconUpdated(name, null);
			}
		});
	}

	/**
	 * Empty in this stub; the SDK's destroy releases the recognizer engine.
	 */
	public void destroy() {
	}
}
