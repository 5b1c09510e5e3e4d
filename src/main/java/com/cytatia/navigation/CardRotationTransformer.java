package com.cytatia.navigation;

import android.support.v4.view.ViewPager;
import android.view.View;

class CardRotationTransformer implements ViewPager.PageTransformer {
    final DetailActivity activity;

    CardRotationTransformer(DetailActivity activity) {
        this.activity = activity;
    }

    /**
     * position is the page's offset from the current one: -1 is fully left, 0 is centred, 1 is
     * fully right. Pages between -1 and 1 rotate up to 90 degrees about their edge nearest the
     * centre, so -0.5 gives -45 degrees about the right edge.
     */
    @Override
    public void transformPage(View view, float position) {
        // Off-screen pages are reset to flat so recycled views start unrotated.
        if (position <= -1f) { // just before current view
            view.setPivotX(0f);
            view.setPivotY(0f);
            view.setRotationY(0f);
        } else if (position <= 0) { // just left current view, and hide it
            view.setPivotX(view.getMeasuredWidth());
            view.setPivotY(view.getMeasuredHeight() / 2f);
            view.setRotationY(position * 90f);
        } else if (position < 1f) { // just right of current view, and show it
            view.setPivotX(0f);
            view.setPivotY(view.getMeasuredHeight() / 2f);
            view.setRotationY(position * 90f);
        } else { // just before following view
            view.setPivotX(0f);
            view.setPivotY(0f);
            view.setRotationY(0f);
        }
    }
}
