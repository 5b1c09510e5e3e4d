package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map view (the closed renderer): a plain surface that draws the markers
 * and the my-location dot of its BaiduMap in Web-Mercator projection, and turns touches into the
 * map's callbacks: a tap on a marker, a tap, a long press (at the touched point) and drags, which
 * move the centre.
 */
public class MapView extends View {
	private final BaiduMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestures;

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, new BaiduMap(new MapStatus.Builder().build()));
	}

	MapView(Context context, AttributeSet attrs, BaiduMap map) {
		super(context, attrs);
		// Initializes the stub on demand, whereas the Baidu SDK throws if
		// SDKInitializer.initialize was not called before a MapView is made.
		if (SDKInitializer.context() == null) {
			SDKInitializer.initialize(context);
		}
		this.map = map;
		map.view = this;
		// Only taps, long presses and one-finger drags are handled; the Baidu view also zooms by
		// pinch and double tap.
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = map.overlays.size() - 1; i >= 0; i--) {
					Overlay overlay = map.overlays.get(i);
					if (overlay instanceof Marker && hit((Marker) overlay, e.getX(), e.getY())
							&& map.markerClickListener != null
							&& map.markerClickListener.onMarkerClick((Marker) overlay)) {
						return true;
					}
				}
				if (map.clickListener != null) {
					map.clickListener.onMapClick(fromScreen(e.getX(), e.getY()));
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (map.longClickListener != null) {
					map.longClickListener.onMapLongClick(fromScreen(e.getX(), e.getY()));
				}
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				map.status = new MapStatus(fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy),
						map.status.zoom);
				invalidate();
				return true;
			}
		});
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; the Baidu view resumes and pauses its map rendering in these calls.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.view = null;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!map.loaded) {
			map.onLoaded();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.touchListener != null) {
			map.touchListener.onTouch(event);
		}
		return gestures.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(map.trafficEnabled ? Color.rgb(0xE8, 0xF0, 0xE0) : Color.rgb(0xF2, 0xEF, 0xE9));
		for (Overlay overlay : map.overlays) {
			if (overlay instanceof Marker) {
				Marker marker = (Marker) overlay;
				PointF p = toScreen(marker.position);
				if (marker.icon != null && marker.icon.bitmap != null) {
					canvas.drawBitmap(marker.icon.bitmap, p.x - marker.icon.bitmap.getWidth() / 2f,
							p.y - marker.icon.bitmap.getHeight(), paint);
				} else {
					paint.setColor(Color.RED);
					canvas.drawCircle(p.x, p.y, 12, paint);
				}
			}
		}
		// A fixed dot only; accuracy is ignored, unlike the Baidu SDK, which draws an accuracy
		// circle around it.
		if (map.myLocationEnabled && map.locationData != null) {
			PointF p = toScreen(new LatLng(map.locationData.latitude, map.locationData.longitude));
			paint.setColor(Color.BLUE);
			canvas.drawCircle(p.x, p.y, 10, paint);
		}
	}

	private boolean hit(Marker marker, float x, float y) {
		PointF p = toScreen(marker.position);
		if (marker.icon != null && marker.icon.bitmap != null) {
			float half = marker.icon.bitmap.getWidth() / 2f;
			return x >= p.x - half && x <= p.x + half && y <= p.y && y >= p.y - marker.icon.bitmap.getHeight();
		}
		return Math.hypot(x - p.x, y - p.y) <= 24;
	}

	/** Web-Mercator world coordinates in pixels at the map's zoom. */
	private static PointF world(LatLng point, float zoom) {
		double size = 256 * Math.pow(2, zoom);
		double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
		return new PointF((float) ((point.longitude + 180) / 360 * size),
				(float) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size));
	}

	PointF toScreen(LatLng point) {
		PointF p = world(point, map.status.zoom), c = world(map.status.target, map.status.zoom);
		return new PointF(p.x - c.x + getWidth() / 2f, p.y - c.y + getHeight() / 2f);
	}

	LatLng fromScreen(float x, float y) {
		double size = 256 * Math.pow(2, map.status.zoom);
		PointF c = world(map.status.target, map.status.zoom);
		double wx = c.x + x - getWidth() / 2f, wy = c.y + y - getHeight() / 2f;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
		return new LatLng(lat, wx / size * 360 - 180);
	}

	/** The highest zoom that shows the whole box. */
	float zoomToFit(LatLngBounds bounds) {
		PointF sw = world(bounds.southwest, 0), ne = world(bounds.northeast, 0);
		double fx = Math.max(1, getWidth()) / Math.max(1e-9, ne.x - sw.x);
		double fy = Math.max(1, getHeight()) / Math.max(1e-9, sw.y - ne.y);
		return (float) Math.min(21, Math.log(Math.min(fx, fy)) / Math.log(2));
	}
}
