/*
 * Backs the city manager list with one row per saved city plus a final add row. Each city row
 * shows weather from WeatherManager or, when there is none, a placeholder area. Taps, long presses
 * and delete taps go to small listener classes that read this adapter's listener and editMode
 * fields directly. Edit mode is entered by a long press or enterEditMode and left by exitEditMode,
 * and each of these redraws every row.
 */
package com.cytatia.d591.weather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroren.weather.model.CityWeather;
import com.draroren.weather.model.CurrentWeather;
import com.draroren.weather.model.DayForecast;
import com.cytatia.weather.LayoutRes;
import com.cytatia.weather.StringRes;
import com.cytatia.weather.ViewIds;
import com.cytatia.weather.WeatherManager;
import com.cytatia.d591.weather.model.CityEntry;
import com.cytatia.d591.weather.util.WeatherIcons;

import java.util.Calendar;
import java.util.List;

public class CityManagerAdapter extends BaseAdapter {
    /**
     * Used for inflation, weather lookups, resources and the long-press broadcast.
     */
    Context context;
    /**
     * Package-visible so the row listeners can read it; while null, every row tap is ignored.
     */
    CityActionListener listener;
    /**
     * When true, city rows show a delete button and weather-area taps stop selecting;
     * CityItemClickListener reads it directly.
     */
    boolean editMode = false;

    public CityManagerAdapter(Context context, List<CityEntry> cities, int cityType) {
        this.context = context;
        this.cities = cities;
        this.cityType = cityType;
    }

    public void exitEditMode() {
        this.editMode = false;
        notifyDataSetChanged();
    }

    public void setListener(CityActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without copying and redraws; null is allowed, leaving only the
     * add row, which never reads the list.
     */
    public void setCities(List<CityEntry> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public void enterEditMode() {
        this.editMode = true;
        notifyDataSetChanged();
    }

    // One extra row at the end holds the "add city" button
    public int getCount() {
        if (this.cities == null) {
            return 1;
        }
        return this.cities.size() + 1;
    }

    /**
     * Rows are addressed only by position through the listener, so no item or stable id is
     * exposed.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * One shared instance serves every city row, since a long press needs no position.
     */
    private View.OnLongClickListener longClickListener = new CityLongPressListener(this);

    /**
     * Recycled rows reuse their CityViewHolder tag; because a row can switch between add, weather
     * and placeholder forms, each branch sets the visibility of the areas it shows or hides.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        CityViewHolder holder;
        if (view == null) {
            Log.d("CityManagerAdapter", "getView-if");

            // Inflated against the parent without attaching it, so the list's layout params apply
            // to the row.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.city_manager_item, viewGroup, false);

            holder = new CityViewHolder(this);
            holder.weatherIcon = (ImageView) view.findViewById(ViewIds.manager_image);
            holder.tempText = (TextView) view.findViewById(ViewIds.manager_temp);
            holder.releaseText = (TextView) view.findViewById(ViewIds.manager_release);
            holder.cityNameText = (TextView) view.findViewById(ViewIds.manager_city);
            holder.cityNameText1 = (TextView) view.findViewById(ViewIds.manager_city1);
            holder.emptyArea = view.findViewById(ViewIds.manager_empty);
            holder.weatherArea = view.findViewById(ViewIds.manager_weather_area);
            holder.addButton = (TextView) view.findViewById(ViewIds.manager_add);
            holder.deleteButton = (ImageView) view.findViewById(ViewIds.manager_delete);
            holder.gpsIcon = view.findViewById(ViewIds.manager_gps);
            holder.gpsIcon1 = view.findViewById(ViewIds.manager_gps1);
            holder.cityGps = view.findViewById(ViewIds.city_gps);
            holder.cityGps1 = view.findViewById(ViewIds.city_gps1);
            view.setTag(holder);
        } else {
            Log.d("CityManagerAdapter", "getView-else");
            holder = (CityViewHolder) view.getTag();
        }
        // The last position is always the add row: with three cities getCount is 4 and position 3
        // takes this branch.
        if (position == getCount() - 1) {
            holder.cityNameText.setText("");
            holder.weatherArea.setVisibility(View.GONE);
            holder.emptyArea.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.gpsIcon.setVisibility(View.GONE);
            // The listener is rebuilt on each bind because a recycled row may now sit at a
            // different position.
            holder.addButton.setOnClickListener(new AddCityClickListener(this, position));
        } else {
            CityEntry cityEntry = this.cities.get(position);
            // Weather is looked up by city name and may be null, which selects the placeholder
            // branch below.
            CityWeather cityWeather = WeatherManager.getInstance(this.context).getWeather(cityEntry.getName());
            holder.cityNameText.setText(cityEntry.getName());
            holder.cityNameText1.setText(cityEntry.getName());
            if (cityEntry.isLocated()) {
                holder.gpsIcon.setVisibility(View.VISIBLE);
                holder.gpsIcon1.setVisibility(View.VISIBLE);
            } else {
                holder.gpsIcon.setVisibility(View.GONE);
                holder.gpsIcon1.setVisibility(View.GONE);
            }
            holder.addButton.setVisibility(View.GONE);
            if (cityWeather != null) {
                CurrentWeather currentWeather = cityWeather.getCurrent();
                // Icons use the first forecast day; its codes are parsed as integers, so a
                // non-numeric code throws NumberFormatException.
                DayForecast dayForecast = cityWeather.getForecast().getDays().get(0);
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                Drawable icon;
                // Day icons are shown before 18:00 and night icons from then on.
                if (now.get(Calendar.HOUR_OF_DAY) < 18) {
                    icon = WeatherIcons.getDayIcon(Integer.parseInt(dayForecast.getDayCode()), this.context);
                } else {
                    icon = WeatherIcons.getNightIcon(Integer.parseInt(dayForecast.getNightCode()), this.context);
                }
                holder.weatherIcon.setImageDrawable(icon);
                // Shows the release time followed by the localized release suffix.
                String releaseTime = new StringBuilder(String.valueOf(currentWeather.getReleaseTime())).append(this.context.getResources().getString(StringRes.release)).toString();
                holder.releaseText.setText(releaseTime);
                // A Celsius sign is appended, so a temperature of 23 shows as 23℃.
                holder.tempText.setText(new StringBuilder(String.valueOf(currentWeather.getTemperature())).append("℃").toString());
                holder.emptyArea.setVisibility(View.GONE);
                holder.weatherArea.setVisibility(View.VISIBLE);
                holder.weatherArea.setOnClickListener(new CityItemClickListener(this, position));
                holder.weatherArea.setOnLongClickListener(this.longClickListener);
            } else {
                // Without weather the placeholder is shown; its tap still selects the city in edit
                // mode, unlike the weather area.
                holder.emptyArea.setVisibility(View.VISIBLE);
                holder.weatherArea.setVisibility(View.GONE);
                holder.emptyArea.setOnClickListener(new EmptyCityClickListener(this, position));
                holder.emptyArea.setOnLongClickListener(this.longClickListener);
            }
            // Delete buttons appear only in edit mode and are hidden again once exitEditMode
            // redraws.
            if (this.editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new DeleteCityClickListener(this, position));
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private List<CityEntry> cities;
    private int cityType;
}
