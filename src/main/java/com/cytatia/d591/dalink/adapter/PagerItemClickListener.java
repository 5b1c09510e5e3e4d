/*
 * Handles a tap on one app tile in the pager grid. The static delete-mode flag on AppGridAdapter
 * decides what happens. In delete mode, a deletable item goes to the adapter's callback for
 * removal, and a non-deletable one only shows a hint toast. Otherwise the tap goes to the
 * adapter's own item-click handling.
 */
package com.cytatia.d591.dalink.adapter;

import android.view.View;
import android.widget.Toast;

import com.cytatia.d591.dalink.R;
import com.cytatia.d591.dalink.a.AppItem;

class PagerItemClickListener implements View.OnClickListener
{
    /**
     * 适配器实例
     */
    final AppGridAdapter adapter;
    /**
     * 应用实例
     */
    private final AppItem item;
    /**
     * 持有者实例
     */
    private final PagerViewHolder holder;

    PagerItemClickListener(AppGridAdapter adapter, AppItem item, PagerViewHolder holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        if (AppGridAdapter.deleteMode)// 删除模式
        {
            if (item.isDeletable())
            {
                // The position is read at click time, so it reflects any moves made since the
                // holder was bound.
                int position = holder.getAdapterPosition();
                adapter.callback.removeItem(position, item.getTitle());
            } else
            {
                Toast.makeText(adapter.context, R.string.toast_longpress_exit_delete_mode, Toast.LENGTH_SHORT).show();
            }
        } else
        {
            adapter.onItemClick(holder.getAdapterPosition());

        }
    }

}
