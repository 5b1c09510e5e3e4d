/*
 * Lets the user type a place keyword and runs a nearby POI search around coordinates taken from
 * the launching intent, within 100 km and sorted nearest first. onCreate turns the title bar into
 * an editable search field, builds the history list, creates the PoiSearch with this activity as
 * its listener and reads the coordinates. onSearch and onTextClick copy the field text into
 * keyword and then call doSearch, which relies on poiSearch and location already being set. A
 * successful result is pushed onto the shared AppState.poiResults stack, PoiActivity is opened in
 * search mode 1 with the keyword, coordinates and passed-through route and map extras, and the
 * keyword is saved to search history. A progress dialog covers the time between the request and
 * the callback.
 */
package com.cytatia.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.draroren.activity.BaseActivity;
import com.draroren.navigation.NavigationManager;
import com.cytatia.d591.navigation.adapter.HistoryAdapter;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.util.DividerDecoration;

public class NearbySearchActivity extends BaseActivity
        implements OnGetPoiSearchResultListener {

    /**
     * Created in onCreate and released in onDestroy; results come back through onGetPoiResult
     * because this activity registers itself as the listener.
     */
    private PoiSearch poiSearch;

    /**
     * 显示"正在加载..."动画
     */
    private ProgressDialog progressDialog;

    /** 输入框 */
    EditText searchEdit;

    /** 当前位置的纬度 */
    private double latitude;

    /** 当前位置的经度 */
    private double longitude;

    /** 当前位置的坐标 */
    private LatLng location;

    /**
     * Built in initHistoryList; item clicks go to a NearbyItemListener bound to this activity.
     */
    HistoryAdapter historyAdapter;

    /**
     * Set from the search field just before each doSearch call and read again when the result
     * arrives, so the keyword sent to PoiActivity and saved to history is the one that was
     * searched.
     */
    String keyword;

    private void initHistoryList() {
        RecyclerView historyView = (RecyclerView) findViewById(ViewIds.history_view);
        // 大小固定
        historyView.setHasFixedSize(true);
        // 使用默认的动画
        historyView.setItemAnimator(new DefaultItemAnimator());
        // 分割线
        historyView.addItemDecoration(new DividerDecoration(this,
                getResources().getDrawable(DrawableRes.res_divider_h),
                LinearLayoutManager.VERTICAL));
        // 线性布局
        historyView.setLayoutManager(new LinearLayoutManager(this));
        // 适配器
        historyAdapter = new HistoryAdapter(this);
        historyView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new NearbyItemListener(this));
    }

    /**
     * 查找附近地点
     */
    final void doSearch() {
        // Whitespace-only input such as "  " trims to length 0 and gets a toast instead of a
        // request; the untrimmed keyword is what gets sent.
        if (keyword.trim().length() > 0) {
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            // 100000 m is a 100 km radius around the intent coordinates; only page 0 is requested
            // here, and PoiActivity requests later pages itself.
            option.keyword(keyword).location(location)
                    .radius(100000) // 单位米
                    .sortType(PoiSortType.distance_from_near_to_far)
                    .pageNum(0); // 页码从0开始

            poiSearch.searchNearby(option);
            showProgress();
        } else {
            Toast.makeText(this, "请输入搜索地点",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void showProgress() {
        // The dialog is created once and then reused; setCancelable(true) lets the back key close
        // it before the callback arrives.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null,
                    getString(StringRes.loading_text));
            progressDialog.setCancelable(true);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNetworkReceiver();

        setContentView(LayoutRes.nearby_search_layout);

        findViewById(ViewIds.bar_search_text).setVisibility(View.GONE);
        findViewById(ViewIds.bar_search_layout).setVisibility(View.VISIBLE);
        findViewById(ViewIds.del_btn).setVisibility(View.VISIBLE);

        searchEdit = (EditText) findViewById(ViewIds.search_edit);
        searchEdit.setSingleLine(true);
        searchEdit.setHint(StringRes.nearby_search_search_place);

        TextView barRightText = (TextView) findViewById(ViewIds.bar_right_text);
        barRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        barRightText.setText(StringRes.nearby_search_search);

        initHistoryList();

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        // A missing extra leaves 0.0, so the search is then centred on latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra("curr_city_latitude", 0.0);
        longitude = getIntent().getDoubleExtra("curr_city_longitude", 0.0);
        location = new LatLng(latitude, longitude);
    }

    public void onDelete(View v) {
        searchEdit.setText("");
    }

    @Override
    protected void onDestroy() {
        // Pairs with PoiSearch.newInstance in onCreate.
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {}

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        hideProgress();

        // A null result and RESULT_NOT_FOUND share the not-found toast; the dialog has already
        // been hidden above in every case.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
            return;
        } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Pushed before PoiActivity starts, because its initData peeks this stack whenever it
            // is given a keyword.
            AppState.poiResults.push(poiResult);
            // 查询成功，进入POI页面
            Intent intent = new Intent(this, PoiActivity.class);
            intent.putExtra("key_poi_keyword", keyword);
            intent.putExtra("key_poi_search_mode", 1);
            intent.putExtra("curr_city_latitude", latitude);
            intent.putExtra("curr_city_longitude", longitude);
            intent.putExtra("key_route_plan_item_index",
                    getIntent().getIntExtra("key_route_plan_item_index", -1));
            intent.putExtra("key_map_mode",
                    getIntent().getIntExtra("key_map_mode", 1));

            startActivity(intent);

            // Saves the keyword under the next count, e.g. a stored count of 5 saves it with 6.
            int searchCount = NavigationManager.getInstance().getSearchHistoryCount();
            NavigationManager.getInstance().saveSearchHistory(keyword,  ++searchCount);
        } else {
            Toast.makeText(this, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate.
        new NearbySearchTask(this).execute();
    }

    public void onSearch(View v) {
        // onSearch and onTextClick behave the same: both read the current field text and then
        // search.
        keyword = searchEdit.getText().toString();
        doSearch();
    }

    public void onTextClick(View v) {
        keyword = searchEdit.getText().toString();
        doSearch();
    }
}
