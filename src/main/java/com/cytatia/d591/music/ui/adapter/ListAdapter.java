/*
 * Base cursor adapter for flat song lists. newView inflates a list_item row and stores its views
 * in a ListItemHolder tag, while subclasses supply bindView. selectedId names the one row to
 * highlight, and getSongList copies column 0 of every cursor row into an array.
 */
package com.cytatia.d591.music.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatia.music.IdResources;
import com.cytatia.music.LayoutResources;

public abstract class ListAdapter extends CursorAdapter {

    public ListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    /** 自动魔板样式holder模式 */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the row root's layout_ attributes are not applied from the list.
        View itemView = layoutInflater.inflate(LayoutResources.list_item, null);
        ListItemHolder holder = new ListItemHolder(this);
        holder.durationView = (TextView) itemView.findViewById(IdResources.list_item_duration);
        holder.summaryView = (TextView) itemView.findViewById(IdResources.list_item_sumarry);
        holder.titleView = (TextView) itemView.findViewById(IdResources.list_item_title);
        holder.icon = (ImageView) itemView.findViewById(IdResources.list_item_icon);
        itemView.setTag(holder);
        return itemView;
    }

    /** 最近选择的数据id */
    private long selectedId;

    /**
     * SongAdapter.bindView compares this value with cursor column 0 to pick the highlighted row.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public long getSelectedId() {
        return selectedId;
    }

    /**
     * The ids in column 0 of the current cursor, in cursor order; empty without a cursor.
     */
    public long[] getSongList() {
        Cursor cursor = getCursor();
        if (cursor == null) {
            return new long[0];
        }
        long[] ids = new long[cursor.getCount()];
        // The loop ends when moveToPosition returns false past the last row, so a 3-row cursor
        // fills ids[0] to ids[2]. It leaves the shared cursor positioned after its end.
        for (int i = 0; cursor.moveToPosition(i); i++) {
            ids[i] = cursor.getLong(0);
        }
        return ids;
    }
}
