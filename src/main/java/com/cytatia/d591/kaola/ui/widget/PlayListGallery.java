/*
 * A Gallery that turns on static child transformations, halves the horizontal fling speed and
 * switches its adapter on whenever a fling starts; it also caches the horizontal centre of its
 * padded content on each size change.
 */
package com.cytatia.d591.kaola.ui.widget;

import android.content.Context;
import android.graphics.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.cytatia.kaola.adapter.PlayListGalleryAdapter;

public class PlayListGallery extends Gallery { 
	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 60;
	private int mMaxZoom = 50;
	private int mCoveflowCenter;
	private boolean mAlphaMode = true;
	private boolean mIsScrolling = false;

	public PlayListGallery(Context context) {
	    super(context);
	    // Without this flag the Gallery would not call getChildStaticTransformation for its
	    // children.
	    this.setStaticTransformationsEnabled(true);
	}

	public PlayListGallery(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.setStaticTransformationsEnabled(true);
	}

	public PlayListGallery(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    this.setStaticTransformationsEnabled(true);
	}

	private int getCenterOfCoverflow() {
	    // Middle of the space between the paddings, e.g. width 300 with padding 10 left and 20
	    // right gives 270/2 + 10 = 145.
	    return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
	    return true;
	}

	public int getMaxRotationAngle() {
	    return mMaxRotationAngle;
	}

	public int getMaxZoom() {
	    return mMaxZoom;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    // The adapter must be a PlayListGalleryAdapter, or the cast fails.
	    if (this.getAdapter() != null) {
	    	((PlayListGalleryAdapter)this.getAdapter()).setEnabled(true);
	    }
	    // Halving velocityX shortens horizontal flings; vertical speed passes through unchanged.
	    return super.onFling(e1, e2, velocityX / 2, velocityY);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    mCoveflowCenter = this.getCenterOfCoverflow();
	    super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
	    mMaxRotationAngle = maxRotationAngle;
	}

	public void setMaxZoom(int maxZoom) {
	    mMaxZoom = maxZoom;
	}
}
