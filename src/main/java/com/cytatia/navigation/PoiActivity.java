/*
 * Shows a paged list of POI search results and pages through them with more city or nearby
 * searches. Launched with a keyword, it shows the result its caller pushed onto
 * AppState.poiResults; launched without one, it builds city and keyword from an external operation
 * bundle and starts a page-0 city search itself. onCreate must read the extras and run initData
 * before the layout is set up, because initData creates the adapter that PullLayout and the map
 * buttons use. Results and converted items live in the shared AppState stacks, and onDestroy pops
 * this screen's entries. A bound voice service is given item-select and page-flip listeners on
 * resume and has them cleared on pause unless VoiceManagerService.running is true.
 */
package com.cytatia.navigation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.draroren.activity.BaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.cytatia.d591.navigation.adapter.PoiItemListener;
import com.cytatia.d591.navigation.adapter.PoiListAdapter;
import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.view.PullLayout;
import com.cytatia.voice.IVoiceManager;
import com.cytatia.voice.VoiceManagerService;

import java.util.ArrayList;
import java.util.List;

public class PoiActivity extends BaseActivity {

	/** 分页显示、下拉加载数据 */
	PullLayout pullLayout;
	
	/** 列表数据适配器 */
	PoiListAdapter adapter;
	
	/** 搜索关键字 */
	private String keyword;
	/** 目标城市 */
	private String city;
	
	TextView emptyText;
	
	/**
	 * 0 pages with city searches and 1 with nearby searches; read from extras with a default of 0,
	 * and any other value makes the page loaders send no request.
	 */
	private int searchMode;
	
	/** 检索结果项点击事件监听器 */
	private PoiItemListener itemListener = new PoiItemClickListener(this);
	
	/** 当前位置的坐标 */
	private LatLng location;
	
	/**
	 * mapMode 1 together with routePlanItemIndex -1 is the one case in which openMap starts
	 * MapActivity and list items get the routeplan_go text; any other pair gets routeplan_confirm.
	 */
	int mapMode;
	
	int routePlanItemIndex;
	
	private PoiSearch poiSearch;
	/**
	 * Receives every page request made from this screen, including the first city search when no
	 * keyword was passed.
	 */
	private OnGetPoiSearchResultListener searchListener = new PoiSearchResultListener(this);
	
	/**
	 * 显示"正在加载..."动画
	 */
	private ProgressDialog progressDialog;
	
	/** 当前位置的纬度 */
	private double latitude;
	
	/** 当前位置的经度 */
	private double longitude;
	
	/**
	 * Set by initData when no keyword extra is present; onCreate then starts a page-0 city search
	 * once poiSearch exists.
	 */
	private boolean needsSearch = false;
	
	/**
	 * For example {city: "X", poi: "Y"} gives city X and keyword Y, while an empty bundle gives
	 * the stored curr_city_name (default "") and keyword "".
	 */
	private void readArguments(Bundle args) {
		String cityFromExtra = args.getString("city");
		String areaFromExtra = args.getString("area");
		String poiFromExtra = args.getString("poi");
		
		// The city extra wins unless it is absent or equals "CURRENT_CITY"; {city: "CURRENT_CITY",
		// area: "A"} sets city to A.
		if (cityFromExtra != null && !cityFromExtra.equals("CURRENT_CITY")) { // 有city参数，则该参数为主
			city = cityFromExtra;
		} else if (areaFromExtra != null) { // 没有city参数，则优先搜索该区域
			city = areaFromExtra;
		} else { // 地址的城市信息均没有，则为地址为本地城市
			/** 当前城市 */
			city = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.getString("curr_city_name", "");
		}
		
		// Keyword precedence: the poi extra, then the city extra as given, then the area extra,
		// and finally "".
		if (poiFromExtra != null) { // 当地址的详细信息不为空，则生成检索列表
			keyword = poiFromExtra;
		} else { // 没有详细信息，若有城市信息，则显示本地城市的检索列表
			if (cityFromExtra != null) {
				keyword = cityFromExtra;
			} else {
				if (areaFromExtra == null) {
					keyword = "";
				} else {
					keyword = areaFromExtra;
				}
			}
		}
		
		
	}
	
	/**
	 * 进入地图页面
	 */
	void openMap(int itemIndex) {
		// Does nothing while the list is empty or outside map mode 1 with no route plan index;
		// itemIndex is handed to MapActivity as key_detail_index.
		if (adapter.getDataCount() > 0
				&& mapMode == 1
				&& routePlanItemIndex == -1) {
			// 启动地图
			Intent intent = new Intent(this, MapActivity.class);
			intent.putExtra("key_map_mode", 1);
			intent.putExtra("key_map_poi_mode", 1);
			intent.putExtra("key_detail_index", itemIndex);
			startActivity(intent);
		}
	}

	private ServiceConnection voiceConnection = new VoiceServiceConnection(this);

