package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (a device and server that no registry serves). A fix is the
 * device's last known location (GPS, then network, then passive provider); its city, district and
 * address come from the nearest place in the stand-in's pois.csv (see
 * com.baidu.mapapi.SDKInitializer). No fix means no callback. requestLocation delivers one fix on
 * the main looper; a started client with a scan span of 1000 ms or more delivers one per span.
 */
public class LocationClient {
	private final Context context;
	private final LocationClientOption option;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			deliver();
			if (started && option.scanSpan >= 1000) {
				SDKInitializer.postDelayed(this, option.scanSpan);
			}
		}
	};

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			deliver();
		}
	};

	public LocationClient(Context context, LocationClientOption option) {
		this.context = context.getApplicationContext();
		this.option = option;
		if (SDKInitializer.context() == null) {
			SDKInitializer.initialize(context);
		}
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			if (option.scanSpan >= 1000) {
				SDKInitializer.postDelayed(scan, option.scanSpan);
			}
		}
	}

	public void stop() {
		started = false;
		SDKInitializer.cancel(scan);
		SDKInitializer.cancel(once);
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		SDKInitializer.post(once);
		return 0;
	}

	private void deliver() {
		Location fix = lastFix(context);
		if (!started || fix == null) {
			return;
		}
		BDLocation location = new BDLocation();
		location.latitude = fix.getLatitude();
		location.longitude = fix.getLongitude();
		location.radius = fix.getAccuracy();
		List<String[]> near = SDKInitializer.near(new LatLng(location.latitude, location.longitude), -1);
		// With no rows in pois.csv, city, district and address stay null here, whereas Baidu's SDK
		// looks them up when an address type is requested.
		if (!near.isEmpty()) {
			location.city = near.get(0)[SDKInitializer.CITY];
			location.district = near.get(0)[SDKInitializer.DISTRICT];
			location.addrStr = near.get(0)[SDKInitializer.ADDR];
		}
		for (BDLocationListener listener : new ArrayList<>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	/** The device's last known fix, or null. Also read by the route guide stand-in. */
	public static Location lastFix(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[]{LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
			try {
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null) {
					return fix;
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// provider not allowed or not present
			}
		}
		return null;
	}
}
