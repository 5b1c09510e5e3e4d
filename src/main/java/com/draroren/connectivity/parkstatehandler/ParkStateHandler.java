package com.draroren.connectivity.parkstatehandler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.draroren.connectivity.context.ContextHolder;
import com.draroren.connectivity.util.Log2;
import com.draroren.connectivity.protocol.helper.PhoneStatusController;
import com.draroren.connectivity.protocol.helper.ServiceId;
import com.draroren.connectivity.protocol.helper.ServiceManager;
import com.draroren.connectivity.protocol.listener.IParkListener;
import com.draroren.connectivity.proxy.enums.ParkState;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/**
 * Park State Handler class.
 * 
 * After initialize,the instance will bring target activity to foreground when
 * the following conditions are met.<br/>
 * 1 park state is Running<br/>
 * 2 no foreground package is in the whitelist<br/>
 * 3 the foreground package has changed<br/>
 * 
 * And the instance reports to the phone status controller whether a
 * whitelisted package is in the foreground.
 *
 */
public class ParkStateHandler implements IParkListener {

	static String TAG = ParkStateHandler.class.getName();
	/**
	 * Starts in Park, so nothing is launched until a Running state arrives.
	 */
	ParkState parkState = ParkState.Park;
	boolean launchEnabled=false;
	Set<String> whitelist=null;
	Class<? extends Activity> targetActivity=null;
	ActivityManager activityManager;
	String lastForegroundPackage;
	String selfPackage;
	protected Handler handler;
	/**
	 * enabled gates both posting checks and launching. launchEnabled gates only the launch, so
	 * whitelist status is still reported when it is false.
	 */
	boolean enabled = true;
	boolean inCall = false;
	boolean stateChanged = false;
	private Timer timer;
	PhoneStatusController phoneStatusController;
	private TelephonyManager telephonyManager;
	private CallStateListener callStateListener;

	/**
	 * Create a park state handler.
	 */
	public ParkStateHandler() {
		whitelist = new HashSet<String>();
		Context context = ContextHolder.getInstance().getContext();
		selfPackage = context.getApplicationInfo().packageName;
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		timer = new Timer();
		// First foreground check runs after 200 ms, then every 2000 ms on the timer's own thread.
		// Each qualifying check posts an ApplicationListenTask to the handler.
		timer.schedule(new ForegroundCheckTask(this), 200L, 2000L);
		HandlerThread handlerThread = new HandlerThread("parkHandleThread", Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();

		handler = new Handler(handlerThread.getLooper());
		telephonyManager =  (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Keeps inCall current. While it is true, no check posts work and no launch happens.
		callStateListener = new CallStateListener(this);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		this.phoneStatusController = (PhoneStatusController)ServiceManager.getService(ServiceId.phoneStatusCtlHelper);
	}
	
	/**
	 * Both fields are nulled, so a second call does nothing. The handler thread is quit and the
	 * call-state listener removed, so the instance cannot resume after this.
	 */
	public void stop(){
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (handler!=null) {
			handler.removeCallbacksAndMessages(null);
			handler.getLooper().quit();
			handler = null;
		}	
	}

	/**
	 * Set target activity that will be brought to foreground when the conditions for bringing
	 * target activity to foreground are met.
	 * @param targetActivity activity
	 */
	public void setTargetActivity(Class<? extends Activity> targetActivity) {
		this.targetActivity = targetActivity;
	}

	/**
	 * Add a package to a whitelist.
	 * @param packageName package name
	 */
	public void addWhitelistPackage(String packageName) {
		// Called on every qualifying timer check with the same package, so repeated names are
		// simply ignored.
		if (!this.whitelist.contains(packageName)) {
			this.whitelist.add(packageName);
		}
	}

	/**
	 * Set enabled/disable
	 * @param isEnabled enable
	 */
	public void setEnabled(boolean isEnabled){
		this.enabled=isEnabled;
	}
	
	/**
	 * Set launch target activity feature enabled.
	 * @param isEnabled launchEnabled
	 */
	public void setLaunchEnabled(boolean isEnabled){
		this.launchEnabled=isEnabled;
	}	

	@Override
	public void onParkState(ParkState state) {
		Log2.debug(TAG, "packstate = " + state.toString());
		// Any change of state, including the first call, sets stateChanged. The timer then posts a
		// task even when the window status did not change.
		if (parkState==null || parkState!=state) {
			stateChanged =  true;
		}
		parkState = state;
	}

}
