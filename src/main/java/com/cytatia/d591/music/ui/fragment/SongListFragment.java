/*
 * Base fragment for a single song ListView whose adapter comes from the subclass. onCreateView
 * inflates the list and empty views. onActivityCreated, which Android runs afterwards, then
 * attaches the adapter from createAdapter, registers this fragment as the context-menu listener,
 * and sets the item-click listener to the subclass's onItemClick.
 */
package com.cytatia.d591.music.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatia.music.IdResources;
import com.cytatia.music.LayoutResources;
import com.cytatia.d591.music.ui.adapter.ListAdapter;

public abstract class SongListFragment extends BaseMusicFragment implements AdapterView.OnItemClickListener{

	private TextView emptyView;
	private ListView listView;
	
	protected abstract ListAdapter createAdapter();

	/**
	 * The list shows this view only while its adapter is empty.
	 */
	protected void showEmptyTip(int tipRes) {
        emptyView.setText(tipRes);
        listView.setEmptyView(emptyView);
    }
	    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // createAdapter is called each time the activity is created, so every such call builds a
	    // fresh adapter.
	    listView.setAdapter(createAdapter());
	    listView.setOnCreateContextMenuListener(this);
	    listView.setOnItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    View view = inflater.inflate(LayoutResources.fragment_list, container, false);
	    listView = (ListView) view.findViewById(IdResources.listview);
	    emptyView = (TextView) view.findViewById(IdResources.tv_empty);
	    return view;
	}

	protected ListView getListView() {
	    return listView;
	}
}
