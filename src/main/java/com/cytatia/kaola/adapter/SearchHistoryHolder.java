/*
 * Caches the keyword text view of one search history row for reuse through the view's tag.
 */
package com.cytatia.kaola.adapter;

import android.widget.TextView;

class SearchHistoryHolder {
    final SearchHistoryAdapter adapter;

    TextView keywordView;     //搜索关键字

    SearchHistoryHolder(SearchHistoryAdapter adapter){
        this.adapter = adapter;
    }
}
