/*
 * Loads every album from MediaStore with CursorLoader 0, sorted by album key, and builds a new
 * AlbumExpandableAdapter for the expandable list on each result. The playing track id from the
 * PlaybackController is pushed into the adapter in three places: after a load, in setController,
 * and in onResume. This lets the highlight follow whichever of these happens last. Android runs
 * onCreateView before onActivityCreated, so listView and emptyView exist before the loader can
 * deliver a cursor. Child taps go to AlbumsChildClickListener, which reads the adapter field.
 */
package com.cytatia.d591.music.ui.fragment;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.PlaybackController;
import com.cytatia.music.IdResources;
import com.cytatia.music.LayoutResources;
import com.cytatia.music.StringResources;
import com.cytatia.d591.music.ui.adapter.AlbumExpandableAdapter;

public class AlbumsFragment extends BaseMusicFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private ExpandableListView listView;
    private TextView emptyView;
    /**
     * These column indexes are static, so all instances share them and each load overwrites them.
     */
    public static int albumColumn;
    public static int artistColumn;
    public static int idColumn;
    /**
     * Stays null until the first load finishes; AlbumsChildClickListener reads it.
     */
    AlbumExpandableAdapter adapter;

    /**
     * The list shows this view only while its adapter has no items.
     */
    protected void showEmptyTip(int tipRes) {
        emptyView.setText(tipRes);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses loader id 0 with no arguments; on recreation initLoader reuses the existing loader,
        // which delivers its last cursor again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] cols = new String[] {
                MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
        };
        Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        return new CursorLoader(getActivity(), uri, cols, null, null,
                MediaStore.Audio.Albums.ALBUM_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.fragment_expand_list,
                container, false);
        emptyView = (TextView) view.findViewById(IdResources.tv_empty);
        listView = (ExpandableListView) view.findViewById(IdResources.expandlist);
        listView.setGroupIndicator(null);
        
        listView.setOnChildClickListener(new AlbumsChildClickListener(this));
        return view;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        populateAlbums(loader, cursor);

    }

    public void populateAlbums(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID);
            albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM);
            artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ARTIST);
            // Each load attaches a new adapter instead of swapping the cursor into the old one.
            adapter = new AlbumExpandableAdapter(cursor, getActivity());
            listView.setAdapter(adapter);
            PlaybackController controller = getController();
            if (controller != null) {
                long currentId = controller.getAudioId();
                adapter.setCurrentId(currentId);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs even for a null cursor, so the empty tip is always registered.
        showEmptyTip(StringResources.empty_album_tip);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) {
            // Detaches the loader's cursor so the list stops reading it after a reset.
            adapter.changeCursor(null);
        }
    }

    @Override
    public void setController(PlaybackController controller) {
        // The base class also asks createPlaybackListener, which returns null here, so no playback
        // listener is registered.
        super.setController(controller);
        if (controller != null) {
            long currentId = controller.getAudioId();
            if (adapter != null) {
                adapter.setCurrentId(currentId);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected IMediaPlaybackListener createPlaybackListener() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the fragment arguments into the saved state, or adds nothing when there are none.
        outState.putAll(getArguments() != null ? getArguments() : new Bundle());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        Log.i("activityStatus", "albresume");
        // Refreshes the highlight, because the current track may have changed while the fragment
        // was paused.
        if (getController() != null && adapter != null) {
            long currentId = getController().getAudioId();
            adapter.setCurrentId(currentId);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * position is ignored. This only rebinds the visible rows.
     */
    public void refreshAdapter(int position) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