	private void unregisterVoiceListeners() {
		// Passing null clears both listeners; nothing happens while voiceManager is null.
		if (voiceManager != null) {
			try {
				voiceManager.registerItemSelectedListener(null);
				voiceManager.registerPageFlipListener(null);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	IVoiceManager voiceManager;

	/**
	 * New listener objects are registered on every call, and onResume calls this each time the
	 * screen comes back.
	 */
	final void registerVoiceListeners() {
		if (voiceManager != null) {
			try {
				voiceManager.registerItemSelectedListener(new VRItemSelectedListener(this));
				voiceManager.registerPageFlipListener(new VRPageFlipListener(this));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	final void loadNextPage() {
        // Page numbers start at 0, so from page 2 the request below asks for page 3; the result
        // arrives at searchListener.
        if (!adapter.hasNextPage()) {
            Toast.makeText(this, StringRes.poi_last_page, Toast.LENGTH_SHORT).show();
        } else {
            if (searchMode == 0) { // 城市内检索
                PoiCitySearchOption option = new PoiCitySearchOption();
                option.city(city).keyword(keyword)
                        .pageNum(adapter.getCurrentPage() + 1);
                poiSearch.searchInCity(option);
            } else if (searchMode == 1) { // 地点附近检索
                PoiNearbySearchOption option = new PoiNearbySearchOption();
                option.location(location).keyword(keyword)
                        .radius(100000)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .pageNum(adapter.getCurrentPage() + 1); // 页码从0开始
                poiSearch.searchNearby(option);
            }

            showProgress();
        }
    }

	final void loadPreviousPage() {
        // Page 0 is the first page, so there is nothing before it; from page 2 the request asks
        // for page 1.
        if (adapter.getCurrentPage() == 0) {
            Toast.makeText(this, StringRes.poi_first_page, Toast.LENGTH_SHORT).show();
        } else {
            if (searchMode == 0) { // 城市内检索
                PoiCitySearchOption option = new PoiCitySearchOption();
                option.city(city).keyword(keyword)
                        .pageNum(adapter.getCurrentPage() - 1);
                poiSearch.searchInCity(option);
            } else if (searchMode == 1) { // 地点附近检索
                PoiNearbySearchOption option = new PoiNearbySearchOption();
                option.location(location).keyword(keyword)
                        .radius(100000)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .pageNum(adapter.getCurrentPage() - 1); // 页码从0开始
                poiSearch.searchNearby(option);
            }

            showProgress();
        }
    }

    private void showProgress() {
        // Created on first use and then reused; cancelable so back can close it before the
        // callback arrives.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null,
                    getString(StringRes.loading_text));
            progressDialog.setCancelable(true);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

	final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

	/** 获取数据 */
	private void initData() {
        adapter = new PoiListAdapter(this);
        adapter.setItemListener(itemListener);

        // A latitude of 0 or below, including the -1 default set in onCreate, falls back to
        // AppState's current location.
        if (latitude > 0.0) {
            location = new LatLng(latitude, longitude);
        } else {
            // 当前位置坐标
            location = AppState.getCurrentLocation(getApplicationContext());
        }

        // No keyword means an external "operation" launch. If the operation is neither POSITION
        // nor ROUTE, or its bundle is missing, an empty Bundle is read.
        if (keyword == null) { // 没有搜索关键字
            needsSearch = true;
            String operation = getIntent().getStringExtra("operation");
            Bundle args = null;

            // A null operation matches neither constant, so args stays null and an empty Bundle is
            // read.
            if ("POSITION".equals(operation)) { // 位置搜索
                args = getIntent().getBundleExtra("location");
            } else if ("ROUTE".equals(operation)) { // 路径规划
                args = getIntent().getBundleExtra("endLoc");
            }

            // 解析参数
            readArguments(args != null ? args : new Bundle());
        } else {
            // 重新设置显示的数据
            AppState.poiItems.push(toPoiItems(AppState.poiResults.peek()));
            // 设置"下一页"按钮是否可用
            adapter.setHasNextPage(AppState.poiResults.peek().getCurrentPageNum() + 1 < AppState.poiResults.peek().getTotalPageNum());
            // Shows the items just pushed; for a result on page 0 of 3, hasNextPage was set
            // because 0 + 1 < 3, while on page 2 of 3 it is false.
            adapter.setData(AppState.poiItems.peek());
        }
    }

    /**
     * Converts one result page into list rows in the order the result lists them, measuring each
     * distance from the location set in initData.
     */
    List<PoiItem> toPoiItems(PoiResult data) {
        List<PoiItem> result = new ArrayList<>();
        int i = 0;

        for (PoiInfo poiInfo : data.getAllPoi()) {
            PoiItem poiItem = new PoiItem();
            // Pre-increment numbers the rows from 1: the first is "1", the second "2".
            poiItem.setIndex(String.valueOf(++i));
            poiItem.setName(poiInfo.name);
            poiItem.setAddress(poiInfo.address);
            // Uses the same mapMode and routePlanItemIndex test as openMap, so the button text
            // matches what a tap will do.
            poiItem.setButtonText((mapMode == 1
                    && routePlanItemIndex == -1) ? getString(StringRes.routeplan_go)
                    : getString(StringRes.routeplan_confirm));
            poiItem.setPhone(poiInfo.phoneNum);
            poiItem.setUid(poiInfo.uid);
            // Entries without coordinates get empty latitude and longitude and the literal text
            // "null" as distance, so the distance calculation is skipped.
            if (poiInfo.location != null) {
                poiItem.setLatitude(String.valueOf(poiInfo.location.latitude));
                poiItem.setLongitude(String.valueOf(poiInfo.location.longitude));
                poiItem.setDistance(AppState.formatDistance(DistanceUtil.getDistance(location,
                        poiInfo.location)));
            } else {
                poiItem.setLatitude("");
                poiItem.setLongitude("");
                poiItem.setDistance("null");
            }

            result.add(poiItem);
        }

        return result;
    }

    /**
     * Pops one entry from each stack, matching the pushes for this screen; nothing while this
     * screen has no page yet. Each pop is guarded, so an empty stack does not fail.
     */
    final void popHistory() {
        // An empty list here means no page was ever shown, so no entries belong to this screen.
        if (adapter.getDataCount() == 0) {
            return;
        }
        if (!AppState.poiResults.isEmpty()) {
            AppState.poiResults.pop();
        }

        if (!AppState.poiItems.isEmpty()) {
            AppState.poiItems.pop();
        }
    }

    @Override
    public void onBackPressed() {
        // Dismisses the dialog first, then finishes through super.
        hideProgress();
        super.onBackPressed();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent is built from the interface name and limited to this app's own package.
        Intent serviceIntent = new Intent(IVoiceManager.class.getName());
        serviceIntent.setPackage(getPackageName());
        bindService(serviceIntent, voiceConnection, Context.BIND_AUTO_CREATE);

        registerNetworkReceiver();

		keyword = getIntent().getStringExtra("key_poi_keyword");
        city = getIntent().getStringExtra("key_poi_search_city");
        searchMode = getIntent().getIntExtra("key_poi_search_mode", 0);
		
		mapMode = getIntent().getIntExtra("key_map_mode", 1);
		routePlanItemIndex = getIntent().getIntExtra("key_route_plan_item_index", -1);

        // Defaults to -1 so that initData falls back to the stored current location.
        latitude = getIntent().getDoubleExtra("curr_city_latitude", -1);
        longitude = getIntent().getDoubleExtra("curr_city_longitude", -1);

        // Must run before setContentView's views are used: it creates the adapter given to
        // pullLayout below and may fill keyword and city through readArguments.
        initData();

        setContentView(LayoutRes.poi_layout);
		
		// 根据情况重置按钮图片和文字
		findViewById(ViewIds.left_text).setVisibility(View.GONE);
		((TextView) findViewById(ViewIds.right_text)).setText(getString(StringRes.bar_poi_right_text));
		((TextView) findViewById(ViewIds.center_text)).setText(keyword);
		
		emptyText = (TextView) findViewById(ViewIds.poi_empty_text);

        pullLayout = (PullLayout) findViewById(ViewIds.my_pulllayout);
        pullLayout.setAdapter(adapter);
        pullLayout.setOnLoadPreviousListener(new PoiPanelCallback(this));

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(searchListener);

        // The first page of an externally launched search; later pages go through loadNextPage and
        // loadPreviousPage.
        if (needsSearch) {
            PoiCitySearchOption option = new PoiCitySearchOption();
            option.city(city).keyword(keyword)
                    .pageNum(0);
            poiSearch.searchInCity(option);
            showProgress();
        }

        // Post-increment compares the old count, so only the first live instance notifies the
        // application proxy; onDestroy decrements the count again.
        if (AppState.poiActivityCount++ == 0) {
            @SuppressWarnings("unchecked")
            IApplicationCtlProxy appCtlProxy = (IApplicationCtlProxy)
                    ConnectivityHelper.getProxy(ProxyType.applicationProxy);
            if (appCtlProxy != null) {
                appCtlProxy.notifyApplicationStarted(ApplicationType.Navigation);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
        // Checked for null because onCreate could have ended before poiSearch was created.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        // Called after hideProgress and before the unbind, while the adapter is still available to
        // report whether any page was shown.
        popHistory();
        unbindService(voiceConnection);
        AppState.poiActivityCount--;
    }

	@Override
	protected void onPause() {
		super.onPause();
		
		// While the voice service reports itself running, the listeners stay registered across the
		// pause.
		if (!VoiceManagerService.running) {
			unregisterVoiceListeners();
		}
	}

	/**
	 * Opens the map only when there are results, passing the screen's own mapMode and
	 * routePlanItemIndex with poi mode 0.
	 */
	public void onPrefer(View view) {
        if (adapter.getDataCount() != 0) {
            // 启动地图
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("key_map_mode", mapMode);
            intent.putExtra("key_map_poi_mode", 0);
            intent.putExtra("key_route_plan_item_index", routePlanItemIndex);

            startActivity(intent);
        }
    }

	@Override
	protected void onResume() {
        super.onResume();
        // Pairs with the conditional unregister in onPause, so listeners are back in place
        // whenever the screen is in the foreground.
        registerVoiceListeners();
    }
}
