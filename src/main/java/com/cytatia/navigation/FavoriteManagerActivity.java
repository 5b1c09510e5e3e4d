/*
 * Shows an editable list of favorite places that always starts with home at position 0 and company
 * at position 1, followed by the map SDK's favorites. loadFavorites rebuilds favoritePois from
 * shared preferences and FavoriteManager on every onResume, so changes made on the map screen
 * appear on return. A tap opens FavoriteManagerMapActivity with the place's details, or asks it to
 * locate when the entry has no coordinates. FavoriteManager is initialised in onCreate, which runs
 * before the first onResume, and destroyed in onDestroy.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.draroren.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is created together with the activity and attached in onCreate; loadFavorites only
 * notifies it after refilling favoritePois.
 */
public class FavoriteManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    //收藏目的地的点的信息集合
    List<FavoritePoiInfo> favoritePois = new ArrayList<FavoritePoiInfo>();
    //管理目录的Adapter
    private BaseAdapter adapter = new FavoriteManagerAdapter(this);


    /**
     * 加载并管理收藏信息
     */
    private void loadFavorites() {
        SharedPreferences prefs;
        String defaultAddr;
        favoritePois.clear(); //清空之前的数据,主要是为了防止重复加载进来
        //第一项为回家, 第二项为去公司
        defaultAddr = getString(StringRes.favorite_manager_home_company_not_set);
        // defaultAddr is both the text shown for an unset entry and the marker of being unset:
        // when the stored address equals it, the point is left null.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //取出家的地址
        String favAddr = prefs.getString("preference_key_go_home_addr", defaultAddr);
        //当家不为空时,则装配经纬度等信息 => 没有处理家不为空但是经纬度为空的情况
        LatLng favPt = favAddr.equals(defaultAddr) ? null : new LatLng(Double.parseDouble(prefs.getString("preference_key_go_home_lati", defaultAddr)),
                Double.parseDouble(prefs.getString("preference_key_go_home_longi", defaultAddr)));
        //创建家的收藏目的地
        FavoritePoiInfo goHomePoiInfo = new FavoritePoiInfo()
                .poiName(getString(StringRes.favorite_manager_home_text))
                .addr(favAddr)
                .pt(favPt);
        // Home is added even when unset, which keeps it at position 0; onItemClick relies on
        // positions 0 and 1 being home and company.
        favoritePois.add(goHomePoiInfo);
        //公司的地址
        favAddr = prefs.getString("preference_key_go_company_addr", defaultAddr);
        // Same rule for company: an unset company keeps the not-set text as its address and a null
        // point, so tapping it asks the map screen to locate.
        favPt = favAddr.equals(defaultAddr) ? null : new LatLng(Double.parseDouble(prefs.getString("preference_key_go_company_lati", defaultAddr)),
                Double.parseDouble(prefs.getString("preference_key_go_company_longi", defaultAddr)));
        //创建公司的目的地信息
        FavoritePoiInfo goCompanyPoiInfo = new FavoritePoiInfo()
                .poiName(getString(StringRes.favorite_manager_company_text))
                .addr(favAddr).pt(favPt);
        favoritePois.add(goCompanyPoiInfo);
        //如果百度提供了收藏信息
        List<FavoritePoiInfo> favPois = FavoriteManager.getInstance().getAllFavPois();
        if (favPois != null) {
            // SDK favorites start at position 2.
            favoritePois.addAll(favPois);
        }

        // Makes the list redraw from the refilled favoritePois.
        adapter.notifyDataSetChanged();
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置页面的布局
        setContentView(LayoutRes.favorite_layout);
        //得到收藏的listView
        ListView favoriteList = (ListView) findViewById(ViewIds.favorite_list);
        //如果此时数据为空,则显示默认的空View
        favoriteList.setEmptyView(findViewById(ViewIds.favorite_empty_view));
        //设置项目的点击监听事件
        favoriteList.setOnItemClickListener(this);
        //设置其adapter
        favoriteList.setAdapter(adapter);
        //收藏管理器初始化
        FavoriteManager.getInstance().init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面退出时,释放收藏管理器
        FavoriteManager.getInstance().destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转的页面
        Intent intent = new Intent(this, FavoriteManagerMapActivity.class);
        //得到封装好的收藏目的地数据
        FavoritePoiInfo favInfo = favoritePois.get(position);
        //得到收藏目的地的经纬度信息
        LatLng favPt = favInfo.getPt();
        //如果有位置信息,则显示位置信息
        if (favPt != null) {
            intent.putExtra("curr_city_name", favInfo.getPoiName());
            intent.putExtra("curr_city_addr", favInfo.getAddr());
            // Coordinates go as doubles here and the map screen reads them with getDoubleExtra;
            // key_is_need_locate false makes it show this point instead of locating.
            intent.putExtra("curr_city_latitude", favPt.latitude);
            intent.putExtra("curr_city_longitude", favPt.longitude);
            intent.putExtra("key_is_need_locate", false);
        } else {
            //否则需要本地定位
            intent.putExtra("key_is_need_locate", true);
        }
        //记录之前的位置
        intent.putExtra("key_position", position);
        //如果此时的点不是公司和家
        if (position > 1) {
            //装配id和uid
            intent.putExtra("key_id", favInfo.getID());
            // Only SDK favorites, position 2 and above, carry an id and uid, which the map screen
            // uses to delete the favorite or add it back.
            intent.putExtra("key_uid", favInfo.getUid());
        }
        //启动地图视图
        startActivity(intent);
    }

    /**
     * 每次回到页面时重新加载收藏信息
     */
    @Override
    protected void onResume() {
        // Reloading on each resume rather than once in onCreate picks up home, company or favorite
        // changes made on the map screen.
        super.onResume();
        //重新加载数据
        loadFavorites();
    }


}
