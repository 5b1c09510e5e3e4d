/*
 * Caches the image, name and description views of one search result row so its adapter can reuse
 * them through the view's tag.
 */
package com.cytatia.kaola.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class SearchContentHolder {
    final SearchContentAdapter adapter;

    NetworkImageView image;        //搜索结果专辑图片
    TextView nameView;              //搜索结果名称
    TextView descView;             //搜索结果详情

    SearchContentHolder(SearchContentAdapter adapter){
        this.adapter = adapter;
    }
}
