/*
 * Destination search page built on the Baidu map SDK's POI and suggestion searches. Typing moves
 * the page from its default state (shortcut buttons and history list) to a search state that shows
 * live suggestions for the current city. A city or nearby POI search shows a cancelable loading
 * dialog; on success it pushes the result onto AppState.poiResults and opens PoiActivity. The city
 * in the bar is kept in city, changed through SelCityActivity and passed back to the caller on
 * leaving. Both search objects are created in onCreate and released in onDestroy.
 */
package com.cytatia.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.draroren.activity.BaseActivity;
import com.draroren.navigation.NavigationManager;
import com.cytatia.d591.navigation.adapter.HistoryAdapter;
import com.cytatia.d591.navigation.adapter.SuggestionAdapter;
import com.cytatia.d591.navigation.model.SuggestionItem;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.d591.navigation.util.DividerDecoration;

import java.util.List;

//设置目的地界面
public class SetDestActivity extends BaseActivity implements
        TextWatcher, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    EditText searchEdit;
    //the suggestion
    private SuggestionAdapter suggestAdapter;
    private ProgressDialog loadingDialog;
    //the search was abandoned by cancelling the loading dialog
    private boolean searchCancelled;
    private PoiSearch poiSearch;
    /**
     * 0 for a city search and 1 for a nearby search; forwarded to PoiActivity with the result.
     */
    private int searchMode;
    private SuggestionSearch suggestSearch;
    /**
     * Holds the chosen city name; while search state is on, the bar shows a search label instead,
     * so this field keeps the real name.
     */
    private String city;
    private TextView cityText;
    private TextView emptyView;
    /**
     * Current location, read once in onCreate and used as the centre for nearby searches.
     */
    private LatLng location;
    /**
     * True while the suggestion list is shown in place of the shortcuts and history.
     */
    private boolean nearbyMode = false;
    HistoryAdapter historyAdapter;
    private View shortcutLayout;
    private View deleteButton;
    private RecyclerView historyView;
    private RecyclerView suggestView;
    /**
     * Map mode from the starting intent (default 1), forwarded to the pages opened from here.
     */
    private int mapMode;
    /**
     * Last typed or searched keyword; the result handlers use it to label the nearby suggestion,
     * fill the PoiActivity intent and save history.
     */
    String keyword;

    //will start to search at the city area
    void searchInCity(String key) {
        searchMode = 0;
        keyword = key;
        // Requests page 0 of the results; the reply comes back to onGetPoiResult.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0));
        showLoading();
    }

    void searchNearby(String key) {
        searchMode = 1;
        keyword = key;
        // Searches around location within radius 100000, nearest first, page 0.
        poiSearch.searchNearby(new PoiNearbySearchOption().location(location).
                keyword(keyword).radius(100000).sortType(PoiSortType.distance_from_near_to_far).pageNum(0));
        showLoading();
    }

    //在搜索状态（建议列表）和默认状态（快捷入口和历史记录）之间切换
    private void setNearbyMode(boolean isNearby) {
        if (isNearby) {
            nearbyMode = true;
            // On entering search state the arrow icon is removed and city is saved from the bar
            // before the bar text is replaced.
            cityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            city = cityText.getText().toString();
            cityText.setText(StringRes.set_dest_search);
            deleteButton.setVisibility(View.VISIBLE);
            shortcutLayout.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
            suggestView.setVisibility(View.VISIBLE);
            findViewById(ViewIds.divider_view).setVisibility(View.GONE);
        } else {
            nearbyMode = false;
            // On leaving, the arrow and the saved city name come back and the empty view is
            // hidden.
            cityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.sel_res_right_arrow, 0);
            cityText.setText(city);
            deleteButton.setVisibility(View.GONE);
            shortcutLayout.setVisibility(View.VISIBLE);
            historyView.setVisibility(View.VISIBLE);
            suggestView.setVisibility(View.GONE);
            findViewById(ViewIds.divider_view).setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        searchEdit.addTextChangedListener(this);
        historyAdapter.setOnItemClickListener(new SetDestItemListener(this));
        suggestAdapter.setOnItemClickListener(new SetDestSearchListener(this));
    }

    final void showLoading() {
        searchCancelled = false;
        // The dialog is created once and reused; later calls only show it again if it is hidden.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, null, getString(StringRes.loading_text));
            loadingDialog.setCancelable(true);
            // Cancelling the dialog only marks the pending search as abandoned; the request itself
            // still completes.
            loadingDialog.setOnCancelListener(dialog -> searchCancelled = true);
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //关闭加载对话框
    //close the dialog  when load complete
    private void dismissLoading() {
        // Returns early when no search has created the dialog yet.
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the city picker changes the city, and the bar shows the new name
        // at once.
        if (resultCode != RESULT_OK) return;

        city = data.getStringExtra("curr_city_name");
        cityText.setText(city);
    }

    public void onBack(View sender) {
        Intent data = new Intent();
        // Both exits return the current city so the caller can keep it.
        data.putExtra("curr_city_name", city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closes a showing dialog before the page is left.
        dismissLoading();

        Intent data = new Intent();
        data.putExtra("curr_city_name", city);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    public void onBank(View v) {
    	//start to search the near by position 
        searchNearby(getString(StringRes.set_dest_bank));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //读取调用方传入的地图模式
        mapMode = getIntent().getIntExtra("key_map_mode", 1);

        registerNetworkReceiver();
        setContentView(LayoutRes.set_dest_layout);

        findViewById(ViewIds.bar_search_text).setVisibility(View.GONE);
        findViewById(ViewIds.bar_search_layout).setVisibility(View.VISIBLE);

        searchEdit = (EditText) findViewById(ViewIds.search_edit);
        searchEdit.setSingleLine(true);

        cityText = (TextView) findViewById(ViewIds.bar_right_text);
        // The starting city comes from the caller's intent extra and is shown in the bar.
        city = getIntent().getStringExtra("curr_city_name");
        cityText.setText(city);
        location = AppState.getCurrentLocation(getApplicationContext());

        // 与搜索条目相关的列表控件初始化
        suggestView = (RecyclerView) findViewById(ViewIds.suggestView);
        suggestView.setHasFixedSize(true);
        suggestView.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.LayoutManager suggestManager = new LinearLayoutManager(this);
        suggestView.setLayoutManager(suggestManager);
        suggestView.addItemDecoration(new DividerDecoration(this, getResources().getDrawable(DrawableRes.res_divider_h), LinearLayoutManager.VERTICAL));

        suggestAdapter = new SuggestionAdapter(this);
        suggestView.setAdapter(suggestAdapter);

        emptyView = (TextView) findViewById(ViewIds.empty_view);

        shortcutLayout = findViewById(ViewIds.shortcut_layout);
        deleteButton = findViewById(ViewIds.del_btn);

        // 历史记录控件初始化
        historyView = (RecyclerView) findViewById(ViewIds.history_view);
        historyView.setHasFixedSize(true);
        historyView.setItemAnimator(new DefaultItemAnimator());
        historyView.addItemDecoration(new DividerDecoration(this, getResources().getDrawable(DrawableRes.res_divider_h), LinearLayoutManager.VERTICAL));

        RecyclerView.LayoutManager historyManager = new LinearLayoutManager(this);
        historyView.setLayoutManager(historyManager);

        historyAdapter = new HistoryAdapter(this);
        historyView.setAdapter(historyAdapter);

        // Listeners are attached only after both adapters exist, because setListeners uses them.
        setListeners();

        // 初始化POI搜索和搜索建议的查询
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        suggestSearch = SuggestionSearch.newInstance();
        suggestSearch.setOnGetSuggestionResultListener(this);
    }

    public void onDelete(View v) {
        setNearbyMode(false);
        searchEdit.setText("");
    }

    @Override
    protected void onDestroy() {
        // Releases the two search objects and closes a still-showing dialog before the activity goes
        // away. Listener callbacks should not reach a destroyed page.
        dismissLoading();
        poiSearch.destroy();
        suggestSearch.destroy();
        super.onDestroy();
    }

    public void onGas(View v) {
        searchNearby(getString(StringRes.set_dest_gas));
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        dismissLoading();
        // The dialog is closed even for a cancelled search, but the result is then ignored.
        if (searchCancelled) return;

        // A null result or a not-found error gives a toast; error codes other than the three
        // handled here give no feedback.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // The result goes onto AppState.poiResults, and the intent carries the keyword, mode,
            // city and the route row index (default -1) from this page's own intent.
            AppState.poiResults.push(result);
            
            //跳转到搜索结果地图POI显示界面
            Intent intent = new Intent(this, PoiActivity.class);
            intent.putExtra("key_map_mode", mapMode);
            intent.putExtra("key_poi_keyword", keyword);
            intent.putExtra("key_poi_search_mode", searchMode);
            intent.putExtra("key_poi_search_city", city);
            intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra("key_route_plan_item_index", -1));
            startActivity(intent);

            // The keyword is saved with the current history count plus one as the second argument.
            NavigationManager.getInstance().saveSearchHistory(
                    keyword,
                    NavigationManager.getInstance().getSearchHistoryCount() + 1
            );
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            //提示用户的字模糊的
        	Toast.makeText(this, StringRes.poi_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult sugs) {
        dismissLoading();

        emptyView.setVisibility(View.GONE);

        // A null reply leaves the previous list in place, with the empty view hidden.
        if (sugs == null || sugs.getAllSuggestions() == null) return;

        List<SuggestionItem> list = suggestAdapter.getItems();

        // Old rows are removed from the end one at a time, each with its own removal notice.
        for (int i = suggestAdapter.getItemCount() - 1; i >= 0; --i) {
            list.remove(i);
            suggestAdapter.notifyItemRemoved(i);
        }

        // Row 0 is a type-0 entry that offers a nearby search for the keyword; the suggestions
        // follow as type-2 rows carrying their district.
        SuggestionItem item = new SuggestionItem(getString(StringRes.set_dest_search_nearby) + keyword, 0, null);
        list.add(item);

        for (SuggestionResult.SuggestionInfo info : sugs.getAllSuggestions()) {
            // Suggestions that lack a key or a district are skipped.
            if (info.key == null || info.district == null) continue;
            item = new SuggestionItem(info.key, 2, info.district);
            list.add(item);
        }

        // Three usable suggestions give four rows inserted from position 0.
        suggestAdapter.notifyItemRangeInserted(0, list.size());
    }

    public void onMore(View v) {
    	//用户我的位置找最近的搜索
        Intent intent = new Intent(this, NearbySearchMoreActivity.class);
        intent.putExtra("curr_city_name", "我的位置");

        // Coordinates are stored as strings under the curr_city_* keys and default to "0";
        // parseDouble throws if a stored value is not a number.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        double lat = Double.parseDouble(prefs.getString("curr_city_latitude", "0"));
        double lng = Double.parseDouble(prefs.getString("curr_city_longitude", "0"));
        intent.putExtra("curr_city_latitude", lat);
        intent.putExtra("curr_city_longitude", lng);

        // Passes on the route row index from this page's intent, or -1 when it is absent.
        intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra("key_route_plan_item_index", -1));
        intent.putExtra("key_map_mode", mapMode);

        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new SuggestionLoadTask runs on every resume, including the first one after onCreate.
        new SuggestionLoadTask(this).execute();
    }

    public void onScenery(View v) {
        searchNearby(getString(StringRes.set_dest_scenery));
    }

    public void onSearch(View v) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only non-empty text sends a request; clearing the text keeps the search state, which is
        // left through onDelete.
        if (s.length() > 0) {
            if (nearbyMode == false) {
                setNearbyMode(true);
            }

            keyword = s.toString();

            // Each change sends a request for the saved city; the empty view stays visible until
            // onGetSuggestionResult hides it.
            suggestSearch.requestSuggestion((new SuggestionSearchOption()).city(city).keyword(keyword));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void onTextClick(View sender) {
        // In search state the bar text runs a city search for the keyword; otherwise it opens the
        // city picker with request code 0.
        if (nearbyMode) {
            searchInCity(keyword);
        } else {
            Intent intent = new Intent(this, SelCityActivity.class);
            startActivityForResult(intent, 0);
        }
    }
}
