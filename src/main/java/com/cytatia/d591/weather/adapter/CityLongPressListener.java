/*
 * A long press on a city row puts the manager adapter into edit mode: it broadcasts the long-press
 * action, sets the flag and redraws rows so delete buttons show.
 */
package com.cytatia.d591.weather.adapter;

import android.content.Intent;
import android.view.View;

class CityLongPressListener implements View.OnLongClickListener {
    final CityManagerAdapter adapter;

    CityLongPressListener(CityManagerAdapter cityManagerAdapter) {
        this.adapter = cityManagerAdapter;
    }

    public boolean onLongClick(View view) {
        Intent intent = new Intent();
        intent.setAction("com.cytatia.d591.weather.ACTION_ONLONGPRESS");
        this.adapter.context.sendBroadcast(intent);
        this.adapter.editMode = true;
        this.adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no click is also delivered.
        return true;
    }
}
