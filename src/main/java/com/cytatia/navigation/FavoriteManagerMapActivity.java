/*
 * Shows one favorite place on a Baidu map and lets the user change it: for the home and company
 * rows the left button opens SetDestActivity to pick a new address, and for other favorites it
 * toggles the place in and out of FavoriteManager. The screen starts in one of two ways from the
 * intent: with given coordinates, which are marked and centred at zoom 16, or with
 * key_is_need_locate, which turns on the my-location layer and reverse geocodes the first location
 * update. A new home or company arrives through onNewIntent, where pendingMode picks the extra and
 * preference keys to read and write. Location use is counted on AppState.locateStack, pushed in
 * onCreate and popped in onDestroy.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.draroren.activity.BaseActivity;
import com.draroren.navigation.GeoCodeListener;
import com.draroren.navigation.LocationListener;
import com.draroren.navigation.NavigationManager;
import com.cytatia.d591.navigation.util.AppState;

import java.util.List;

public class FavoriteManagerMapActivity extends BaseActivity implements LocationListener, GeoCodeListener {

    /**
     * Map view whose lifecycle is forwarded from onResume, onPause and onDestroy.
     */
    private MapView mMapView;
    //地图
    private BaiduMap baiduMap;
    private TextView addrTitle;
    private TextView addrInfo;
    private TextView locateText;
    private View addressLayout;
    private Button leftBtn;
    /**
     * Name, address and point of the shown place, used to add it back as a favorite after it was
     * removed.
     */
    private String poiName;
    private String poiAddr;
    //收藏目的地经纬度
    private LatLng favPt;
    private BitmapDescriptor btmDesc;
    /**
     * Set from the intent in onCreate; when true the screen counts itself on AppState.locateStack
     * and registers location listeners while resumed.
     */
    private boolean needLocate = false;
    /**
     * Only the first location update moves the map, caches coordinates and starts reverse
     * geocoding; later updates only move the my-location dot.
     */
    private boolean firstLocate = true;
    /**
     * 5 means home and 6 means company, set from the row in onCreate. onNewIntent uses this value
     * to choose which extras and preference keys to use.
     */
    private int pendingMode;
    /**
     * Row from FavoriteManagerActivity: 0 is home, 1 is company, 2 and above are SDK favorites.
     */
    private int position;
    //收藏点的id和uid
    private String favId;
    private String favUid;
    /**
     * Starts true because rows above 1 come from saved favorites; onLeft flips it after each
     * delete or add.
     */
    private boolean collected = true;

    /**
     * 显示地址信息或定位状态
     */
    private void showAddress(boolean enabled, String title, String addr) {
        // Two display states: when enabled the address layout shows title and addr; otherwise only
        // the single status line shows title, and addr is ignored.
        if (enabled) {
            locateText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);

            addrTitle.setText(title);
            addrInfo.setText(addr);
        } else {
            addressLayout.setVisibility(View.GONE);

            locateText.setVisibility(View.VISIBLE);
            locateText.setText(title);
        }
    }

    /**
     * 打开设置目的地的页面
     * @param mode 地图模式
     */
    private void openSetDestination(int mode) {
        // Stored before starting SetDestActivity so onNewIntent knows whether the returned place
        // is home or company.
        pendingMode = mode;
        Intent intent = new Intent(this, SetDestActivity.class);
        String currCity = PreferenceManager.getDefaultSharedPreferences(this).getString("curr_city_name", "");
        intent.putExtra("curr_city_name", currCity);
        intent.putExtra("key_map_mode", mode);
        startActivity(intent);
    }


    /**
     * 设置状态栏为黑色
     */
    private void addStatusBarView() {
        // On API 19 the window's status bar colour cannot be set directly, so a black view of the
        // status bar's height is laid over the top of the decor view; later versions set the
        // colour on the window, and earlier ones change nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            View view = new View(this);
            view.setBackgroundColor(Color.BLACK);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight;
            // getIdentifier returns 0 when the dimension does not exist, which gives a zero-height
            // view.
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } else {
                statusBarHeight = 0;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            params.gravity = Gravity.TOP;
            ((ViewGroup) getWindow().getDecorView()).addView(view, params);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * Each update feeds the my-location layer with the reported radius as accuracy and a fixed
     * direction of 100.
     */
    @Override
    public void onLocationChanged(BDLocation bdLocation) {
        //封装我的位置数据
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        //设置我的位置数据
        baiduMap.setMyLocationData(data);
        //如果是首次定位,则缓存位置,移动地图并解析地址
        if (firstLocate) {
            // Cleared first so later updates skip this block. The cached coordinates are the start
            // point that FavoriteActivity and HistoryPlaceActivity read when building navigation
            // parameters.
            firstLocate = false;
            //记录位置信息
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("curr_city_latitude", String.valueOf(bdLocation.getLatitude()))
                    .putString("curr_city_longitude", String.valueOf(bdLocation.getLongitude())).apply();
            //获取当前的经纬度
            LatLng pt = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            //根据经纬度缩放
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(pt, 16));
            //反向地址解析
            NavigationManager.getInstance().reverseGeoCode(pt);
            //显示正在解析
            showAddress(false, "正在解析中...", null);
        }
    }

    @Override
    public void onReverseGeoCode(ReverseGeoCodeResult result) {
        // A null result or any error code shows an error in the status line.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showAddress(false, "解析错误", null);
            return;
        }

        String addr = result.getAddress();
        List<PoiInfo> pois = result.getPoiList();
        // The title prefers the first nearby POI name and falls back to the address, so with no
        // POIs both lines show the address.
        showAddress(true, pois == null || pois.isEmpty() ? addr : pois.get(0).name, addr);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNetworkReceiver();
        setContentView(LayoutRes.favorite_manager_map_layout);
        //地图视图
        mMapView = (MapView) findViewById(ViewIds.map_view);
        //地图
        baiduMap = mMapView.getMap();
        //地址描述
        addrTitle = (TextView) findViewById(ViewIds.address_title);
        //地址
        addrInfo = (TextView) findViewById(ViewIds.address_info);
        //定位描述
        locateText = (TextView) findViewById(ViewIds.locate_text);
        //地址的布局
        addressLayout = findViewById(ViewIds.address_layout);
        //左侧的功能按钮
        leftBtn = (Button) findViewById(ViewIds.left_btn);
        //加载地图中心点的图标
        btmDesc = BitmapDescriptorFactory.fromResource(DrawableRes.ic_map_center);

        //取出收藏项在列表中的位置
        position = getIntent().getIntExtra("key_position", 0);
        // The mode that onLeft gives this row, so a result that reaches a recreated screen is
        // still saved.
        pendingMode = position == 0 ? 5 : 6;
        //是否需要重新定位
        needLocate = getIntent().getBooleanExtra("key_is_need_locate", false);

        // With needLocate the screen only counts itself on the shared stack here, and listeners
        // and the location request start in onResume; otherwise the intent's name, address and
        // coordinates are shown at once, with missing coordinates defaulting to 0.
        if (needLocate) {
            //如果需要定位,装配定位的标识位
            AppState.locateStack.push(1);
        } else {
            //从意图中取出地址的名称和地址
            poiName = getIntent().getStringExtra("curr_city_name");
            poiAddr = getIntent().getStringExtra("curr_city_addr");
            //地址的经纬度信息
            favPt = new LatLng(getIntent().getDoubleExtra("curr_city_latitude", 0),
                    getIntent().getDoubleExtra("curr_city_longitude", 0));
            //装配数据
            addrTitle.setText(poiName);
            addrInfo.setText(poiAddr);
            //添加地图的标记
            baiduMap.addOverlay(new MarkerOptions().icon(btmDesc).position(favPt));
            //移动地图到该点
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(favPt, 16));
        }

        // Rows above 1 get the remove-favorite label and keep id and uid for onLeft; home and
        // company get the change-address label.
        if (position > 1) { // 非home/company
            leftBtn.setText(getString(StringRes.favorite_manager_map_cancel_collect));
            favId = getIntent().getStringExtra("key_id");
            favUid = getIntent().getStringExtra("key_uid");
        } else {
            leftBtn.setText(getString(StringRes.favorite_manager_map_change_addr));
        }

        addStatusBarView();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and the marker bitmap recycled before the base class tears
        // down.
        mMapView.onDestroy();
        if (btmDesc != null) {
            btmDesc.recycle();
        }
        super.onDestroy();

        // Pops the count pushed in onCreate; only the last locating screen to close stops location
        // and releases NavigationManager, so one screen closing does not cut off another that
        // still needs updates.
        if (needLocate) {
            AppState.locateStack.pop();
            if (AppState.locateStack.empty()) {
                NavigationManager manager = NavigationManager.getInstance();
                if (manager != null) {
                    manager.stopLocation();
                    manager.release();
                }
            }
        }
    }

    /**
     * For rows above 1 the button toggles the favorite, and collected decides whether delete or
     * add runs next.
     */
    public void onLeft(View view) {
        //收藏点
        if (position > 1) {
            //如果已收藏此地点，则执行取消收藏的操作
            if (collected) {
                FavoriteManager.getInstance().deleteFavPoi(favId);
                leftBtn.setText(StringRes.favorite_manager_map_add_collect);
                Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                FavoritePoiInfo favInfo = new FavoritePoiInfo()
                        .poiName(poiName)
                        .addr(poiAddr)
                        .pt(favPt)
                        .uid(favUid);
                //添加收藏位
                FavoriteManager.getInstance().add(favInfo);
                // favId is read back after add so the next delete targets the entry just added.
                favId = favInfo.getID();
                //重新设置标题
                leftBtn.setText(StringRes.favorite_manager_map_cancel_collect);
                //重新设置收藏的弹窗
                Toast.makeText(this, "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
            //收藏标志取反
            collected = !collected;
            // Returning keeps favorite rows out of the set-destination path below.
            return;
        }

        // 5: 设置家, 6: 设置公司
        if (position == 0) {
            // Row 0 is home (5), row 1 is company (6).
            pendingMode = 5;
        } else {
            pendingMode = 6;
        }

        openSetDestination(pendingMode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        String name = null;
        String address = null;
        String latitude = null;
        String longitude = null;
        //如果是设置home，则将name show in title ，address show in title bar 的第二行
        if (pendingMode == 5) {
            // Home values come in extras named like the preference keys and are copied into
            // preferences, where FavoriteActivity and FavoriteManagerActivity read them.
            name = intent.getStringExtra("preference_key_go_home_name");
            address = intent.getStringExtra("preference_key_go_home_addr");
            latitude = intent.getStringExtra("preference_key_go_home_lati");
            longitude = intent.getStringExtra("preference_key_go_home_longi");

            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("preference_key_go_home_name", name)
                    .putString("preference_key_go_home_addr", address)
                    .putString("preference_key_go_home_lati", latitude)
                    .putString("preference_key_go_home_longi", longitude).apply();

            Toast.makeText(this, StringRes.navi_toast_set_home_ok, Toast.LENGTH_SHORT).show();
            //否则为公司
        } else if (pendingMode == 6) {
            // Company uses the same scheme with the company keys.
            name = intent.getStringExtra("preference_key_go_company_name");
            address = intent.getStringExtra("preference_key_go_company_addr");
            latitude = intent.getStringExtra("preference_key_go_company_lati");
            longitude = intent.getStringExtra("preference_key_go_company_longi");

            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("preference_key_go_company_name", name)
                    .putString("preference_key_go_company_addr", address)
                    .putString("preference_key_go_company_lati", latitude)
                    .putString("preference_key_go_company_longi", longitude).apply();

            Toast.makeText(this, StringRes.navi_toast_set_company_ok, Toast.LENGTH_SHORT).show();
        }
        //设置地址的信息
        addrTitle.setText(name);
        addrInfo.setText(address);
        //获取此时的经纬度信息
        LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        //清楚此时无用的标记
        baiduMap.clear();
        //添加新的坐标标记
        baiduMap.addOverlay(new MarkerOptions().icon(btmDesc).position(point));
        //移动地图以便显示当前的覆盖物
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }

    @Override
    protected void onPause() {
        // Map view pause runs before the base class; when locating, the my-location layer is
        // turned off and the geocode listener removed while the screen is hidden.
        mMapView.onPause();
        super.onPause();

        if (needLocate) {
            //移除地址解析监听器
            NavigationManager.getInstance().setGeoCodeListener(null);
            //关闭我的位置图层
            baiduMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();

        // Each resume re-enables the layer, registers both listeners and requests a location,
        // undoing what onPause turned off; since firstLocate stays false after the first update,
        // later updates do not move the map again.
        if (needLocate) {
            //开启我的位置图层
            baiduMap.setMyLocationEnabled(true);
            //地图定位监听器
            NavigationManager.getInstance().setLocationListener(this);
            //地图地址解析监听器
            NavigationManager.getInstance().setGeoCodeListener(this);
            //重新定位
            NavigationManager.getInstance().requestLocation(true);
        }
    }

    public void onRight(View view) {
        // Closes without further changes; a new home or company was already saved in onNewIntent.
        finish();
    }

}
