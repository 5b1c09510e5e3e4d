/*
 * Adapter for the followed-content list: setData swaps in a list, and getView shows each entry's
 * name in a reused row.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.db.bean.UserAttentionContent;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表适配器，行的顺序与 setData 的列表相同
 */
public class AttentionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the list shows no rows before setData is called.
     */
    private List<UserAttentionContent> attentions = new ArrayList<UserAttentionContent>();

    public AttentionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserAttentionContent> attentions) {
        // Keeps the given list itself rather than a copy, so the caller's later changes show at
        // the next redraw; notifyDataSetChanged is still needed to refresh.
        this.attentions = attentions;
    }

    @Override
    public int getCount() {
        return attentions.size();
    }

    @Override
    public Object getItem(int position) {
        return attentions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated without a parent only when none can be reused; recycled rows keep
            // their views and just get the new name.
            convertView = View.inflate(context, LayoutIds.list_attention_item, null);
        }
        //显示关注内容名称
        ((TextView) convertView.findViewById(ViewIds.tv_content_name)).setText(attentions.get(position).getName());
        return convertView;
    }
}
