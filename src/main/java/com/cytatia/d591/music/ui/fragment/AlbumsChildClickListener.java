/*
 * Handles taps on a track in the albums list. When a controller exists, it opens
 * MusicPlayingActivity with a "page" extra and then has the controller play the tapped group's
 * track cursor. Without a controller, the tap does nothing.
 */
package com.cytatia.d591.music.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.music.PlaybackController;
import com.cytatia.music.MusicPlayingActivity;
import com.cytatia.d591.music.ui.adapter.AlbumViewHolder;

class AlbumsChildClickListener implements ExpandableListView.OnChildClickListener{

    final AlbumsFragment owner;
    
    AlbumsChildClickListener(AlbumsFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
            int groupPosition, int childPosition, long id) {
        PlaybackController controller = owner.getController();
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        if (controller != null) {
            Log.i("AlbumsFragment", "click on childPos:" + childPosition);
            Intent intent = new Intent(owner.getActivity(),MusicPlayingActivity.class);
            intent.putExtra("page", "ArtistsAlbums");
            owner.startActivity(intent);
            // getChild returns the group's children cursor, so playCursor receives all of that
            // album's tracks, with childPosition as the starting row.
            controller.playCursor(owner.getActivity(),owner.adapter.getChild(groupPosition, 0),childPosition);
        }
        // Reports the click as not handled.
        return false;
    }

}
