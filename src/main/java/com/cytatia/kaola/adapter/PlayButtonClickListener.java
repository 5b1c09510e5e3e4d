/*
 * Handles a tap on one play list item's button by looking up that item's cid in the player's list:
 * a different cid starts playing from offset 0, and the cid already current toggles between pause
 * and resume depending on isPlaying.
 */
package com.cytatia.kaola.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.draroren.kaola.play.PlayManager;
import com.cytatia.kaola.DrawableIds;

class PlayButtonClickListener implements View.OnClickListener {
    final PlayListGalleryAdapter adapter;
    /**
     * Index into the player's play list, fixed when the listener is built; getView builds a fresh
     * listener on every bind, so a recycled button always carries its current position.
     */
    private int position;
    private ImageButton button;

    public PlayButtonClickListener(PlayListGalleryAdapter adapter, ImageButton button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Log.i("GalleryAdapter", "play_btn.getbackgroung:" + button.getBackground() + "  R.drawable:" + DrawableIds.sel_media_play);
        String cid = adapter.player.getPlayList().get(position).getCid();
        // A match with PlayManager.currentCid means this item is already loaded, so the tap
        // toggles it instead of restarting it.
        if (!cid.equals(PlayManager.currentCid)) {
            adapter.player.play(cid, 0);
        } else {
            if (adapter.player.isPlaying()) {
                adapter.player.pause();
            } else {
                adapter.player.resume();
            }

        }
    }
}
