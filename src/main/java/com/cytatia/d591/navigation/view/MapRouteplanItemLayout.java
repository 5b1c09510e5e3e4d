/*
 * Adds a single take button to PlaceItemLayout and reports its clicks through MapActionListener.
 * The place text is filled through the inherited showInfo and showFailed.
 */
package com.cytatia.d591.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cytatia.navigation.ViewIds;

/**
 * The map's bottom bar while a route point is picked: the geocoded place at the map centre and
 * the button that takes it.
 */
public class MapRouteplanItemLayout extends PlaceItemLayout implements View.OnClickListener {
    private MapActionListener listener;

    public MapRouteplanItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(ViewIds.dest_btn).setOnClickListener(this);
    }

    public void setOnDestClickListener(MapActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // dest_btn is the only registered view, so every click here comes from the take button.
        if (listener != null) {
            listener.onDestClick();
        }
    }
}
