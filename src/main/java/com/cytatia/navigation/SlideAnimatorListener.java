package com.cytatia.navigation;

import android.animation.ValueAnimator;

class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final PoiClickOverlay overlay;

	SlideAnimatorListener(PoiClickOverlay overlay) {
		this.overlay = overlay;
	}

	/**
	 * Same shape as the showing branch of SlideAnimationListener, except that locateButton stays
	 * put and detailPager moves. With height 100 and f 0.25, t is -25 and b is 75.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator va) {
		final float f = (Float) va.getAnimatedValue();
		final float t = -f * overlay.activity.detailTitleHeight;
		final float b = (1.0f - f) * overlay.activity.detailTitleHeight;

		overlay.activity.trafficButton.setTranslationY(t);
		overlay.activity.zoomInButton.setTranslationY(t);
		overlay.activity.zoomOutButton.setTranslationY(t);

		overlay.activity.detailPager.setTranslationY(b);
	}
}
