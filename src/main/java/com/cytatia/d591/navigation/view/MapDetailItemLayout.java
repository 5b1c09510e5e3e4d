/*
 * Keeps the shown place's coordinates, phone and uid next to the title and address that
 * PlaceItemLayout stores, so getDetail and the getters can hand them on. bind copies everything
 * from a PoiItem at once. The long-press path fills the card piece by piece through showInfo,
 * setLongiLati, setPhoneNum and setUid. Clicks on the detail area or the go button become
 * ItemClickListener calls with the card's position.
 */
package com.cytatia.d591.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.navigation.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The map's bottom card of one place: name, address, distance, a detail area and a go button.
 * A long-pressed point fills it in steps (loading, then the geocoded place); a result list binds
 * a PoiItem.
 */
public class MapDetailItemLayout extends PlaceItemLayout implements View.OnClickListener {
    private TextView disText;
    private TextView goText;
    private ItemClickListener listener;
    private int position;
    private String longi;
    private String lati;
    private String phoneNum;
    private String uid;

    public MapDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        disText = (TextView) findViewById(ViewIds.dis_text);
        goText = (TextView) findViewById(ViewIds.go_text);
        findViewById(ViewIds.detail_layout).setOnClickListener(this);
        findViewById(ViewIds.go_layout).setOnClickListener(this);
    }

    /**
     * An overload taking ItemClickListener; it does not replace View's own click listener, and the
     * card's areas still reach onClick here.
     */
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
        // With loading false, the override keeps phone and uid, and the next lines overwrite them
        // anyway.
        showInfo(false, item.getName(), item.getAddress());
        longi = item.getLongitude();
        lati = item.getLatitude();
        phoneNum = item.getPhone();
        uid = item.getUid();
        disText.setText(item.getDistance());
        goText.setText(item.getButtonText());
    }

    /**
     * While loading, the card also forgets the phone and uid of the place it showed before.
     */
    @Override
    public void showInfo(boolean loading, String title, String info) {
        if (loading) {
            phoneNum = null;
            uid = null;
        }
        super.showInfo(loading, title, info);
    }

    /** The point shown, and its distance from the current location. */
    public void setLongiLati(LatLng point) {
        // Stored as the decimal text of the doubles, matching PoiItem's String coordinates.
        longi = String.valueOf(point.longitude);
        lati = String.valueOf(point.latitude);
        // The distance is measured from the saved current city, which falls back to 0, 0 when no
        // position is stored; 1500 m shows as 1.5km.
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

    /** name, address, uid, phone, latitude, longitude and category, as DetailActivity reads them. */
    public ArrayList<String> getDetail() {
        // Title and address are empty while loading or after a failure, because PlaceItemLayout
        // keeps them that way; the category is always empty.
        return new ArrayList<>(Arrays.asList(getTitle(), getInfo(), uid, phoneNum, lati, longi, ""));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only the go area and the detail area are registered, so any other click comes from the
        // detail area.
        if (v.getId() == ViewIds.go_layout) {
            listener.onNaviClick(position);
        } else {
            listener.onDetailClick(position);
        }
    }
}
