/*
 * Long-pressing an offline item asks to delete it, passing the item's title, aid and local path to
 * the owner's delete dialog.
 */
package com.cytatia.kaola.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

final class OfflineItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final HomeOfflineFragment owner;

    OfflineItemLongClickListener(HomeOfflineFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        owner.showDeleteDialog("确定删除:" + owner.downloads.get(position).getTitle() + "?", owner.downloads.get(position).getAid(),
                owner.downloads.get(position).getLocalPath());
        // Returning true consumes the long press, so no regular item click follows it.
        return true;
    }
}
