package com.cytatia.d591.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.navigation.StringRes;
import com.cytatia.navigation.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The map's bottom card of one place: name, address, distance, a detail area and a go button.
 * A long-pressed point fills it in steps (loading, then the geocoded place); a result list binds
 * a PoiItem.
 */
public class MapDetailItemLayout extends LinearLayout implements View.OnClickListener {
    private TextView titleText;
    private TextView infoText;
    private TextView disText;
    private TextView goText;
    private ItemClickListener listener;
    private int position;
    private String title = "";
    private String info = "";
    private String longi;
    private String lati;
    private String phoneNum;
    private String uid;
    private String category = "";

    public MapDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(ViewIds.title_text);
        infoText = (TextView) findViewById(ViewIds.info_text);
        disText = (TextView) findViewById(ViewIds.dis_text);
        goText = (TextView) findViewById(ViewIds.go_text);
        findViewById(ViewIds.detail_layout).setOnClickListener(this);
        findViewById(ViewIds.go_layout).setOnClickListener(this);
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** A single point: no hint about swiping to other cards. */
    public void initSingleMode() {
        findViewById(ViewIds.roll_text).setVisibility(View.GONE);
    }

    public void bind(PoiItem item) {
        showInfo(false, item.getName(), item.getAddress());
        longi = item.getLongitude();
        lati = item.getLatitude();
        phoneNum = item.getPhone();
        uid = item.getUid();
        disText.setText(item.getDistance());
        goText.setText(item.getButtonText());
    }

    /**
     * While loading, the card says so and forgets the place it showed before.
     */
    public void showInfo(boolean loading, String title, String info) {
        if (loading) {
            this.title = "";
            this.info = "";
            phoneNum = null;
            uid = null;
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

    /** The point shown, and its distance from the current location. */
    public void setLongiLati(LatLng point) {
        longi = String.valueOf(point.longitude);
        lati = String.valueOf(point.latitude);
        disText.setText(AppState.formatDistance(
                DistanceUtil.getDistance(AppState.getCurrentLocation(getContext()), point)));
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getLongi() {
        return longi;
    }

    public String getLati() {
        return lati;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    /** name, address, uid, phone, latitude, longitude and category, as DetailActivity reads them. */
    public ArrayList<String> getDetail() {
        return new ArrayList<>(Arrays.asList(title, info, uid, phoneNum, lati, longi, category));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == ViewIds.go_layout) {
            listener.onNaviClick(position);
        } else {
            listener.onDetailClick(position);
        }
    }
}
