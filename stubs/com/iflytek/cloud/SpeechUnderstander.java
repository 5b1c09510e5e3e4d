/*
 * Stand-in for com.iflytek.cloud.SpeechUnderstander of the iFlytek speech SDK, which records the
 * user from the microphone and has the cloud understand it. Here there is neither: what the user
 * says is the result text a run or test supplies through supplyResult (the understanding service's
 * answer, its semantic JSON). A session that gets a text reports the end of speech and the result,
 * then ends; supplied volumes are reported while it listens; a session stopped, or still without
 * a text once the parameter vad_bos (milliseconds) has passed, reports SpeechError.NO_SPEECH.
 * Callbacks run on the main looper; cancel drops those still pending.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SpeechUnderstander {
	private static final Queue<String> speech = new ConcurrentLinkedQueue<String>();
	private static volatile SpeechUnderstander current;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private SpeechUnderstanderListener listener;
	/** Counts sessions; a callback posted for an earlier one is dropped. */
	private int session;

	public static SpeechUnderstander createUnderstander(Context context, final InitListener initListener) {
		SpeechUnderstander understander = new SpeechUnderstander();
		current = understander;
		if (initListener != null) {
			understander.handler.post(new Runnable() {
				@Override
				public void run() {
					// Always reports 0, success, in this stub; the SDK reports the engine's actual
					// start-up code, which can be an error.
					initListener.onInit(0);
				}
			});
		}
		return understander;
	}

	/**
	 * What the user says next, as the understanding service answers it: heard by the session
	 * listening now, else kept for the next one.
	 */
	public static void supplyResult(String text) {
		speech.add(text);
		final SpeechUnderstander understander = current;
		if (understander != null) {
			understander.handler.post(new Runnable() {
				@Override
				public void run() {
					understander.hear();
				}
			});
		}
	}

	/** The loudness (0 to 30) of the voice heard now, reported to the session listening now. */
	public static void supplyVolume(final int volume) {
		final SpeechUnderstander understander = current;
		if (understander != null) {
			understander.handler.post(new Runnable() {
				@Override
				public void run() {
					if (understander.listener != null) {
						understander.listener.onVolumeChanged(volume, null);
					}
				}
			});
		}
	}

	public void setParameter(String key, String value) {
		params.put(key, value);
	}

	public boolean isUnderstanding() {
		return listener != null;
	}

	public void startUnderstanding(final SpeechUnderstanderListener listener) {
		this.listener = listener;
		session++;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onBeginOfSpeech();
			}
		}, 0);
		String timeout = params.get("vad_bos");
		if (timeout != null) {
			post(new Runnable() {
				@Override
				public void run() {
					stopUnderstanding();
				}
			}, Long.parseLong(timeout));
		}
		hear();
	}

	/** Ends the listening; without a text heard the session reports NO_SPEECH. */
	public void stopUnderstanding() {
		final SpeechUnderstanderListener heard = listener;
		if (heard != null) {
			listener = null;
			post(new Runnable() {
				@Override
				public void run() {
					heard.onError(new SpeechError(SpeechError.NO_SPEECH));
				}
			}, 0);
		}
	}

	public void cancel() {
		listener = null;
		session++;
	}

	public void destroy() {
		cancel();
		if (current == this) {
			current = null;
		}
	}

	private void hear() {
		final SpeechUnderstanderListener heard = listener;
		if (heard == null) {
			return;
		}
		String text = speech.poll();
		if (text == null) {
			return;
		}
		listener = null;
		final UnderstanderResult result = new UnderstanderResult(text);
		post(new Runnable() {
			@Override
			public void run() {
				heard.onEndOfSpeech();
				heard.onResult(result);
			}
		}, 0);
	}

	/** Runs the callback on the main looper after the delay unless the session has changed by then. */
	private void post(final Runnable callback, long delay) {
		final int posted = session;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (posted == session) {
					callback.run();
				}
			}
		}, delay);
	}
}
