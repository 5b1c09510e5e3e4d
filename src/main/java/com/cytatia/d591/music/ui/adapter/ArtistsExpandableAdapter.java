/*
 * Adapts a MediaStore artist cursor to an expandable list: each artist is a group, and its
 * children are the music tracks that getChildrenCursor queries, sorted by title key. Group rows
 * show the artist name and a track count. ArtistAlbumCountTask corrects that count once per artist
 * through trackCounts. Child rows show a numbered title, the artist, and the duration. When the
 * store has no duration, the cached value in SharedPreferences is used, or the hosting
 * ListMusicActivity is asked to fetch it. The child whose _ID equals currentId is highlighted; the
 * fragments set currentId from the playback controller before calling notifyDataSetChanged.
 */
package com.cytatia.d591.music.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatia.music.ColorResources;
import com.cytatia.music.DrawableRes;
import com.cytatia.music.IdResources;
import com.cytatia.music.LayoutResources;
import com.cytatia.music.ListMusicActivity;
import com.cytatia.d591.music.util.TimeUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ArtistsExpandableAdapter extends CursorTreeAdapter {
    /**
     * Maps artist id to the track count found by ArtistAlbumCountTask. It stays null until some
     * count differs from the group cursor, and it is filled from the task's background thread
     * while the UI thread reads it, hence a concurrent map.
     */
    ConcurrentHashMap<Integer, Integer> trackCounts;
    /**
     * Used for resources and queries, and also read by ArtistAlbumCountTask; bindChildView casts
     * it to ListMusicActivity.
     */
    Context context;
    /**
     * Holds the _ID of the group row most recently bound.
     */
    private int groupId;
    /**
     * Index of the artist _ID column in the group cursor, found once in the constructor and used
     * by getChildrenCursor.
     */
    private int idColumn;
    /**
     * Cache of track durations, keyed by the track id as a string; a stored -1 is shown as a zero
     * duration and does not trigger another fetch.
     */
    private SharedPreferences prefs;
    /**
     * Artist ids whose count task has already started; the list is never cleared, so each artist
     * is recounted at most once per adapter instance.
     */
    private List<Integer> loadedGroups = new LinkedList<Integer>();
    private LayoutInflater inflater;
    /**
     * Track _ID to highlight in the child rows.
     */
    private long currentId;
    private static String LOG_TAG = "ArtistsExpandableListAdapter";
    public long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(long currentId) {
        this.currentId = currentId;
    }

    /**
     * Throws IllegalArgumentException if the cursor lacks the artist _ID column.
     */
    public ArtistsExpandableAdapter(Cursor cursor, Context context) {
        super(cursor, context);
        this.context = context;
        prefs = this.context.getSharedPreferences("Music", Context.MODE_PRIVATE);
        idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void bindChildView(View child, Context context, Cursor cursor,
            boolean isLastChild) {
    	Log.i(LOG_TAG,"bindChildView:"+cursor.getCount()+"position: "+cursor.getPosition()+ "title: " + cursor.getString(1));
        ArtistExpandableViewHolder holder = (ArtistExpandableViewHolder) child.getTag();
        // Column indexes follow the cols array in getChildrenCursor: 0 _ID, 1 TITLE, 2 ARTIST, 3
        // DURATION, 4 ARTIST_ID, 5 DATA. The number is 1-based: the row at position 0 titled
        // "Song" shows as "1.Song".
        holder.titleView.setText(cursor.getPosition()+1 + "." + cursor.getString(1));
        holder.summaryView.setText(cursor.getString(2));
        // DURATION can be null under the query's isnull branch; a value of 0 is treated as
        // unknown.
        long duration = cursor.getLong(3);
        long id = cursor.getLong(0);
        // No duration in the media store: use the cached one, or ask the activity to fetch it
        if (duration == 0) {
            duration = prefs.getLong(String.valueOf(id), 0);
            if (duration == 0) {
                // Sends the file path, the track id and the row position; this cast fails unless
                // the context is a ListMusicActivity.
                String[] trackinfo = {cursor.getString(5), String.valueOf(id), String.valueOf(cursor.getPosition())};
                ((ListMusicActivity)this.context).fetchDurationIfNeeded(trackinfo);
            } else if (duration == -1) {
                duration = 0;
            }
        }
        holder.playingIcon.setBackgroundResource(DrawableRes.item_choosed_icon);
        holder.durationView.setText(TimeUtils.formatDuration(duration));
        holder.artistId = cursor.getLong(4);
        Log.d(LOG_TAG,"album_id:"+holder.artistId);
        // Both branches set the icon visibility and text colors, because recycled rows keep
        // whatever the previous binding set.
        if(getCurrentId() == cursor.getLong(0)) {
            holder.playingIcon.setVisibility(View.VISIBLE); 
            holder.titleView.setTextColor(this.context.getResources().getColor(ColorResources.list_item_choosed_text_color));
            holder.summaryView.setTextColor(this.context.getResources().getColor(ColorResources.list_item_choosed_text_color));
        } else {
            holder.playingIcon.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(this.context.getResources().getColor(ColorResources.list_item_title_text_color));
            holder.summaryView.setTextColor(this.context.getResources().getColor(ColorResources.list_item_summary_text_color));
        }
    }

	/**
	 * isExpanded picks the up or down indicator.
	 */
	@Override
    protected void bindGroupView(View view, Context context, Cursor cursor,
            boolean isExpanded) {
        ArtistExpandableViewHolder holder = (ArtistExpandableViewHolder) view.getTag();
        // Column 0 is _ID and column 2 is NUMBER_OF_TRACKS, as ArtistsFragment's loader orders
        // them.
        groupId = cursor.getInt(0);
        holder.titleView.setText(cursor.getString(1));
        holder.summaryView.setText(cursor.getString(2) + "首歌曲");
        if (trackCounts != null && trackCounts.containsKey(cursor.getInt(0))) {
            holder.summaryView.setText(trackCounts.get(cursor.getInt(0)).toString() + "首歌曲");
        }
        holder.groupIcon.setImageResource(DrawableRes.item_album_icon);
        holder.groupIcon.setAlpha(0.65f);
        if (isExpanded) {
            holder.indicatorView.setImageResource(DrawableRes.res_indicator_up);
        } else {
            holder.indicatorView.setImageResource(DrawableRes.res_indicator_down);
        }
        // Recount the artist's tracks once in the background
        if (!loadedGroups.contains(groupId)) {
            ArtistAlbumCountTask task = new ArtistAlbumCountTask(this);
            // Integer.valueOf throws NumberFormatException if the track-count column is null or
            // not a number.
            task.execute(groupId, Integer.valueOf(cursor.getString(2)));
            // The id is recorded as soon as the task starts, so rebinding the row before the task
            // finishes starts no second task.
            loadedGroups.add(groupId);
        }
    }

    /**
     * groupCursor is positioned on the group row. The filter keeps music over 100000 bytes whose
     * duration is unknown or over 20000 ms, which is 20 s. It must match ArtistAlbumCountTask's
     * filter, or the group counts and the child lists will disagree.
     */
    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        Log.i(LOG_TAG,"getChildrenCursor");
        long artistId = groupCursor.getLong(idColumn);
        String where = MediaStore.Audio.Media.IS_MUSIC + "=1" + " and "
                + MediaStore.Audio.Media.SIZE + ">100000" + " and (" + MediaStore.Audio.Media.DURATION
                + " isnull or "+ MediaStore.Audio.Media.DURATION + ">20000)" 
                + " and " +MediaStore.Audio.Media.ARTIST_ID + "=" + artistId;
        // bindChildView reads these columns by position, so reordering them breaks the child rows.
        String[] cols = new String[] {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.DATA,
        };
        // Sorting by title key matches ArtistAlbumCountTask and fixes the child positions that the
        // click listeners pass to playCursor.
        return context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cols, where, null,
                MediaStore.Audio.Media.TITLE_KEY);
    }

    @Override
    protected View newChildView(Context context, Cursor cursor,
            boolean isLastChild, ViewGroup parent) {
    	Log.d(LOG_TAG, "newChildView");
        View itemView = inflater.inflate(LayoutResources.expand_child_list_item, parent, false);
        // A child holder fills only the title, summary, duration and playing-icon views; the
        // group-only fields stay null.
        ArtistExpandableViewHolder holder = new ArtistExpandableViewHolder(this);
        holder.titleView = (TextView) itemView.findViewById(IdResources.list_item_title);
        holder.summaryView = (TextView) itemView.findViewById(IdResources.list_item_sumarry);
        holder.durationView = (TextView) itemView.findViewById(IdResources.list_item_duration);
        holder.playingIcon = (ImageView) itemView.findViewById(IdResources.list_item_playing_icon);
        Log.i(LOG_TAG,"newChildView:"+cursor.getCount());
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor,
            boolean isExpanded, ViewGroup parent) {
        Log.d(LOG_TAG,"newGroupView");
        View itemView = inflater.inflate(LayoutResources.expand_list_item, parent, false);
        // A group holder fills the icon and indicator views but leaves playingIcon null, which
        // bindGroupView never touches.
        ArtistExpandableViewHolder holder = new ArtistExpandableViewHolder(this);
        holder.titleView = (TextView) itemView.findViewById(IdResources.list_item_title);
        holder.summaryView = (TextView) itemView.findViewById(IdResources.list_item_sumarry);
        holder.durationView = (TextView) itemView.findViewById(IdResources.list_item_duration);
        holder.groupIcon = (ImageView) itemView.findViewById(IdResources.list_item_icon);
        holder.indicatorView = (ImageView) itemView.findViewById(IdResources.iv_open_close);
        itemView.setTag(holder);
        return itemView;
    }
}
