package com.cytatia.navigation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the map buttons and the detail layout together, driven by an animated value from 0 to 1.
 */
class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {

	private final boolean showing;
	final MapActivity activity;

	SlideAnimationListener(MapActivity activity, boolean showing) {
		this.activity = activity;
		this.showing = showing;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator va) {
		float f = (Float) va.getAnimatedValue();
		float t;
		float b;
		// When showing, the buttons rise by detailTitleHeight while the layout slides up to 0.
		// With height 120 and f 0.5, t is -60 and b is 60. Hiding runs the same path in reverse.
		if (showing) {
			t = -f * activity.detailTitleHeight;
			b = (1.0f - f) * activity.detailTitleHeight;
		} else {
			t = -(1.0f - f) * activity.detailTitleHeight;
			b = f * activity.detailTitleHeight;
		}

		activity.trafficButton.setTranslationY(t);
		activity.zoomInButton.setTranslationY(t);
		activity.zoomOutButton.setTranslationY(t);
		activity.locateButton.setTranslationY(t);
		activity.detailLayout.setTranslationY(b);

		// The layout is hidden only when a hide animation finishes.
		if (f >= 1.0f && !showing)
			activity.detailLayout.setVisibility(View.GONE);
	}
}
