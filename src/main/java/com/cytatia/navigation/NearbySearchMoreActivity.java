/*
 * Shows a screen of keyword categories as titled four-column grids and runs a nearby POI search
 * for whichever keyword the user taps. onCreate reads the coordinates and city name from the
 * intent, builds one title and one grid per entry of categoryIds, and then creates the PoiSearch
 * with this activity as listener. A tap reaches onKeywordSelected through each CategoryAdapter; it
 * stores the keyword and requests page 0 within 100 km, nearest first. On success the result is
 * pushed onto AppState.poiResults, PoiActivity opens in search mode 1, and the keyword is saved to
 * search history. The search bar buttons instead open NearbySearchActivity for typed input,
 * forwarding the coordinates and the route and map extras.
 */
package com.cytatia.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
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
import com.cytatia.d591.navigation.adapter.CategoryAdapter;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.util.KeywordListener;
import com.cytatia.d591.navigation.util.VerticalDividerDecoration;

import java.util.Arrays;

public class NearbySearchMoreActivity extends BaseActivity
        implements KeywordListener, OnGetPoiSearchResultListener {

    /**
     * Created at the end of onCreate and released in onDestroy; this activity is its result
     * listener.
     */
    private PoiSearch poiSearch;

    /** 当前位置的纬度 */
    private double latitude;

    /** 当前位置的经度 */
    private double longitude;

    /** 当前位置的坐标 */
    private LatLng location;

    /**
     * 显示"正在加载..."动画
     */
    private ProgressDialog progressDialog;

    /**
     * For each id in categoryIds, appends a title row and a grid to container_layout; titles are
     * read from search_title by the same index, so that array needs at least as many entries as
     * categoryIds has (11).
     */
    private void addCategoryGrids() {
        String[] categories = getResources().getStringArray(
                SearchResourceIds.search_title);
        LinearLayout containerLayout = (LinearLayout) findViewById(ViewIds.container_layout);
        int itemBtnHeight = getResources()
                .getDimensionPixelSize(DimenIds.nearby_search_more_item_btn_height);

        for (int i = 0, categoryCount = categoryIds.length; i < categoryCount; i++) {
            // 每种分类的标题
            TextView titleText = new TextView(this);
            titleText.setText(categories[i]);
            titleText.setTextColor(getResources().getColor(ColorResources.main_text_down));
            // COMPLEX_UNIT_DIP makes this 20 dp, so the pixel size scales with screen density.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    20);
            titleText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.navi_divider_v_pressed, 0, 0, 0);
            // applyDimension turns dp into pixels using the display density, e.g. 7 dp at density
            // 2.0 gives 14 px; the int cast drops any fraction.
            titleText.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    7, getResources().getDisplayMetrics()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int verticalMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12, getResources().getDisplayMetrics());
            params.leftMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4, getResources().getDisplayMetrics());
            params.topMargin = verticalMargin;
            params.bottomMargin = verticalMargin;
            containerLayout.addView(titleText, params);

            // 根据条目数计算RecyclerView的高度
            String[] itemArray = getResources().getStringArray(categoryIds[i]);
            // Ceiling division by the 4 grid columns: 9 items give 9 / 4 = 2 plus 1 for the
            // remainder, so 3 rows, while 8 items give exactly 2.
            int rowCount = itemArray.length / 4 + (itemArray.length % 4 == 0 ? 0 : 1);
            RecyclerView itemView = new RecyclerView(this);
            // The height is fixed at rows times the item button height, so every row fits in the
            // space given here inside the outer container.
            LinearLayout.LayoutParams itemViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, rowCount * itemBtnHeight);
            containerLayout.addView(itemView, itemViewParams);

            itemView.setHasFixedSize(true);
            // The span count of 4 must match the divisor used for rowCount above, or the computed
            // height will not fit the rows.
            itemView.setLayoutManager(new GridLayoutManager(this, 4));
            itemView.addItemDecoration(new VerticalDividerDecoration(this,
                    getResources().getDrawable(DrawableRes.res_divider_v)));
            CategoryAdapter adapter = new CategoryAdapter(this, Arrays.asList(itemArray));
            // Taps on a grid item are reported to onKeywordSelected on this activity.
            adapter.setKeywordListener(this);
            itemView.setAdapter(adapter);
            itemView.setBackgroundResource(DrawableRes.res_bg);
        }
    }

    /**
     * Each id names a string array of keywords for one category, in the same order as the titles
     * in search_title.
     */
    private int categoryIds[] = {
            SearchResourceIds.search_traffic, SearchResourceIds.search_scenery,
            SearchResourceIds.search_bank, SearchResourceIds.search_hotel, SearchResourceIds.search_restaurant,
            SearchResourceIds.search_car, SearchResourceIds.search_shopping, SearchResourceIds.search_recreation,
            SearchResourceIds.search_life, SearchResourceIds.search_medical,
            SearchResourceIds.search_government
    };

    private void showProgress() {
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

    @Override
    public void onKeywordSelected(String keyword) {
        // Stored before the request so that onGetPoiResult can pass the same keyword to
        // PoiActivity and save it to history.
        this.keyword = keyword;

        // 检索附近相关地点
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        // Same request shape as the typed search: a 100 km radius around the intent coordinates,
        // nearest first.
        option.keyword(this.keyword).location(location)
                .radius(100000)
                .sortType(PoiSortType.distance_from_near_to_far)
                .pageNum(0); // 页码从0开始

        poiSearch.searchNearby(option);
        showProgress();
    }

    /**
     * Set only by onKeywordSelected, so it stays null until a category item has been tapped.
     */
    private String keyword;

    /**
     * Opens the typed search screen with the same coordinates and the route and map extras; finish
     * is not called, so this screen stays on the back stack beneath it.
     */
    private void returnToNearbySearch() {
        Intent intent = new Intent(this, NearbySearchActivity.class);
        intent.putExtra("curr_city_latitude", latitude);
        intent.putExtra("curr_city_longitude", longitude);
        intent.putExtra("key_route_plan_item_index",
                getIntent().getIntExtra("key_route_plan_item_index", -1));
        intent.putExtra("key_map_mode",
                getIntent().getIntExtra("key_map_mode", 1));

        startActivity(intent);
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

        setContentView(LayoutRes.nearby_search_more_layout);

        TextView barRightText = (TextView) findViewById(ViewIds.bar_right_text);
        barRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        barRightText.setText(StringRes.nearby_search_search);

        TextView searchText = (TextView) findViewById(ViewIds.bar_search_text);
        searchText.setText(StringRes.nearby_search_search_place);

        TextView posText = (TextView) findViewById(ViewIds.pos_text);
        // The city name is only displayed here; it is not forwarded to NearbySearchActivity.
        posText.setText(getIntent().getStringExtra("curr_city_name"));

        // A missing extra leaves 0.0, which centres every category search on latitude 0, longitude
        // 0.
        latitude = getIntent().getDoubleExtra("curr_city_latitude", 0.0);
        longitude = getIntent().getDoubleExtra("curr_city_longitude", 0.0);
        location = new LatLng(latitude, longitude);

        // Grid taps can only start a search after onCreate returns, and by then poiSearch has been
        // created below.
        addCategoryGrids();

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    protected void onDestroy() {
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {}

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Hidden first so the dialog closes on every outcome, including the early return.
        hideProgress();

        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
            return;
        } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Pushed before PoiActivity starts, because its initData peeks this stack when it is
            // given a keyword.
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

            // Saves the keyword under the next count, e.g. a stored count of 2 saves it with 3.
            int searchCount = NavigationManager.getInstance().getSearchHistoryCount();
            NavigationManager.getInstance().saveSearchHistory(keyword,  ++searchCount);
        } else {
            Toast.makeText(this, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both search bar handlers open the typed search screen rather than searching here.
     */
    public void onSearch(View v) {
        returnToNearbySearch();
    }

    public void onTextClick(View v) {
        returnToNearbySearch();
    }
}
