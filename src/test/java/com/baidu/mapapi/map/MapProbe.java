/*
 * Inspects and drives a BaiduMap in Robolectric tests. markers and trafficShown read the map's
 * fields directly. tap, longPress and drag turn a position or offset into raw MotionEvents on the
 * map's view. Each then runs the main looper, so posted handlers have fired before the caller
 * asserts.
 */
package com.baidu.mapapi.map;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test access to the map stand-in: what a map shows, and touches at a place on its view.
 */
public final class MapProbe {

    public static List<LatLng> markers(BaiduMap map) {
        List<LatLng> points = new ArrayList<>();
        // Only Marker overlays count, and their positions come back in overlay order.
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                points.add(((Marker) overlay).getPosition());
            }
        }
        return points;
    }

    public static boolean trafficShown(BaiduMap map) {
        return map.trafficEnabled;
    }

    public static void tap(BaiduMap map, LatLng point) {
        // The view's own projection converts the position to pixels, so the touch lands where that
        // position is drawn.
        PointF p = map.view.toScreen(point);
        touch(map.view, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(map.view, MotionEvent.ACTION_UP, p.x, p.y);
        // Runs the callbacks the touch posted, such as a click listener, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void longPress(BaiduMap map, LatLng point) {
        PointF p = map.view.toScreen(point);
        touch(map.view, MotionEvent.ACTION_DOWN, p.x, p.y);
        // Holds the finger down just past the long-press timeout, so the long-press fires before
        // the UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(map.view, MotionEvent.ACTION_UP, p.x, p.y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the map by the given pixels and lets go. */
    public static void drag(BaiduMap map, float dx, float dy) {
        // Every drag starts at the view's centre.
        float x = map.view.getWidth() / 2f, y = map.view.getHeight() / 2f;
        touch(map.view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            // Moves in four equal steps. For example, dx = 100 gives MOVEs at +25, +50, +75 and
            // +100, so the gesture detector sees motion and not a jump.
            touch(map.view, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(map.view, MotionEvent.ACTION_UP, x + dx, y + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(MapView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the pooled event once it has been dispatched.
        event.recycle();
    }
}
