/*
 * Lets the user build a route from a start point, up to three pass points and an end point, shown
 * in a RecyclerView backed by RoutePassAdapter's list of Place objects. A row's location arrives
 * either as an activity result or through onNewIntent, and is written into the Place at the given
 * list index. onGo collects each Place that has coordinates into a flat string list and starts
 * navigation through AppState. onReset clears both ends and removes the middle rows. The route
 * preference page is opened with request code 11, and its result is ignored here.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.draroren.activity.BaseActivity;
import com.draroren.navigation.model.Place;
import com.cytatia.d591.navigation.adapter.RoutePassAdapter;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.util.DividerDecoration;

import java.util.ArrayList;

public class RoutePlanActivity extends BaseActivity {
    RecyclerView routeList;
    RoutePassAdapter passAdapter;
    ImageButton addButton;
    /**
     * itemHeight and dividerSize are pixel sizes kept in package-visible fields for the helper
     * objects that receive this activity.
     */
    float itemHeight;
    float dividerSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemHeight = getResources().getDimensionPixelSize(DimenIds.routeplan_list_item_height);
        // Two density-independent pixels converted for the current screen; at density 3.0 this
        // gives 6.0.
        dividerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        registerNetworkReceiver();
        setContentView(LayoutRes.routeplan_layout);

        // 路线列表控件初始化
        passAdapter = new RoutePassAdapter(this);

        routeList = (RecyclerView) findViewById(ViewIds.recyclerview);
        routeList.setHasFixedSize(true);
        routeList.setAdapter(passAdapter);
        routeList.setItemAnimator(new DefaultItemAnimator());
        routeList.addItemDecoration(new DividerDecoration(this, getResources().getDrawable(DrawableRes.res_divider_h), LinearLayoutManager.VERTICAL));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        routeList.setLayoutManager(layoutManager);
        routeList.addOnScrollListener(new RoutePlanScrollListener(this));

        addButton = (ImageButton) findViewById(ViewIds.add_btn);
        // Posting to the button defers RoutePlanCenterRunnable until the view is attached and laid
        // out.
        addButton.post(new RoutePlanCenterRunnable(this));

        setListeners();
    }

    private void setListeners() {
        passAdapter.setOnItemClickListener(new RoutePlanActionListener(this));
    }

    final void scrollToEnd() {
        // Waits the platform's long animation duration before the scroll runnable runs.
        addButton.postDelayed(
                new RoutePlanScrollToLastRunnable(this),
                getResources().getInteger(android.R.integer.config_longAnimTime)
        );
    }

    //选择城市回调函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        // Request code 11 is the preference page opened by onPrefer; every other request code is
        // used as the list index of the row to update.
        if (requestCode == 11) return;
        applyCityResult(requestCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without the index extra, the start row at position 0 is updated.
        int position = intent.getIntExtra("key_route_plan_item_index", 0);
        applyCityResult(position, intent);
    }
    //从搜索结果交任务路线信息
    private void applyCityResult(int position, Intent data) {
        // position must be a valid index into the adapter list; the four extras overwrite name,
        // address and both coordinates.
        Place info = passAdapter.getItems().get(position);
        info.setName(data.getStringExtra("curr_city_name"));
        info.setAddress(data.getStringExtra("curr_city_addr"));
        info.setLatitude(data.getStringExtra("curr_city_latitude"));
        info.setLongitude(data.getStringExtra("curr_city_longitude"));
        passAdapter.notifyItemChanged(position);
    }

    public void onAdd(View sender) {
    	//from the last one
        int len = passAdapter.getItemCount() - 1;
        
        passAdapter.getItems().add(
                len,
                new Place(getResources().getString(StringRes.routeplan_pass_pos) + len)
        );
        passAdapter.notifyItemInserted(len);

        // len 3 means the list now holds five rows (start, three pass points and end), so the add
        // button is hidden.
        if (len == 3) {
            addButton.setVisibility(View.INVISIBLE);
        } else {
            scrollToEnd();
        }
    }

    public void onBack(View sender) {
        finish();
    }

    public void onGo(View sender) {
        ArrayList<String> list = new ArrayList<String>();

        // Only places with non-empty latitude and longitude are sent, four strings each, in the
        // order longitude, latitude, name, address.
        for (Place info : passAdapter.getItems()) {
            String latitude = info.getLatitude();
            String longitude = info.getLongitude();
            if ((!latitude.equals("")) && (!longitude.equals(""))) {
                list.add(longitude);
                list.add(latitude);
                list.add(info.getName());
                list.add(info.getAddress());
            }
        }

        String mod = getResources().getString(StringRes.navi_gps);
        // More than four strings means at least two usable places; a start point alone gives four
        // strings and shows the toast.
        if (list.size() > 4) {
            AppState.startNavigation(this, list, mod, true);
        } else {
            Toast.makeText(this, StringRes.routeplan_set_whole_address, Toast.LENGTH_LONG).show();
        }
    }

    public void onHistory(View sender) {
        Intent intent = new Intent(this, HistoryPlaceActivity.class);
        startActivity(intent);
    }

    public void onPrefer(View sender) {
        Intent intent = new Intent(this, PreferActivity.class);
        startActivityForResult(intent, 11);
    }

    public void onReset(View sender) {
        int len = passAdapter.getItemCount();
        Place info = passAdapter.getItems().get(0);
        info.setName(getResources().getString(StringRes.routeplan_set_start_pos));
        info.setLatitude("");
        info.setLongitude("");
        passAdapter.notifyItemChanged(0);

        info = passAdapter.getItems().get(len - 1);
        info.setName(getResources().getString(StringRes.routeplan_end_pos));
        info.setLatitude("");
        info.setLongitude("");
        passAdapter.notifyItemChanged(len - 1);

        // Removes middle rows from the highest index down to 1 so the lower indexes stay valid;
        // with five rows len starts at 3 and rows 3, 2 and 1 go.
        for (len -= 2; len > 0; len -= 1){
            passAdapter.getItems().remove(len);
            passAdapter.notifyItemRemoved(len);
        }
        scrollToEnd();
    }
}
