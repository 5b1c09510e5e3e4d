/*
 * Fills one weather page from a CityWeather. setCity has to come before the one-argument
 * setWeather, which reads the stored city. The three-argument setWeather chooses the forecast day
 * from daysBetween. It then sets the icon, description, current temperature and release time, and
 * rebuilds up to three forecast rows. clearWeather puts the not-available text in every field and
 * empties the rows.
 */
package com.cytatia.d591.weather.view;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatia.d591.weather.model.CityEntry;
import com.cytatia.d591.weather.util.WeatherDescriptions;
import com.cytatia.d591.weather.util.WeatherIcons;
import com.cytatia.weather.LayoutRes;
import com.cytatia.weather.StringRes;
import com.cytatia.weather.ViewIds;
import com.cytatia.weather.WeatherDetailActivity;
import com.draroren.weather.model.CityWeather;
import com.draroren.weather.model.DayForecast;

/**
 * One weather page: the city with its GPS mark, the chosen day's weather, today's observation
 * and the forecast rows.
 */
public class WeatherDetailItem extends LinearLayout {

	private CityEntry city;
	private WeatherViewListener exit;

	public WeatherDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCity(CityEntry city) {
		this.city = city;
		((TextView) findViewById(ViewIds.detail_city)).setText(city.getName());
		findViewById(ViewIds.detail_isgps).setVisibility(city.isGps() ? VISIBLE : GONE);
	}

	/**
	 * Today's weather of this page's city.
	 */
	public void setWeather(CityWeather weather) {
		setWeather(city == null ? null : city.getName(), weather, Calendar.getInstance());
	}

	/**
	 * The weather of the given day (today, tomorrow or the day after; a later day shows today);
	 * today's icon is the night one from 18:00. A null weather clears the page.
	 */
	public void setWeather(String cityName, CityWeather weather, Calendar day) {
		if (weather == null) {
			clearWeather();
			return;
		}
		Calendar now = Calendar.getInstance();
		// index is the day offset from daysBetween, and also the position in the forecast list;
		// e.g. 1 shows the second entry, and anything above 2 falls back to 0, today.
		int index = WeatherDetailActivity.daysBetween(day, now);
		if (index > 2) {
			index = 0;
		}
		List<DayForecast> days = weather.getForecast().getDays();
		DayForecast shown = days.get(index);
		// The night icon appears only for today and only from 18:00; e.g. at 19:30 today shows its
		// night code, while tomorrow shows its day code at any hour.
		boolean night = index == 0 && now.get(Calendar.HOUR_OF_DAY) >= 18;
		// The same code drives both icon and description, and it has to be numeric because
		// Integer.parseInt throws otherwise.
		String code = night ? shown.getNightCode() : shown.getDayCode();
		((ImageView) findViewById(ViewIds.detail_image)).setImageDrawable(night
				? WeatherIcons.getNightIcon(Integer.parseInt(code), getContext())
				: WeatherIcons.getDayIcon(Integer.parseInt(code), getContext()));
		((TextView) findViewById(ViewIds.detail_describe)).setText(WeatherDescriptions.describe(code)
				+ " " + shown.getLowTemp() + "~" + shown.getHighTemp() + "℃");
		((TextView) findViewById(ViewIds.detail_temp)).setText(weather.getCurrent().getTemperature() + "℃");
		((TextView) findViewById(ViewIds.release_time)).setText(weather.getCurrent().getReleaseTime()
				+ getResources().getString(StringRes.release));

		ViewGroup rows = (ViewGroup) findViewById(ViewIds.forecast);
		// Old rows are removed first so that repeated calls do not stack rows.
		rows.removeAllViews();
		// Rows are dated from today and start at forecast entry 0, whichever day the header shows.
		Calendar date = (Calendar) now.clone();
		for (int i = 0; i < 3 && i < days.size(); i++) {
			DayForecast forecast = days.get(i);
			// Inflated against the parent for its layout params but not attached; addView below
			// attaches it.
			View row = LayoutInflater.from(getContext()).inflate(LayoutRes.forecast_item, rows, false);
			((TextView) row.findViewById(ViewIds.forecast_week)).setText(
					new SimpleDateFormat("EEE", Locale.CHINA).format(date.getTime()));
			((TextView) row.findViewById(ViewIds.forecast_date)).setText(
					new SimpleDateFormat("MM/dd", Locale.CHINA).format(date.getTime()));
			((ImageView) row.findViewById(ViewIds.forecast_image)).setImageDrawable(
					WeatherIcons.getDayIcon(Integer.parseInt(forecast.getDayCode()), getContext()));
			((TextView) row.findViewById(ViewIds.forecast_descript)).setText(
					WeatherDescriptions.describe(forecast.getDayWeather()));
			((TextView) row.findViewById(ViewIds.forecast_temp)).setText(
					forecast.getLowTemp() + "~" + forecast.getHighTemp() + "℃");
			rows.addView(row);
			// Advances the date so the rows read today, tomorrow and the day after, as a weekday
			// and MM/dd in the Chinese locale.
			date.add(Calendar.DAY_OF_YEAR, 1);
		}
	}

	/**
	 * Also used by setWeather when the weather is null; the city name and GPS mark are left
	 * untouched.
	 */
	public void clearWeather() {
		String na = getResources().getString(StringRes.na);
		((ImageView) findViewById(ViewIds.detail_image)).setImageDrawable(null);
		((TextView) findViewById(ViewIds.detail_describe)).setText(na);
		((TextView) findViewById(ViewIds.detail_temp)).setText(na);
		((TextView) findViewById(ViewIds.release_time)).setText(na);
		((ViewGroup) findViewById(ViewIds.forecast)).removeAllViews();
	}

	public void setExit(WeatherViewListener exit) {
		this.exit = exit;
	}
}
