/*
 * Lists finished offline downloads by title. Unlike the other adapters, its list can be swapped
 * through setData, and the list view redraws with the new rows only after the caller then calls
 * notifyDataSetChanged.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

/**
 * 已离线节目列表适配器
 */
public class OfflineDownloadAdapter extends BaseAdapter {
    private Context context;
    private List<OfflineDownload> downloads;

    public OfflineDownloadAdapter(Context context, List<OfflineDownload> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    /**
     * Replaces the list without notifying; the caller calls notifyDataSetChanged.
     */
    public void setData(List<OfflineDownload> downloads) {
        // Only the reference changes; the old list is left untouched, and a null list would fail
        // in getCount.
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
        // Ids are positions, so they shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its layout, and only the title text is replaced.
            convertView = View.inflate(context, LayoutIds.list_finish_offline_item, null);
        }
        //显示节目标题
        ((TextView) convertView.findViewById(ViewIds.tv_play_title)).setText(downloads.get(position).getTitle());
        return convertView;
    }
}
