/*
 * Lets the user pick a city in one of three ways: typing on an in-app keyboard fragment that
 * filters a result list, tapping a hot city, or a single location fix. finishWithCity returns the
 * choice to the caller as the city and isGps extras. The screen switches among the hot-city area,
 * the result list and the empty view depending on whether the keyboard fragment is showing. The
 * listener fields are separate classes that hold this activity and call its package-private
 * methods.
 */
package com.cytatia.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draroren.activity.BaseActivity;
import com.cytatia.d591.aqi.ui.HomeButtonHandler;
import com.cytatia.d591.weather.adapter.CitySearchAdapter;
import com.cytatia.d591.weather.view.FragmentKeyboard;
import com.cytatia.d591.weather.view.HotCityListener;
import com.cytatia.d591.weather.view.HotCityView;
import com.cytatia.d591.weather.view.KeyboardListener;

public class CitySelectActivity extends BaseActivity implements
		TextWatcher {

	/**
	 * Also used by CitySelectLocationListener, so the location logs share this tag.
	 */
	protected static final String TAG= CitySelectActivity.class.getName();
	private TextView emptyView;
	private ListView listView;
	private EditText searchEdit;
	LocationClient locationClient;
	CitySearchAdapter adapter;
	private HotCityView hotCity;
	private ImageView clearButton;
	FragmentKeyboard keyboard;
	private View hotArea;
	private Dialog locatingDialog;
	
	/**
	 * Each listener gets this activity at construction and calls back into it: the search box
	 * shows the keyboard, list and hot-city taps choose a city, and location results arrive in
	 * CitySelectLocationListener.
	 */
	private View.OnClickListener searchEditClickListener = new CitySelectShowListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new CitySelectItemClickListener(this);
	private HotCityListener hotCityListener = new CitySelectCityListener(this);
	private KeyboardListener keyboardListener = new CitySelectConfirmListener(this);
	BDLocationListener locationListener = new CitySelectLocationListener(this);
	
	private void initViews() {
		listView = (ListView) findViewById(ViewIds.citys_list);
		listView.setOnItemClickListener(this.itemClickListener);
		adapter = new CitySearchAdapter(this);
		listView.setAdapter(adapter);

		searchEdit = (EditText) findViewById(ViewIds.search_edit);
		// Every change to the text, including keys from the in-app keyboard, reaches onTextChanged
		// and filters the result list.
		searchEdit.addTextChangedListener(this);
		searchEdit.setOnClickListener(this.searchEditClickListener);

		hotArea = findViewById(ViewIds.hot_area);
		hotCity = (HotCityView) findViewById(ViewIds.hot_city);
		hotCity.setOnClickListener(this.hotCityListener);

		keyboard = (FragmentKeyboard) this.getFragmentManager()
				.findFragmentById(ViewIds.keyboard);
		// The keyboard fragment types into searchEdit, which is how its keys reach the filter.
		keyboard.setEditText(searchEdit);
		keyboard.setKeyboardListener(this.keyboardListener);
		
		clearButton = (ImageView) findViewById(ViewIds.imageView_del);
		emptyView = (TextView) findViewById(ViewIds.citys_empty_view);
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {
	}

	public void onBackClick(View view) {
		handleBack();
	}

	@Override
	public void onBackPressed() {
		// A location dialog still open is dismissed first, which also runs its dismiss listener.
		if(this.locatingDialog!=null){
			this.locatingDialog.dismiss();
		}
		handleBack();
	}

	/**
	 * The view is not read, so handleBack can pass null.
	 */
	public void onBackTOHotCity(View view) {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.hide(keyboard);
		fragmentTransaction.commit();
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		hotArea.setVisibility(View.VISIBLE);
	}

	public void onClearAll(View view) {
		if (keyboard != null) {
			keyboard.clearText();			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerNetworkReceiver();
		setContentView(LayoutRes.select_city);

		initViews();
		
		// onDestroy calls the client without a null check, so it must be created here.
		locationClient = new LocationClient(this,buildLocationOption());
		locationClient.registerLocationListener(this.locationListener);

		// hide the keyboard
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// The keyboard starts hidden, so the screen opens without search mode.
		fragmentTransaction.hide(keyboard);
		fragmentTransaction.commit();

		updateListVisibility();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
		locationClient.unRegisterLocationListener(locationListener);// remove the listener
	}

	public void onHomeClick(View view) {
		HomeButtonHandler.goHome(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Filter.filter runs in the background, so the adapter's count changes only after this
		// call returns.
		adapter.getFilter().filter(charSequence);
	}
	
	private void handleBack() {
		// The first back leaves search mode. The next back finishes without setting a result, and
		// CityManagerActivity then receives null data.
		if (!keyboard.isHidden()) {
			onBackTOHotCity(null);
		} else {
			finish();
		}
	}

	/**
	 * The caller's onActivityResult reads the city and isGps keys, and isGps marks a city found by
	 * location.
	 */
	final void finishWithCity(String city, boolean isGps) {
		Intent intent = new Intent();
		intent.putExtra("city", city);
		intent.putExtra("isGps", isGps);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * With the keyboard showing, matches show the list and no matches show the hot cities. With
	 * the keyboard hidden, all three areas are gone.
	 */
	final void updateListVisibility() {
		Log.d(TAG, "is keyboard hiden="+this.keyboard.isHidden());
		if (!keyboard.isHidden()) {
			if (adapter.getCount() > 0) {
				listView.setVisibility(View.VISIBLE);
				hotArea.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				hotArea.setVisibility(View.VISIBLE);
			}
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			hotArea.setVisibility(View.GONE);
		}
	}

	/**
	 * A transaction commit runs later, so isHidden can still be false right after it. In that case
	 * the list or the empty view is shown depending on the match count.
	 */
	final void showHotCities() {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.hide(keyboard);
		fragmentTransaction.commit();
		if (!keyboard.isHidden()) {
			if (adapter.getCount() > 0) {
				listView.setVisibility(View.VISIBLE);
				hotArea.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	private LocationClientOption buildLocationOption() {
		LocationClientOption locationClientOption = new LocationClientOption();
		locationClientOption.setOpenGps(true); // Use the GPS;
		// The listener reads the district from the address data requested here.
		locationClientOption.setAddrType("all"); // Return address information;
		locationClientOption.setScanSpan(0);// locate only one time;
		return locationClientOption;
	}

	/**
	 * The client must be started before requestLocation. The listener stops it again after the
	 * first fix.
	 */
	final void startLocating(){
		this.locationClient.start();
		this.locationClient.requestLocation();
	}
	
	/**
	 * The dialog is built once and reused, so its cancel and dismiss listeners are attached only
	 * once.
	 */
	final void showLocatingDialog(){
		if(this.locatingDialog==null){
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setMessage(StringRes.locating);
			this.locatingDialog = dialogBuilder.create();
			locatingDialog.setCancelable(true);
			locatingDialog.setOnCancelListener(new CitySelectCancelListener(this));
			locatingDialog.setOnDismissListener(new CitySelectDismissListener(this));
		}
		this.locatingDialog.show();
	}
	
	final void dismissLocatingDialog(){
		if(this.locatingDialog!=null){
			this.locatingDialog.dismiss();
		}
	}
}
