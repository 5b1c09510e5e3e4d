/*
 * Opens the content list for a tapped category: the item at that position in the owner's adapter
 * goes to ContentListActivity as the "ui.category" extra.
 */
package com.cytatia.kaola.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Category;
import com.cytatia.d591.kaola.ui.ContentListActivity;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final HomeAllFragment owner;

    CategoryItemClickListener(HomeAllFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(owner.getActivity(), ContentListActivity.class);
        // The cast relies on the adapter holding Category items, as HomeAllFragment builds it from
        // its category list.
        intent.putExtra("ui.category", (Category) owner.adapter.getItem(position));
        owner.startActivity(intent);
    }
}
