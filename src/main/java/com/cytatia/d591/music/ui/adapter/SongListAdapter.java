/*
 * Shows a list of SongInfo titles, numbered and with spaces removed. The song whose songId equals
 * the controller's current audio id is colored as chosen. setSongs replaces the list and redraws
 * it; a null list gives zero rows. Rows are reused through a SongViewHolder stored as the view
 * tag.
 */
package com.cytatia.d591.music.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.music.PlaybackController;
import com.cytatia.music.ColorResources;
import com.cytatia.music.IdResources;
import com.cytatia.music.LayoutResources;
import com.cytatia.d591.music.ui.model.SongInfo;

import java.util.List;

public class SongListAdapter extends BaseAdapter {
	private List<SongInfo> songs;
	private PlaybackController controller;
	/**
	 * Scratch value for the title being built; it is used only inside getView.
	 */
	private String displayTitle;
	private Context context;

	public SongListAdapter(Context context, PlaybackController controller) {

		this.controller = controller;
		this.context = context;
	}

	public void setController(PlaybackController controller) {
		this.controller = controller;
	}

	public void setSongs(List<SongInfo> songs) {
		this.songs = songs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return songs != null ? songs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return songs != null ? songs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay with songs across calls to setSongs.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SongViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(LayoutResources.playlist_item, null);
			holder = new SongViewHolder(this);
			holder.titleView = (TextView) view.findViewById(IdResources.tv_song);
			view.setTag(holder);
		} else {
			holder = (SongViewHolder) view.getTag();
		}

		displayTitle = songs.get(position).title;
		// Removes only space characters; for example, "My Song" at position 2 becomes "3.MySong".
		displayTitle = displayTitle.replace(" ", "");

		displayTitle = String.valueOf((position + 1)) + "." + displayTitle;
		holder.titleView.setText(displayTitle);
		// With no controller, every row gets the common color; both branches set a color because
		// rows are recycled.
		if (controller != null && songs.get(position).songId == controller.getAudioId()) {
			holder.titleView
					.setTextColor(context
							.getResources()
							.getColor(
									ColorResources.list_item_choosed_text_color));

		} else {
			holder.titleView
					.setTextColor(context
							.getResources()
							.getColor(
									ColorResources.list_item_common_song_text_color));

		}
		return view;
	}

}
