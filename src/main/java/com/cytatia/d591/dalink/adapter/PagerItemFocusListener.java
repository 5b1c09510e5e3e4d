/*
 * Sets the scale pivot for the first and last tiles before passing every focus change on to the
 * adapter's shared focus handler.
 */
package com.cytatia.d591.dalink.adapter;

import android.view.View;

class PagerItemFocusListener implements View.OnFocusChangeListener
{
    /**
     * 适配器
     */
    final AppGridAdapter adapter;

    /**
     * 条目holder
     */
    private final PagerViewHolder holder;

    PagerItemFocusListener(AppGridAdapter adapter, PagerViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // 首尾条目以外侧边缘为缩放中心
        switch (holder.getAdapterPosition())
        {
        // Position 0 pivots on its left edge and position 5 on its right edge, both at mid-height.
        // Other positions keep whatever pivot the view already has. The pivot is set before the
        // adapter's handler is called.
        case 0:
            v.setPivotX(0);
            v.setPivotY(v.getHeight() / 2);
            break;
        case 5:
            v.setPivotX(v.getWidth());
            v.setPivotY(v.getHeight() / 2);
            break;
        default:
            break;
        }
        AppGridAdapter.onItemFocusChanged(adapter, v, hasFocus);
    }

}
