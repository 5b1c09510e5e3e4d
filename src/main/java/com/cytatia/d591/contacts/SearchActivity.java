/*
 * Searches contacts by typed text. onCreate reads a "searchkey" extra and builds the views: the
 * search field gets focus, a first search is posted 100 ms later, and a text watcher and
 * editor-action listener are attached. performSearch copies the field's text into currentText and
 * starts a SearchThread. queryByText builds the provider query for a given text and adds a
 * sort-key and number LIKE filter when FragmentContact.supportSortKey is true. onNewIntent and
 * onResume put the newest searchkey into the field, which also fires the text watcher.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.CursorAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;

public class SearchActivity extends BaseActivity implements
        View.OnLongClickListener {

    Cursor cursor;
    RelativeLayout indexLayout;
    ListView resultList;
    EditText searchInput;
    private StringBuilder inputBuffer;
    public String currentText;
    private IndexView indexView;
    public static String emptyText = "";
    public String searchKey;
    SearchAdapter adapter;
    private float textSizeBase;
    private ImageButton cancelButton;
    private TextView backButton;
    private Context context;
    private TextView emptyView;

    /**
     * ACTION_CALL calls without showing a dialer; an empty number is skipped.
     */
    void callNumber(String number) {
        if(!number.equals("")){
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number)));
        }
    }

    private void scheduleSearch(boolean focused) {
        // new Handler() binds to the calling thread's Looper, which is the main thread when called
        // from initViews, and runs the task after 100 ms.
        Runnable task = new DelayedSearch(this, focused);
        new Handler().postDelayed(task, 100L);
    }

    private void initViews() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        textSizeBase = dm.heightPixels * 3.5f / dm.scaledDensity;
        emptyView = (TextView) findViewById(IdRes.tv_emptyTxt);
        resultList = (ListView) findViewById(IdRes.list_view);
        resultList.setEmptyView(emptyView);
        indexLayout = (RelativeLayout) findViewById(IdRes.index_layout);
        backButton = (TextView) findViewById(IdRes.tv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        // context must be set before this line, which is why onCreate assigns it before calling
        // initViews.
        adapter = new SearchAdapter(this, context, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new ResultClickListener(this));
        cancelButton = ((ImageButton) findViewById(IdRes.btn_search_cancel));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        searchInput = ((EditText) findViewById(IdRes.text));
        searchInput.setHintTextColor(getResources().getColor(ColorRes.edittext_hint_text_color));
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // Posted before the TextWatcher is attached, so this first search does not wait for a text
        // change.
        scheduleSearch(searchInput.isFocused());
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new EditorActionListener(this));
        initIndex();
    }

    private void initIndex() {
        indexView = new IndexView(context);
        indexView.setOnItemClickListener(new IndexClickListener(this));
        indexLayout.addView(indexView);
    }

    /**
     * Each call that passes the check starts a new SearchThread, and threads already running are
     * not stopped here. Several can overlap when the text changes quickly.
     */
    final void performSearch() {
        this.currentText = searchInput.getText().toString();
        if(currentText == null || currentText == ""){
            Log.i("SearchActivity", "curText:" +currentText);
        }
        else
            new SearchThread(this).start();
    }

    public Cursor queryByText(String textFilter) {
        // CONTENT_FILTER_URI matches the encoded text in the provider; Uri.encode keeps spaces and
        // slashes from changing the path.
        Uri contentUri = Uri.withAppendedPath(
                ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                Uri.encode(textFilter));
        Uri indexUri = (Build.VERSION.SDK_INT > 20) ? contentUri
                .buildUpon()
                .appendQueryParameter(
                        "android.provider.extra.ADDRESS_BOOK_INDEX",
                        "true").build() : contentUri
                .buildUpon()
                .appendQueryParameter(
                        "address_book_index_extras",
                        "true").build();

        if(FragmentContact.supportSortKey)
        {
            StringBuilder queryCondition = new StringBuilder();
            // Builds " and (SORT_KEY_PRIMARY like ? or NUMBER like ?)", which is appended after
            // the base selection so it joins the name and phone checks.
            queryCondition.append(" and (")
                    .append(Phone.SORT_KEY_PRIMARY).append(" like ?");
            // The sort key has to contain the typed characters in their order
            StringBuilder sortKeyPattern = new StringBuilder();
            // For "ab" this gives "%a%b%", which matches a sort key containing a and then b
            // anywhere later. A '%' or '_' typed by the user acts as a LIKE wildcard.
            for (char ch : textFilter.toCharArray()) {
                sortKeyPattern.append("%").append(ch);
            }
            sortKeyPattern.append("%");
            queryCondition.append(" or ").append(Phone.NUMBER)
                    .append(" like ?)");
            // The args follow the placeholders in order: the sort-key pattern, then the text
            // anywhere in the number, for example "%ab%".
            String[] selectionArgs = new String[] { sortKeyPattern.toString(), "%" + textFilter + "%" };
            String MY_SELECTION = "(("
                    + Phone.DISPLAY_NAME
                    + " NOTNULL) AND ("
                    + Phone.HAS_PHONE_NUMBER
                    + "=1) AND ("
                    + Phone.DISPLAY_NAME
                    + " != '' ))"
                    + queryCondition.toString();

            // A null projection returns all columns, and the caller owns the returned cursor.
            return context.getContentResolver().query(indexUri, null, MY_SELECTION, selectionArgs, "sort_key COLLATE LOCALIZED ASC");
        }
        else
        {
            // Without sort-key support, only the name and phone checks apply and the filter URI
            // alone narrows the results.
            String MY_SELECTION = "(("
                    + Phone.DISPLAY_NAME
                    + " NOTNULL) AND ("
                    + Phone.HAS_PHONE_NUMBER
                    + "=1) AND ("
                    + Phone.DISPLAY_NAME
                    + " != '' ))";

            return context.getContentResolver().query(indexUri, null, MY_SELECTION, null, "sort_key COLLATE LOCALIZED ASC");
        }
    }

    public SearchAdapter getAdapter() {
        return this.adapter;
    }

    public void clearSearch() {
        this.inputBuffer.setLength(0);
        // Setting the field to the emptied buffer fires the TextWatcher just as a typed change
        // would.
        searchInput.setText(inputBuffer);
        searchInput.setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.contact_search);
        // The base context is passed to the adapter and the index view.
        context = getBaseContext();
        searchKey = getIntent().getStringExtra("searchkey");
        inputBuffer = new StringBuilder();
        initViews();
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. onResume follows and puts its
        // searchkey into the field.
        setIntent(intent);
        searchKey = intent.getStringExtra("searchkey");
    }

    @Override
    protected void onResume() {
        // A missing extra gives null, which setText shows as empty text. The change fires the
        // TextWatcher attached in initViews.
        searchInput.setText(searchKey);
        super.onResume();
    }
}
