/*
 * Shows the home card for the current city and redraws it when weather arrives. While resumed, the
 * fragment listens to WeatherManager, and a success callback, which can come from the worker
 * thread, posts show to the view so that drawing happens on the UI thread. show reads cached
 * weather through getWeather, which also starts a fetch when the city was not asked for within the
 * hour, and that fetch's callback redraws the card.
 */
package com.cytatia.weather;

import java.util.Calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytatia.d591.weather.util.WeatherDescriptions;
import com.cytatia.d591.weather.util.WeatherIcons;
import com.draroren.weather.WeatherError;
import com.draroren.weather.model.CityWeather;
import com.draroren.weather.model.DayForecast;

/**
 * The home screen's weather card: the current city (WeatherManager.getCurrentCityName), today's
 * weather and the current temperature; a tap opens the city's weather pages, or with no city the
 * city manager.
 */
public class WeatherFragment extends Fragment implements WeatherListener, View.OnClickListener {

	/**
	 * A single shared Runnable, so repeated posts all run the same redraw.
	 */
	private final Runnable update = new Runnable() {
		@Override
		public void run() {
			show();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.widget_observe, container, false);
		view.findViewById(ViewIds.layout_weather).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is registered before show, so a fetch that show starts cannot finish
		// without being seen.
		WeatherManager.getInstance(getActivity()).addListener(this);
		show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The listener is removed on pause, so no redraw is posted while the fragment is in the
		// background.
		WeatherManager.getInstance(getActivity()).removeListener(this);
	}

	/**
	 * The focused view inside the card, or null.
	 */
	public View getFocusedView() {
		return getView() == null ? null : getView().findFocus();
	}

	@Override
	public void onClick(View view) {
		String city = WeatherManager.getInstance(getActivity()).getCurrentCityName();
		// With no saved city, the extra is null and the city manager opens instead of the details.
		Intent intent = new Intent(getActivity(), city == null ? CityManagerActivity.class : WeatherDetailActivity.class);
		intent.putExtra("city", city);
		startActivity(intent);
	}

	@Override
	public void onWeatherSuccess(String city, CityWeather weather) {
		if (getView() != null) {
			getView().post(update);
		}
	}

	@Override
	public void onWeatherError(String city, WeatherError error) {
	}

	void show() {
		// Must run on the UI thread once the view exists, and it rebinds every field on each call.
		View view = getView();
		WeatherManager manager = WeatherManager.getInstance(getActivity());
		String city = manager.getCurrentCityName();
		CityWeather weather = manager.getWeather(city);
		String na = getString(StringRes.na);
		((TextView) view.findViewById(ViewIds.wdg_city)).setText(city == null ? na : city);
		ImageView icon = (ImageView) view.findViewById(ViewIds.wdg_obsv_img);
		TextView describe = (TextView) view.findViewById(ViewIds.wdg_obsv_weather_detail);
		TextView temp = (TextView) view.findViewById(ViewIds.wdg_obsv_temp);
		// With no cached weather yet, the icon is cleared and the other fields show the n/a text.
		if (weather == null) {
			icon.setImageDrawable(null);
			describe.setText(na);
			temp.setText(na);
			return;
		}
		// Only the first forecast day is used, as today.
		DayForecast today = weather.getForecast().getDays().get(0);
		// Night counts only from 18:00 to 23:59: at 18:30 the night code is used, and at 05:00 the
		// day code.
		boolean night = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18;
		String code = night ? today.getNightCode() : today.getDayCode();
		icon.setImageDrawable(night ? WeatherIcons.getNightIcon(Integer.parseInt(code), getActivity())
				: WeatherIcons.getDayIcon(Integer.parseInt(code), getActivity()));
		describe.setText(WeatherDescriptions.describe(code));
		temp.setText(weather.getCurrent().getTemperature() + "℃");
	}
}
