/*
 * Once inflation ends, the layout wires its six buttons to itself and turns each click into one
 * DetailItemListener call carrying the page position. bind fills the texts from a PoiItem. Until
 * setPosition is called, clicks report position 0.
 */
package com.cytatia.d591.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.navigation.StringRes;
import com.cytatia.navigation.ViewIds;

/**
 * One detail page: order, name, address and distance of a place, with back, call, share, nearby
 * search, favorite and go buttons. Call is off for a place without a phone number.
 */
public class ActivityDetailItemLayout extends LinearLayout implements View.OnClickListener {
    private DetailItemListener listener;
    private int position;

    public ActivityDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int[] buttons = {ViewIds.detail_back, ViewIds.detail_call, ViewIds.detail_share, ViewIds.detail_search,
                ViewIds.detail_favorite, ViewIds.detail_go};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnItemClickListener(DetailItemListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        // The position is kept for clicks and shown 1-based, so position 0 appears as 1.
        this.position = position;
        ((TextView) findViewById(ViewIds.detail_order)).setText(String.valueOf(position + 1));
    }

    public void bind(PoiItem item) {
        ((TextView) findViewById(ViewIds.detail_title)).setText(item.getName());
        ((TextView) findViewById(ViewIds.detail_info)).setText(item.getAddress());
        ((TextView) findViewById(ViewIds.detail_dis)).setText(item.getDistance());
        // Null and empty both count as no phone, so the call button is disabled and shows its
        // default label.
        boolean hasPhone = item.getPhone() != null && !item.getPhone().isEmpty();
        findViewById(ViewIds.detail_call).setEnabled(hasPhone);
        TextView call = (TextView) findViewById(ViewIds.detail_call_text);
        if (hasPhone) {
            call.setText(item.getPhone());
        } else {
            call.setText(StringRes.detail_call);
        }
        ((TextView) findViewById(ViewIds.detail_favorite_text)).setText(
                item.isFavorite() ? StringRes.detail_favorite_done : StringRes.detail_favorite_undone);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.detail_back) {
            listener.closeActivity(position);
        } else if (id == ViewIds.detail_call) {
            listener.callPhone(position);
        } else if (id == ViewIds.detail_share) {
            listener.sharePoi(position);
        } else if (id == ViewIds.detail_search) {
            listener.searchNearby(position);
        } else if (id == ViewIds.detail_favorite) {
            listener.onFavorite(position);
        } else {
            // Any other id can only be detail_go, the one registered button not matched above.
            listener.onGo(position);
        }
    }
}
