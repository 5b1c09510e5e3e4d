package com.cytatia.kaola.ui.fragment;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtil;

import java.io.File;

final class PlayDownloadsTask implements Runnable {

    final HomeOfflineFragment owner;

    private final int position;

    PlayDownloadsTask(HomeOfflineFragment homeOfflineFragment, final int position) {
        this.owner = homeOfflineFragment;
        this.position = position;
    }

    /**
     * Runs on a background thread. Rebuilds the playlist from downloads whose files exist, then
     * starts playback at the tapped position.
     */
    @Override
    public void run() {

        PlayManager.getInstance().clearPlaylist();

        // Loop through downloads and add to play queue
        for (final OfflineDownload download : owner.downloads) {
            if (new File(download.getLocalPath()).exists()) {
                PlayManager.getInstance().addToPlaylist(owner.getActivity(), download);
            } else {
                DialogUtil.showMessage(owner.getActivity(), "离线文件" + download.getTitle() + "不存在!");
            }
        }

        // Playback uses the playlist's cid and the list position passed from the click.
        PlayManager.getInstance().playAt(PlayManager.getInstance().getPlaylistInfo().getCid(), position);

        // Dismissing the dialog and opening the player are posted back to the UI thread.
        owner.getActivity().runOnUiThread(new PlayDownloadUiRunnable(this));

    }
}
