/*
 * Shows downloads still in progress: title, percent done, formatted size, a progress bar and a
 * cancel button for each row. The percent is computed once per row and drives both the text and
 * the bar, and each cancel button is bound to the download id of the row it currently shows.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

/**
 * 正在离线的节目列表适配器：标题、进度、大小和取消按钮
 */
public class OfflineDownloadingAdapter extends BaseAdapter {
    private Context context;
    private List<OfflineDownload> downloads;

    public OfflineDownloadingAdapter(Context context, List<OfflineDownload> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    @Override
    public int getCount() {
        return downloads.size();
    }

    @Override
    public Object getItem(int position) {
        return downloads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.list_start_offline_item, null);
        }
        // The percent is derived from progress and size. For example, progress 512 of size 2048
        // gives 100 * 512 / 2048 = 25, which is shown as 25% and set on the bar; the size text
        // stays empty until the size is positive.
        OfflineDownload download = downloads.get(position);
        // The size is -1 until the server has sent it, and the progress then stays at 0%.
        int percent = download.getSize() > 0 ? (int) (100 * download.getProgress() / download.getSize()) : 0;
        ((TextView) convertView.findViewById(ViewIds.tv_download_title)).setText(download.getTitle());
        ((TextView) convertView.findViewById(ViewIds.tv_download_progress)).setText(percent + "%");
        ((TextView) convertView.findViewById(ViewIds.tv_download_size)).setText(download.getSize() > 0
                ? Formatter.formatFileSize(context, download.getSize()) : "");
        ((ProgressBar) convertView.findViewById(ViewIds.progressbar)).setProgress(percent);
        // A new listener is set on every bind because rows are recycled, so the button always
        // cancels the download that the row now shows.
        convertView.findViewById(ViewIds.btn_cancel).setOnClickListener(new CancelDownloadClickListener(context, download.getAid()));
        return convertView;
    }
}
