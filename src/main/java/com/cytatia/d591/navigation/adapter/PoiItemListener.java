/*
 * Set on PoiListAdapter. Because the footer comes after all rows, a row's adapter position equals
 * its index in the data.
 */
package com.cytatia.d591.navigation.adapter;

/**
 * Actions on a result page: the load-more footer (onLoadMore), a row (onItemClick) and its go
 * button (onGo).
 */
public interface PoiItemListener {
    void onLoadMore();

    void onItemClick(int position);

    void onGo(int position);
}
