/*
 * Backs an expandable list in which each group row is an album from the group cursor, and its
 * children are that album's songs, queried when getChildrenCursor is called. Group and child rows
 * inflate separate layouts and keep their views in an AlbumViewHolder stored as the view tag.
 * bindChildView reads columns by position, so the projection order in getChildrenCursor must match
 * its indexes. Child rows show a stored or newly requested duration and highlight the song whose
 * id equals currentId.
 */
package com.cytatia.d591.music.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.MediaColumns;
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

public class AlbumExpandableAdapter extends CursorTreeAdapter {
    private static String TAG = "AlbumsExpandableListAdapter";
    /**
     * Compared with the song _ID in child column 0; it is set from outside through setCurrentId.
     */
    private long currentId;
    /**
     * Resolved once from the group cursor, so a group cursor without an _ID column throws in the
     * constructor.
     */
    private int idColumnIndex;
    private LayoutInflater inflater;
    private Context context;
    private SharedPreferences preferences;

    public AlbumExpandableAdapter(Cursor groupCursor, Context ctx) {
        super(groupCursor, ctx);
        this.context = ctx;
        // Durations are stored here under the song id as a string; SongAdapter reads the same
        // "Music" file.
        preferences = this.context.getSharedPreferences("Music",
                context.MODE_PRIVATE);
        idColumnIndex = groupCursor
                .getColumnIndexOrThrow(BaseColumns._ID);
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(long currentId) {
        this.currentId = currentId;
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor,
            boolean isLastChild) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        // Rows are numbered from 1, so the third child shows "3.Title".
        holder.title.setText((cursor.getPosition() + 1) + "." + cursor.getString(1));
        holder.summary.setText(cursor.getString(2));

        // Column indexes follow the projection in getChildrenCursor: 0 _ID, 1 title, 2 artist, 3
        // duration, 4 album_id, 5 data.
        long duration = cursor.getLong(3);
        long songId = cursor.getLong(0);
        // A zero duration from the media store is looked up in the preferences. A zero there means
        // the song has not been measured yet, so the activity is asked with the file path, song id
        // and row position. The context must be a ListMusicActivity or the cast throws. A stored
        // -1 means the song was measured as zero, and it is shown as "0:00".
        if (duration == 0) {
            duration = preferences.getLong(String.valueOf(songId), 0);
            if (duration == 0) {
                String[] params = new String[3];
                params[0] = cursor.getString(5);
                params[1] = String.valueOf(songId);
                params[2] = String.valueOf(cursor.getPosition());
                ((ListMusicActivity) this.context)
                        .fetchDurationIfNeeded(params);
            } else if (duration == -1L) {
                duration = 0;
            }
        }
        // The icon background is set on every bind; visibility below decides whether it shows.
        holder.playingIcon.setBackgroundResource(DrawableRes.item_choosed_icon);
        holder.duration.setText(TimeUtils.formatDuration(duration));
        holder.albumId = cursor.getLong(4);
        
        Log.i(TAG, "album_id:" + holder.albumId);
        
        // Both branches set visibility and both text colors, because child views are reused and a
        // row left highlighted from an earlier bind would otherwise stay highlighted.
        if(getCurrentId() == cursor.getLong(0)) { 
            holder.playingIcon.setVisibility(View.VISIBLE); 
            holder.summary.setTextColor
            (this.context.getResources().getColor(ColorResources.list_item_choosed_text_color));
            holder.title.setTextColor
            (this.context.getResources().getColor(ColorResources.list_item_choosed_text_color));
        	} else { 
                holder.playingIcon.setVisibility(View.INVISIBLE);
                holder.summary.setTextColor
                (this.context.getResources().getColor(ColorResources.list_item_summary_text_color)); 
                holder.title.setTextColor
                (this.context.getResources().getColor(ColorResources.list_item_title_text_color));
        	} 
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor,
            boolean isExpanded) {
        Log.i(TAG,
                "bindChildView:" + cursor.getCount() + ":"
                        + cursor.getLong(idColumnIndex));
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        holder.title.setText(cursor.getString(1));
        holder.summary.setText(cursor.getString(2));
        // Group rows show a fixed album drawable at 65% opacity rather than the cover art.
        holder.icon.setImageResource(DrawableRes.item_album_icon);
        holder.icon.setAlpha(0.65f);
        // The indicator points up while the group is expanded and down while it is collapsed.
        if (isExpanded) {
            holder.expandIndicator
                    .setImageResource(DrawableRes.res_indicator_up);
        } else {
            holder.expandIndicator
                    .setImageResource(DrawableRes.res_indicator_down);
        }
    }

    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        // CursorTreeAdapter positions groupCursor on the group being expanded before calling this,
        // so the album id is read from the current row.
        long albumId = groupCursor.getLong(idColumnIndex);
        String[] projection = new String[] { BaseColumns._ID, MediaColumns.TITLE,
                AudioColumns.ARTIST, AudioColumns.DURATION, AudioColumns.ALBUM_ID, MediaStore.MediaColumns.DATA };
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Keeps only music files over 100000 bytes whose duration is null or longer than 20000 ms
        // in this album, sorted by title_key. A 15-second clip is left out, while a row with no
        // duration is kept.
        return this.context
                .getContentResolver()
                .query(audioUri,
                        projection,
                        "is_music=1 and _size>100000 and (duration isnull or duration>20000) and album_id="
                                + albumId, null, "title_key");
    }

    @Override
    protected View newChildView(Context context, Cursor cursor,
            boolean isLastChild, ViewGroup parent) {
        Log.d(TAG, "newChildView");
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching the row; the list attaches it itself.
        final View view = inflater.inflate(LayoutResources.expand_child_list_item, parent,
                false);
        // Child holders fill title, summary, duration and playingIcon. Their icon and
        // expandIndicator stay null, so bindChildView must not use them.
        AlbumViewHolder holder = new AlbumViewHolder(this);
        holder.title = (TextView) view.findViewById(IdResources.list_item_title);
        holder.summary = (TextView) view.findViewById(IdResources.list_item_sumarry);
        holder.duration = (TextView) view.findViewById(IdResources.list_item_duration);
        holder.playingIcon = (ImageView) view.findViewById(IdResources.list_item_playing_icon);
        Log.i(TAG, "newChildView:" + cursor.getCount());
        view.setTag(holder);
        return view;
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor,
            boolean isExpanded, ViewGroup parent) {
        Log.d(TAG, "newGroupView");
        final View view = inflater.inflate(LayoutResources.expand_list_item, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(this);
        holder.title = (TextView) view.findViewById(IdResources.list_item_title);
        holder.summary = (TextView) view.findViewById(IdResources.list_item_sumarry);
        holder.duration = (TextView) view.findViewById(IdResources.list_item_duration);
        // Group holders get icon and expandIndicator but leave playingIcon null, which
        // bindGroupView never touches.
        holder.icon = (ImageView) view.findViewById(IdResources.list_item_icon);
        holder.expandIndicator = (ImageView) view
                .findViewById(IdResources.iv_open_close);
        view.setTag(holder);
        return view;
    }
}
