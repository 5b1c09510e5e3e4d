/*
 * Presents cities in an expandable grouped list from NavigationManager, plus a second flat list
 * for search matches, and switches between the two. onSearch fills the flat list from
 * NavigationManager.filterCities and hides the grouped list. The back key first switches back to
 * the grouped list before leaving the page. Click and text-change handling go to listener objects
 * that receive this activity.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;
import com.draroren.navigation.NavigationManager;
import com.cytatia.d591.navigation.adapter.CityExpandableAdapter;

public class SelCityActivity extends BaseActivity {
    ExpandableListView cityList;
    ListView filterList;
    //filterAdapter for a search view
    ArrayAdapter<String> filterAdapter;
    private EditText searchEdit;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.sel_city_layout);
        // set the left search view 
        findViewById(ViewIds.bar_search_text).setVisibility(View.GONE);
        findViewById(ViewIds.bar_search_layout).setVisibility(View.VISIBLE);
        //search edit
        searchEdit = (EditText) findViewById(ViewIds.search_edit);
        searchEdit.setHint(StringRes.sel_city_bar_edit_hint);
        rightText = (TextView) findViewById(ViewIds.bar_right_text);
        rightText.setText("");
        //the map data download icon
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.sel_download_map_data, 0);

        // 城市列表控件初始化
        cityList = (ExpandableListView) findViewById(ViewIds.expandable_city_list);
        //the original city data
        CityExpandableAdapter cityAdapter = new CityExpandableAdapter(this,
                NavigationManager.getInstance().getGroupCities(), NavigationManager.getInstance().getChildCities());
        // Group and child data come from the NavigationManager singleton once, at creation.
        cityList.setAdapter(cityAdapter);

        // 搜索结果列表控件初始化
        filterList = (ListView) findViewById(ViewIds.filter_list);
        filterAdapter = new ArrayAdapter<String>(this, LayoutRes.sel_city_filter_list_item);
        // When a search finds nothing, list_empty_view is shown in place of the filter list.
        filterList.setEmptyView(findViewById(ViewIds.list_empty_view));
        filterList.setAdapter(filterAdapter);

        setListeners();
    }

    private void setListeners() {
        cityList.setOnGroupClickListener(new SelCityGroupClickListener(this));
        cityList.setOnChildClickListener(new SelCityChildClickListener(this));

        filterList.setOnItemClickListener(new SelCityItemClickListener(this));

        searchEdit.addTextChangedListener(new SelCityTextWatcher(this));
    }

    public void onSearch(View sender) {
        String key = searchEdit.getText().toString();
        // An empty query leaves both lists as they are.
        if (key == null || key.equals("")) return;

        cityList.setVisibility(View.GONE);
        filterList.setVisibility(View.VISIBLE);
        filterAdapter.clear();
        // Single quotes are removed from the key before filtering, and old matches are cleared
        // first so results do not pile up across searches.
        filterAdapter.addAll(NavigationManager.getInstance().filterCities(key.replace("'", "")));
    }

    public void onTextClick(View sender) {
        Intent intent = new Intent(this, DownloadActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back while search results are shown only restores the city list; a second back leaves
        // the page.
        if (filterList.getVisibility() == View.VISIBLE) {
            cityList.setVisibility(View.VISIBLE);
            filterList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
