/*
 * Set on HistoryAdapter. Positions index its getData() list, and the footer calls onClear instead.
 */
package com.cytatia.d591.navigation.adapter;

/**
 * Actions on the search history: a row, its fill button and the clear footer.
 */
public interface SetDestListener {
    void onItemClick(int position);

    void onItemFill(int position);

    void onClear();
}
