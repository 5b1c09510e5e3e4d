/*
 * Keeps the shown title and address both in text views and as strings, so getTitle and getInfo
 * return only a place that was actually shown. showInfo and showFailed are the only writers.
 * onFinishInflate must run first, because both methods use the views it looks up.
 */
package com.cytatia.d591.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatia.navigation.StringRes;
import com.cytatia.navigation.ViewIds;

/**
 * A bar at the bottom of the map that shows one place: loading, then its name and address, or that
 * finding it failed. The title stays "" until a place is shown.
 */
class PlaceItemLayout extends LinearLayout {
    private TextView titleText;
    private TextView infoText;
    private String title = "";
    private String info = "";

    PlaceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(ViewIds.title_text);
        infoText = (TextView) findViewById(ViewIds.info_text);
    }

    public void showInfo(boolean loading, String title, String info) {
        if (loading) {
            // Loading drops the previous place, so getTitle returns an empty string until real
            // data arrives.
            this.title = "";
            this.info = "";
            titleText.setText(StringRes.loading_text);
        } else {
            this.title = title;
            this.info = info;
            titleText.setText(title);
        }
        infoText.setText(this.info);
    }

    public void showFailed() {
        title = "";
        info = "";
        titleText.setText("获取地址失败");
        infoText.setText("");
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
