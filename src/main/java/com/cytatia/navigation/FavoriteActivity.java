/*
 * Lists favorite destinations and, on a tap, either starts navigation to the chosen place or hands
 * it back to the route planning screen. The extra key_route_plan_item_index decides the mode: -1
 * means direct navigation, and any other value means the list was opened to fill a route planning
 * slot. In route planning mode the saved home and company entries from shared preferences are put
 * first, and the map SDK's favorites follow them in favoritePois, which onItemClick reads by the
 * tapped position. FavoriteManager is initialised in onCreate and destroyed in onDestroy, so the
 * favorites are read between those two calls.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.draroren.activity.BaseActivity;
import com.cytatia.d591.navigation.util.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的目的地
 */
public class FavoriteActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    //收藏目的地的点集合
    List<FavoritePoiInfo> favoritePois = new ArrayList<FavoritePoiInfo>();
    // 线路规划item index
    private int routePlanIndex;

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册网络状况监听器
        registerNetworkReceiver();
        setContentView(LayoutRes.favorite_layout);
        //获取显示收藏目的地的列表
        ListView favoriteList = (ListView) findViewById(ViewIds.favorite_list);
        //设置默认的空视图
        favoriteList.setEmptyView(findViewById(ViewIds.favorite_empty_view));
        //设置目录项的点击监听事件
        favoriteList.setOnItemClickListener(this);
        //收藏管理器的初始化
        FavoriteManager.getInstance().init();
        //取得所有收藏点的信息
        List<FavoritePoiInfo> favPois = FavoriteManager.getInstance().getAllFavPois();
        //线路规划的编号,由此时的意图传过来,若果为-1表示直接导航
        // 如果不为-1,则选中的点为线路规划的目的地
        routePlanIndex = getIntent().getIntExtra("key_route_plan_item_index", -1);
        //如果来至线路规划,则首先添加家和公司的常用信息,
        if (routePlanIndex != -1) {
            //得到本地保存的状态
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // The string "null" is the default when no home was saved, so comparing against it
            // tells whether a home entry exists; the coordinates are stored as text under the lati
            // and longi keys and parsed to doubles here.
            String goHomeName = prefs.getString("preference_key_go_home_name", "null");
            if (!"null".equals(goHomeName)) {
                //如果家的信息存在,则添加之
                FavoritePoiInfo goHomePoiInfo = new FavoritePoiInfo()
                        .poiName(getString(StringRes.favorite_manager_home_text))
                        .addr(prefs.getString("preference_key_go_home_addr", "null"))
                        .pt(new LatLng(Double.parseDouble(prefs.getString("preference_key_go_home_lati", "null")),
                                Double.parseDouble(prefs.getString("preference_key_go_home_longi", "null"))));
                // Added before the SDK favorites, so a saved home sits at position 0.
                favoritePois.add(goHomePoiInfo);
            }

            String goCompanyName = prefs.getString("preference_key_go_company_name", "null");
            // Company follows home, so it is position 1 when both are saved, or position 0 when
            // only the company is.
            if (!"null".equals(goCompanyName)) {
                //装配公司的经纬度信息
                FavoritePoiInfo goCompanyPoiInfo = new FavoritePoiInfo()
                        .poiName(getString(StringRes.favorite_manager_company_text))
                        .addr(prefs.getString("preference_key_go_company_addr", "null"))
                        .pt(new LatLng(Double.parseDouble(prefs.getString("preference_key_go_company_lati", "null")),
                                Double.parseDouble(prefs.getString("preference_key_go_company_longi", "null"))));
                favoritePois.add(goCompanyPoiInfo);
            }
        }
        //添加百度地图收藏的地点信息
        if (favPois != null) {
            // SDK favorites come after any home and company entries; a null result leaves just
            // those entries.
            favoritePois.addAll(favPois);
        }

        //设置包含数据信息的Adapter
        favoriteList.setAdapter(new FavoriteAdapter(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in onCreate.
        FavoriteManager.getInstance().destroy();
    }

    /**
     * 目录项的点击监听事件,默认的情况下,直接启动导航,否则,跳到线路规划页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes favoritePois in the order it was built in onCreate.
        FavoritePoiInfo target = favoritePois.get(position);
        //判断此时的页面是否来源于线路规划
        //如果为默认,则进入此分支,直接导航
        if (routePlanIndex == -1) {
            // Navigation takes eight strings in fixed order: start longitude, latitude, name and
            // address, then the same four for the target; longitude comes before latitude in both
            // halves.
            ArrayList<String> params = new ArrayList<String>();
            // The start point is the position cached in preferences under curr_city_longitude and
            // curr_city_latitude, one writer being the first location update in
            // FavoriteManagerMapActivity; if nothing was cached both coordinates are empty
            // strings.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            //起点的信息
            params.add(prefs.getString("curr_city_longitude", "")); // longitude
            params.add(prefs.getString("curr_city_latitude", "")); // latitude
            params.add(getString(StringRes.routeplan_start_pos)); // start name
            // The start address is left blank.
            params.add("");

            //终点的信息
            params.add(String.valueOf(target.getPt().longitude)); // target longitude
            params.add(String.valueOf(target.getPt().latitude)); // target latitude
            params.add(target.getPoiName()); //target name
            params.add(target.getAddr()); // target address

            //启动导航
            AppState.startNavigation(this, params, getResources().getString(StringRes.navi_gps), true);
        } else { //路线规划导航
            //跳转页面
            Intent intent = new Intent(this, RoutePlanActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing RoutePlanActivity in the task,
            // closing the screens above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            //装配参数
            intent.putExtra("key_route_plan_item_index", routePlanIndex);
            // The slot index goes back with the place so route planning knows which stop to fill;
            // the coordinates travel as strings here.
            intent.putExtra("curr_city_name", target.getPoiName());
            intent.putExtra("curr_city_addr", target.getAddr());
            intent.putExtra("curr_city_latitude", String.valueOf(target.getPt().latitude));
            intent.putExtra("curr_city_longitude", String.valueOf(target.getPt().longitude));
            //启动线路规划视图
            startActivity(intent);
        }
    }
}
