/*
 * Shows a map screen whose bottom panel and map listeners depend on an integer mode read from the
 * launching intent. Mode 0 shows a single-point detail panel, mode 1 pages through the top list of
 * AppState.poiItems, mode 2 shows a route-plan panel with a center marker image, and modes 3 to 6
 * only reveal the switch button. onCreate builds the map fragment and the panel, the first onStart
 * fetches the map and attaches mode-specific listeners, and onResume registers this activity with
 * the NavigationManager singleton for location and reverse-geocode callbacks. Those callbacks land
 * in onLocationChanged and onReverseGeoCode, which fill whichever panel the mode created. A stack
 * in AppState counts open map screens, and the last one destroyed stops location and releases the
 * manager.
 */
package com.cytatia.navigation;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.draroren.activity.BaseActivity;
import com.draroren.navigation.GeoCodeListener;
import com.draroren.navigation.LocationListener;
import com.draroren.navigation.NavigationManager;
import com.cytatia.d591.navigation.adapter.PoiDetailAdapter;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.view.ItemClickListener;
import com.cytatia.d591.navigation.view.MapDetailItemLayout;
import com.cytatia.d591.navigation.view.MapRouteplanItemLayout;
import com.cytatia.d591.voice.frag.LeftMenuFragment;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements LocationListener, GeoCodeListener, ItemClickListener {
    private SupportMapFragment mapFragment;
    /**
     * Null until the first onStart; onResume, onPause and every map handler dereference it, so
     * they rely on onStart having run first.
     */
    BaiduMap baiduMap;
    ImageButton trafficButton;
    ImageButton locateButton;
    ImageButton zoomOutButton;
    ImageButton zoomInButton;
    int mapMode;    //地图模式，由key_map_mode传入
    /**
     * Read from the intent only in mode 1; in modes 3 to 6 it stays 0, so applyPoiMode takes the
     * map-loaded branch there.
     */
    private int poiMode;
    
    //路径规划项的索引，为-1时使用ViewPager显示POI
    int routePlanItemIndex;
    
    //底部信息框的高度，用于平移动画
    int detailTitleHeight;
    
    //按地图模式动态创建的底部信息布局，没有在布局文件中定义
    MapDetailItemLayout detailLayout;
    /**
     * Created only in mode 2 and detailPager only in mode 1 without a route-plan index; in other
     * modes they stay null, which is why handlers branch on mapMode before touching them.
     */
    MapRouteplanItemLayout routePlanLayout;
    ViewPager detailPager;
    
    //地图上标记点的图标
    private BitmapDescriptor centerMarker;

    //是否是第一次定位
    private boolean firstLocation = true;
    /**
     * Starts false and is flipped by onTraffic, which picks the button icon from it.
     */
    private boolean trafficOn = false;
    /**
     * Set by onRestart so the listener setup in onStart runs only on the first start, not again
     * after returning from another screen.
     */
    private boolean restarted = false;
    
    //路径规划模式下的终点坐标
    static double destLongitude = -1;
    /**
     * Static, so a destination picked in one instance carries over to later instances;
     * onLocationChanged treats a longitude below 0 as no destination yet.
     */
    static double destLatitude = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNetworkReceiver();
        // Pushed here and popped in onDestroy, so the stack size equals the number of live map
        // screens.
        AppState.mapActivityStack.push(1);
       
        setContentView(LayoutRes.map_layout);
        
        //以当前城市的中心点作为地图的初始位置
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Coordinates are stored as strings; missing keys give "0", so the first map center is
        // 0,0, and a stored value that is not a number makes parseDouble throw.
        double currCityLong = Double.parseDouble(sp.getString("curr_city_longitude", "0"));
        double currCityLat = Double.parseDouble(sp.getString("curr_city_latitude", "0"));
        
        //创建百度MapFragment
        MapStatus mapStatus = new MapStatus.Builder().zoom(16.0F).target(new LatLng(currCityLat, currCityLong)).build();
        // Built-in zoom controls are off because onZoomIn and onZoomOut drive zooming from the
        // layout's own buttons.
        BaiduMapOptions mapOption = new BaiduMapOptions().mapStatus(mapStatus).zoomControlsEnabled(false);
        mapFragment = SupportMapFragment.newInstance(mapOption);
        // commit() only schedules the transaction, so the fragment's map is not read here but in
        // onStart.
        getSupportFragmentManager().beginTransaction().add(ViewIds.map_container, mapFragment).commit();
        
        trafficButton = (ImageButton) findViewById(ViewIds.traffic_btn);
        locateButton = (ImageButton) findViewById(ViewIds.locate_btn);
        zoomOutButton = (ImageButton) findViewById(ViewIds.zoom_out_btn);
        zoomInButton = (ImageButton) findViewById(ViewIds.zoom_in_btn);
        
        // Any mode outside 0 to 6 falls to default and gets no panel and no extra listeners.
        mapMode = getIntent().getIntExtra("key_map_mode", 0);
        switch (mapMode) {
        case 0:
            setupModeLayout(0);
            detailLayout.setOnClickListener(this);
            break;
        case 1:
            poiMode = getIntent().getIntExtra("key_map_poi_mode", 0);
            // A value other than -1 means a route-plan item is being shown, so neither the pager
            // nor the marker icon is built.
            routePlanItemIndex = getIntent().getIntExtra("key_route_plan_item_index", -1);
            if (routePlanItemIndex == -1) {
                
                //非路径规划，使用ViewPager模式
                if (centerMarker == null) {
                    centerMarker = BitmapDescriptorFactory.fromResource(DrawableRes.ic_map_center);
                }
                setupModeLayout(1);
            }
            findViewById(ViewIds.poi_switch_btn).setVisibility(View.VISIBLE);
            locateButton.setVisibility(View.GONE);
            break;
        case 2:
            setupModeLayout(2);
            routePlanLayout.setOnDestClickListener(new MapMenuListener(this));
            findViewById(ViewIds.center_sel_img).setVisibility(View.VISIBLE);
            break;
        case 3:
        case 4:
        case 5:
        case 6:
            findViewById(ViewIds.poi_switch_btn).setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
        addStatusBarView();
    }
    
    /*
     * 按地图模式在底部添加信息布局。
     */
    private void setupModeLayout(int mode) {
        // Each panel gets the title-strip height and is anchored to the bottom; the same height
        // serves as the Y offset that parks a panel just below its resting place.
        detailTitleHeight = getResources().getDimensionPixelSize(DimenIds.detail_title_height);
        RelativeLayout.LayoutParams params = 
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, detailTitleHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        RelativeLayout rootLayout = (RelativeLayout) findViewById(ViewIds.root_layout);
        
        switch (mode) {
        case 0:
            // Inflated without a parent, so the XML root's layout params are dropped and the
            // bottom params built above apply on addView.
            detailLayout = (MapDetailItemLayout) getLayoutInflater().inflate(LayoutRes.map_detail_item_layout, null); 
            detailLayout.initSingleMode();
            rootLayout.addView(detailLayout, params);
            // Parked below the screen and hidden; showPoint makes it visible and the slide
            // animator brings it up to 0.
            detailLayout.setTranslationY(detailTitleHeight);
            detailLayout.setVisibility(View.GONE);
            break;
        case 1:
            // createDetailViews builds one view for each entry of the same list passed here, each
            // clicking back to this activity.
            PoiDetailAdapter poiAdapter = new PoiDetailAdapter(this, 
                        AppState.poiItems.peek(), createDetailViews());
            detailPager = new ViewPager(this);
            
            rootLayout.addView(detailPager, params);
            detailPager.setPageTransformer(true, new PagePivotTransformer(this));
            detailPager.addOnPageChangeListener(new PageChangeListener(this));
            detailPager.setAdapter(poiAdapter);
            // Starts parked and hidden; applyPoiMode later shows it directly at 0 when a list is
            // opened.
            detailPager.setTranslationY(detailTitleHeight);
            detailPager.setVisibility(View.GONE);
            break;
        case 2:
            routePlanLayout = 
                (MapRouteplanItemLayout) getLayoutInflater().inflate(LayoutRes.map_routeplan_item_layout, null);
            
            //使用指定的终点信息，如有则显示
            String destName = getIntent().getStringExtra("locName");
            // Without a locName extra the destination button keeps its layout text until a reverse
            // geocode fills the panel.
            if (destName != null) {
                Button destBtn = (Button) routePlanLayout.findViewById(ViewIds.dest_btn);
                destBtn.setText(destName);
            }
            rootLayout.addView(routePlanLayout, params);
            
            /*
             * 地图和图标容器放在规划布局之上，以免被挡住
             */
            View mapContainer = findViewById(ViewIds.map_container);
            View iconsContainer = findViewById(ViewIds.icons_container);
            RelativeLayout.LayoutParams mapParams = (RelativeLayout.LayoutParams) mapContainer.getLayoutParams();
            RelativeLayout.LayoutParams iconsParams = (RelativeLayout.LayoutParams) iconsContainer.getLayoutParams();
            mapParams.addRule(RelativeLayout.ABOVE, ViewIds.routeplan_layout);
            iconsParams.addRule(RelativeLayout.ABOVE, ViewIds.routeplan_layout);
        default:
            break;
        }
    }
    
    /**
     * Each inflated item gets this activity as its click listener, so detail and navigation clicks
     * arrive in onDetailClick and onNaviClick.
     */
    private List<View> createDetailViews() {
        List<View> views = new ArrayList<View>();
        
        int size = AppState.poiItems.peek().size();
        for (int i = 0; i < size; i++) {
            MapDetailItemLayout detailItem = (MapDetailItemLayout) 
                    getLayoutInflater().inflate(LayoutRes.map_detail_item_layout, null);
            detailItem.setOnClickListener(this);
            views.add(detailItem);
        }
        return views;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Depends on baiduMap from onStart, which always runs before onResume.
        baiduMap.setMyLocationEnabled(true);
        
        //恢复后重新设置监听，注册定位变化
        NavigationManager.getInstance().setLocationListener(this);
        // Because the manager is a single shared instance, whichever map screen resumes last
        // receives its callbacks.
        NavigationManager.getInstance().setGeoCodeListener(this);
        NavigationManager.getInstance().requestLocation(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // Only the geocode listener is cleared; the location listener stays registered while
        // paused.
        NavigationManager.getInstance().setGeoCodeListener(null);//在后台不接收反地理编码结果
        baiduMap.setMyLocationEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        
        if (!restarted) {
            
            baiduMap = mapFragment.getBaiduMap();
            switch (mapMode) {
            case 0:
                baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
                baiduMap.setOnMapClickListener(new MapClickListener(this));
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                applyPoiMode();
                break;
            case 2:
                baiduMap.setOnMapTouchListener(new MapTouchListener(this));
                break;
            default:
                break;
            }
        }
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popped before the empty check so this instance no longer counts; only when no map screen
        // is left are location and the manager shut down.
        AppState.mapActivityStack.pop();
        if (AppState.mapActivityStack.empty()) {
            NavigationManager.getInstance().stopLocation();
            NavigationManager.getInstance().release();
        }
        if (centerMarker != null) {
            // The icon is created lazily, so it is recycled only if some path built it.
            centerMarker.recycle();
        }
    }

    /*
     * POI相关模式：单一POI时等待地图加载完成；列表时显示ViewPager并定位到指定的POI。
     */
    private void applyPoiMode() {
        switch (poiMode) {
        case 1:
        {
            // Defaults to 0, the first POI; the same number is used as pager page and as list
            // index for the marker.
            int currentIndex = getIntent().getIntExtra("key_detail_index", 0);
            
            //设置ViewPager的可见性
            if (detailPager.getVisibility() != View.VISIBLE) {
                detailPager.setVisibility(View.VISIBLE);
            }
            detailPager.setCurrentItem(currentIndex, false);
            
            //进行标题详情框的移动
            trafficButton.setTranslationY(-detailTitleHeight);
            zoomInButton.setTranslationY(-detailTitleHeight);
            zoomOutButton.setTranslationY(-detailTitleHeight);
            detailPager.setTranslationY(0);
            
            showPoiMarker(currentIndex);
            
            break;
        }
        case 0:
            // With a single POI nothing is drawn now; the map-loaded callback takes over once the
            // map has finished loading.
            baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onLocationChanged(BDLocation location) {
        
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
        .accuracy(location.getRadius())
        .direction(100).latitude(location.getLatitude())
        .longitude(location.getLongitude()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        // Only the first fix saves the city and recenters the map; later fixes just move the
        // location dot, so panning by the user is not undone.
        if (firstLocation) {
            firstLocation = false;
            
            //保存定位到的城市和坐标
            NavigationManager.getInstance().saveCurrentCity(getApplicationContext(),
                    location.getCity(), location.getLatitude(), location.getLongitude());
            
            switch (mapMode) {
            case 0:
                baiduMap.animateMapStatus(MapStatusUpdateFactory.
                          newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                break;
            case 2:
                // Example: a first fix at longitude 10.000, latitude 20.000 with no destination
                // yet gives 10.002, 20.002; a destination kept from an earlier instance is used as
                // it is.
                if (destLongitude < 0) {
                    destLongitude = location.getLongitude() + 0.002;
                    destLatitude = location.getLatitude() + 0.002;
                }
                baiduMap.animateMapStatus(MapStatusUpdateFactory.
                          newLatLng(new LatLng(destLatitude, destLongitude)));
                NavigationManager.getInstance().reverseGeoCode(new LatLng(destLatitude, destLongitude));
                // The panel shows its loading state until onReverseGeoCode fills it or marks it
                // failed.
                routePlanLayout.showInfo(true, null, null);
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * Passes the route-plan panel's title and address plus the current map center, as strings, to
     * RoutePlanActivity; CLEAR_TOP with SINGLE_TOP reuses a RoutePlanActivity already on the back
     * stack instead of stacking a new one.
     */
    final void openRoutePlan() {
        String cityName = routePlanLayout.getTitle();
        String addr = routePlanLayout.getInfo();
        // A null or empty title stops here with a toast and starts nothing.
        if (cityName == null || cityName.isEmpty()) {
            Toast.makeText(this, "未获取到地址...", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent planIntent = new Intent(this, RoutePlanActivity.class);
        planIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        planIntent.putExtra("key_route_plan_item_index",
                getIntent().getIntExtra("key_route_plan_item_index", -1));
        planIntent.putExtra("curr_city_name", cityName);
        planIntent.putExtra("curr_city_addr", addr);
        // The map center, not the user's location, is sent as the chosen point.
        planIntent.putExtra("curr_city_latitude", String.valueOf(baiduMap.getMapStatus().target.latitude));
        planIntent.putExtra("curr_city_longitude", String.valueOf(baiduMap.getMapStatus().target.longitude));
        startActivity(planIntent);
    }

    /*
     * 显示或收起指定位置的详情信息框，带有动画效果
     */
    final void showPoint(boolean show, LatLng pos) {
        if (show) {
            
            //如果是消失状态，则设置为展现状态
            if (detailLayout.getVisibility() != View.VISIBLE) {
                detailLayout.setVisibility(View.VISIBLE);
            }
            
            //清空覆盖物，在目标位置添加图标，信息框显示加载状态
            if (centerMarker == null) {
                centerMarker = BitmapDescriptorFactory.fromResource(DrawableRes.ic_map_center);
            }
            // clear() drops every overlay, so at most one marker is on the map at a time.
            baiduMap.clear();
            baiduMap.addOverlay(new MarkerOptions().icon(centerMarker).position(pos));
            detailLayout.showInfo(true, null, null);
            detailLayout.setLongiLati(pos);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(pos));
            
            //发送当前点的坐标给NavigationManager
            NavigationManager.getInstance().reverseGeoCode(pos);
            
            //信息框未展开时，执行展开动画
            if (detailLayout.getTranslationY() > 0) {
                createMoveAnimator(show).start();
            }
            
        } else {
            //信息框已展开时，清除覆盖物并执行收起动画
            if (detailLayout.getTranslationY() == 0) {
                baiduMap.clear();
                createMoveAnimator(show).start();
            } 
        }
    }
    
    /*
     * 滑动动画，控制View的Y位置
     */
    private ValueAnimator createMoveAnimator(boolean show) {
        // Animates a plain fraction from 0 to 1; moving the views is left to the update listener,
        // which is told the direction.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.addUpdateListener(new SlideAnimationListener(this, show));
        return anim;
    }
    
    /*
     * 在地图上标记指定的POI并居中
     */
    final void showPoiMarker(int position) {
        // POI coordinates are strings parsed on each call; position must be a valid index into the
        // top list.
        LatLng point = new LatLng(
                Double.parseDouble(AppState.poiItems.peek().get(position).getLatitude()), 
                Double.parseDouble(AppState.poiItems.peek().get(position).getLongitude()));
        
        //添加标记图标
        baiduMap.clear();
        // Uses the icon built in onCreate for the list case, and clear() first so only the current
        // POI is marked.
        baiduMap.addOverlay(new MarkerOptions().icon(centerMarker).position(point));
        
        //动画并居中
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16));
    }

    @Override
    public void onReverseGeoCode(ReverseGeoCodeResult result) {
        // A null result or any error code sends the active panel to its failed state.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            
            String addr = result.getAddress();
            List<PoiInfo> poiList = result.getPoiList();
            boolean hasPoi = poiList != null && !poiList.isEmpty();
            // Example: address "North Road 1" with a first POI named "Cafe" gives title "Cafe"
            // over that address; with no POIs the address is both title and info.
            String name = (!hasPoi) ? addr : poiList.get(0).name;
            switch (mapMode) {
            case 0:
                detailLayout.showInfo(false, name, addr);
                if (hasPoi) {
                    // Phone and uid come only from the first POI; onDetailClick later refuses to
                    // open details when the uid is still null.
                    detailLayout.setPhoneNum(poiList.get(0).phoneNum);
                    detailLayout.setUid(poiList.get(0).uid);
                }
                break;
            case 2:
                routePlanLayout.showInfo(false, name, addr);
                break;
            default:
                break;
            }
        } else {
            switch (mapMode) {
            case 0:
                detailLayout.showFailed();
                break;
            case 2:
                routePlanLayout.showFailed();
                break;
            default:
                break;
            }
        }
    }
    
    public void onSwitch(View view) {
        finish();    
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    public void onTraffic(View view) {
        trafficOn = !trafficOn;
        baiduMap.setTrafficEnabled(trafficOn);
        if (trafficOn) {
            trafficButton.setImageResource(DrawableRes.ic_map_traffic_on);
        } else {
            trafficButton.setImageResource(DrawableRes.ic_map_traffic_off);
        }
    }
    
    public void onZoomIn(View view) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }
    
    public void onZoomOut(View view) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }
    
    public void onLocate(View view) {
        // firstLocation stays true until the first fix arrives, so it doubles as a no-location-yet
        // flag here.
        if (firstLocation) {
            Toast.makeText(this, "没有定位成功", Toast.LENGTH_SHORT).show();
        } else {
            LatLng destLatLng = new LatLng(baiduMap.getLocationData().latitude,
                    baiduMap.getLocationData().longitude);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(destLatLng));
            switch (mapMode) {
            // In mode 2 the user's own position becomes the destination and is reverse-geocoded
            // like a fresh pick.
            case 2:
                destLongitude = destLatLng.longitude;
                destLatitude = destLatLng.latitude;
                NavigationManager.getInstance().reverseGeoCode(destLatLng);
                routePlanLayout.showInfo(true, null, null);
                break;
            default:
                break;
            }
        }
    }
    
    //打开POI详情界面
    @Override
    public void onDetailClick(int index) {
        // The uid check runs only in mode 0; in mode 1 detailLayout is null, so the page index
        // goes straight through.
        if (detailLayout != null && detailLayout.getUid() == null) {
            Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show();
            return;
        }
        
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("key_detail_index", index);
        if (mapMode == 0) {
            // Only mode 0 sends the panel's detail list; other modes pass just the index.
            intent.putStringArrayListExtra("key_detail_list", detailLayout.getDetail());
        }
        startActivity(intent);
    }
    
    @Override
    public void onNaviClick(int index) {
        
        //起点：当前城市的中心点
        ArrayList<String> locationList = new ArrayList<String>();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        locationList.add(sp.getString("curr_city_longitude", ""));
        locationList.add(sp.getString("curr_city_latitude", ""));
        locationList.add(getString(StringRes.routeplan_start_pos));
        locationList.add("");//起点不带地址
        
        //终点
        if (mapMode == 0) {
            locationList.add(detailLayout.getLongi());
            locationList.add(detailLayout.getLati());
            locationList.add(detailLayout.getTitle());
            locationList.add(detailLayout.getInfo());
        } else if (mapMode == 1) {
            // index is a position in the top list of poiItems.
            locationList.add(AppState.poiItems.peek().get(index).getLongitude());	//longitude
            locationList.add(AppState.poiItems.peek().get(index).getLatitude());		//latitude
            locationList.add(AppState.poiItems.peek().get(index).getName());       //name
            locationList.add(AppState.poiItems.peek().get(index).getAddress());       //location
        }
        
        //开始路线规划
        AppState.startNavigation(this, locationList, getResources().getString(StringRes.navi_gps), true);
    }
    
    // 设置黑色的状态栏背景
    private void addStatusBarView() {
        // KitKat has no status-bar color setter, so a black view sized to the system
        // status_bar_height dimen is added at the top of the decor view instead.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            View statusBar = new View(this);
            statusBar.setBackgroundColor(Color.BLACK);
            int statusBarHeight = 0;
            int id = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            // An id of 0 means the dimen was not found, and the bar height stays 0.
            if (id > 0) {
                statusBarHeight = getResources()
                        .getDimensionPixelSize(id);
            }
            FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            statusBarParams.gravity = Gravity.TOP;
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
           
            decorView.addView(statusBar, statusBarParams);
        } else if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            
            getWindow().setStatusBarColor(Color.BLACK);
        }
        ((LeftMenuFragment) (getFragmentManager().findFragmentById(ViewIds.left_menu_frag)))
                .setMenuColor(Color.BLACK);
    }
}
