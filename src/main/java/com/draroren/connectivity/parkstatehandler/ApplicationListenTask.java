/*
 * Runs once on the park handler's thread to find the current foreground package, report through
 * the phone status controller whether it is whitelisted, and relaunch this application while the
 * park state is Running. The foreground package comes from one of three sources: the top task
 * below API 21, the package last recorded by WindowStateService when that accessibility service is
 * enabled, or otherwise the package list of the first foreground-importance process. The owner's
 * lastForegroundPackage is read and written here, so an unchanged foreground package is skipped on
 * later runs.
 */
package com.draroren.connectivity.parkstatehandler;

import android.app.Activity;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.draroren.connectivity.context.ContextHolder;
import com.draroren.connectivity.util.Log2;
import com.draroren.connectivity.proxy.enums.ParkState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

class ApplicationListenTask implements Runnable {
	final ParkStateHandler owner;
	/**
	 * When null, the application is relaunched through its own package launch intent instead of
	 * this class.
	 */
	private Class<? extends Activity> targetActivity;
	/**
	 * Must be set before run(), because contains is called on it without a null check.
	 */
	private Set<String> whitelist;
	/**
	 * Snapshot of the owner's park state taken at construction, so later park changes do not
	 * affect this run.
	 */
	private ParkState parkState;

	public ApplicationListenTask(ParkStateHandler owner,ParkState parkState) {
		this.owner = owner;
		this.whitelist=null;
		this.targetActivity=null;
		this.parkState=parkState;
	}

	public void setTargetActivity(Class<? extends Activity> targetActivity) {
		this.targetActivity = targetActivity;
	}	
	
	public void setWhitelist(Set<String> whitelist) {
		this.whitelist = whitelist;
	}	

	@Override
	public void run() {
		Log2.debug(ParkStateHandler.TAG, "running ApplicationListenTask");
		List<String> foregroundProcessList = new ArrayList<String>();
		String foregroundPackagePrimary = null;
		if (Build.VERSION.SDK_INT < 21) {
			// Asks for at most one task, the top one; get(0) assumes the list is not empty.
			List<RunningTaskInfo> runningTaskList = owner.activityManager.getRunningTasks(1);
			RunningTaskInfo info = runningTaskList.get(0);
			foregroundPackagePrimary = info.topActivity.getPackageName();
			foregroundProcessList.add(foregroundPackagePrimary);
		} else {
			if (WindowStateService.isServiceEnabled(ContextHolder.getInstance().getContext())) {
				// Static field written by the accessibility service; it stays null until a
				// window-state event has arrived.
				foregroundPackagePrimary = WindowStateService.foregroundPackage;
				foregroundProcessList.add(foregroundPackagePrimary);
			} else {
				List<RunningAppProcessInfo> processInfoList = owner.activityManager.getRunningAppProcesses();
				if (processInfoList != null) {
					// only the first foreground process is taken
					for (RunningAppProcessInfo processInfo : processInfoList) {
						if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							String[] pkgs = processInfo.pkgList;
							if (pkgs != null && pkgs.length > 0) {
								foregroundProcessList.addAll(Arrays.asList(pkgs));
							}
							break;
						}
					}
				}
				// The primary package is the first package of the first foreground process.
				if (foregroundProcessList.size() > 0)
					foregroundPackagePrimary = foregroundProcessList.get(0);
			}
		}
		// Skips when the package is unchanged or both are null; for example, last "a" and now "a"
		// returns, while last null and now "b" continues.
		if ((foregroundPackagePrimary != null && owner.lastForegroundPackage != null && foregroundPackagePrimary.equals(owner.lastForegroundPackage))
				|| (foregroundPackagePrimary == null && owner.lastForegroundPackage == null)) {
			return;
		}
		// Recorded before the whitelist check, so an ignored package is not processed again on the
		// next run.
		owner.lastForegroundPackage = foregroundPackagePrimary;
		boolean whitelisted = false;
		// A process can host several packages, and any one of them on the whitelist counts.
		for (String foregroundProcess : foregroundProcessList) {
			if (whitelist.contains(foregroundProcess)) {
				whitelisted = true;
				break;
			}
		}
		if (whitelisted) {
			 owner.phoneStatusController.setPhoneStatus(0);
		} else {
			 owner.phoneStatusController.setPhoneStatus(1);
		}
		// The status above is still reported; only the relaunch is suppressed when whitelisted,
		// disabled, in a call or with launch off.
		if (whitelisted || !owner.enabled || owner.inCall || !owner.launchEnabled) {
			Log2.debug(ParkStateHandler.TAG, "IMPORTANCE_FORGROUND is Ignore!");
			return;
		}
		Context context = ContextHolder.getInstance().getContext();
		if (this.targetActivity != null && this.parkState == ParkState.Running) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClass(context, this.targetActivity);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK is required because the activity is started from the application context,
			// outside any activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.getApplicationContext().startActivity(intent);
		}else if(this.targetActivity==null&&this.parkState == ParkState.Running) {
			// Null when the package has no launcher activity, hence the check before starting.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(owner.selfPackage);
			if (intent != null) {
				context.getApplicationContext().startActivity(intent);
			}
		}
	}

}
