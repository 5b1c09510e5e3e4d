/*
 * Handles taps on a track in the artists list. When a controller exists, it opens
 * MusicPlayingActivity with a "page" extra and then has the controller play the tapped artist's
 * track cursor.
 */
package com.cytatia.d591.music.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.music.PlaybackController;
import com.cytatia.music.MusicPlayingActivity;
import com.cytatia.d591.music.ui.adapter.ArtistExpandableViewHolder;

class ArtistsChildClickListener implements ExpandableListView.OnChildClickListener{

    final ArtistsFragment owner;
    
    ArtistsChildClickListener(ArtistsFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
            int groupPosition, int childPosition, long id) {
        PlaybackController controller = owner.getController();
        ArtistExpandableViewHolder holder = (ArtistExpandableViewHolder) view.getTag();
        if (controller != null) {
            Log.i("ArtistsFragment", "click on childPos:" + childPosition);
            Intent intent = new Intent(owner.getActivity(),MusicPlayingActivity.class);
            intent.putExtra("page", "ArtistsAlbums");
            owner.startActivity(intent);
            // getChild returns the cursor built by getChildrenCursor, sorted by title key, so
            // childPosition is the shown number minus one. For example, tapping "3.Title" starts
            // at row 2.
            controller.playCursor(owner.getActivity(),owner.adapter.getChild(groupPosition, 0),childPosition);
        }
        // Reports the click as not handled.
        return false;
    }

}
