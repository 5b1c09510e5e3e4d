package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map controller (part of the closed map renderer). It keeps the camera,
 * the overlays, the my-location data and the listeners; a MapView draws it and turns touches into
 * the listener calls. Camera changes apply at once.
 */
public class BaiduMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	MapStatus status;
	final List<Overlay> overlays = new ArrayList<>();
	MyLocationData locationData;
	boolean myLocationEnabled, trafficEnabled, loaded;
	OnMapClickListener clickListener;
	OnMapLongClickListener longClickListener;
	OnMapTouchListener touchListener;
	OnMapLoadedCallback loadedCallback;
	OnMarkerClickListener markerClickListener;
	MapView view;

	BaiduMap(MapStatus status) {
		this.status = status;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		redraw();
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		redraw();
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	/**
	 * Only tints the MapView's background, whereas the Baidu SDK draws a live traffic layer over
	 * the map.
	 */
	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
		redraw();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/**
	 * Applies the change at once, with no animation, unlike the Baidu SDK, which moves the camera
	 * over time.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		LatLng target = update.target != null ? update.target : status.target;
		float zoom = Float.isNaN(update.zoom) ? status.zoom + update.zoomBy : update.zoom;
		if (update.bounds != null) {
			target = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
					(update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
			zoom = view == null ? status.zoom : view.zoomToFit(update.bounds);
		}
		status = new MapStatus(target, zoom);
		redraw();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlays.add(overlay);
		redraw();
		return overlay;
	}

	public void clear() {
		overlays.clear();
		redraw();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** The callback runs once the map's view has been laid out. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
		if (loaded) {
			onLoaded();
		}
	}

	void onLoaded() {
		loaded = true;
		final OnMapLoadedCallback callback = loadedCallback;
		loadedCallback = null;
		if (callback != null) {
			SDKInitializer.post(new Runnable() {
				@Override
				public void run() {
					callback.onMapLoaded();
				}
			});
		}
	}

	private void redraw() {
		if (view != null) {
			view.invalidate();
		}
	}
}
