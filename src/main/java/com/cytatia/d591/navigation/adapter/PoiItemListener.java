package com.cytatia.d591.navigation.adapter;

/**
 * Actions on a result page: the load-more footer (onClearAll), a row (onDeleteItem) and its go
 * button (onGo).
 */
public interface PoiItemListener {
    void onClearAll();

    void onDeleteItem(int position);

    void onGo(int position);
}
