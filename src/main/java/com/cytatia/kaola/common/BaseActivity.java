/*
 * Base for activities that keeps a play status animation in step with PlayManager and relays
 * player broadcasts to overridable hooks. onCreate sets context and userData, which the other
 * methods need, and registers a MusicReceiver; onDestroy unregisters it. toggleAttention adds or
 * removes a content in both the in-memory attention ids and the FinalDb table. startPlayback shows
 * a loading dialog and hands off to PlayInfoLoadThread, which starts playback in the background
 * and then, on the UI thread, opens PlayActivity and calls onPlayActivityOpened.
 */
package com.cytatia.kaola.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.kaola.DataManager;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.HttpCallback;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtil;
import com.cytatia.d591.kaola.ui.PlayActivity;

import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends com.draroren.activity.BaseActivity implements View.OnClickListener, HttpCallback {

    /**
     * Simple name of the runtime subclass, used as the log tag by MusicReceiver and
     * PlayInfoLoadThread.
     */
    public final String className = getClass().getSimpleName();
    /**
     * Set to this in onCreate; it is null before then, so startPlayback and openPlayActivity must
     * run after onCreate.
     */
    public Context context;
    //标题
    public TextView titleView;
    //播放状态按钮
    public ImageButton playStatusButton;
    //动画效果
    public AnimationDrawable playStatusAnimation;
    //关注按钮
    public Button attentionButton;
    public Button secondaryButton;

    public DataManager userData;

    /**
     * 刷新播放按钮动画效果
     */
    private void updatePlayAnimation() {
        // Subclasses without a status animation leave the field null, so both branches check it
        // before starting or stopping.
        if (PlayManager.getInstance().isPlaying()) {
            if (playStatusAnimation != null) {
                playStatusAnimation.start();
            }
        } else {
            if (playStatusAnimation != null) {
                playStatusAnimation.stop();
            }
        }
    }

    @Override
    public void onRequestError(int code, int status) {
    }

    @Override
    public void onRequestSuccess(int code, Object data) {
    }

    /**
     * 关注或取消关注
     *
     * @param content
     */
    public void toggleAttention(Content content) {
        // Membership of the cid in userData's attention ids decides between adding and removing;
        // each branch updates both the ids and the database so they stay in step.
        if (!userData.getAttentionIds().contains(content.getCid())) {
            UserAttentionContent userAttentionContent = new UserAttentionContent();
            userAttentionContent.setCategoryId(content.getCategoryId());
            userAttentionContent.setCategoryName(content.getCategoryName());
            userAttentionContent.setCid(content.getCid());
            userAttentionContent.setImg(content.getImg());
            userAttentionContent.setName(content.getName());
            userAttentionContent.setDescription(content.getDescription());
            userAttentionContent.setType(content.getType());
            userAttentionContent.setCreatDate(new Date());
            FinalDb.create(getBaseContext()).save(userAttentionContent);
            userData.getAttentionIds().add(content.getCid());
            if (attentionButton != null) {
                attentionButton.setText("取消关注");
            }
            Toast.makeText(getApplicationContext(), "关注成功", Toast.LENGTH_LONG).show();
        } else {
            userData.getAttentionIds().remove(content.getCid());
            // sqlEscapeString wraps the cid in single quotes and doubles any embedded quote, so
            // cid 42 gives the condition cid='42'.
            FinalDb.create(getBaseContext()).deleteByWhere(UserAttentionContent.class, "cid=" + DatabaseUtils.sqlEscapeString(String.valueOf(content.getCid())));
            if (attentionButton != null) {
                attentionButton.setText("关注");
            }
            Toast.makeText(getApplicationContext(), "取消关注成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 播放
     *
     * @param content
     * @param playInfos
     * @param position
     */
    public void startPlayback(final Content content, final List<PlayInfo> playInfos, final int position) {
        try {
            DialogUtil.showLoading(context, "正在加载...");
            // The loading dialog shown above is dismissed by PlayActivityLauncher after the thread
            // has handed the list to PlayManager.
            new PlayInfoLoadThread(this, playInfos, content, position).start();
        } catch (Exception e) {

        }

    }

    /**
     * 打开播放页
     */
    public void openPlayActivity() {
        // Opens PlayActivity with the extra enter_player_ui_type set to "1".
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("enter_player_ui_type", "1");
        startActivity(intent);
    }

    /**
     * 返回键
     */
    public void goBack() {
        onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userData = DataManager.getInstance(context);

        // 注册网络状态
        registerNetworkReceiver();
        // Registered here and unregistered in onDestroy, so the hooks fire for the whole life of
        // the activity, even while it is paused.
        registerMusicReceiver();
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterMusicReceiver();
    }

    protected void onResume() {
        super.onResume();
        // Resyncs the animation on return, because play state may have changed while the activity
        // was in the background.
        updatePlayAnimation();
    }

    /**
     * Built at field initialization with this activity, so it exists before onCreate registers it.
     */
    private BroadcastReceiver musicReceiver = new MusicReceiver(this);

    public void registerMusicReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draroren.kaola.music.metachanged");
        filter.addAction("com.draroren.kaola.music.playstatechanged");
        filter.addAction("com.draroren.kaola.music.prepare_start");
        filter.addAction("com.draroren.kaola.music.prepare_end");
        registerReceiver(musicReceiver, filter);
    }

    public void unregisterMusicReceiver() {
        if (musicReceiver != null)
            unregisterReceiver(musicReceiver);
    }

    /**
     * Left empty for subclasses; MusicReceiver calls these on the metachanged, prepare_start and
     * prepare_end broadcasts.
     */
    public void onMetaChanged() {
    }

    public void onPrepareStart() {
    }

    public void onPrepareEnd() {
    }

    /**
     * 播放状态改变
     */
    public void onPlayStateChanged() {
        // The base reaction to a playstatechanged broadcast; a subclass overriding this should
        // call super to keep the animation in step.
        updatePlayAnimation();
    }

    /**
     * 播放页打开后回调
     */
    protected void onPlayActivityOpened() {

    }
}
