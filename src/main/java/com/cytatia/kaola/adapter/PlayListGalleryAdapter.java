/*
 * Binds the PlayManager play list to item views that show a circular cover, a play/pause button
 * and a round progress bar. getView fills or reuses a view through a PlayListItemHolder and sets
 * its icon and progress from the player's current index, playing state, position and duration. It
 * also records the holder and a new PlayButtonClickListener under the item's position.
 * refreshPlayState and updateProgress repaint only those recorded holders when state or progress
 * changes, and clickItem replays a stored listener, so all three reach only positions that getView
 * has bound at least once.
 */
package com.cytatia.kaola.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.image.ImageLoader;
import com.cytatia.kaola.DrawableIds;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.d591.kaola.ui.widget.CircleNetworkImageView;
import com.cytatia.d591.kaola.ui.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 当前播放列表 GalleryAdapter
 */
public class PlayListGalleryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Taken from PlayManager's getPlayList at construction; getCount, getItem and getView all read
     * this reference.
     */
    private List<Content> contents;
    PlayManager player;

    private boolean enabled;

    /**
     * Maps a list position to every holder that shows it. getView moves a rebound holder to its
     * new position.
     */
    private HashMap<Integer, List<PlayListItemHolder>> holdersByPosition = new HashMap<Integer, List<PlayListItemHolder>>();
    /**
     * Holds the latest listener bound for each position, overwritten on every getView, so
     * clickItem acts on the most recent binding.
     */
    private ArrayMap<Integer, PlayButtonClickListener> clickListeners = new ArrayMap<Integer, PlayButtonClickListener>();

    public PlayListGalleryAdapter(Context context) {
        this.context = context;
        this.contents = PlayManager.getInstance().getPlayList();
        player = PlayManager.getInstance();
        this.enabled = false;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * With nothing playing, every tracked button shows the play icon; while playing, only holders
     * under getCurrentIndex show pause and all others show play.
     */
    public void refreshPlayState() {
        if (player != null) {
            if (!player.isPlaying()) {
                for (List<PlayListItemHolder> holders : holdersByPosition.values()) {
                    for (int j = 0; j < holders.size(); j++) {
                        holders.get(j).playButton.setBackgroundResource(DrawableIds.sel_media_play);
                    }
                }
            } else {
                for (int index : holdersByPosition.keySet()) {
                    if (index != player.getCurrentIndex()) {
                        List<PlayListItemHolder> holders = holdersByPosition.get(index);
                        for (int j = 0; j < holders.size(); j++) {
                            holders.get(j).playButton.setBackgroundResource(DrawableIds.sel_media_play);
                        }
                    } else {
                        List<PlayListItemHolder> holders = holdersByPosition.get(index);
                        for (int j = 0; j < holders.size(); j++) {
                            holders.get(j).playButton.setBackgroundResource(DrawableIds.sel_media_pause);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the holders tracked under the current index change; percent is a fraction scaled by
     * 100, so 0.25 sets progress 25, and a negative duration forces 0.
     */
    public void updateProgress(double percent) {
        if (holdersByPosition.containsKey(player.getCurrentIndex())) {
            List<PlayListItemHolder> holders = holdersByPosition.get(player.getCurrentIndex());
            if (player.getDuration() < 0L) {
                for (int i = 0; i < holders.size(); i++) {
                    holders.get(i).progressBar.setProgress(0);
                }
            } else {
                for (int i = 0; i < holders.size(); i++) {
                    holders.get(i).progressBar.setProgress((int) (100 * percent));
                }
            }

        }

    }

    /**
     * Passing null is fine because PlayButtonClickListener ignores its view argument; a position
     * never bound has no listener and does nothing.
     */
    public void clickItem(int index) {
        PlayButtonClickListener listener = clickListeners.get(index);
        if (listener != null) {
            listener.onClick(null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("PlayListGalleryAdapter", "into getView position:" + position);

        PlayListItemHolder holder;
        // A new view gets its child views looked up once and cached as the tag; a recycled view
        // reuses the cached holder.
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.list_current_playing_item, null);
            holder = new PlayListItemHolder(this);
            holder.image = (CircleNetworkImageView) convertView.findViewById(ViewIds.netimg);
            holder.playButton = (ImageButton) convertView.findViewById(ViewIds.btn_kaola_play);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(ViewIds.roundProgress);
            convertView.setTag(holder);
        } else {
            holder = (PlayListItemHolder) convertView.getTag();
        }

        String imageUrl = contents.get(position).getImg();

        // An image value of null, empty or the text "null" clears the image.
        if (imageUrl != null && !"".equals(imageUrl) && !"null".equals(imageUrl)) {
            String picSize = "100_100";
            imageUrl.replace(imageUrl, picSize);
            holder.image.setImageUrl(imageUrl, ImageLoader.getInstance().getImageCache());

        } else {
            holder.image.setImageUrl(null, ImageLoader.getInstance().getImageCache());
        }


        // Same icon rule as refreshPlayState, applied to this one row so a freshly bound row
        // matches the player.
        if (!player.isPlaying()) {
            holder.playButton.setBackgroundResource(DrawableIds.sel_media_play);
        } else {
            if (position == player.getCurrentIndex()) {
                holder.playButton.setBackgroundResource(DrawableIds.sel_media_pause);
            } else {
                holder.playButton.setBackgroundResource(DrawableIds.sel_media_play);
            }
        }

        if (position == player.getCurrentIndex()) {
            if (player.getDuration() < 0L) {
                holder.progressBar.setProgress(0);
            } else {
                // Progress scales by the bar's own maximum, e.g. max 100, position 30000, duration
                // 120000 gives 100 × 0.25 = 25; the double cast keeps the fraction from truncating
                // to 0.
                int progress = (int) (holder.progressBar.getMax() * ((double) player.getPosition() / player.getDuration()));
                Log.i("GalleryAdapter", "percent:" + (double) (player.getPosition() / (player.getDuration())) +
                        " duration:" + player.getDuration() + " position:" + player.getPosition());
                holder.progressBar.setProgress(progress);
            }
        } else {
            holder.progressBar.setProgress(0);
        }

        PlayButtonClickListener listener = new PlayButtonClickListener(this, holder.playButton, position);
        holder.playButton.setOnClickListener(listener);
        clickListeners.put(position, listener);

        // A recycled holder may still be listed under the position it showed before; removing it
        // everywhere first keeps each holder under only its current position, so later repaints
        // don't touch the wrong row.
        for (List<PlayListItemHolder> holders : holdersByPosition.values()) {
            holders.remove(holder);
        }
        if (holdersByPosition.containsKey(position)) {
            if (!holdersByPosition.get(position).contains(holder)) {
                holdersByPosition.get(position).add(holder);
            }
        } else {
            List<PlayListItemHolder> holders = new ArrayList<PlayListItemHolder>();
            holders.add(holder);
            holdersByPosition.put(position, holders);
        }

        return convertView;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
