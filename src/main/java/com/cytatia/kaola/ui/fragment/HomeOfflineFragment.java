/*
 * Shows offline downloads: counts of in-progress and finished items plus a list of the finished
 * ones, kept in step with the shared DataManager's downloadingMap and downloadedMap. refresh
 * rebuilds the downloads list from downloadedMap on view creation, after a deletion and when the
 * session notifies with a HashMap. Taps play from the tapped item on a background
 * PlayDownloadsTask, long presses open a delete dialog, and play-all queues every existing file.
 * The helper listeners use the package-private fields session, downloads and deleteDialog
 * directly.
 */
package com.cytatia.kaola.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.kaola.DataManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtil;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.OfflineDownloadAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 显示正在离线下载与已离线下载
 */
public class HomeOfflineFragment extends Fragment implements Observer {

    private static final String tag = HomeOfflineFragment.class.getSimpleName();

    DataManager session;

    /**
     * Shared with the adapter by reference: refresh clears and refills this same instance, so
     * clicked positions index it directly.
     */
    List<OfflineDownload> downloads = new ArrayList<OfflineDownload>();

    private OfflineDownloadAdapter adapter;

    private ListView offlineList;

    private RelativeLayout offliningLayout;

    private Button playAllButton;

    /**
     * Replaced each time showDeleteDialog runs; the confirm and cancel listeners dismiss whichever
     * dialog this holds at click time.
     */
    Dialog deleteDialog;

    private void playDownload(final OfflineDownload download, final int position) {
        // Only the tapped item is checked here; the task then leaves out any other missing files
        // while building the playlist.
        if (new File(download.getLocalPath()).exists()) {
            DialogUtil.showLoading(getActivity(), "正在加载...");
            // The playlist is built off the UI thread; PlayDownloadsTask posts back to it to close
            // the loading dialog and open the player.
            new Thread(new PlayDownloadsTask(this, position)).start();
        } else {
            DialogUtil.showMessage(getActivity(), "离线文件" + download.getTitle() + "不存在!");
        }
    }

    // lets the item click listener reach the private playDownload
    static void startDownloadPlayback(final HomeOfflineFragment fragment, final OfflineDownload download, final int position) {
        fragment.playDownload(download, position);
    }

    final void showDeleteDialog(final String text, final String downloadId, final String filePath) {

        // A fresh dialog per long press, so its confirm listener carries this item's file path and
        // id.
        deleteDialog = new Dialog(getActivity());
        setupDialog(deleteDialog, LayoutIds.dialog_layout_kaola);

        final TextView title = (TextView) deleteDialog.findViewById(ViewIds.dialog_title);

        title.setText("删除");

        final TextView message = (TextView) deleteDialog.findViewById(ViewIds.text_message);

        message.setText(text);

        final Button okButtonView = (Button) deleteDialog.findViewById(ViewIds.button_ok);

        okButtonView.setOnClickListener(new DeleteConfirmListener(this, filePath, downloadId));

        final Button cancelButtonView = (Button) deleteDialog.findViewById(ViewIds.button_cancel);

        cancelButtonView.setOnClickListener(new DeleteCancelListener(this));
        deleteDialog.show();

    }

    final void playAll() {

        if ((downloads != null) && (downloads.size() > 0)) {

            PlayManager.getInstance().clearPlaylist();

            // Loop through downloads and add to play queue
            for (final OfflineDownload download : downloads) {
                // Missing files are reported and left out, so the playlist can be shorter than
                // downloads.
                if (new File(download.getLocalPath()).exists()) {
                    PlayManager.getInstance().addToPlaylist(getActivity(), download);
                } else {
                    DialogUtil.showMessage(getActivity(), "离线文件" + download.getTitle() + "不存在!");
                }
            }
            PlayManager.getInstance().playAt(PlayManager.getInstance().getPlaylistInfo().getCid(), 0);
            DialogUtil.showLoading(getActivity(), "正在加载...");
            // playAll runs from a click on the UI thread, where runOnUiThread runs the runnable at
            // once, closing the loading dialog and opening the player.
            getActivity().runOnUiThread(new PlayAllUiRunnable(this));

        } else {
            DialogUtil.showMessage(getActivity(), "离线文件列表为空!");
        }
    }

    final void refresh() {
        startCountView.setText("正在离线" + session.downloadingMap.size() + "个节目");
        finishCountView.setText("已离线" + session.downloadedMap.size() + "个节目");
        // Both branches clear the list and reset the adapter; with entries, the list is first
        // refilled in the map's iteration order, which becomes the on-screen and click-position
        // order.
        if (session.downloadedMap.size() > 0) {
            downloads.clear();

            for (final Map.Entry<String, OfflineDownload> entry : session.downloadedMap.entrySet()) {

                downloads.add(entry.getValue());
            }
            adapter.setData(downloads);
            adapter.notifyDataSetChanged();
        } else {
            downloads.clear();
            adapter.setData(downloads);
            adapter.notifyDataSetChanged();
        }
    }

    private TextView startCountView;
    private TextView finishCountView;

    private void setupDialog(final Dialog dialog, final int resId) {
        // The no-title feature must be requested before setContentView; Android throws if it is
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(resId, null));

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = DataManager.getInstance(getActivity());

        session.addObserver(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.d(tag, "HomeOfflineFragment-----onCreateView");
        final View view = inflater.inflate(LayoutIds.fragment_home_offline, container, false);
        startCountView = (TextView) view.findViewById(ViewIds.tv_start_offline_cnt);
        finishCountView = (TextView) view.findViewById(ViewIds.tv_finish_offline_cnt);
        offlineList = (ListView) view.findViewById(ViewIds.list_offline);
        adapter = new OfflineDownloadAdapter(getActivity(), downloads);
        offliningLayout = (RelativeLayout) view.findViewById(ViewIds.rl_offlining);
        offliningLayout.setOnClickListener(new OfflineListOpenListener(this));
        offlineList.setAdapter(adapter);
        offlineList.setOnItemClickListener(new OfflineItemClickListener(this));
        offlineList.setOnItemLongClickListener(new OfflineItemLongClickListener(this));
        // refresh uses startCountView, finishCountView and adapter, so it must stay after their
        // assignments above.
        refresh();
        playAllButton = (Button) view.findViewById(ViewIds.kaola_offline_play_all_btn);
        playAllButton.setOnClickListener(new PlayAllClickListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        session.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(final Observable observable, final Object data) {

        // Only HashMap payloads trigger a refresh; any other notification is ignored.
        if (data instanceof HashMap<?, ?>) {
            refresh();
        }
    }
}
