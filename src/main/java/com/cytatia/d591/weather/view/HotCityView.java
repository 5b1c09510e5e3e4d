/*
 * A grid of hot cities, loaded from a string array resource once, in the constructor.
 */
package com.cytatia.d591.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cytatia.weather.ArrayResources;

/**
 * One tappable item per hot_cities entry; a tap reports the entry's text.
 */
public class HotCityView extends GridView {

	private final String[] cities;

	public HotCityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cities = getResources().getStringArray(ArrayResources.hot_cities);
		setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cities));
	}

	/**
	 * Overloads View.setOnClickListener with a HotCityListener; position indexes the same array
	 * the adapter shows, so the reported text is the tapped item's label.
	 */
	public void setOnClickListener(final HotCityListener listener) {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onCityChosen(cities[position]);
			}
		});
	}
}
