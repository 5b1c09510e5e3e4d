package com.cytatia.navigation;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagePivotTransformer implements ViewPager.PageTransformer {

	final MapActivity activity;

	PagePivotTransformer(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void transformPage(View page, float pos) {
		// Only the X axis is scaled. Pages a full width or more away are reset to scale 1.
		if (pos <= -1.0f) {
			// The page is way off-screen to the left.
			page.setPivotX(0f);
			page.setScaleX(1.0f);
		} else if (pos <= 0.0f) {
			// The outgoing page pivots on its right edge and shrinks toward it. For example, pos
			// -0.25 gives scale 0.75.
			page.setPivotX(page.getMeasuredWidth());
			// Scales between [1,0].
			page.setScaleX(1.0f + pos);
		} else if (pos < 1.0f) {
			// The incoming page pivots on its left edge. For example, pos 0.4 gives scale 0.6.
			page.setPivotX(0f);
			// Scales between [1,0].
			page.setScaleX(1.0f - pos);
		} else {
			// The page is way off-screen to the right.
			page.setPivotX(0f);
			page.setScaleX(1.0f);
		}
	}
}
