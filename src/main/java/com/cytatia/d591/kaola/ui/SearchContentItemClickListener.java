/*
 * Turns a tapped content search result into a Content with its cid, type, name and image, then
 * opens it through DetailLauncher, which picks the album or radio screen by type.
 */
package com.cytatia.d591.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.Search;

/**
 * Opens the album or radio detail of a content result. The item is read through the list, which
 * accounts for the pull list's header view.
 */
class SearchContentItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchContentItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Anything that is not a Search, including null, fails the check below and opens nothing.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Search) {
            Search search = (Search) item;
            Content content = new Content();
            content.setCid(search.getCid());
            content.setType(search.getType());
            content.setName(search.getName());
            content.setImg(search.getImg());
            DetailLauncher.open(activity, content);
        }
    }
}
