/*
 * Lists previously visited places and starts navigation to a tapped one. HistoryLoadTask reloads
 * the list on every onResume, so it reflects the current history each time the screen shows. A row
 * whose id is -1 acts as a clear-all entry instead of a place.
 */
package com.cytatia.navigation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draroren.activity.BaseActivity;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.Place;
import com.cytatia.d591.navigation.adapter.CityAdapter;
import com.cytatia.d591.navigation.util.AppState;

import java.util.ArrayList;

/**
 * 历史地点的页面
 */
public class HistoryPlaceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    //列表适配器
    CityAdapter adapter;
    ListView listView;
    View footerView;
    boolean clearMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置网络监听器
        registerNetworkReceiver();
        //布局的设置
        setContentView(LayoutRes.history_place_layout);
        //获取列表
        listView = (ListView) findViewById(ViewIds.place_list);
        //创建列表适配器
        adapter = new CityAdapter(this, false);
        //设置空显示界面
        listView.setEmptyView(findViewById(ViewIds.place_empty_view));
        //设置列表项的点击事件监听器
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //清除所有的历史地点
        if (parent.getAdapter().getItemId(position) == -1L) {
            // The -1 row removes the footer, empties the adapter and clears the stored history in
            // NavigationManager.
            listView.removeFooterView(footerView);
            clearMode = false;
            adapter.setItems(null);
            NavigationManager.getInstance().clearHistory();
        } else {
            //点击后启动导航
            Place historyLocation = adapter.getPlace(position);
            // Same eight-string layout as FavoriteActivity: start longitude, latitude, name and
            // blank address, then target longitude, latitude, name and address; history
            // coordinates are already strings.
            ArrayList<String> params = new ArrayList<String>();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Start coordinates fall back to empty strings when no position is cached.
            params.add(prefs.getString("curr_city_longitude", ""));    // longitude
            params.add(prefs.getString("curr_city_latitude", "")); // latitude
            params.add(getString(StringRes.routeplan_start_pos));
            params.add("");
            params.add(historyLocation.getLongitude());  //target longitude
            params.add(historyLocation.getLatitude());// target latitude
            params.add(historyLocation.getName());  //target name
            params.add(historyLocation.getAddress());//target address
            //启动导航
            AppState.startNavigation(this, params, getResources().getString(StringRes.navi_gps), true);
        }
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //异步加载历史地点
        new HistoryLoadTask(this).execute();
    }
}
