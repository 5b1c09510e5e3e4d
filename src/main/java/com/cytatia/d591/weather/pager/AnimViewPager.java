/*
 * A ViewPager with a page transformer for turning pages, plus a map from position to page view
 * filled through setViewForPosition.
 */
package com.cytatia.d591.weather.pager;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that animates page changes with a TransitionEffect and knows its page views by
 * position.
 */
public class AnimViewPager extends ViewPager {

	private final Map<Integer, View> views = new HashMap<Integer, View>();

	public AnimViewPager(Context context) {
		super(context);
	}

	public AnimViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * CubeOut turns each page about its edge shared with the neighbour, as the faces of a cube.
	 */
	public void setTransitionEffect(TransitionEffect effect) {
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// Pages left of the current one (position below 0) turn about their right edge and
				// the others about their left, so the two meet at the shared edge.
				page.setPivotX(position < 0 ? page.getWidth() : 0);
				page.setPivotY(page.getHeight() * 0.5f);
				// Over one swipe position runs from -1 to 1: at 0.5 a page is turned 45 degrees,
				// and at 1 it is turned the full 90, edge-on.
				page.setRotationY(90f * position);
			}
		});
	}

	public void setViewForPosition(View view, int position) {
		views.put(position, view);
	}
}
