/*
 * Supplies one page per city in the activity's list, reusing the WeatherDetailItem views held in
 * itemViews by CityEntry rather than building new ones. Each instantiation fills the view with
 * weather for today or for the requested date, then adds it and registers it with the pager. Both
 * notify methods only trigger notifyDataSetChanged, which makes the pager ask getItemPosition
 * about every page.
 */
package com.cytatia.weather;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draroren.weather.model.CityWeather;
import com.cytatia.d591.weather.model.CityEntry;
import com.cytatia.d591.weather.view.WeatherDetailItem;

import java.text.ParseException;
import java.util.Calendar;

class WeatherPagerAdapter extends PagerAdapter {
    final WeatherDetailActivity activity;

    WeatherPagerAdapter(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    void notifyCitiesChanged() {
        notifyDataSetChanged();
    }

    void onRefreshComplete() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.activity.cities.size();
    }

    /**
     * Pages are their own keys, since instantiateItem returns the view itself.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        CityEntry cityEntry = this.activity.cities.get(position);
        // The view for each city must already be in itemViews; instantiateItem never creates one.
        WeatherDetailItem item = this.activity.itemViews.get(cityEntry);
        CityWeather cityWeather = WeatherManager.getInstance(this.activity).getWeather(cityEntry.getName());
        // Same date rule as the message handler, but a local calendar is parsed here, so the
        // shared calendar is not replaced.
        if (TextUtils.isEmpty(this.activity.date) || TextUtils.isEmpty(this.activity.area) || !this.activity.area.equals(cityEntry.getName())) {
            this.activity.calendar.setTimeInMillis(System.currentTimeMillis());
            this.activity.updateItem(cityEntry.getName(), cityWeather, item, this.activity.calendar);
        } else {
            try {
                Calendar calendar = this.activity.parseCalendar(this.activity.date, "yyyy-MM-dd");
                this.activity.updateItem(cityEntry.getName(), cityWeather, item, calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        viewGroup.addView(item);
        item.setExit(this.activity);
        this.activity.pager.setViewForPosition(item, position);
        return item;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Only detaches the view; it stays in itemViews for later reuse.
        viewGroup.removeView((View) object);
    }

    /**
     * Each page view's tag must be its CityEntry. With POSITION_NONE, pages for removed cities
     * are destroyed, while kept cities move to their new index.
     */
    public int getItemPosition(Object object) {
        // After removing the first of three cities, the page of the old second city reports index
        // 0.
        CityEntry cityEntry = (CityEntry) ((View) object).getTag();
        int index = this.activity.cities.indexOf(cityEntry);
        return index == -1 ? POSITION_NONE : index;
    }
}
