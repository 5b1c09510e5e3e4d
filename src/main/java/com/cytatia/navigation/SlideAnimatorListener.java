package com.cytatia.navigation;

import android.animation.ValueAnimator;

class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final PoiClickOverlay overlay;

	SlideAnimatorListener(PoiClickOverlay overlay) {
		this.overlay = overlay;
	}

	/**
	 * Same shape as the showing branch of SlideAnimationListener, except that locateButton stays
	 * put and detailPager moves. With height 100 and fraction 0.25, buttonShift is -25 and
	 * panelShift is 75.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final float fraction = (Float) animation.getAnimatedValue();
		final float buttonShift = -fraction * overlay.activity.detailTitleHeight;
		final float panelShift = (1.0f - fraction) * overlay.activity.detailTitleHeight;

		overlay.activity.trafficButton.setTranslationY(buttonShift);
		overlay.activity.zoomInButton.setTranslationY(buttonShift);
		overlay.activity.zoomOutButton.setTranslationY(buttonShift);

		overlay.activity.detailPager.setTranslationY(panelShift);
	}
}
