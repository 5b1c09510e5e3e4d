/*
 * Holds a row's picture, name and description views together with the adapter that created the
 * row.
 */
package com.cytatia.kaola.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Row view references for one programme search result, kept as the row view's tag.
 */
class SimpleSearchContentHolder {
    /**
     * Set once at construction; the view fields are filled in afterwards.
     */
    final SimpleSearchContentAdapter adapter;

    NetworkImageView image;        //搜索结果图片
    TextView nameView;              //搜索结果名称
    TextView descView;             //搜索结果详情

    SimpleSearchContentHolder(SimpleSearchContentAdapter adapter){
        this.adapter = adapter;
    }
}
