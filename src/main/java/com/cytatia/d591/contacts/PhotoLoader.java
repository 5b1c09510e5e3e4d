/*
 * Background thread that decodes one batch of queued contact photos into the cache, then does its
 * bookkeeping on the main thread.
 */
package com.cytatia.d591.contacts;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the photos of the queued contacts into the fragment's cache, then on the UI thread takes
 * them off the queue and redraws the list; photos queued meanwhile get the next load.
 */
class PhotoLoader extends Thread {
    private final FragmentContact fragment;
    private final List<Long> ids;

    PhotoLoader(FragmentContact fragment) {
        this.fragment = fragment;
        // A copy of the queue, so ids added during the load stay out of this batch and only these
        // ids are removed later.
        this.ids = new ArrayList<Long>(fragment.contactIds);
        // The count goes up on the calling thread before start, so loadPhotos sees a load running
        // and does not start a second one.
        fragment.pendingCount += ids.size();
    }

    @Override
    public void run() {
        boolean loaded = false;
        for (Long id : ids) {
            InputStream in = Contacts.openContactPhotoInputStream(fragment.context.getContentResolver(),
                    ContentUris.withAppendedId(Contacts.CONTENT_URI, id));
            // A contact with no photo stream is skipped and is still removed from the queue at the
            // end.
            if (in == null) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The stream is closed after decoding, and a failed close is ignored.
            try {
                in.close();
            } catch (IOException e) {
            }
            // A stream that does not decode caches nothing and does not count toward a refresh.
            if (bitmap != null) {
                fragment.bitmapCache.put(id, bitmap);
                loaded = true;
            }
        }
        final boolean refresh = loaded;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The queue and the count change only on the main thread, the thread where
                // ContactAdapter reads them.
                fragment.contactIds.removeAll(ids);
                fragment.pendingCount -= ids.size();
                // The list is redrawn only when at least one photo reached the cache.
                if (refresh) {
                    fragment.refreshAdapter();
                }
                if (fragment.adapter != null) {
                    // Starts the next batch when ids were queued during this load.
                    fragment.adapter.loadPhotos();
                }
            }
        });
    }
}
