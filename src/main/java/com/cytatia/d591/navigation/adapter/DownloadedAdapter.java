/*
 * A RecyclerView adapter over a caller-owned list of finished download tasks, showing each task's
 * name and its size as formatted by DownloadCityAdapter.size. Delete taps arrive through
 * DownloadedHolder, which reads deleteListener. The adapter never removes anything itself, so the
 * listener's owner must edit getItems() and notify.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.ViewIds;
import com.draroren.navigation.model.DownloadTask;

import java.util.List;

/**
 * The downloaded offline maps, each with a delete button.
 */
public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedHolder> {
    private final Context context;
    /**
     * The caller's own list, not a copy; getItems returns it so the caller can edit it.
     */
    private final List<DownloadTask> items;
    /**
     * Package-private so DownloadedHolder can read it at click time.
     */
    DeleteListener deleteListener;

    public DownloadedAdapter(Context context, List<DownloadTask> items) {
        this.context = context;
        this.items = items;
    }

    public List<DownloadTask> getItems() {
        return items;
    }

    public void setOnDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public DownloadedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadedHolder(this,
                LayoutInflater.from(context).inflate(LayoutRes.download_ok_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadedHolder holder, int position) {
        DownloadTask task = items.get(position);
        ((TextView) holder.itemView.findViewById(ViewIds.name_text)).setText(task.getName());
        ((TextView) holder.itemView.findViewById(ViewIds.detail_text)).setText(DownloadCityAdapter.size(task.getSize()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
