/*
 * Manages the saved weather cities shown in a grid. loadCities reads the rows from WeatherManager
 * into cities, and CityManagerAdapter draws that same list. Each add or remove is followed by
 * adapter.setCities and a WeatherManager update. A tap opens the weather detail, or
 * CitySelectActivity from the extra slot. Its result comes back through onActivityResult. The
 * activity listens for weather results only between onStart and onStop, and it passes them to
 * handler as message 0 for success or 1 for error.
 */
package com.cytatia.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.BaseActivity;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.query.CityDatabase;
import com.draroren.weather.WeatherError;
import com.draroren.weather.model.CityWeather;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.network.NetworkFlags;
import com.cytatia.ui.aqi.AirQualityActivity;
import com.cytatia.d591.aqi.ui.HomeButtonHandler;
import com.cytatia.d591.aqi.ui.TextHolder;
import com.cytatia.d591.weather.adapter.CityManagerAdapter;
import com.cytatia.d591.weather.model.CityEntry;
import com.cytatia.d591.weather.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CityManagerActivity extends BaseActivity implements WeatherListener, View.OnClickListener {

	/**
	 * Index i is grid position i. openCityAt treats the position equal to the list size as the add
	 * slot after the last city.
	 */
	private List<CityEntry> cities = new ArrayList<CityEntry>();
	private GridView gridView;
	CityManagerAdapter adapter;
	TextView editButton;
	private Context context;
	private BroadcastReceiver receiver = new CityManagerReceiver(this);
	Handler handler= new CityManagerHandler(this);

	/**
	 * The city extra is added only when an entry exists. Finishing afterwards takes this screen
	 * off the back stack.
	 */
	private void openWeatherDetail(CityEntry entry) {
		Intent intent = new Intent(getApplicationContext(),WeatherDetailActivity.class);
		if (entry != null) {
			Log.d("jdoe", "city=" + entry);
			intent.putExtra("city", entry.getCity());
		}
		startActivity(intent);
		super.finish();
	}

	/**
	 * Example with 3 cities: positions 0 to 2 open those cities' details, and position 3 opens the
	 * city picker with request code 0.
	 */
	void openCityAt(int position) {
		if (position == cities.size()) {
			Intent intent = new Intent(getApplicationContext(),CitySelectActivity.class);
			startActivityForResult(intent, 0);
		}else{
			CityEntry entry=cities.get(position);
			openWeatherDetail(entry);
		}
	}

	/**
	 * Only cities found in CityDatabase can open air quality. For any other city the user stays
	 * here and sees a toast.
	 */
	private void openAirQuality(CityEntry entry){
		String city = entry.getCity();
		CityDatabase cityDb = CityDatabase.getInstance(this);

		CityInfo cityInfo = cityDb.findCity(city);
		if (cityInfo != null) {
			Intent intent = new Intent(getApplicationContext(),AirQualityActivity.class);
			intent.putExtra("city", cityInfo);
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(this, "当前城市不支持空气质量查询", Toast.LENGTH_LONG).show();
		}
	}

	public void onBackClick(View view) {
		handleBack();
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayInit.init(this);
		registerNetworkReceiver();
		setContentView(LayoutRes.city_manager);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.cytatia.d591.weather.ACTION_ONLONGPRESS");
		// The long-press receiver is registered here and unregistered in onDestroy, so the two
		// calls must stay paired.
		registerReceiver(receiver, intentFilter);
		initViews();
		loadCities();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cities.size() > 0) {
			cities.clear();
		}
		if (gridView != null) {
			gridView.setAdapter(null);
			gridView = null;
		}
		unregisterReceiver(receiver);
	}

	public void onEdit(View view) {
		// The button label itself holds the mode. The first tap enters edit mode. The second tap
		// restores the label and leaves through handleBack, which exits edit mode.
		if (editButton.getText().equals("编辑")) {
			editButton.setText("完成");
			if (adapter != null) {
				adapter.enterEditMode();
			}
		} else {
			editButton.setText("编辑");
			handleBack();
		}
	}

	public void onHomeClick(View view) {
		HomeButtonHandler.goHome(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag makes the start notification go out once per process. If no proxy is
		// available yet, the next resume tries again.
		if(!NetworkFlags.weatherStartNotified){
			IApplicationCtlProxy appProxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
			if(appProxy != null){
				appProxy.notifyApplicationStarted(ApplicationType.Weather);
				NetworkFlags.weatherStartNotified = true;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and removing in onStop means no weather callback reaches a stopped
		// activity.
		WeatherManager.getInstance(this).addListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		WeatherManager.getInstance(this).removeListener(this);
	}

	@Override
	public void onWeatherError(String city, WeatherError error) {
		LogUtil.log("CityManagerActivity", "http error ="+error);
		// Results are not handled here; they are passed to handler, where message 1 means error
		// and 0 means success.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onWeatherSuccess(String city,CityWeather cityWeather) {
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Data is null when the picker finishes without setResult, for example after back, and
		// then the list is left unchanged.
		if(data!=null){
			String city = data.getStringExtra("city");
			boolean isGps = data.getBooleanExtra("isGps", false);
			boolean added = WeatherManager.getInstance(this).addCity(city, isGps);
			// A new GPS city takes the GPS mark from every existing entry, so only the newest GPS
			// city keeps it.
			if(isGps){
				for (CityEntry entry : cities) {
					if(entry.isGps()){
						entry.setGps(false);
					}
				}
			}
			// When addCity returns false, nothing is appended. The entry with the same name, if
			// there is one, only takes the new GPS flag.
			if(!added){
				for (CityEntry entry : cities) {
					if(entry.getCity().equals(city)){
						entry.setGps(isGps);
						break;
					}
				}
				adapter.setCities(cities);
				return ;
			}
			CityEntry entry = new CityEntry();
			entry.setCity(city);
			entry.setGps(isGps);
			cities.add(entry);
			// Weather for the new city is fetched at once. Its result comes back through
			// onWeatherSuccess or onWeatherError.
			WeatherManager.getInstance(this).requestWeather(city, this);
			adapter.setCities(cities);
		}
	}

	public void onAirqualityClick(View view) {
		// With two or more cities, the GPS city wins. Otherwise the launching intent's position
		// extra picks the entry, and it defaults to 0. Example: 3 cities, none GPS, position 2
		// gives cities.get(2).
		if (cities.size() > 1) {
			boolean gpsCityFound = false;
			for (CityEntry entry : cities) {
				if (entry.gps) {
					openAirQuality(entry);
					gpsCityFound = true;
					break;
				}
			}
			if (!gpsCityFound) {
				openAirQuality(cities.get(getIntent().getIntExtra("position", 0)));
			}
		} else if (cities.size() == 1) {
			openAirQuality(cities.get(0));
		} else {
			Toast.makeText(this, "当前管理界面无城市记录，不能切换到空气质量界面", Toast.LENGTH_LONG).show();
		}

	}

	public void onWeatherClick(View view) {
	}

	private void initViews() {
		context = this;

		editButton = (TextView) findViewById(ViewIds.edit_text);
		gridView = (GridView) findViewById(ViewIds.city_list);
	}

	private void loadCities() {
		WeatherManager manager = WeatherManager.getInstance(this);
		// The cursor indexes 0 to 3 below follow this column order. isgps and has_data are stored
		// as ints, where 1 means true.
		String[] projection = new String[] { "city", "isgps", "has_data","update_time" };
		Cursor cursor = manager.queryCities(projection);
		if(cursor!=null){
			while(cursor.moveToNext()){
				CityEntry cityEntry = new CityEntry();
				cityEntry.setCity(cursor.getString(0));
				cityEntry.setGps(cursor.getInt(1)== 1);
				cityEntry.setHasData(cursor.getInt(2)==1);
				cityEntry.setUpdateTime(cursor.getLong(3));
				cities.add(cityEntry);
			}
			cursor.close();
		}
		// The adapter receives the same list object, so later edits to cities still need setCities
		// to refresh the grid.
		adapter = new CityManagerAdapter(this, cities, 100);
		adapter.setListener(new CityManagerActionListener(this));
		gridView.setAdapter(adapter);
		gridView.setOnItemLongClickListener(new CityManagerLongClickListener(this));
	}

	/**
	 * Back leaves edit mode first and closes the screen only on a second press. Nothing happens
	 * before the adapter exists.
	 */
	private void handleBack() {
		if (adapter != null) {
			if (adapter.isEditMode()) {
				adapter.exitEditMode();
				editButton.setText("编辑");
			} else {
				finish();
			}
		}
	}

	/**
	 * The TextHolder check must read cities.get(index) before the entry is removed. The database
	 * row is deleted after the list and grid are updated.
	 */
	final void removeCity(int index) {
		CityEntry cityEntry;
		// Clears the shared TextHolder city when it names the city being removed.
		if (TextHolder.cityName != null&& TextHolder.cityName.equals(cities.get(index).getCity())) {
			TextHolder.cityName = null;
		}
		cityEntry = cities.remove(index);
		adapter.setCities(cities);
		//delete the city in database 
		WeatherManager.getInstance(this).deleteCity(cityEntry.getCity());
		// Once no cities are left there is nothing to edit, so the screen returns to normal mode.
		if (cities.size() == 0) {
			adapter.exitEditMode();
			editButton.setText("编辑");
		}
	}
}
