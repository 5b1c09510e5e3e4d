/*
 * Lists city search results as name-region rows and supplies CityFilter, which fills the list from
 * repository queries. Results arrive through setCities, which swaps the list reference and
 * redraws. getItem returns the CityInfo2 itself, and item ids are just positions.
 */
package com.cytatia.d591.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.draroren.weather.model.CityInfo2;
import com.cytatia.weather.LayoutRes;
import com.cytatia.weather.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * Created in the field initializer, before the constructor sets context; CityFilter reads
     * context only when filtering runs, by which time it is set.
     */
    Filter filter = new CityFilter(this);
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount works before any search; CityFilter clears it in place when the
     * query is empty.
     */
    List<CityInfo2> cities = new ArrayList();

    public CitySearchAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public CityInfo2 getCity(int position) {
        return this.cities.get(position);
    }

    public List<CityInfo2> getCities() {
        return this.cities;
    }

    public void setCities(List<CityInfo2> list) {
        this.cities = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.cities.size();
    }

    public Object getItem(int position) {
        return getCity(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Row text is the name, a hyphen, then the region, so name Lyon with region Rhone shows as
     * Lyon-Rhone.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with no parent, so layout params on the row layout's root are not applied.
            view = this.inflater.inflate(LayoutRes.select_city_item, null);
        }
        ((TextView) view.findViewById(ViewIds.item_title)).setText(new StringBuilder(String.valueOf(this.cities.get(position).getName())).append("-").append(this.cities.get(position).getRegion()).toString());
        return view;
    }

    public Filter getFilter() {
        return this.filter;
    }
}
