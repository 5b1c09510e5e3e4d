/*
 * Callback for a delete tap; it receives the row's adapter position.
 */
package com.cytatia.d591.navigation.adapter;

public interface DeleteListener {
    void onDelete(int position);
}
