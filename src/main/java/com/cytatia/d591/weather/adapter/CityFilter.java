/*
 * Runs city search for CitySearchAdapter. Off the UI thread, it upper-cases the typed text and
 * asks the weather repository for matching cities. Back on the UI thread, it hands the matches to
 * the adapter, or clears the list when the text was empty.
 */
package com.cytatia.d591.weather.adapter;

import android.text.TextUtils;
import android.widget.Filter;

import com.draroren.weather.WeatherRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CityFilter extends Filter {
    final CitySearchAdapter adapter;

    CityFilter(CitySearchAdapter citySearchAdapter) {
        this.adapter = citySearchAdapter;
    }

    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        if (!TextUtils.isEmpty(charSequence)) {
            String query = charSequence.toString().toUpperCase();
            Map values = new HashMap();
            values.put("cities", WeatherRepository.getInstance(this.adapter.context).searchCities(query));
            filterResults.values = values;
        }
        return filterResults;
    }

    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Map map = (Map) filterResults.values;
        // Empty input leaves values null, so the shown results are cleared rather than left from
        // the previous query.
        if (map == null) {
            this.adapter.cities.clear();
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter.setCities((List) map.get("cities"));
    }
}
