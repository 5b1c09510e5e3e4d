/*
 * Search entry screen: it takes a keyword from the text field via the search button or the
 * keyboard action, opens SearchResultActivity with it, and keeps past keywords in a local FinalDb
 * table of SearchHistory rows. refreshHistories rereads that table and shows or hides the history
 * section. It runs on create, on resume, after a save and after the clear button deletes rows.
 * initViews must run before refreshHistories, since the latter uses the layout and list found
 * there.
 */
package com.cytatia.d591.kaola.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draroren.kaola.db.bean.SearchHistory;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;
import com.cytatia.kaola.ColorResources;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.SearchHistoryAdapter;
import com.cytatia.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchActivity extends BaseActivity {
    private Button clearButton;
    private Button goBackButton;
    private ImageView deleteIcon;
    private ImageButton searchButton;
    private LinearLayout historyLayout; // 显示搜索历史
    private LinearLayout titleLayout;

    private ListView historyList;
    EditText searchText;

    /**
     * Reloaded from the database on every refresh or save; it is never edited in memory.
     */
    List<SearchHistory> histories = new ArrayList<SearchHistory>();

    private void saveHistory(SearchHistory history){
        // Rereads the stored entries so the duplicate check sees the current table rather than the
        // last displayed list.
        histories = FinalDb.create(this).findAll(
                SearchHistory.class);
        // Keywords match by exact equals, so "Jazz" and "jazz" are separate entries; a match
        // returns without saving or refreshing.
        for (SearchHistory h : histories) {
            if (h.getKeyword().equals(history.getKeyword())) {
                return;
            }
        }
        FinalDb.create(this).save(history);
        refreshHistories();
    }
    
    private void refreshHistories() {
        histories = FinalDb.create(this).findAll(SearchHistory.class);
        if (histories != null && histories.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            // A fresh adapter and click listener are attached on each refresh instead of updating
            // the old adapter.
            historyList.setAdapter(new SearchHistoryAdapter(this, histories));
            historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        }else{
            historyLayout.setVisibility(View.GONE);
        }
        
    }
    
    public void goSearchResult(String keyword, boolean keepInHistory) {
        LogUtil.debug(className, "goSearchResult keyword:" + keyword);
        // Whitespace-only input counts as empty, but a non-empty keyword is passed on with its
        // spaces intact, e.g. " jazz " is searched and stored as " jazz ".
        if (keyword != null && !keyword.trim().equals("")) {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
            SearchHistory history = new SearchHistory();
            history.setKeyword(keyword);
            // With keepInHistory false the keyword is still searched but not stored.
            if (keepInHistory) {
                saveHistory(history);
            }
        } else {
            DialogUtil.showToast(this, "搜索关键词不能为空");
        }
    } 

    @Override
    public void onClick(View v) {
        Log.i(className, "into on click_v.id=" + v.getId());
        if (v.getId() == ViewIds.bt_clear) {
            // After the delete, the refresh hides the history section once the table holds no
            // rows.
            FinalDb.create(this).deleteByWhere(SearchHistory.class, null);
            refreshHistories();
        }else if (v.getId() == ViewIds.btn_goback) {
            Log.i(className, "click on tv_goback");

            goBack();
        } else if (v.getId() == ViewIds.iv_delete) {
            searchText.setText("");
        } else if (v.getId() == ViewIds.i_btn_search) {
            goSearchResult(searchText.getText().toString(), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.kaola_search);
        initViews();
        refreshHistories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up keywords that the result screen saved to the same
        // SearchHistory entity while it was in front.
        refreshHistories();
    }

    public void initViews() {
        searchText = (EditText)findViewById(ViewIds.alt_search_text);
        searchText.setHintTextColor(getResources().getColor(ColorResources.search_actiity_edit_text_hint_color));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        titleLayout = (LinearLayout)findViewById(ViewIds.ll_show_title);
        historyLayout = (LinearLayout)findViewById(ViewIds.ll_show_search);
        historyList = (ListView)findViewById(ViewIds.lv_search_history);
        goBackButton=(Button)findViewById(ViewIds.btn_goback);
        goBackButton.setOnClickListener(this);
        clearButton = (Button)findViewById(ViewIds.bt_clear);
        clearButton.setOnClickListener(this);
        searchButton = (ImageButton)findViewById(ViewIds.i_btn_search);
        searchButton.setOnClickListener(this);
        deleteIcon = (ImageView)findViewById(ViewIds.iv_delete);
        deleteIcon.setOnClickListener(this);
    }

    public void hideKeyboard() {
        // Hides the soft keyboard attached to the search field's window; flag 0 sets no special
        // hide conditions.
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }
    
   
    
}
