/*
 * Shows each SearchHistory's keyword in a single text view per row, inflating a row only when no
 * recycled view is given and caching its text view in a SearchHistoryHolder tag. The number of
 * rows follows the size of the list passed to the constructor.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.db.bean.SearchHistory;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.List;

/**
 * 搜索历史适配器
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHistory> histories;

    public SearchHistoryAdapter(Context context, List<SearchHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers reach a SearchHistory only through the list
        // they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistory history = histories.get(position);
        SearchHistoryHolder holder;
        if (convertView != null) {
            holder = (SearchHistoryHolder) convertView.getTag();
        } else {
            holder = new SearchHistoryHolder(this);
            convertView = View.inflate(context, LayoutIds.list_search_history_item, null);
            holder.keywordView = (TextView) convertView.findViewById(ViewIds.tv_keyword);
            convertView.setTag(holder);
        }

        //显示搜索关键字
        holder.keywordView.setText(history.getKeyword());

        return convertView;
    }
}
