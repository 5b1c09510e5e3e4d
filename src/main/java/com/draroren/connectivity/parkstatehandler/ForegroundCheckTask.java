/*
 * Timer task that ParkStateHandler runs every 2000 ms after a 200 ms delay. It collects the
 * foreground packages and marks ContextHolder's window status ForeGround or BackGround, depending
 * on whether this application's package is among them. When that status or the park state changed,
 * it posts a fresh ApplicationListenTask to the owner's handler. Without the accessibility service
 * above API 21, it takes the packages of every foreground-importance process, unlike
 * ApplicationListenTask, which stops at the first.
 */
package com.draroren.connectivity.parkstatehandler;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.os.Build;

import com.draroren.connectivity.context.ContextHolder;
import com.draroren.connectivity.proxy.enums.AppWindowStatus;
import com.draroren.connectivity.proxy.enums.ParkState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

class ForegroundCheckTask extends TimerTask {
	final ParkStateHandler owner;

	ForegroundCheckTask(ParkStateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		List<String> foregroundProcessList = new ArrayList<String>();
		if (Build.VERSION.SDK_INT < 21) {
			List<RunningTaskInfo> runningTaskList = owner.activityManager.getRunningTasks(1);
			RunningTaskInfo info = runningTaskList.get(0);
			foregroundProcessList.add(info.topActivity.getPackageName());
		} else {
			if (WindowStateService.isServiceEnabled(ContextHolder.getInstance().getContext())) {
				foregroundProcessList.add(WindowStateService.foregroundPackage);
			} else {
				List<RunningAppProcessInfo> processInfoList = owner.activityManager.getRunningAppProcesses();
				if (processInfoList != null) {
					for (RunningAppProcessInfo processInfo : processInfoList) {
						if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							String[] pkgs = processInfo.pkgList;
							if (pkgs != null && pkgs.length > 0) {
								foregroundProcessList.addAll(Arrays.asList(pkgs));
							}
						}
					}
				}

			}
		}
		boolean foregroundStateChanged = false;
		ContextHolder contextHolder = ContextHolder.getInstance();
		if (foregroundProcessList.contains(owner.selfPackage)) {
			// Its boolean result is used as the flag that the window status changed.
			foregroundStateChanged = contextHolder.updateWindowStatus(AppWindowStatus.ForeGround);
		} else {
			foregroundStateChanged = contextHolder.updateWindowStatus(AppWindowStatus.BackGround);
		}
		// Continues only on a window or park-state change, outside a call, while enabled and
		// Running.
		if ((!foregroundStateChanged && !owner.stateChanged) || owner.inCall || !owner.enabled || owner.parkState != ParkState.Running) {
			return;
		}
		if (owner.targetActivity != null) {
			// Whitelists the package the target activity is started in: this application's.
			owner.addWhitelistPackage(owner.selfPackage);
		}
		// Each run builds a new task carrying the current park state, while the whitelist passed
		// is the owner's live set, so packages added later are seen.
		ApplicationListenTask applicationListenTask = new ApplicationListenTask(owner, owner.parkState);
		applicationListenTask.setTargetActivity(owner.targetActivity);
		applicationListenTask.setWhitelist(owner.whitelist);
		// Runs on the handler thread, so the relaunch work does not hold up the timer thread.
		owner.handler.post(applicationListenTask);

	}
}
