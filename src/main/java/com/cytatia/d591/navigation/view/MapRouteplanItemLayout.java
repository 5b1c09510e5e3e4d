package com.cytatia.d591.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatia.navigation.StringRes;
import com.cytatia.navigation.ViewIds;

/**
 * The map's bottom bar while a route point is picked: the geocoded place at the map centre and
 * the button that takes it.
 */
public class MapRouteplanItemLayout extends LinearLayout implements View.OnClickListener {
    private TextView titleText;
    private TextView infoText;
    private MapActionListener listener;
    private String title = "";
    private String info = "";

    public MapRouteplanItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(ViewIds.title_text);
        infoText = (TextView) findViewById(ViewIds.info_text);
        findViewById(ViewIds.dest_btn).setOnClickListener(this);
    }

    public void setOnDestClickListener(MapActionListener listener) {
        this.listener = listener;
    }

    /**
     * The title stays "" until a geocode has succeeded.
     */
    public void showInfo(boolean loading, String title, String info) {
        this.title = loading ? "" : title;
        this.info = loading ? "" : info;
        if (loading) {
            titleText.setText(StringRes.loading_text);
        } else {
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

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onMenuSelected();
        }
    }
}
