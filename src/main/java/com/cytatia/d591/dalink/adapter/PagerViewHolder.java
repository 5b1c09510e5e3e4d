/*
 * Holds the views of one pager tile, looked up once when the holder is built. It also sizes the
 * tile to the adapter's item width. Its package-visible view fields are set only here.
 */
package com.cytatia.d591.dalink.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytatia.d591.dalink.R;

final class PagerViewHolder extends RecyclerView.ViewHolder
{
    // itemLayout
    RelativeLayout itemLayout;
    // 图标
    ImageView iconView;
    // 标题
    TextView titleView;
    // 删除按钮
    ImageView deleteView;

    /**
     * 适配器
     */
    final AppGridAdapter adapter;

    /**
     * 构造器
     * 
     * @param itemView
     *            条目视图，传递到父类ViewHolder
     */
    public PagerViewHolder(AppGridAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.frag_item);
        // Writing the width into the existing layout params does not by itself trigger a layout
        // pass, so requestLayout follows to apply it. This needs adapter.itemWidth to be set
        // before any holder is created.
        itemLayout.getLayoutParams().width = adapter.itemWidth;
        itemLayout.requestLayout();
        iconView = (ImageView) itemView.findViewById(R.id.frag_item_icon);// 该视图用于显示图标
        titleView = (TextView) itemView.findViewById(R.id.frag_item_title);// 该视图用于显示项目标题
        deleteView = (ImageView) itemView.findViewById(R.id.frag_item_delete);// 删除按钮
    }
}
