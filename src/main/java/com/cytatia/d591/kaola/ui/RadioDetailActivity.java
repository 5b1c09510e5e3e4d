/*
 * Shows one radio's details and its list of play items. onCreate reads the Content passed in the
 * intent under "ui.content", requests the radio detail and builds the views. When the detail
 * arrives as code 7, showRadioInfo fills host, description and icon and only then requests the
 * play list. That list arrives as code 8, replaces playInfos and refreshes the adapter. The
 * loading dialog opened with the first request is closed only when the list succeeds or either
 * request fails. Clicks route through onClick to the play screen, follow toggling, or playback
 * from the first item.
 */
package com.cytatia.d591.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.DataManager;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Radio;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;
import com.draroren.kaola.util.image.ImageLoader;
import com.cytatia.kaola.AnimIds;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.AlbumDetailAdapter;
import com.cytatia.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台详情页面
 */
public class RadioDetailActivity extends BaseActivity {
    private NetworkImageView iconImage;
    private TextView hostText;
    private TextView descText;
    private TextView tvListTitle;
    private Button receiveAllButton;

    private Radio radio;
    private AlbumDetailAdapter adapter;
    private ListView listView;

    /**
     * Must be supplied in the intent as "ui.content"; onCreate, initViews and onResume read its
     * fields unconditionally.
     */
    Content content;
    /**
     * Starts empty so the adapter and the receive-all check have a list before any reply; the
     * code-8 result replaces it wholesale rather than appending.
     */
    List<PlayInfo> playInfos = new ArrayList<PlayInfo>();

    private void requestRadioDetail(String cid) {
        // The reply is handled by the callback case that casts its result to Radio, code 7.
        HttpApi.getRadioDetail(this, this, userData.getUserId(), cid, "YOUR_APP_ID", "YOUR_APP_SECRET");
        DialogUtil.showLoading(this, null);
    }

    private void requestRadioPlayList(String cid) {
        // No loading dialog is opened here because the one from requestRadioDetail is still
        // showing; the code-8 callbacks close it.
        HttpApi.getRadioPlayList(this, this, userData.getUserId(), cid, "YOUR_APP_ID", "YOUR_APP_SECRET");
    }

    private void initViews() {
        iconImage = (NetworkImageView) findViewById(ViewIds.iv_detail_icon);
        hostText = (TextView) findViewById(ViewIds.tv_detail_host);
        descText = (TextView) findViewById(ViewIds.tv_detail_desc);
        tvListTitle = (TextView) findViewById(ViewIds.tv_contentlist_title);
        titleView = (TextView) findViewById(ViewIds.common_title_tv);
        titleView.setText(content.getName());
        playStatusButton = (ImageButton)findViewById(ViewIds.common_play_status_btn);
        playStatusButton.setOnClickListener(this);
        attentionButton= (Button)findViewById(ViewIds.btn_attention);
        attentionButton.setOnClickListener(this);
        receiveAllButton=(Button)findViewById(ViewIds.btn_recv_all);
        receiveAllButton.setOnClickListener(this);
        // This resource must be set first: the cast on the next statement assumes the button's
        // drawable is an AnimationDrawable.
        playStatusButton.setImageResource(AnimIds.kaola_play_anim);
        // 获取按钮背景图片
        playStatusAnimation=(AnimationDrawable) playStatusButton.getDrawable();
        listView = (ListView) findViewById(ViewIds.lv_content);
        adapter = new AlbumDetailAdapter(this, playInfos, "3");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RadioDetailItemClickListener(this));
    }
    
    private void updatePlayInfoList(){
        // The title shows the count, e.g. 12 items gives "共12个节目列表".
        tvListTitle.setText("共"+playInfos.size()+"个节目列表");
        // The adapter was built around the original list object, and the field has since been
        // reassigned, so the new list must be handed over explicitly.
        adapter.setPlayInfos(playInfos);
        adapter.notifyDataSetChanged();
    }

    private void showRadioInfo() {
        // A null or empty host list shows "[未知]"; otherwise the list's own toString text is shown.
        if (radio.getHostList() != null && radio.getHostList().size() > 0) {
            hostText.setText(radio.getHostList().toString());
        } else {
            hostText.setText("[未知]");
        }

        // The literal text "null" is filtered as well, so a missing description leaves the
        // layout's default text in place.
        if (radio.getDescription() != null && !"null".equals(radio.getDescription())){
            descText.setText(radio.getDescription());
        }

        // Copying name and cover into content means later actions that take content, such as
        // following and playback, use the radio's own values.
        content.setName(radio.getName());
        content.setImg(radio.getCover());
         if (content.getImg() != null && !"null".equals(content.getImg()) && !"".equals(content.getImg())) {
             // Swaps "default" in the cover URL for "100_100", e.g. ".../default.jpg" becomes
             // ".../100_100.jpg"; a URL without "default" is used unchanged.
             String imageUrl=content.getImg().replace("default", "100_100");
             iconImage.setImageUrl(imageUrl, ImageLoader.getInstance().getImageLoader());
         }
        
        // Chaining the list request here guarantees it is sent only after the radio detail has
        // arrived.
        requestRadioPlayList(content.getCid());
    }


    @Override
    public void onRequestError(int code, int errorCode) {
        if (null == this) {
            return;
        }
        Log.d(className, "api access error!");
        // Both request codes close the loading dialog and show the same toast; other codes are
        // ignored.
        switch (code) {
            case 7:
                DialogUtil.dismissLoading();
                DialogUtil.showToast(getBaseContext(), "出错啦！");
                break;
            case 8:
                DialogUtil.dismissLoading();
                DialogUtil.showToast(getBaseContext(), "出错啦！");
                break;
        }
    }

    @Override
    public void onRequestSuccess(int code, Object result) {
        if (null == this) {
            return;
        }
        Log.d(className, "api access ok!");
        switch (code) {
            case 7:
                radio = (Radio) result;
                showRadioInfo();
                break;
            case 8:
                // Unchecked cast; the received list replaces the old one entirely.
                playInfos = (List<PlayInfo>) result;
                updatePlayInfoList();
                DialogUtil.dismissLoading();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onPlayActivityOpened() {
        // Redraws every row when the play screen opens so that per-row state computed by the
        // adapter is refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.common_play_status_btn) {
            openPlayActivity();
        }else if (v.getId() == ViewIds.btn_attention) {
            toggleAttention(content);
        }else if (v.getId()==ViewIds.btn_recv_all){
            // Nothing is played until a code-8 list with at least one item has arrived; index 0
            // starts playback from the first item.
            if (playInfos==null||playInfos.size()==0){
                return;
            }
            startPlayback(content, playInfos, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_content_radio_detail);

        Log.v("activityStatus", "status：" + "oncreat");

        userData = DataManager.getInstance(getBaseContext());
        if (getIntent().getSerializableExtra("ui.content") != null) {
            content = (Content) getIntent().getSerializableExtra("ui.content");
        }

        LogUtil.debug(className, "content.getType:" + content.getType());
        requestRadioDetail(content.getCid());
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is recomputed on every resume, so a follow change made on another screen shows
        // up here.
        if (userData.getAttentionIds().contains(content.getCid())) {
            attentionButton.setText("取消关注");
        }else {
            attentionButton.setText("关 注");
        }
 
    }

}
