/*
 * Lists the device's music tracks from MediaStore and keeps the playing track highlighted and in
 * view. A CursorLoader started in onActivityCreated feeds onLoadFinished, which swaps the cursor
 * into the SongAdapter and highlights the controller's audio id. The same highlight-and-scroll
 * step runs again in setController, in onResume and on each metachanged broadcast through
 * MetaChangedReceiver. ScrollStateListener writes scrollState so that redraws can wait for an idle
 * list. Tapping a row hands the adapter's song list to the controller and opens
 * MusicPlayingActivity.
 */
package com.cytatia.d591.music.ui.fragment;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.PlaybackController;
import com.cytatia.music.MusicPlayingActivity;
import com.cytatia.music.StringResources;
import com.cytatia.d591.music.ui.adapter.ListAdapter;
import com.cytatia.d591.music.ui.adapter.SongAdapter;

public class SongFragment extends SongListFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Package-visible so that MetaChangedReceiver can update the selection; it is assigned in
     * createAdapter.
     */
    ListAdapter adapter;
    /**
     * Last scroll state reported by ScrollStateListener; it stays 0 (SCROLL_STATE_IDLE) until the
     * first change.
     */
    int scrollState = 0;
    /**
     * Latest loaded cursor, kept so that scrollToId can find a row position by _ID.
     */
    private Cursor cursor;
    private ListView listView;

    // Moves the list to the row of the given audio id unless that row is already visible.
    void scrollToId(long id) {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();

        if (cursor != null) {
            int position = -1;
            // Linear scan from the first row comparing column 0, which is _ID in the projection
            // from onCreateLoader. The scan moves this cursor, which is the same object the
            // adapter holds.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (id == cursor.getLong(0)) {
                    position = cursor.getPosition();
                    break;
                } else {
                    cursor.moveToNext();
                }
            }

            // Example: with rows 10 to 20 visible, a match at 15 returns without scrolling, a
            // match at 42 selects row 42, and no match (-1) does nothing. With no cursor loaded
            // yet, nothing happens.
            if (position >= start && position <= end) {
                return;
            } else if (position < 0) {
                return;
            } else {
                listView.setSelection(position);
            }
        }
    }

    /**
     * Created once per fragment, and createPlaybackListener hands back this same instance on every
     * call.
     */
    private IMediaPlaybackListener playbackListener = new MediaPlaybackListener(this);

    @Override
    protected IMediaPlaybackListener createPlaybackListener() {
        return playbackListener;
    }


    /**
     * Reached through onLoadFinished. A null cursor leaves the adapter unchanged, but showEmptyTip
     * is still called.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            adapter.swapCursor(data);
            this.cursor = data;

            PlaybackController controller = getController();
            if (controller != null) {
                long id = controller.getAudioId();
                adapter.setSelectedId(id);
                adapter.notifyDataSetChanged();
                scrollToId(id);
            }
        }
        showEmptyTip(StringResources.empty_tip);
    }


    @Override
    public void setController(PlaybackController controller) {
        // Marks the controller inactive, then restores the highlight if the adapter already
        // exists. Otherwise onCursorLoaded applies the selection once data arrives.
        super.setController(controller);
        if (controller != null) {
            controller.setActive(false);

            long id = controller.getAudioId();
            if (adapter != null) {
                adapter.setSelectedId(id);
                adapter.notifyDataSetChanged();
                scrollToId(id);
            }
        }
    }


    public void refreshIfIdle(int position) {
        // Reads the field that ScrollStateListener sets, where 0 is SCROLL_STATE_IDLE; position is
        // ignored.
        if (this.scrollState == 0) {
            refreshAdapter();
        }
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter is kept in the field as well as returned, so the receiver, the loader
        // callbacks and the refresh methods share one instance. It starts with no cursor.
        adapter = new SongAdapter(getActivity(), null, 0);
        return adapter;
    }


    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 with null args, so onCreateLoader builds the query without an album filter.
        // listView is cached only after this point, and scrollToId depends on it.
        getLoaderManager().initLoader(0, null, this);
        listView = getListView();
        listView.setOnScrollListener(new ScrollStateListener(this));
    }



    private BroadcastReceiver receiver = new MetaChangedReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        // Registered on the host activity and unregistered in onDestroy; the two calls must stay
        // paired.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Keeps music files whose duration is unknown or over 20000 ms and whose size is over
        // 100000 bytes.
        String selection = "is_music=1 and (duration isnull or duration>20000) and _size>100000";

        //add selection
        if (args != null) {
            // Args narrow the result to one album. A missing key gives album_id=0, because getInt
            // defaults to 0.
            int albumId = args.getInt("album_id");

            selection += " and album_id=" + albumId;


        }
        Log.i("SongFragment", "selection:" + selection);
        // Column order matters: scrollToId reads _ID from index 0.
        String projection[] = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return new CursorLoader(getActivity(), uri, projection, selection, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }


    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        PlaybackController controller = getController();
        if (controller != null) {
            // Without a controller nothing is queued, but the playing screen still opens.
            controller.playAt(getActivity(), this.adapter.getSongList(), position);
        }
        Intent intent = new Intent(getActivity(), MusicPlayingActivity.class);
        startActivity(intent);

    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        // The callbacks are declared with raw types, so the result is cast to Cursor before
        // delegating.
        onCursorLoaded(loader, (Cursor) cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (adapter != null) {
            // Detaches the released cursor so that the adapter stops reading from it.
            adapter.swapCursor(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the controller's current audio id on every resume.
        PlaybackController controller = getController();
        if (controller != null) {
            long id = controller.getAudioId();
            adapter.setSelectedId(id);
            adapter.notifyDataSetChanged();
            scrollToId(id);
        }
    }


}
