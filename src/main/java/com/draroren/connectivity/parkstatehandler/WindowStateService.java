/*
 * Accessibility service that stores the package of the latest window-state change in a static
 * field. Both foreground tasks read that field whenever isServiceEnabled reports the service on.
 */
package com.draroren.connectivity.parkstatehandler;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

public class WindowStateService extends AccessibilityService {
	static String foregroundPackage;
	public static boolean isServiceEnabled(Context context){     
	    // True only when accessibility is globally on (setting 1) and the enabled-services list
	    // contains this package name as a case-insensitive substring.
	    boolean accessibilityFound = false;    
	    int accessibilityEnabled = Settings.Secure.getInt(
	    		context.getContentResolver(),
	            Settings.Secure.ACCESSIBILITY_ENABLED, 0);

	    if (accessibilityEnabled == 1) {   
	        String settingValue = Settings.Secure.getString(     
	        		context.getContentResolver(),     
	                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);     
	        if (settingValue != null) {     
	            accessibilityFound = settingValue.toLowerCase().contains(context.getPackageName().toLowerCase());
	        }  
	    }
	    return accessibilityFound;
	}	


	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
			// Written on the service's thread and read from the timer and handler threads without
			// locking.
			foregroundPackage = event.getPackageName().toString();
		}
	}

	@Override
	public void onInterrupt() { }	

}
