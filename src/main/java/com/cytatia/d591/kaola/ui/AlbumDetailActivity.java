/*
 * Shows one album's details and its list of programmes. onCreate reads the Content passed in the
 * intent, builds the views and asks for the album detail with the loading dialog up. A code 3
 * success fills the header and then asks for the first programme page, and a code 6 success fills
 * the list and closes the dialog. More pages come from pulling at the end of the list, and
 * playInfos is the adapter's shared backing list.
 */
package com.cytatia.d591.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Radio;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.image.ImageLoader;
import com.cytatia.kaola.AnimIds;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.AlbumDetailAdapter;
import com.cytatia.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情页面：专辑信息（3）和分页的节目列表（6），上拉加载下一页
 */
public class AlbumDetailActivity extends BaseActivity {
    private NetworkImageView iconImage;
    private TextView hostText;
    private TextView descText;
    private TextView tvListTitle;
    private Button receiveAllButton;

    private Radio album;
    AlbumDetailAdapter adapter;
    PullToRefreshListView contentPullList;

    Content content;
    /**
     * The last page response; updatePlayInfoList reads its list, its prev value and its total.
     */
    PageList<PlayInfo> playInfoPage;
    /**
     * The page last requested, kept as the string passed to HttpApi; starts at "1".
     */
    String pageIndex = "1";
    /**
     * The adapter was given this same list, so the list is changed in place and never replaced.
     */
    List<PlayInfo> playInfos = new ArrayList<PlayInfo>();

    Handler handler = new AlbumDetailHandler(this);

    /**
     * Opens the loading dialog that also covers the first programme page.
     */
    private void requestAlbumDetail(String cid) {
        HttpApi.getAlbumDetail(this, this, userData.getUserId(), cid, "YOUR_APP_ID", "YOUR_APP_SECRET");
        // Only a code 6 success or an error for code 3 or 6 closes this dialog.
        DialogUtil.showLoading(this, null);
    }

    void requestPlayInfoList(String cid, String pageIndex, String pageSize) {
        // The paged request, whose result comes back through onRequestSuccess with code 6.
        HttpApi.getAlbumPlayList(this, this, userData.getUserId(), cid, pageIndex, pageSize, "YOUR_APP_ID",
                "YOUR_APP_SECRET");
    }

    private void initViews() {
        iconImage = (NetworkImageView) findViewById(ViewIds.iv_detail_icon);
        hostText = (TextView) findViewById(ViewIds.tv_detail_host);
        descText = (TextView) findViewById(ViewIds.tv_detail_desc);
        tvListTitle = (TextView) findViewById(ViewIds.tv_contentlist_title);
        titleView = (TextView) findViewById(ViewIds.common_title_tv);
        titleView.setText(content.getName());
        playStatusButton = (ImageButton) findViewById(ViewIds.common_play_status_btn);
        playStatusButton.setOnClickListener(this);
        playStatusButton.setImageResource(AnimIds.kaola_play_anim);
        playStatusAnimation = (AnimationDrawable) playStatusButton.getDrawable();
        attentionButton = (Button) findViewById(ViewIds.btn_attention);
        attentionButton.setOnClickListener(this);
        receiveAllButton = (Button) findViewById(ViewIds.btn_recv_all);
        receiveAllButton.setOnClickListener(this);
        contentPullList = (PullToRefreshListView) findViewById(ViewIds.content_pull_refresh_list);
        // Pulling works only from the end of the list, which asks for the next page; there is no
        // pull to refresh from the top.
        contentPullList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        contentPullList.setOnRefreshListener(new AlbumDetailRefreshListener(this));
        adapter = new AlbumDetailAdapter(this, playInfos, "0");
        contentPullList.setAdapter(adapter);
        contentPullList.setOnItemClickListener(new AlbumDetailItemClickListener(this));
        ((ListView) contentPullList.getRefreshableView()).setDividerHeight(1);
    }

    private void showAlbumInfo() {
        // With no hosts the header shows the unknown marker; otherwise the list's toString,
        // brackets included, is shown as it is.
        if (album.getHostList() != null && album.getHostList().size() > 0) {
            hostText.setText(album.getHostList().toString());
        } else {
            hostText.setText("[未知]");
        }
        // The literal text null is treated like a missing description and leaves the old text in
        // place.
        if (album.getDescription() != null && !"null".equals(album.getDescription())) {
            descText.setText(album.getDescription());
        }
        content.setName(album.getName());
        content.setImg(album.getCover());
        if (content.getImg() != null && !"null".equals(content.getImg()) && !"".equals(content.getImg())) {
            // Every occurrence of default in the cover URL is replaced with 100_100; for example,
            // a URL ending in default.jpg ends in 100_100.jpg.
            iconImage.setImageUrl(content.getImg().replace("default", "100_100"), ImageLoader.getInstance().getImageLoader());
        }
        // The first programme page is asked for only after the album detail arrives, so the two
        // requests run one after the other, with ten items per page.
        requestPlayInfoList(content.getCid(), pageIndex, "10");
    }

    /**
     * The first page replaces the rows, later pages are appended.
     */
    private void updatePlayInfoList() {
        if (playInfoPage.getList() != null) {
            // A prev value of -1 is what identifies the first page here.
            if ("-1".equals(playInfoPage.getPrev())) {
                playInfos.clear();
            }
            playInfos.addAll(playInfoPage.getList());
        }
        // Shows the total from the response, not the number of rows loaded so far.
        tvListTitle.setText("共" + playInfoPage.getTotal() + "个节目列表");
        adapter.notifyDataSetChanged();
        // Ends the pull spinner whether or not the page had any items.
        contentPullList.onRefreshComplete();
    }

    @Override
    public void onRequestError(int code, int errorCode) {
        switch (code) {
            // A failure of either request ends the pull spinner and the loading dialog and shows
            // an error toast; errors for other codes are ignored.
            case 3:
            case 6:
                contentPullList.onRefreshComplete();
                DialogUtil.dismissLoading();
                DialogUtil.showToast(getBaseContext(), "出错啦！");
                break;
        }
    }

    @Override
    public void onRequestSuccess(int code, Object result) {
        switch (code) {
            case 3:
                album = (Radio) result;
                showAlbumInfo();
                break;
            case 6:
                // An unchecked cast, so the code 6 result must be a PageList of PlayInfo.
                playInfoPage = (PageList<PlayInfo>) result;
                updatePlayInfoList();
                // The dialog opened with the detail request closes here, after a programme page
                // arrives.
                DialogUtil.dismissLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPlayActivityOpened() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.common_play_status_btn) {
            openPlayActivity();
        } else if (v.getId() == ViewIds.btn_attention) {
            toggleAttention(content);
        } else if (v.getId() == ViewIds.btn_recv_all) {
            // There is nothing to play before the first page arrives; otherwise playback starts at
            // item 0 with the rows loaded so far.
            if (playInfos.size() == 0) {
                return;
            }
            startPlayback(content, playInfos, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_content_album_detail);
        content = (Content) getIntent().getSerializableExtra("ui.content");
        initViews();
        // The views are built before the request, because its callbacks write into them.
        requestAlbumDetail(content.getCid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the button label always matches the saved follow state when
        // the screen shows again.
        if (userData.getAttentionIds().contains(content.getCid())) {
            attentionButton.setText("取消关注");
        } else {
            attentionButton.setText("关 注");
        }
    }
}
