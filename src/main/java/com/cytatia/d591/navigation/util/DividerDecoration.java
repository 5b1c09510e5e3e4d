/*
 * getItemOffsets reserves room after every item, and onDraw then paints the divider into that
 * room. A vertical list uses the drawable's intrinsic height, any other list its intrinsic width.
 * Both methods read the same vertical flag, so the offset and the drawn bounds always match.
 */
package com.cytatia.d591.navigation.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider after each item: below it in a vertical list (LinearLayoutManager.VERTICAL),
 * right of it otherwise.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean vertical;

    public DividerDecoration(Context context, Drawable divider, int orientation) {
        this.divider = divider;
        this.vertical = orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical) {
            // Only the bottom edge gets space, so the first item has no divider above it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, each from its own edge, so the last visible item gets
        // a divider too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(canvas);
        }
    }
}
