/*
 * Shows search results in two paged lists, radios ("content") and programs ("play"), switched by
 * two tabs. A keyword from the intent or from the text field first fetches content page one (code
 * 10). Its success handler then fetches play page one (code 11), whose result closes the loading
 * dialog, so the two requests run one after the other. When the intent carries no keyword the
 * screen enters voice mode: the intent's data URI and extras pick a single list, the other tab is
 * hidden, and the content-to-play chaining is skipped. Code 9 delivers an audio detail that is
 * played at once, and callbacks arriving after onDestroy are dropped.
 */
package com.cytatia.d591.kaola.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draroren.kaola.db.bean.SearchHistory;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Search;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;
import com.cytatia.kaola.ColorResources;
import com.cytatia.kaola.DrawableIds;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.SearchContentAdapter;
import com.cytatia.kaola.adapter.SimpleSearchContentAdapter;
import com.cytatia.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchResultActivity extends BaseActivity {

    /**
     * Set from the intent extra, from the voice-search extras, or by searchFromInput; every page
     * request uses its current value.
     */
    String keyword;
    private String song;
    private String category;
    private String artist;
    private String album;
    private String radioName;

    /**
     * Set in onDestroy and checked first in both request callbacks, so replies that arrive late do
     * not touch the views of a destroyed screen.
     */
    private boolean destroyed;

    private Button contentTab;
    private Button playTab;
    private LinearLayout contentLayout;
    private LinearLayout playLayout;
    private ImageView clearIcon;
    private EditText searchText;
    private ImageButton searchButton;

    private Button goBackButton;

    private List<SearchHistory> histories = new ArrayList<SearchHistory>();

    private List<Search> contents = new ArrayList<Search>();
    private List<Search> plays = new ArrayList<Search>();

    SearchContentAdapter contentAdapter;
    SimpleSearchContentAdapter playAdapter;
    PullToRefreshListView contentList;
    PullToRefreshListView playList;
    /**
     * The last page received for each list; its prev index decides whether results are cleared
     * before appending.
     */
    PageList<Search> contentPage;
    PageList<Search> playPage;
    /**
     * Page indexes are strings sent straight to the API; both restart at "1" on each typed search.
     */
    String contentPageIndex = "1";
    String playPageIndex = "1";
    /**
     * True when the screen opened without a keyword; it stops content replies from requesting
     * plays and lets a content reply close the loading dialog itself.
     */
    private boolean voiceSearch = false;

    Handler handler = new SearchResultHandler(this);

    private void updateContentList() {
        // A missing or empty page list leaves accumulated results untouched, yet the tab count,
        // adapter and refresh indicator are still updated below.
        if (contentPage.getList() != null && contentPage.getList().size() > 0) {
            // A prev index of "-1" marks the first page, so earlier results are dropped before
            // appending; later pages append, e.g. two pages of 10 give 20 rows.
            if ("-1".equals(contentPage.getPrev())) {
                contents.clear();
            }
            contents.addAll(contentPage.getList());
        }

        // The label shows the total reported by the page, not the number loaded, e.g. 10 loaded of
        // 37 reads "电台(37)".
        contentTab.setText("电台(" + contentPage.getTotal() + ")");
        contentAdapter.setSearches(contents);
        contentAdapter.notifyDataSetChanged();
        contentList.onRefreshComplete();
        // In typed mode every successful content page also requests plays at the current
        // playPageIndex, so loading more radios refetches that play page too.
        if (!voiceSearch) {
            searchPlayList(keyword, playPageIndex, "10");
        }
    }

    private void updatePlayList() {
        if (playPage.getList() != null && playPage.getList().size() > 0) {
            // Same first-page rule as the content list: "-1" as prev clears before appending.
            if ("-1".equals(playPage.getPrev())) {
                plays.clear();
            }
            plays.addAll(playPage.getList());
        }

        // As with radios, the label shows the reported total rather than the rows loaded.
        playTab.setText("节目(" + playPage.getTotal() + ")");
        playAdapter.setSearches(plays);
        playAdapter.notifyDataSetChanged();
        playList.onRefreshComplete();
    }

    private void showPlayLayout() {
        // Swaps background and text colour on both tabs and toggles which list layout is visible;
        // showContentLayout below is its mirror image.
        contentTab.setBackgroundResource(DrawableIds.selector_searchresult_radio_normal);
        contentTab.setTextColor(getResources().getColor(ColorResources.search_result_title_normal_textcolor));
        contentLayout.setVisibility(View.GONE);

        playTab.setBackgroundResource(DrawableIds.selector_searchresult_programm_choosed);
        playTab.setTextColor(getResources().getColor(ColorResources.search_result_title_choosed_textcolor));
        playLayout.setVisibility(View.VISIBLE);
    }

    private void showContentLayout() {
        playTab.setBackgroundResource(DrawableIds.selector_searchresult_programm_normal);
        playTab.setTextColor(getResources().getColor(ColorResources.search_result_title_normal_textcolor));
        playLayout.setVisibility(View.GONE);

        contentTab.setBackgroundResource(DrawableIds.selector_searchresult_radio_choosed);
        contentTab.setTextColor(getResources().getColor(ColorResources.search_result_title_choosed_textcolor));
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void saveHistory(SearchHistory history) {
        // Same exact-match duplicate check as the search entry screen on the same SearchHistory
        // entity, but no view is refreshed afterwards.
        histories = FinalDb.create(this).findAll(SearchHistory.class);
        for (SearchHistory h : histories) {
            if (h.getKeyword().equals(history.getKeyword())) {
                return;
            }
        }
        FinalDb.create(this).save(history);
    }

    private void playAudio(PlayInfo playInfo) {
        new PlayAudioTask(this, playInfo).start();
    }

    void requestAudioDetail(String aid) {
        LogUtil.debug(className, "getAudioDetail -->aid" + aid);
        // Here the app id and secret come before aid, unlike the search calls where they come
        // last; the success case that casts to PlayInfo, code 9, plays the result.
        HttpApi.getAudioDetail(this, this, userData.getUserId(), "YOUR_APP_ID", "YOUR_APP_SECRET", aid);
        DialogUtil.showLoading(this, "正在加载...");
    }

    void searchContentList(String keyword, String pageIndex, String pageSize) {
        LogUtil.debug(className, "searchContentListByKey -->searchResult keyword" + keyword);
        HttpApi.searchContentList(this, this, userData.getUserId(), keyword, pageIndex, pageSize, "YOUR_APP_ID",
                "YOUR_APP_SECRET");
    }

    final void searchPlayList(String keyword, String pageIndex, String pageSize) {
        LogUtil.debug(className, "searchPlayListByKey -->searchResult keyword" + keyword);
        HttpApi.searchPlayList(this, this, userData.getUserId(), keyword, pageIndex, pageSize, "YOUR_APP_ID",
                "YOUR_APP_SECRET");
    }

    /**
     * Called again for each typed search, which attaches a new adapter and listeners around the
     * same plays list object.
     */
    private void initPlayList() {
        playList = (PullToRefreshListView)findViewById(ViewIds.lv_search_play_list);
        // PULL_FROM_END means the user pulls up at the bottom of the list to load more.
        playList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        playList.setOnRefreshListener(new SearchPlayRefreshListener(this));
        playAdapter = new SimpleSearchContentAdapter(this, plays);
        playList.setAdapter(playAdapter);
        playList.setOnItemClickListener(new SearchPlayItemClickListener(this));
        ((ListView)playList.getRefreshableView()).setDividerHeight(1);
    }

    private void initContentList() {

        // Mirrors initPlayList for radios, wrapping the same contents list object each time it is
        // called.
        contentList = (PullToRefreshListView)findViewById(ViewIds.lv_search_content_list);
        contentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        contentList.setOnRefreshListener(new SearchContentRefreshListener(this));
        contentAdapter = new SearchContentAdapter(this, contents);
        contentList.setAdapter(contentAdapter);
        contentList.setOnItemClickListener(new SearchContentItemClickListener(this));
        ((ListView)contentList.getRefreshableView()).setDividerHeight(1);
    }

    /**
     * Code 10 resets the content list and code 11 the play list. Other codes take no action here.
     */
    @Override
    public void onRequestError(int code, int errorCode) {
        if (destroyed) {
            return;
        }

        switch (code) {
            case 10:
                // Notifying and completing the refresh stops the pull indicator even though no
                // data changed.
                contentAdapter.notifyDataSetChanged();
                contentList.onRefreshComplete();
                DialogUtil.dismissLoading();
                DialogUtil.showToast(getBaseContext(), "出错啦！");
                break;
            case 11:
                playAdapter.notifyDataSetChanged();
                playList.onRefreshComplete();
                DialogUtil.dismissLoading();
                DialogUtil.showToast(getBaseContext(), "出错啦！");
                break;
        }
    }

    @Override
    public void onRequestSuccess(int code, Object result) {
        if (destroyed) {
            return;
        }

        switch (code) {
            case 10:
                // Unchecked cast of the reply to a page of Search items.
                contentPage = (PageList<Search>)result;
                updateContentList();
                // In voice mode no play request follows, so the content reply closes the dialog;
                // in typed mode the play reply does.
                if (voiceSearch) {
                    DialogUtil.dismissLoading();
                }
                break;
            case 11:
                playPage = (PageList<Search>)result;
                updatePlayList();
                DialogUtil.dismissLoading();
                break;
            case 9:
                PlayInfo playInfo = (PlayInfo)result;

                playAudio(playInfo);

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.content_btn) {
            showContentLayout();
        } else if (v.getId() == ViewIds.play_btn) {
            showPlayLayout();
        } else if (v.getId() == ViewIds.btn_goback) {
            goBack();
        } else if (v.getId() == ViewIds.iv_delete) {
            searchText.setText("");
        } else if (v.getId() == ViewIds.i_btn_search) {
            searchFromInput();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.kaola_search_result);
        destroyed = false;
        keyword = getIntent().getStringExtra("keyword");
        LogUtil.debug(className, "SearchResultActivity keyword:" + keyword);
        LogUtil.debug(className, "SearchResultActivity taskAffinay:" + getTaskId());
        // initViews runs before the mode is chosen so both tabs and layouts exist to be hidden; it
        // puts the raw intent keyword, possibly null, in the text field.
        initViews();
        // A missing or empty keyword extra switches to voice mode, driven by the intent's data URI
        // and extras.
        if (keyword == null || "".equals(keyword)) {
            voiceSearch = true;
            LogUtil.debug(className, "SearchResultActivity Voice Search:" + getIntent().getData());
            if (getIntent().getData() != null) {
                String url = getIntent().getData().toString();
                // The URI's ending picks the list: "music" searches programs and "radio" searches
                // radios; any other ending sets voice mode but sends no request.
                if (url.endsWith("music")) {
                    song = getIntent().getStringExtra("song");
                    category = getIntent().getStringExtra("category");
                    artist = getIntent().getStringExtra("artist");
                    album = getIntent().getStringExtra("album");
                    // The first non-empty extra wins in the order song, category, artist, album,
                    // e.g. no song but category "jazz" gives keyword "jazz"; if all are empty the
                    // keyword stays as it was.
                    if (song != null && !"".equals(song)) {
                        keyword = song;
                    } else if (category != null && !"".equals(category)) {
                        keyword = category;
                    } else if (artist != null && !"".equals(artist)) {
                        keyword = artist;
                    } else if (album != null && !"".equals(album)) {
                        keyword = album;
                    }
                    // 搜索节目
                    initPlayList();
                    contentTab.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    playLayout.setVisibility(View.VISIBLE);
                    searchPlayList(keyword, playPageIndex, "10");
                    DialogUtil.showLoading(this, "搜索中...");
                } else if (url.endsWith("radio")) {
                    radioName = getIntent().getStringExtra("name");
                    if (radioName != null && !"".equals(radioName)) {
                        keyword = radioName;
                    }
                    // 搜索电台
                    initContentList();
                    playTab.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    searchContentList(keyword, contentPageIndex, "10");
                    DialogUtil.showLoading(this, "搜索中...");
                }
            } else {
                // Without a data URI nothing is requested and only this toast is shown.
                DialogUtil.showToast(this, "搜索失败！");
            }
        } else {
            // Typed mode builds both lists but requests only content; the play request follows
            // from updateContentList.
            initPlayList();
            initContentList();
            searchContentList(keyword, contentPageIndex, "10");
            DialogUtil.showLoading(this, "搜索中...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only matters when it carries isClose true, which finishes the screen; a new
        // keyword in it is not searched.
        boolean isClose = intent.getBooleanExtra("isClose", false);
        if (isClose) {
            finish();
        }
    }

    public void initViews() {
        searchText = (EditText) findViewById(ViewIds.alt_search_text);
        searchText.setHintTextColor(getResources().getColor(ColorResources.search_actiity_edit_text_hint_color));
        searchText.setText(keyword);
        searchText.setOnEditorActionListener(new SearchResultEditorActionListener(this));
        searchButton = (ImageButton) findViewById(ViewIds.i_btn_search);
        searchButton.setOnClickListener(this);

        contentTab = (Button)findViewById(ViewIds.content_btn);
        contentTab.setOnClickListener(this);
        playTab = (Button)findViewById(ViewIds.play_btn);
        playTab.setOnClickListener(this);

        goBackButton = (Button) findViewById(ViewIds.btn_goback);
        goBackButton.setOnClickListener(this);

        contentLayout = (LinearLayout)findViewById(ViewIds.ll_show_content);
        playLayout = (LinearLayout)findViewById(ViewIds.ll_show_play);
        clearIcon = (ImageView)findViewById(ViewIds.iv_delete);
        clearIcon.setOnClickListener(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    public void searchFromInput() {
        // This local shadows the field until the empty check passes.
        String keyword = searchText.getText().toString();
        LogUtil.debug(className, "input keywork:" + keyword);
        // Only an empty string is rejected; unlike the entry screen, whitespace-only text is
        // searched.
        if (keyword != null && !"".equals(keyword)) {
            this.keyword = keyword;
            // Forces typed mode, so a screen opened by voice gains both tabs and the
            // content-to-play chaining.
            voiceSearch = false;
            contentPageIndex = "1";
            playPageIndex = "1";
            // Both lists are rebuilt, which also covers a voice session that never created one of
            // them.
            initPlayList();
            initContentList();
            contentTab.setVisibility(View.VISIBLE);
            playTab.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            searchContentList(this.keyword, contentPageIndex, "10");
            DialogUtil.showLoading(this, "搜索中...");
            // Old results are emptied here, and a first page whose prev is "-1" clears them again
            // before appending.
            contents.clear();
            plays.clear();
            SearchHistory history = new SearchHistory();
            history.setKeyword(this.keyword);
            // The keyword is stored after the request is issued; an existing identical keyword is
            // not stored twice.
            saveHistory(history);
        } else {
            DialogUtil.showToast(getBaseContext(), "查询关键字不能为空");
        }
    }

}
