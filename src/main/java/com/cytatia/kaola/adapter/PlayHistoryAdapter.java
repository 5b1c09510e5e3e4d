/*
 * Lists play history entries by name, in the order of the list it is given. The adapter does no
 * sorting itself, so the newest-first order comes from the caller's list.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.db.bean.PlayHistory;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

/**
 * 播放历史列表适配器，最近播放的在前
 */
public class PlayHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<PlayHistory> histories;

    public PlayHistoryAdapter(Context context, List<PlayHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; otherwise only the name
            // text is rebound.
            convertView = View.inflate(context, LayoutIds.list_play_history_item, null);
        }
        ((TextView) convertView.findViewById(ViewIds.tv_content_name)).setText(histories.get(position).getName());
        return convertView;
    }
}
