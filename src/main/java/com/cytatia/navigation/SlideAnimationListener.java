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
	public void onAnimationUpdate(ValueAnimator animation) {
		float fraction = (Float) animation.getAnimatedValue();
		float buttonShift;
		float panelShift;
		// When showing, the buttons rise by detailTitleHeight while the layout slides up to 0.
		// With height 120 and fraction 0.5, buttonShift is -60 and panelShift is 60. Hiding runs the
		// same path in reverse.
		if (showing) {
			buttonShift = -fraction * activity.detailTitleHeight;
			panelShift = (1.0f - fraction) * activity.detailTitleHeight;
		} else {
			buttonShift = -(1.0f - fraction) * activity.detailTitleHeight;
			panelShift = fraction * activity.detailTitleHeight;
		}

		activity.trafficButton.setTranslationY(buttonShift);
		activity.zoomInButton.setTranslationY(buttonShift);
		activity.zoomOutButton.setTranslationY(buttonShift);
		activity.locateButton.setTranslationY(buttonShift);
		activity.detailLayout.setTranslationY(panelShift);

		// The layout is hidden only when a hide animation finishes.
		if (fraction >= 1.0f && !showing)
			activity.detailLayout.setVisibility(View.GONE);
	}
}
