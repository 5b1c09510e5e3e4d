/*
 * Custom view that draws 27 labels in equal horizontal bands over its height. Touches are mapped
 * to a band, and the listener is called each time the band changes.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The alphabet bar: "#" and A to Z down the right edge of its parent; touching a letter hands it
 * to the listener.
 */
public class IndexView extends View {

    /** Receives the touched letter. */
    public interface OnItemClickListener {
        void onItemClick(String letter);
    }

    static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener listener;
    /**
     * Index of the band under the finger, or -1 when nothing is touched.
     */
    private int touched = -1;

    public IndexView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (32 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        setLayoutParams(params);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touched >= 0) {
            // A translucent white wash shows while a finger is down.
            canvas.drawColor(0x40FFFFFF);
        }
        // Each label gets an equal band, e.g. a height of 540 px gives 540 / 27 = 20 px per band.
        float cell = (float) getHeight() / LETTERS.length;
        // The text size is the smaller of 80% of the band and 60% of the width, so labels fit both
        // ways.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.6f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits 20% of a band above the band's bottom edge.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else {
            // The y position becomes a band, e.g. y = 45 on a height of 540 gives 45 * 27 / 540 =
            // 2.25, which is band 2, "B".
            int index = (int) (event.getY() * LETTERS.length / getHeight());
            // Clamped, so dragging above or below the view still picks "#" or "Z".
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            // The listener is called only when the band changes, so holding or sliding within one
            // letter does not repeat the jump.
            if (index != touched && listener != null) {
                listener.onItemClick(LETTERS[index]);
            }
            touched = index;
        }
        invalidate();
        // Returns true for every event, so the view keeps getting move and up events after the
        // down.
        return true;
    }
}
