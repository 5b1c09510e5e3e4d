/*
 * Shows the player's current play list as a gallery of covers with progress rings, along with
 * previous/next buttons, titles, elapsed time and an offline-download button. Everything is read
 * from the PlayManager singleton. onMetaChanged updates the titles and the gallery selection, and
 * onPlayStateChanged refreshes the play/pause state. A Handler runs PlayProgressUpdater every
 * second from onResume until onPause, and gallery taps go to the adapter through
 * PlayGalleryItemClickListener.
 */
package com.cytatia.d591.kaola.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtil;
import com.cytatia.d591.kaola.ui.widget.PlayListGallery;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.PlayListGalleryAdapter;
import com.cytatia.kaola.common.BaseActivity;
import com.cytatia.kaola.common.DurationFormatter;

import java.util.List;

/**
 * 播放页：当前播放列表（封面、进度环、播放/暂停），上一个/下一个，标题、时间和离线下载
 */
public class PlayActivity extends BaseActivity {
    /**
     * The shared PlayManager instance, so the screen shows whatever is currently playing.
     */
    private final PlayManager player = PlayManager.getInstance();

    private PlayListGallery gallery;
    /**
     * Package-visible for PlayGalleryItemClickListener.
     */
    PlayListGalleryAdapter adapter;
    private TextView radioTitle;
    private TextView playTitle;
    private TextView positionText;

    /**
     * Created along with the activity on the UI thread, so the posted progress updates run there
     * and may touch views.
     */
    final Handler handler = new Handler();
    final Runnable progressUpdater = new PlayProgressUpdater(this);

    private void initViews() {
        radioTitle = (TextView) findViewById(ViewIds.play_radio_title);
        playTitle = (TextView) findViewById(ViewIds.tv_playlist_title);
        positionText = (TextView) findViewById(ViewIds.tv_position);
        gallery = (PlayListGallery) findViewById(ViewIds.gallery);
        adapter = new PlayListGalleryAdapter(this);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(new PlayGalleryItemClickListener(this));
        ((Button) findViewById(ViewIds.btnPrev)).setOnClickListener(this);
        ((Button) findViewById(ViewIds.btnNext)).setOnClickListener(this);
        ((Button) findViewById(ViewIds.btn_offline)).setOnClickListener(this);
    }

    /**
     * The programme the player is on, or null for an empty play list.
     */
    private PlayInfo currentPlayInfo() {
        List<Content> list = player.getPlayList();
        int index = player.getCurrentIndex();
        // Only the upper bound is checked, and an index past the end gives null. Entries are cast
        // to PlayInfo, so the play list must hold PlayInfo objects.
        return index < list.size() ? (PlayInfo) list.get(index) : null;
    }

    /**
     * Called every second while the screen is shown: the ring of the current programme and the
     * time played of its length.
     */
    void updateProgress() {
        long position = player.getPosition();
        long duration = player.getDuration();
        // Progress is a fraction from 0 to 1: 30000 ms of 120000 ms gives 0.25. A zero or unknown
        // duration shows 0 instead of dividing by zero.
        adapter.updateProgress(duration > 0 ? (double) position / duration : 0);
        if (duration >= 0) {
            // Milliseconds are cut to whole seconds before formatting, so a position of 61500 ms
            // is passed as 61.
            positionText.setText(DurationFormatter.formatDuration(this, position / 1000) + "/"
                    + DurationFormatter.formatDuration(this, duration / 1000));
        }
    }

    /**
     * 离线下载当前节目
     */
    private void downloadCurrent() {
        PlayInfo playInfo = currentPlayInfo();
        if (playInfo == null) {
            return;
        }
        // Downloaded programmes are keyed by aid. A programme that is already downloaded only gets
        // a toast and is not downloaded again.
        if (userData.downloadedMap.containsKey(playInfo.getAid())) {
            DialogUtil.showToast(this, "已离线：" + playInfo.getTitle());
        } else {
            userData.startDownload(playInfo);
            DialogUtil.showToast(this, "正在离线：" + playInfo.getTitle());
        }
    }

    @Override
    public void onMetaChanged() {
        Content info = player.getPlaylistInfo();
        radioTitle.setText(info != null ? info.getName() : "");
        PlayInfo playInfo = currentPlayInfo();
        playTitle.setText(playInfo != null ? playInfo.getTitle() : "");
        adapter.notifyDataSetChanged();
        if (playInfo != null) {
            // The gallery follows the player's index only when currentPlayInfo found an entry at
            // that index.
            gallery.setSelection(player.getCurrentIndex());
        }
    }

    @Override
    public void onPlayStateChanged() {
        super.onPlayStateChanged();
        adapter.refreshPlayState();
    }

    @Override
    public void onPrepareStart() {
        positionText.setText("正在加载...");
    }

    @Override
    public void onPrepareEnd() {
        updateProgress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btnPrev) {
            player.previous();
        } else if (v.getId() == ViewIds.btnNext) {
            player.next();
        } else if (v.getId() == ViewIds.btn_offline) {
            downloadCurrent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_play);
        initViews();
        // Called once directly so the titles and selection are right before any player callback
        // arrives.
        onMetaChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refreshPlayState();
        // post runs the first update at once, and PlayProgressUpdater then reschedules itself
        // every 1000 ms.
        handler.post(progressUpdater);
    }

    @Override
    protected void onPause() {
        // Removing the callback ends the self-reposting loop; without this, updates would keep
        // running while the screen is paused.
        handler.removeCallbacks(progressUpdater);
        super.onPause();
    }
}
