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
     * starts playback at the tapped download.
     */
    @Override
    public void run() {

        PlayManager.getInstance().clearPlaylist();

        // Loop through downloads and add to play queue
        int start = position;
        for (final OfflineDownload download : owner.downloads) {
            if (new File(download.getLocalPath()).exists()) {
                PlayManager.getInstance().addToPlaylist(owner.getActivity(), download);
            } else {
                if (owner.downloads.indexOf(download) < position) start--;
                DialogUtil.showMessage(owner.getActivity(), "离线文件" + download.getTitle() + "不存在!");
            }
        }

        // Playback starts at the tapped download's place among those added to the playlist.
        PlayManager.getInstance().playAt(PlayManager.getInstance().getPlaylistInfo().getCid(), start);

        // Dismissing the dialog and opening the player are posted back to the UI thread.
        owner.getActivity().runOnUiThread(new PlayDownloadUiRunnable(this));

    }
}
