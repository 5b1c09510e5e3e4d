/*
 * Process-wide singleton for shared state: the context, which only this package can set, and the
 * window status, which is compared and replaced under the instance lock.
 */
package com.draroren.connectivity.context;

import android.content.Context;

import com.draroren.connectivity.proxy.enums.AppWindowStatus;

/**
 * Holds the application context given to ConnectivityHelper.ConnectivityInit and this
 * application's last window status.
 */
public class ContextHolder {
	private static final ContextHolder instance = new ContextHolder();
	private volatile Context context;
	private AppWindowStatus windowStatus;

	public static ContextHolder getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Stores this application's window status and tells whether it changed; the first call counts
	 * as a change.
	 */
	public synchronized boolean updateWindowStatus(AppWindowStatus status) {
		// Enum values compare exactly by identity. The initial null makes the first call return
		// true.
		boolean changed = status != windowStatus;
		windowStatus = status;
		return changed;
	}
}
