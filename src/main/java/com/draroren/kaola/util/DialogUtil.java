/*
 * Keeps at most one loading dialog, which cannot be cancelled, in a static field and closes any
 * earlier one before showing the next. Toasts are posted as a ToastRunnable to the main looper, so
 * they can be requested from any thread.
 */
package com.draroren.kaola.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载对话框（全局一个）和提示
 */
public class DialogUtil {
	private static ProgressDialog loading;

	/**
	 * 显示加载框；message 为 null 时只显示进度
	 */
	public static void showLoading(Context context, String message) {
		dismissLoading();
		loading = new ProgressDialog(context);
		loading.setMessage(message);
		loading.setCancelable(false);
		loading.show();
	}

	public static void dismissLoading() {
		if (loading != null) {
			if (loading.isShowing()) {
				loading.dismiss();
			}
			// Cleared even when already hidden, so the next showLoading starts from nothing.
			loading = null;
		}
	}

	/**
	 * 提示（可在任何线程调用，显示在主线程）
	 */
	public static void showMessage(Context context, String message) {
		new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message));
	}

	public static void showToast(Context context, String message) {
		showMessage(context, message);
	}
}
