/*
 * Counts an artist's music tracks in the background and records the count in the owning
 * ArtistsExpandableAdapter when it differs from the count in the group cursor. The caller passes
 * two Integers to execute: the artist id and the track count the group row already shows.
 * doInBackground runs the query off the UI thread. onPostExecute then runs on the UI thread and
 * redraws the adapter only when a new count was stored.
 */
package com.cytatia.d591.music.ui.adapter;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.concurrent.ConcurrentHashMap;

class ArtistAlbumCountTask extends AsyncTask<Integer,Object,Boolean> {

    final ArtistsExpandableAdapter owner;
    
    ArtistAlbumCountTask(ArtistsExpandableAdapter owner) {
        this.owner = owner;
    }
    
    /**
     * Counts the rows returned by the same filter that getChildrenCursor uses, and asks only for
     * _ID because only the count matters. For example, if the store reports 12 tracks but 2 are
     * clips of 20 s or less, the count is 10. That differs from args[1], so artist id → 10 goes
     * into trackCounts and the method returns true.
     */
    protected Boolean countTracks(Integer... args) {
        String artistId = String.valueOf(args[0]);
        String where = MediaStore.Audio.Media.IS_MUSIC + "=1" + " and "
              + MediaStore.Audio.Media.SIZE + ">100000" + " and (" + MediaStore.Audio.Media.DURATION
              + " isnull or "+ MediaStore.Audio.Media.DURATION + ">20000)" 
              + " and " +MediaStore.Audio.Media.ARTIST_ID + "=" + artistId;
        String[] cols = new String[] {
            MediaStore.Audio.Media._ID
        };
        Cursor cursor = owner.context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cols, where, null,
                MediaStore.Audio.Media.TITLE_KEY);
        // If there is no cursor, nothing is stored and no redraw happens.
        if (cursor == null) {
            return false;
        }
        int trackCount = cursor.getCount();
        cursor.close();
        if (trackCount != args[1]) {
            // The map is created only when the first count differs.
            if (owner.trackCounts == null) {
                owner.trackCounts = new ConcurrentHashMap<Integer, Integer>();
            }
            owner.trackCounts.put(args[0], trackCount);
            return true;
        }
        return false;
    }
    
    /**
     * Triggers a redraw only when a count was stored, so bindGroupView can read the new value from
     * trackCounts.
     */
    protected void publishResult(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            owner.notifyDataSetChanged();
        }
    }
    
    @Override
    protected Boolean doInBackground(Integer... args) {
        return countTracks(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        publishResult(result);
    }
}
