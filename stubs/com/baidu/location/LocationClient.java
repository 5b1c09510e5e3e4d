/*
 * Stand-in for the Baidu location SDK's LocationClient (a device service that no registry
 * serves). It reports the location that a setting gives it: the Java system properties
 * com.baidu.location.district (e.g. 海淀区; unset: a fix without district),
 * com.baidu.location.longitude and com.baidu.location.latitude. While started, each
 * requestLocation() delivers one fix to the registered listeners on the main thread.
 */
package com.baidu.location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	public static final String DISTRICT_PROPERTY = "com.baidu.location.district";

	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context, LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		final BDLocation location = new BDLocation(System.getProperty(DISTRICT_PROPERTY),
				Double.parseDouble(System.getProperty("com.baidu.location.longitude", "0")),
				Double.parseDouble(System.getProperty("com.baidu.location.latitude", "0")));
		main.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
