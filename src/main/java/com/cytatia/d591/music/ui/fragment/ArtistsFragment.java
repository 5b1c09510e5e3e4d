/*
 * Loads all artists with CursorLoader 0: id, name and track count, sorted by artist key. Each
 * result is wrapped in a new ArtistsExpandableAdapter, which queries each artist's tracks itself.
 * The playing track id is pushed into the adapter after a load, in setController, and in onResume,
 * and each time the adapter is redrawn. A broadcast receiver for the music change actions is
 * registered in onCreate and unregistered in onDestroy. onDestroy also closes the adapter's artist
 * cursor.
 */
package com.cytatia.d591.music.ui.fragment;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.CursorLoader;
import android.content.IntentFilter;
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
import com.cytatia.d591.music.ui.adapter.ArtistsExpandableAdapter;

public class ArtistsFragment extends BaseMusicFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {
    
    private ExpandableListView listView;
    private TextView emptyView;
    ArtistsExpandableAdapter adapter;

    protected void showEmptyTip(int tipRes) {
        emptyView.setText(tipRes);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.playstatechanged");
        filter.addAction("com.android.music.queuechanged");
        // Registers on the activity, so onDestroy must unregister on the same activity.
        getActivity().registerReceiver(changeReceiver, filter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.i("ArtistsFragment", "onCreateLoader:"+id);
        Uri uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        // ArtistsExpandableAdapter reads column 0 as the id, 1 as the name and 2 as the track
        // count, so this order must stay.
        String[] cols = new String[] {
                MediaStore.Audio.Artists._ID,
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
        };
        return new CursorLoader(getActivity(), uri, cols, null, null,
                MediaStore.Audio.Artists.ARTIST_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.fragment_expand_list, container, false);
        emptyView = (TextView) view.findViewById(IdResources.tv_empty);
        listView = (ExpandableListView) view.findViewById(IdResources.expandlist);
        listView.setGroupIndicator(null);//去掉展开图标
        listView.setOnChildClickListener(new ArtistsChildClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
    	// Closes the current artist cursor before the fragment goes away; after closing, the
    	// adapter can no longer read from it.
    	if (adapter != null && adapter.getCursor() != null) {
    		adapter.getCursor().close();
    	}
    	super.onDestroy();
    	getActivity().unregisterReceiver(changeReceiver);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        populateArtists(loader, cursor);
    }

    public void populateArtists(Loader<Cursor> loader, Cursor cursor) {
        Log.i("ArtistsFragment", "onLoadFinished:"+loader.getId());
    	if (cursor != null) {
            // The constructor needs the _ID column, which the loader's projection supplies.
            adapter = new ArtistsExpandableAdapter(cursor,getActivity());
            listView.setAdapter(adapter);
            PlaybackController controller = getController();
            if (controller != null) {
                long currentId = controller.getAudioId();
                adapter.setCurrentId(currentId);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs even for a null cursor; the list shows the tip only when it has no groups.
        showEmptyTip(StringResources.empty_artist_tip);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void setController(PlaybackController controller) {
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
    public void onResume() {
        if (getController() != null && adapter != null) {
            long currentId = getController().getAudioId();
            adapter.setCurrentId(currentId);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * The field initializer runs at construction, so the receiver already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver changeReceiver = new ArtistsChangeReceiver(this);
    
    @Override
    protected IMediaPlaybackListener createPlaybackListener() {
        // Returning null means no playback listener is added, so the highlight is refreshed only
        // through setController, onResume, refreshAdapter and loads.
        return null;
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
