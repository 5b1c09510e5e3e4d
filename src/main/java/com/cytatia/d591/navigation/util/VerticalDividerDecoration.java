/*
 * Fixes DividerDecoration to its non-vertical mode, so each item gets the divider's intrinsic
 * width reserved and drawn on its right.
 */
package com.cytatia.d591.navigation.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical divider right of each item, as between the columns of a grid.
 */
public class VerticalDividerDecoration extends DividerDecoration {

    public VerticalDividerDecoration(Context context, Drawable divider) {
        super(context, divider, LinearLayoutManager.HORIZONTAL);
    }
}
