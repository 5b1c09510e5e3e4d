/*
 * Shows every album and radio of one category passed in the intent, loading the whole list page by
 * page before the loading dialog closes. onCreate reads the category, builds the views around the
 * shared contents list, requests page "1" and shows the dialog. Each success for request code 4
 * appends a page, refreshes the adapter and asks for the page named by next, until next is "-1".
 * An error for the same code closes the dialog and shows a toast, and the title bar's play-status
 * button opens the player screen.
 */
package com.cytatia.d591.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.util.DialogUtil;
import com.cytatia.kaola.AnimIds;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.ContentAdapter;
import com.cytatia.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类内容列表：一个分类下的专辑和电台（4），点击打开详情
 */
public class ContentListActivity extends BaseActivity {
    private Category category;
    private ContentAdapter adapter;

    /**
     * Package-visible so ContentItemClickListener can read the tapped item. The adapter holds this
     * same list, so change it in place and then call notifyDataSetChanged.
     */
    List<Content> contents = new ArrayList<Content>();

    /**
     * pageIndex is the page token and is sent as is. The page size comes from userData, and the
     * results come back through this activity's onRequestSuccess and onRequestError.
     */
    private void requestContents(String pageIndex) {
        HttpApi.getCategoryContents(this, this, userData.getUserId(), category.getId(), pageIndex,
                String.valueOf(userData.getPageSize()), "YOUR_APP_ID", "YOUR_APP_SECRET");
    }

    private void initViews() {
        titleView = (TextView) findViewById(ViewIds.common_title_tv);
        titleView.setText(category.getName());
        playStatusButton = (ImageButton) findViewById(ViewIds.common_play_status_btn);
        playStatusButton.setOnClickListener(this);
        // The image resource is set before getDrawable, so the cast gets the play animation.
        playStatusButton.setImageResource(AnimIds.kaola_play_anim);
        playStatusAnimation = (AnimationDrawable) playStatusButton.getDrawable();
        ListView listView = (ListView) findViewById(ViewIds.lv_content);
        adapter = new ContentAdapter(this, contents);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContentItemClickListener(this));
    }

    @Override
    public void onRequestError(int code, int errorCode) {
        if (code == 4) {
            DialogUtil.dismissLoading();
            DialogUtil.showToast(getBaseContext(), "出错啦！");
        }
    }

    /**
     * Each page is shown as it arrives and the next one is requested until the last.
     */
    @Override
    public void onRequestSuccess(int code, Object result) {
        if (code == 4) {
            PageList<Content> page = (PageList<Content>) result;
            contents.addAll(page.getList());
            adapter.notifyDataSetChanged();
            // Pages are chained one request after another. With next values "2", "3" and "-1",
            // three more requests follow the first, and the dialog closes only after the last one.
            if (!"-1".equals(page.getNext())) {
                requestContents(page.getNext());
            } else {
                DialogUtil.dismissLoading();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.common_play_status_btn) {
            openPlayActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_content_list);
        category = (Category) getIntent().getSerializableExtra("ui.category");
        initViews();
        // category must be set before initViews and the first request, because the title uses its
        // name and the request uses its id.
        requestContents("1");
        DialogUtil.showLoading(this, null);
    }
}
