/*
 * Recycler listener for the contacts list that puts the placeholder back on a row's photo view
 * when the row goes to the scrap heap.
 */
package com.cytatia.d591.contacts;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cytatia.d591.dalink.R;

/**
 * A row going to the scrap heap lets go of its photo.
 */
class RecycleListener implements AbsListView.RecyclerListener {
    private final FragmentContact fragment;

    RecycleListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ImageView photo = (ImageView) view.findViewById(R.id.contact_photo);
        // Rows without a contact_photo view are left as they are.
        if (photo != null) {
            photo.setImageResource(ResDrawable.contact_header);
        }
    }
}
