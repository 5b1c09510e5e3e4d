/*
 * Shows one swipeable weather page per saved city and, when launched with a date, speaks that
 * city's weather through the bound voice service. Each launch or new intent goes through
 * handleIntent. It resolves a city name from the extras, adds the city to WeatherManager if
 * missing, and calls loadCities. loadCities rebuilds the city list and the page views kept in
 * itemViews, moves the pager and indicator, and sets currentIndex. WeatherManager results arrive
 * as listener callbacks and are re-sent to handler as messages (0 for weather, 1 for an error, 2
 * when no city was named); updateItem fills a page and, for the page on screen, calls
 * showVoiceWeather.
 */
package com.cytatia.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.BaseActivity;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.query.CityDatabase;
import com.draroren.weather.WeatherError;
import com.draroren.weather.WeatherRepository;
import com.draroren.weather.model.CityWeather;
import com.draroren.weather.model.CurrentWeather;
import com.draroren.weather.model.DayForecast;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.network.NetworkFlags;
import com.draroren.view.IndicatorView;
import com.cytatia.ui.aqi.AirQualityActivity;
import com.cytatia.d591.aqi.ui.HomeButtonHandler;
import com.cytatia.d591.aqi.ui.TextHolder;
import com.cytatia.d591.aqi.ui.VoiceServiceBinder;
import com.cytatia.d591.weather.model.CityEntry;
import com.cytatia.d591.weather.util.WeatherDescriptions;
import com.cytatia.d591.weather.pager.AnimViewPager;
import com.cytatia.d591.weather.pager.TransitionEffect;
import com.cytatia.d591.weather.view.WeatherDetailItem;
import com.cytatia.d591.weather.view.WeatherViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeatherDetailActivity extends BaseActivity implements
		WeatherListener, WeatherViewListener {
	/**
	 * Pages appear in the same order as cities, so currentIndex is a position in both.
	 */
	AnimViewPager pager;
	WeatherPagerAdapter adapter;
	IndicatorView indicator;
	List<CityEntry> cities = new ArrayList<CityEntry>();
	/**
	 * Holds one inflated page per city, matched by CityEntry equality; loadCities and
	 * refreshCities drop entries for removed cities and add views only for new ones, so existing
	 * pages are reused.
	 */
	Map<CityEntry, WeatherDetailItem> itemViews = new HashMap<CityEntry, WeatherDetailItem>();
	/**
	 * Position of the page on screen; it falls back to 0 when the pager position lies past the end
	 * of a shorter list.
	 */
	int currentIndex;
	Calendar calendar = Calendar.getInstance();
	/**
	 * Raw "date" extra; when it is non-empty the request is a voice query and the "location"
	 * bundle supplies the city.
	 */
	String date;
	/**
	 * City name resolved by handleIntent, with a trailing county, district or city suffix cut off.
	 */
	String area = null;
	/**
	 * Set when the activity opens without a city; while it is true, updateItem fills the current
	 * page without speaking.
	 */
	private boolean fromLocation = false;
	/**
	 * Set by onNewIntent; together with a non-empty date it makes loadCities deliver or request
	 * weather for the named city right away.
	 */
	private boolean intentChanged = false;
	private View refreshView;
	ImageView refreshImage;
	private TextView refreshText;
	private Animation refreshAnim;
	/**
	 * Name of the city on screen, copied to TextHolder.cityName and read by updateRefreshAnim.
	 */
	String currentCityName;
	// The weather last spoken; each question or opening speaks a weather once (the pager and the
	// handler may both deliver it).
	private CityWeather spokenWeather;

	/**
	 * These three helpers receive the activity during field initialization, before onCreate has
	 * set up any view.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new WeatherPageListener(this);
	Handler handler = new WeatherMessageHandler(this);
	Runnable refreshTask = new RefreshTask(this);

	/**
	 * Counts days from c2 forward to c1 using only day-of-year and wrapping through the end of
	 * c2's year. For example, c2 on day 365 of a 365-day year and c1 on day 1 gives 365 - 365 + 1
	 * = 1, while c1 on day 12 and c2 on day 10 gives 2. The years themselves are not compared.
	 */
	public static int daysBetween(Calendar c1, Calendar c2) {
		int day2 = c2.get(Calendar.DAY_OF_YEAR);
		int day1 = c1.get(Calendar.DAY_OF_YEAR);
		int max = c2.getActualMaximum(Calendar.DAY_OF_YEAR);
		if (day1 < day2) {
			return max - day2 + day1;
		} else {
			return day1 - day2;
		}
	}

	/**
	 * The sentinel "CURRENT_DAY" yields now; any other text is parsed with the given
	 * SimpleDateFormat pattern in the default locale, and a mismatch throws ParseException.
	 */
	Calendar parseCalendar(String str, String format)
			throws ParseException {
		Calendar calendar = Calendar.getInstance();
		if (str.equals("CURRENT_DAY")) {
			calendar.setTimeInMillis(System.currentTimeMillis());
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			calendar.setTime(dateFormat.parse(str));
		}
		return calendar;
	}

	/**
	 * Builds one sentence and speaks it only when the voice manager is bound. The sentence starts
	 * with the current page's city name, then gives the forecast for a date 0 to 2 days ahead, or
	 * otherwise a notice that only the current weather is available.
	 */
	void showVoiceWeather(CityWeather weather, Calendar calendar) {
		// A null weather is never treated as already spoken, so it still produces the city name or
		// the notice on every call.
		if (weather != null && weather == spokenWeather) {
			return;
		}
		spokenWeather = weather;
		StringBuffer voiceWord = new StringBuffer();
		voiceWord.append(cities.get(currentIndex).getName());
		voiceWord.append(",");
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(System.currentTimeMillis());
		// The calendar argument is the requested day and current is now, so days is how far ahead
		// the request lies; a past day wraps to a large count and takes the else branch.
		int days = daysBetween(calendar, current);
		// 只支持三天的天气播报
		if (days >= 0 && days < 3) {
			if (weather != null) {
				// Reads three forecast days by index, so the forecast must hold at least three
				// entries whichever day was asked for.
				DayForecast today = weather.getForecast().getDays().get(0);
				DayForecast tomorrow = weather.getForecast().getDays().get(1);
				DayForecast dayAfterTomorrow = weather.getForecast()
						.getDays().get(2);
				if (days == 0) {
					// Before 18:00 the daytime description is spoken; from 18:00 on, the night one
					// is used.
					if (current.get(Calendar.HOUR_OF_DAY) < 18) {
						voiceWord.append(WeatherDescriptions.describe(today
								.getDayWeather()));
					} else {
						voiceWord.append(WeatherDescriptions.describe(today
								.getNightWeather()));
					}
					voiceWord.append(",");
					voiceWord.append(formatTemperature(today.getLowTemp()));
					voiceWord.append("到");
					voiceWord.append(formatTemperature(today.getHighTemp()));
					voiceWord.append("度,");
					CurrentWeather curweather = weather.getCurrent();
					voiceWord.append("当前温度");
					voiceWord.append(formatTemperature(curweather
							.getTemperature()));
					voiceWord.append("度.");
				} else if (days == 1) {
					if (tomorrow != null) {
						voiceWord.append("明天的天气为,");
						voiceWord.append(WeatherDescriptions.describe(tomorrow
								.getDayWeather()) + ",");
						// Tomorrow and the day after append the raw temperature text, without the
						// below-zero wording that formatTemperature gives today's values.
						voiceWord.append(tomorrow.getLowTemp());
						voiceWord.append("到");
						voiceWord.append(tomorrow.getHighTemp() + "度.");
					}
				} else {
					if (dayAfterTomorrow != null) {
						voiceWord.append("后天的天气为,");
						voiceWord
								.append(WeatherDescriptions
										.describe(dayAfterTomorrow
												.getDayWeather()) + ",");
						voiceWord.append(dayAfterTomorrow.getLowTemp());
						voiceWord.append("到");
						voiceWord.append(dayAfterTomorrow.getHighTemp()
								+ "度.");
					}
				}
			}
		} else {
			// Follows the city name whenever the date is out of range, whether or not weather is
			// null.
			voiceWord.append(",未找到该时间段的天气信息,为您转入此城市的当前天气查询.");
		}

		// A missing voice manager is only logged, and a RemoteException from speak is printed and
		// not rethrown.
		try {
			if (VoiceServiceBinder.voiceManager != null) {
				VoiceServiceBinder.voiceManager.speak(voiceWord.toString(), 0);
			} else {
				Log.i("WeatherDetailActivity",
						"VoiceServiceUtil.mVoiceManager为空，报错");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resyncs the pages with WeatherManager's city list and, if cityName matches a city, scrolls
	 * to that page. With an empty list the activity finishes, since there is no page to show.
	 */
	private void loadCities(String cityName) {
		cities.clear();
		cities = WeatherManager.getInstance(this).getCities();

		int count = cities.size();
		if (count > 0) {
			// Removing through the iterator lets entries be dropped while the map is being walked.
			Iterator<Map.Entry<CityEntry, WeatherDetailItem>> it = itemViews
					.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<CityEntry, WeatherDetailItem> entry = it.next();
				CityEntry city = entry.getKey();
				int idx = cities.indexOf(city);
				if (idx == -1) {
					it.remove();
				}
			}

			for (CityEntry city : cities) {
				if (!itemViews.containsKey(city)) {
					WeatherDetailItem item = (WeatherDetailItem) getLayoutInflater()
							.inflate(LayoutRes.weather_detail_item,null);
					item.setCity(city);
					item.setTag(city);
					itemViews.put(city, item);
				}
			}

			adapter.notifyCitiesChanged();

			// Only the first city with an equal name is selected; with no match the pager keeps
			// its position.
			if (!TextUtils.isEmpty(cityName)) {
				for (int i = 0; i < count; i++) {
					String name = cities.get(i).getName();
					if (cityName.equals(name)) {
						pager.setCurrentItem(i, true);
						break;
					}
				}
			}

			indicator.setCount(count);

			// The pager's own position is read back and clamped: if it lies beyond the last city,
			// page 0 is used.
			int currentPos = pager.getCurrentItem();
			if (currentPos > cities.size() - 1) {
				currentPos = 0;
			}
			indicator.setCurr(currentPos);
			currentIndex = currentPos;
			currentCityName = cities.get(currentIndex).getName();
			TextHolder.cityName = currentCityName;
			// For a voice query from a new intent, cached weather is posted at once as a what-0
			// message; when nothing is cached, a fetch is requested instead.
			if (intentChanged && !TextUtils.isEmpty(date)) {
				WeatherManager weatherManager = WeatherManager
						.getInstance(getApplicationContext());
				CityWeather weather = weatherManager.getWeather(cityName);
				if (weather != null) {
					Message msg = new Message();
					msg.obj = weather;
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					WeatherManager.getInstance(getApplicationContext())
							.requestWeather(cityName, getApplicationContext());
				}
			}
		} else {
			finish();
		}
	}

	/**
	 * Fills one page with weather for cityName and the requested day. For the page on screen that
	 * has an update time, weather older than one hour (60 * 60 * 1000 = 3,600,000 ms) is discarded
	 * and the page cleared. Fresher weather is spoken unless fromLocation is set, and pages of
	 * other cities get their weather without an age check.
	 */
	void updateItem(String cityName, CityWeather weather,
			WeatherDetailItem item, Calendar calendar) {
		if (weather == null) {
			item.clearWeather();
		} else {
			if (cities.get(currentIndex).getName().equals(cityName)
					&& weather.getUpdateTime() != null) {
				long currentTime = System.currentTimeMillis();
				// The update time's text is parsed as epoch milliseconds; non-numeric text throws
				// NumberFormatException.
				long age = currentTime
						- Long.parseLong(weather.getUpdateTime().getTime());
				if (age > 60 * 60 * 1000) {
					weather = null;
					item.clearWeather();
				} else {
					if (!fromLocation) {
						fromLocation = false;
						showVoiceWeather(weather, calendar);
					}
				}
			}
		}
		// Runs in every case, so discarded or null weather still reaches the item as null.
		item.setWeather(cityName, weather, calendar);
	}

	/**
	 * Negative integer text gets the below-zero word followed by its absolute value, so "-5"
	 * becomes that word then 5, while "12" passes unchanged. Null or empty text skips the parse
	 * and is appended as is; other non-integer text throws NumberFormatException.
	 */
	private String formatTemperature(String temperature) {
		StringBuffer str = new StringBuffer();
		if (!TextUtils.isEmpty(temperature)
				&& Integer.parseInt(temperature) < 0) {
			str.append("零下");
			str.append(Math.abs(Integer.parseInt(temperature)));
		} else {
			str.append(temperature);
		}
		return str.toString();
	}

	private void initViews() {
		indicator = (IndicatorView) findViewById(ViewIds.detail_indicator);
		pager = (AnimViewPager) findViewById(ViewIds.pager);
		pager.addOnPageChangeListener(pageChangeListener);

		adapter = new WeatherPagerAdapter(this);
		pager.setTransitionEffect(TransitionEffect.CubeOut);// CubeOut
		pager.setAdapter(adapter);
		refreshImage = (ImageView) findViewById(ViewIds.imageView_refresh);
		refreshView = findViewById(ViewIds.refresh_view);
		// The refresh view and its text each get their own RefreshClickListener built on this
		// activity, so a tap on either is handled the same way.
		refreshView.setOnClickListener(new RefreshClickListener(this));
		refreshText = (TextView) findViewById(ViewIds.textView_refresh);
		refreshText.setOnClickListener(new RefreshClickListener(this));
		refreshAnim = AnimationUtils.loadAnimation(this,
				AnimRes.update_anim);
		// A linear interpolator turns the refresh icon at a steady speed.
		refreshAnim.setInterpolator(new LinearInterpolator());
	}

	/**
	 * Resolves which city to show from the current intent. With a "date" extra, the city comes
	 * from the "location" bundle. Its "area" is trimmed at the first county, district or city
	 * character, checked in that order with only one cut made. Otherwise its "city" is used, where
	 * "CURRENT_CITY" means the located city. Without a date, the plain "city" extra is used.
	 */
	private void handleIntent() {
		// Cleared so the same weather object can be spoken again for this new request.
		spokenWeather = null;
		date = getIntent().getStringExtra("date");
		if (!TextUtils.isEmpty(date)) {
			Bundle result = getIntent().getBundleExtra("location");
			area = result.getString("area");
			if (!TextUtils.isEmpty(area)) {
				if (area.contains("县")) {
					area = area.substring(0, area.indexOf("县"));
				} else if (area.contains("区")) {
					area = area.substring(0, area.indexOf("区"));
				} else if (area.contains("市")) {
					area = area.substring(0, area.indexOf("市"));
				}
			} else {
				area = result.getString("city");
				if ("CURRENT_CITY".equals(area)) {
					area = WeatherManager.getInstance(this)
							.getCurrentCityName();
				} else {
					if (!TextUtils.isEmpty(area) && area.contains("市")) {
						area = area.substring(0, area.indexOf("市"));
					}
				}

			}

			if (!TextUtils.isEmpty(area)) {
				// Unsupported areas are announced (while the voice service is bound) and replaced by
				// the current city. If speak throws, area is left unchanged.
				if (WeatherRepository.getInstance(this).findCity(area) == null) {
					try {
						if (VoiceServiceBinder.voiceManager != null) {
							VoiceServiceBinder.voiceManager.speak(area + "暂时不支持天气查询，将转入定位城市天气查询", 0);
						}
						area = WeatherManager.getInstance(this)
								.getCurrentCityName();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}

		} else {
			area = getIntent().getStringExtra("city");
		}
		// A named city is added to WeatherManager if missing before loadCities runs, so it has a
		// page to select.
		if (!TextUtils.isEmpty(area)) {
			boolean isExist = WeatherManager.getInstance(this).hasCity(area);
			if (!isExist) {
				WeatherManager.getInstance(this).addCity(area, false);
			}
			loadCities(area);
		} else {

			// With no city at all, message 2 is posted and the saved cities are shown as they are,
			// with speaking suppressed through fromLocation.
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);

			fromLocation = true;
			refreshCities();
		}
	}

	/**
	 * Performs the same resync as loadCities, but it neither selects a city by name nor delivers
	 * or requests weather.
	 */
	private void refreshCities() {
		cities.clear();
		cities = WeatherManager.getInstance(this).getCities();

		int count = cities.size();
		if (count > 0) {
			Iterator<Map.Entry<CityEntry, WeatherDetailItem>> it = itemViews
					.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<CityEntry, WeatherDetailItem> entry = it.next();
				CityEntry city = entry.getKey();
				int idx = cities.indexOf(city);
				if (idx == -1) {
					it.remove();
				}
			}

			for (CityEntry city : cities) {
				if (!itemViews.containsKey(city)) {
					WeatherDetailItem item = (WeatherDetailItem) getLayoutInflater()
							.inflate(LayoutRes.weather_detail_item,
									null);
					item.setCity(city);
					item.setTag(city);
					itemViews.put(city, item);
				}
			}

			adapter.notifyCitiesChanged();

			indicator.setCount(count);

			int currentPos = pager.getCurrentItem();
			if (currentPos > cities.size() - 1) {
				currentPos = 0;
			}
			indicator.setCurr(currentPos);
			currentIndex = currentPos;
			currentCityName = cities.get(currentIndex).getName();
			TextHolder.cityName = currentCityName;
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayInit.init(this);
		registerNetworkReceiver();
		setContentView(LayoutRes.weather_detail);
		WeatherManager.getInstance(this).addListener(this);
		initViews();
		// Must run after initViews, because handleIntent and loadCities use pager, adapter and
		// indicator.
		handleIntent();
	}

	/**
	 * Unregisters from WeatherManager, detaches the adapter and cancels a pending refreshTask
	 * before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		WeatherManager.getInstance(this).removeListener(this);
		if (cities.size() > 0)
			cities.clear();
		if (itemViews.size() > 0)
			itemViews.clear();
		if (pager != null) {
			pager.setAdapter(null);
		}
		handler.removeCallbacks(refreshTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag makes the start notice go out once per process; it is set only when the
		// proxy exists, so a missing proxy is retried on the next resume.
		if (!NetworkFlags.weatherStartNotified) {
			IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper
					.getProxy(ProxyType.applicationProxy);
			if (proxy != null) {
				proxy.notifyApplicationStarted(ApplicationType.Weather);
				NetworkFlags.weatherStartNotified = true;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Removing first keeps repeated starts from queuing more than one pending refreshTask,
		// which runs 30 seconds later.
		handler.removeCallbacks(refreshTask);
		handler.postDelayed(refreshTask, 30000L);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new extras that handleIntent reads.
		setIntent(intent);
		intentChanged = true;
		handleIntent();
	}

	/**
	 * Weather and errors are handed to handler as messages rather than handled in the callback:
	 * what 0 carries the weather, and what 1 carries the error with the city name in the data
	 * bundle.
	 */
	@Override
	public void onWeatherSuccess(String cityName, CityWeather weather) {
		Message msg = new Message();
		msg.obj = weather;
		msg.what = 0;
		handler.sendMessage(msg);
	}

	@Override
	public void onWeatherError(String cityName, WeatherError error) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("city", cityName);
		msg.setData(data);
		msg.obj = error;
		msg.what = 1;
		handler.sendMessage(msg);
	}

	@Override
	public void onCloseRequested() {
		finish();
	}

	/**
	 * Puts WeatherManager's cached weather for the page on screen into its item, without the
	 * one-hour age check that updateItem applies.
	 */
	public void refreshCurrentItem() {
		CityEntry city = cities.get(currentIndex);
		WeatherDetailItem item = itemViews.get(city);
		CityWeather weather = WeatherManager.getInstance(this).getWeather(
				city.getName());
		item.setWeather(weather);
	}

	/**
	 * Spins the refresh icon while WeatherManager reports a refresh for the city on screen, and
	 * stops it otherwise.
	 */
	public void updateRefreshAnim() {
		WeatherManager weatherManager = WeatherManager
				.getInstance(getApplicationContext());
		boolean refreshing = weatherManager.isRefreshing(currentCityName);
		if (refreshing) {
			if (null != refreshAnim) {
				refreshImage.startAnimation(refreshAnim);
			}
		} else {
			refreshImage.clearAnimation();
		}
	}

	/**
	 * Air quality opens only when CityDatabase knows the city name, with the CityInfo passed as
	 * the "city" extra; otherwise a toast says the city has no air-quality data.
	 */
	public void onAirqualityClick(View view) {
		CityEntry city = cities.get(currentIndex);
		String cityName = city.getName();
		CityInfo cityInfo = CityDatabase.getInstance(this).findCity(cityName);
		if (cityInfo != null) {
			Intent intent = new Intent(getApplicationContext(),
					AirQualityActivity.class);
			intent.putExtra("city", cityInfo);
			startActivity(intent);
		} else {
			Toast.makeText(this, "当前城市不支持空气质量查询",Toast.LENGTH_LONG).show();
		}
	}

	public void onBackClick(View view) {
		finish();
	}

	/**
	 * Passes the current page index to CityManagerActivity as "position", then finishes this
	 * activity.
	 */
	public void onCityChangeClick(View view) {
		Intent intent = new Intent(getApplicationContext(),
				CityManagerActivity.class);
		intent.putExtra("position", currentIndex);
		startActivity(intent);
		finish();
	}

	public void onCitySwitchClick(View view) {

	}

	public void onWeatherClick(View view) {

	}

	public void onHomeClick(View view) {
		HomeButtonHandler.goHome(this);
	}
}
