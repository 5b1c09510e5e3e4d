/*
 * Shows keyword strings in a RecyclerView, one inflated item per keyword. CategoryHolder reads the
 * keywords list and keywordListener directly through package access to report taps. Holders look
 * the listener up on every click, so it can be set or replaced at any time.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatia.d591.navigation.util.KeywordListener;
import com.cytatia.navigation.LayoutRes;

import java.util.List;

/**
 * The keywords of one category as buttons; a tap hands the keyword to the KeywordListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
    private final Context context;
    /**
     * Package-private so CategoryHolder can look up the tapped keyword by adapter position. The
     * caller's list is held rather than copied, so the caller must notify after changing it.
     */
    final List<String> keywords;
    KeywordListener keywordListener;

    public CategoryAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    public void setKeywordListener(KeywordListener listener) {
        keywordListener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(this,
                LayoutInflater.from(context).inflate(LayoutRes.nearby_search_more_item_layout, parent, false));
    }

    /**
     * The inflated item's root view must be a TextView, or this cast throws.
     */
    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        ((TextView) holder.itemView).setText(keywords.get(position));
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }
}
