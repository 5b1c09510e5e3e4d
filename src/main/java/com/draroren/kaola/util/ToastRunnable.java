/*
 * Carries a context and text from DialogUtil.showMessage to the main thread and, when run, shows
 * them as a short toast.
 */
package com.draroren.kaola.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast on the thread that runs it (the main thread).
 */
class ToastRunnable implements Runnable {
	private final Context context;
	private final String text;

	ToastRunnable(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
