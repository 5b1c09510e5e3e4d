/*
 * Shows contacts that have a name and a phone number in a list, with an alphabet index beside it.
 * onCreate stores the hosting activity as context, builds a bitmap cache and settles the shared
 * supportSortKey flag, either from the activity's preferences or by starting a SortKeyProbe.
 * onViewCreated then builds the list, a ContactAdapter that starts without a cursor, and the index
 * view. queryContacts and queryContactsIn return sorted phone rows that a caller can hand to that
 * adapter, and onDestroy releases the adapter's cursor. The listener classes built here receive
 * the fragment itself and reach its list, adapter and cache through it.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentContact extends Fragment {

    static final String TAG = FragmentContact.class.getSimpleName();

    /**
     * Both query methods request these columns; Phone._ID is the _id column that CursorAdapter
     * requires in any cursor it is given.
     */
    private static final String[] PROJECTION = new String[] { Phone._ID,
            Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_ID, Phone.NUMBER,
            Phone.SORT_KEY_PRIMARY };

    /**
     * Static, so one value is shared by every instance and by SearchActivity.queryByText, which
     * adds its sort-key filter only when this is true. onCreate loads it from preferences once
     * save_sort_key has been stored.
     */
    public static boolean supportSortKey = false;

    public static String lastText = "";

    RelativeLayout indexLayout;
    Context context;
    ListView listView;
    ContactAdapter adapter;
    private IndexView alphabetIndex;
    private float textSizeBase;
    /**
     * Keyed by Long ids and created by initCache during onCreate, so it exists before any view or
     * listener is built.
     */
    android.support.v4.util.LruCache<Long, Bitmap> bitmapCache;
    /**
     * refreshAdapter redraws the list only when pendingCount is 0 and contactIds is empty, so both
     * must return to those values before a refresh happens.
     */
    int pendingCount = 0;
    List<Long> contactIds = new ArrayList<Long>();

    /**
     * ACTION_CALL places the call directly instead of opening a dialer. An empty number is
     * ignored, and a null number throws at equals.
     */
    void callNumber(String number) {
        if(!number.equals("")){
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number)));
        }
    }

    final void initCache()
    {
        // maxMemory is the heap limit as a long. One eighth of it becomes the cache limit, for
        // example 268435456 gives 33554432, in whatever unit BitmapCache measures its entries.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        bitmapCache = new BitmapCache(this, cacheSize);
    }

    final void refreshAdapter() {
        // adapter is null before initViews and after onDestroy, so this check lets late callers
        // return quietly.
        if (pendingCount == 0 && contactIds.size() == 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initIndex() {
        alphabetIndex = new IndexView(context);
        alphabetIndex.setOnItemClickListener(new ContactItemClickListener(this));
        indexLayout.addView(alphabetIndex);
    }

    public Cursor queryContacts() {
        Uri contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // SDK_INT above 20 uses the public address-book-index parameter and older versions use the
        // other key. Both ask the provider to attach index extras to the returned cursor.
        Uri indexUri = (Build.VERSION.SDK_INT > 20) ? contentUri.buildUpon()
                .appendQueryParameter(
                        "android.provider.extra.ADDRESS_BOOK_INDEX",
                        "true").build() : contentUri.buildUpon()
                .appendQueryParameter(
                        "address_book_index_extras",
                        "true").build();
        // Keeps only rows with a non-null, non-empty display name and has_phone_number equal to 1.
        // The query runs on phone data, so a contact with two numbers yields two rows.
        String MY_SELECTION = "(("
                + Phone.DISPLAY_NAME
                + " NOTNULL) AND ("
                + Phone.HAS_PHONE_NUMBER+ "=1) AND ("
                + Phone.DISPLAY_NAME+ " != '' ))";
        // sort_key with the LOCALIZED collation orders names by the device locale's rules. The
        // caller owns the returned cursor, and ContentResolver.query may return null.
        return this.context.getContentResolver().query(
                indexUri,PROJECTION, MY_SELECTION, null, "sort_key COLLATE LOCALIZED ASC");
    }

    /**
     * Runs the same query as queryContacts, but through the given context, so it works before
     * onCreate has set this.context.
     */
    public Cursor queryContactsIn(Context context) {
        Uri contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Uri indexUri = (Build.VERSION.SDK_INT > 20) ? contentUri.buildUpon()
                .appendQueryParameter(
                        "android.provider.extra.ADDRESS_BOOK_INDEX",
                        "true").build() : contentUri.buildUpon()
                .appendQueryParameter(
                        "address_book_index_extras",
                        "true").build();
        String MY_SELECTION = "(("
                + Phone.DISPLAY_NAME
                + " NOTNULL) AND ("
                + Phone.HAS_PHONE_NUMBER+ "=1) AND ("
                + Phone.DISPLAY_NAME+ " != '' ))";
        return context.getContentResolver().query(
                indexUri, PROJECTION, MY_SELECTION, null, "sort_key COLLATE LOCALIZED ASC");
    }

    public void initViews(View contentView) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Base for text sizes, scaled by screen height. For example, 800 pixels high at
        // scaledDensity 2 gives 1400, and 0.022 of that gives 30.8, which setTextSize reads as sp.
        textSizeBase = dm.heightPixels * 3.5f / dm.scaledDensity;
        listView = (ListView) contentView.findViewById(IdRes.list_view);
        listView.setRecyclerListener(new RecycleListener(this));
        listView.setOnScrollListener(new ScrollListener(this));
        indexLayout = (RelativeLayout) contentView.findViewById(IdRes.index_layout);
        // The adapter starts with no cursor, and its rows arrive later through the cursor it is
        // given. A recreated view replaces the adapter, so the old one's cursor is closed first.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        adapter = new ContactAdapter(this, this.context, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        float textSize = 0.022f * textSizeBase;
        TextView emptyView = ((TextView)contentView.findViewById(IdRes.list_empty_view));
        emptyView.setTextSize(textSize);
        listView.setEmptyView(emptyView);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new ItemClickListener(this));
        initIndex();
    }

    public ContactAdapter getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        initCache();
        SharedPreferences sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Until save_sort_key is true, supportSortKey is not read from preferences here, and the
        // probe starts on every creation.
        if (!sp.getBoolean("save_sort_key", false))
            new SortKeyProbe(this,sp).start();
        else
            supportSortKey = sp.getBoolean("support_sort_key", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_contact, container, false);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // changeCursor(null) closes the adapter's cursor; nulling the field then turns
        // refreshAdapter into a no-op.
        if (adapter != null) {
            adapter.changeCursor(null);
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is recreated, so initViews must cope with an adapter left over
        // from the previous view.
        initViews(view);
    }
}
