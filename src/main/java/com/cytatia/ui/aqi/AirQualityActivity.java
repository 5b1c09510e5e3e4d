/*
 * Shows one city's air quality reading: the AQI number, a level label with a matching background,
 * four pollutant values with colored dividers, and a publish time. onCreate binds and scales the
 * views, then loadCachedData either uses a stored record under an hour old or shows a loading
 * dialog and sends network request 1. Readings reach the screen as handler messages: what=0
 * carries an AirQualityInfo from the store or from onRecordReceived, and what=1 carries the
 * failure code from onRequestFailed. Only readings whose source is the literal string "null" are
 * posted, and a fresh record is saved to the store before its readings are posted.
 */
package com.cytatia.ui.aqi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.BaseActivity;
import com.draroren.aqi.entity.AqiReport;
import com.draroren.aqi.entity.AirQualityInfo;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.query.AqiCallback;
import com.draroren.aqi.query.AqiRequestFactory;
import com.draroren.aqi.query.AirQualityRequest;
import com.draroren.aqi.query.AirQualityResultCode;
import com.draroren.aqi.storage.AirQualityDbHelper;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.network.NetworkFlags;
import com.cytatia.d591.aqi.ui.AqiLayoutHelper;
import com.cytatia.d591.aqi.ui.ScaleFactors;
import com.cytatia.d591.aqi.ui.TextHolder;
import com.cytatia.weather.DisplayInit;

import java.util.List;

public class AirQualityActivity extends BaseActivity implements AqiCallback {

	/**
	 * Tag used for logging
	 */
	private static final String TAG = AirQualityActivity.class.getSimpleName();

	/**
	 * Specified city
	 */
	private CityInfo cityInfo;

	/**
	 * Last saved record
	 */
	private AqiReport cachedRecord = null;

	/**
	 * Set in loadCachedData; onRecordReceived writes to it, so that callback depends on
	 * loadCachedData having assigned this field first.
	 */
	private AirQualityDbHelper cache;

	/**
	 * Selected record
	 */
	private AirQualityInfo selectedReading = null;

	/**
	 * These four arrays share one index order, set in initViews: 0 is the PM2.5 block, 1 PM10, 2
	 * SO2 and 3 NO2, and showReading and showError write values by the same indices.
	 */
	private RelativeLayout[] paramLayouts = new RelativeLayout[4];

	private TextView[] paramNameViews = new TextView[4];

	private TextView[] paramValueViews = new TextView[4];

	private View[] paramDividers = new View[4];

	private TextView aqiValueView, levelView, releaseTimeView;
	private LinearLayout levelBackground;
	/**
	 * Loading dialog
	 */
	private Dialog loadingDialog;

	/**
	 * The callbacks and loadCachedData post readings and failures here as Messages rather than
	 * writing the reading views themselves.
	 */
	private Handler handler = new AirQualityHandler(this);

	private AirQualityRequest requester;

	/**
	 * The callback method if the request failed
	 * 
	 * @param city
	 * @param code
	 *            Error code
	 * @param requestId
	 *            Indicator for refresh action or retrieving action
	 */
	@Override
	public void onRequestFailed(CityInfo city, AirQualityResultCode code,
			int requestId) {
		// Only request id 1 is acted on, which is the only id requestAirQuality is given in this
		// class; a failure with any other id leaves the loading dialog up and posts nothing.
		if (requestId == 1) {
			// Send a message to the main thread
			dismissDialog();
			Message m = handler.obtainMessage();
			// A failure message carries what=1, the request id in arg1 and the
			// AirQualityResultCode in obj.
			m.what = 1;
			m.arg1 = requestId;
			m.obj = code;
			handler.sendMessage(m);
		}
	}

	/*
	 * The callback method if data received successfully
	 * 
	 * @param city
	 * @param record Data record
	 */
	@Override
	public void onRecordReceived(CityInfo city, AqiReport record) {
		List<AirQualityInfo> infos = record.getInfos();

		// The whole record is stored before anything is shown, so a later loadCachedData can find
		// it in the store.
		cache.saveAirQuality(record);
		dismissDialog();
		for (int i = 0; i < infos.size(); i++) {
			// Only entries whose source equals the string "null" are posted, each as its own
			// what=0 message in list order; if none match, nothing is shown, and an entry with a
			// null source throws NullPointerException here.
			if (infos.get(i).getSource().equals("null")) {
				Message m = handler.obtainMessage();
				m.what = 0;
				m.obj = infos.get(i);
				handler.sendMessage(m);
			}
		}

	}

	@Override
	public void onCityRecordsLoaded(CityInfo city, List<AqiReport> records) {

	}

	@Override
	public void onCitiesLoaded(List<CityInfo> cities) {

	}

	/**
	 * Show air quality reading info
	 * 
	 * @param info
	 *            Air quality reading
	 */
	void showReading(AirQualityInfo info) {
		Log.i(TAG, "获取数据成功");
		String level = info.getLevel();

		// Appending "" turns the int into a string; setText with a bare int would be read as a
		// string resource id instead.
		aqiValueView.setText(info.getAqi() + "");
		levelView.setText(level);

		paramValueViews[0].setText(info.getPm25() + "");
		paramValueViews[1].setText(info.getPm10() + "");
		paramValueViews[2].setText(info.getSo2() + "");
		paramValueViews[3].setText(info.getNo2() + "");

		// The level text is matched first against fixed labels, ignoring case, and only a label
		// outside all four groups falls back to the numeric AQI. Example: an unrecognized label
		// with AQI 120 goes to levelFor, which returns 3, giving the mild-contamination
		// background.
		if (level.equalsIgnoreCase("优")) {
			levelBackground.setBackgroundResource(R.drawable.air_actor_level_bg);
		}else if(level.equalsIgnoreCase("良好")){
			levelBackground.setBackgroundResource(R.drawable.air_fine_level_bg);
		}else if(level.equalsIgnoreCase("轻微污染")||level.equalsIgnoreCase("轻度污染")||level.equalsIgnoreCase("中度污染")){
			levelBackground.setBackgroundResource(R.drawable.air_mildcontamination_level_bg);
		}else if(level.equalsIgnoreCase("重度污染")||level.equalsIgnoreCase("中度重污染")||level.equalsIgnoreCase("严重污染")){
			levelBackground.setBackgroundResource(R.drawable.air_heavypollution_level_bg);
		}else{
			// Example: AQI 300 makes levelFor return 4 and selects the heavy-pollution background;
			// AQI 50 returns 1.
			switch (levelFor(info.getAqi())) {
			case 1:
				levelBackground
						.setBackgroundResource(R.drawable.air_actor_level_bg);
				break;
			case 2:
				levelBackground
						.setBackgroundResource(R.drawable.air_fine_level_bg);
				break;
			case 3:
				levelBackground
						.setBackgroundResource(R.drawable.air_mildcontamination_level_bg);
				break;
			case 4:
				levelBackground
						.setBackgroundResource(R.drawable.air_heavypollution_level_bg);
				break;
			default:
				levelBackground
						.setBackgroundResource(R.drawable.air_heavypollution_level_bg);
				break;
			}
		}
		// Each pollutant's raw value is colored with the same cutoffs as the AQI, so a PM10 of 90
		// gets the fine color and an SO2 of 260 the heavy-pollution color.
		paramDividers[0].setBackgroundResource(backgroundColorFor(info.getPm25()));
		paramDividers[1].setBackgroundResource(backgroundColorFor(info.getPm10()));
		paramDividers[2].setBackgroundResource(backgroundColorFor(info.getSo2()));
		paramDividers[3].setBackgroundResource(backgroundColorFor(info.getNo2()));

		// Keeps characters 0–9 and 11–15 of the publish time, dropping index 10 and everything
		// from 16 on, and joins the two parts with a space before the fixed suffix; a string
		// shorter than 16 characters throws StringIndexOutOfBoundsException.
		releaseTimeView.setText(info.getPublishTime().substring(0, 10) + " "
				+ info.getPublishTime().substring(11, 16) + "发布");
	}

	/**
	 * Determine the background color form the given air quality value
	 * 
	 * @param aqi
	 *            Air quality value
	 * @return Color resource id
	 */
	private int backgroundColorFor(int aqi) {
		// Cutoffs: below 51, 51–100, 101–250, and 251 or more. Example: 50 gives the first color,
		// 51 the second, 250 the third and 251 the last; zero and negative values land in the
		// first.
		return aqi < 51 ? R.color.airquality_actor_bg_color
				: aqi < 101 ? R.color.airquality_fine_bg_color
						: aqi < 251 ? R.color.airquality_mildcontamination_bg_color
								: R.color.airquality_heavypollution_bg_color;
	}

	/**
	 * Map an air quality value to a level from 1 to 4
	 */
	private int levelFor(int aqi) {
		// Uses the same cutoffs as backgroundColorFor, so the two stay consistent only if both
		// change together.
		return aqi < 51 ? 1 : aqi < 101 ? 2 : aqi < 251 ? 3 : 4;
	}

	/**
	 * Bind the views and scale them to the screen
	 */
	private void initViews() {

		// findViewById searches the content view, so this must run after setContentView, as
		// onCreate does.
		aqiValueView = (TextView) findViewById(R.id.air_aqi_value);
		levelView = (TextView) findViewById(R.id.air_level);
		levelBackground = (LinearLayout) findViewById(R.id.air_level_bg);
		releaseTimeView = (TextView) findViewById(R.id.air_releasetime);

		paramLayouts[0] = (RelativeLayout) findViewById(R.id.air_pm25);
		paramLayouts[1] = (RelativeLayout) findViewById(R.id.air_pm10);
		paramLayouts[2] = (RelativeLayout) findViewById(R.id.air_so2);
		paramLayouts[3] = (RelativeLayout) findViewById(R.id.air_no2);

		for (int i = 0; i < paramLayouts.length; ++i) {
			// The four blocks reuse the same child ids, so each child is looked up inside its own
			// block; a lookup from the activity would find only the first match.
			paramNameViews[i] = (TextView) paramLayouts[i]
					.findViewById(R.id.param_name);
			paramValueViews[i] = (TextView) paramLayouts[i]
					.findViewById(R.id.param_value);
			paramDividers[i] = paramLayouts[i]
					.findViewById(R.id.param_divider);
		}

		paramNameViews[0].setText(R.string.label_pm25);
		paramNameViews[1].setText(R.string.label_pm10);
		paramNameViews[2].setText(R.string.label_so2);
		paramNameViews[3].setText(R.string.label_no2);

		for (int i = 0; i < paramLayouts.length; i++) {
			AqiLayoutHelper.setupLayout(this, paramLayouts[i]);
		}

		TextView descript = (TextView) findViewById(R.id.air_descript);
		LinearLayout.LayoutParams descriptParam = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Sizes are pixel values multiplied by ScaleFactors.scale and truncated by the int cast;
		// with scale 1.5 this margin is 60 px. New LayoutParams replace whatever the layout XML
		// set for the view.
		descriptParam.leftMargin = (int) (40 * ScaleFactors.scale);
		descript.setLayoutParams(descriptParam);
		// COMPLEX_UNIT_PX applies the size as raw pixels, so only ScaleFactors.scale adjusts it,
		// not screen density; with scale 1.5 the text is 37.5 px.
		descript.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(float) (25 * ScaleFactors.scale));

		LinearLayout aqiLayout = (LinearLayout) findViewById(R.id.air_aqi_all);
		LinearLayout.LayoutParams aqiLayoutParam = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		aqiLayoutParam.leftMargin = (int) (100 * ScaleFactors.scale);
		aqiLayout.setLayoutParams(aqiLayoutParam);

		aqiValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(float) (85 * ScaleFactors.scale));
		levelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(float) (16 * ScaleFactors.scale));
		LinearLayout.LayoutParams releaseParam = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		releaseParam.leftMargin = (int) (90 * ScaleFactors.scale);
		releaseParam.topMargin = (int) (12 * ScaleFactors.scale);
		releaseTimeView.setLayoutParams(releaseParam);
		releaseTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(float) (16 * ScaleFactors.scale));
	}

	/**
	 * Create the activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initViews, which reads ScaleFactors when it sizes views.
		DisplayInit.init(this);
		registerNetworkReceiver();
		setContentView(R.layout.airquality_param_all_newversion);
		initViews();
		
		// Called after initViews because it can post readings meant for views that must already be
		// bound.
		loadCachedData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag sends the start notice once per process rather than on every resume; it
		// is set only after a notify, so a null proxy means another try on the next onResume.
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
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog if one was created, so it is not left open when the activity
		// goes away.
		dismissDialog();
	}

	/**
	 * Load data from cache, or from the network if the cache is missing or
	 * older than one hour
	 */
	private void loadCachedData() {
		Log.i("屏幕宽度及高度", ScaleFactors.screenWidth + ", "
				+ ScaleFactors.screenHeight);
		// The city comes from the "city" extra, with a name-only CityInfo built from
		// TextHolder.cityName as the fallback. If neither is present, cityInfo stays null.
		cityInfo = getIntent().getParcelableExtra("city");
		if (cityInfo == null && !TextUtils.isEmpty(TextHolder.cityName)) {
			cityInfo = new CityInfo();
			cityInfo.setCityName(TextHolder.cityName);
		}

		// Retrieve data from local cache
		cache = AirQualityManager.getInstance(this).getStore();
		try {
			// cityInfo can still be null here when neither the extra nor TextHolder.cityName
			// supplied a city; it is passed on unchanged.
			cachedRecord = cache.queryAirQuality(cityInfo);
			if (cachedRecord != null) {
				// The stored time is parsed as epoch milliseconds; a non-numeric value throws, and
				// the catch below finishes the activity. Example: a record 90 minutes old is
				// 5,400,000 ms, over 3,600,000, so it is refreshed; one exactly 3,600,000 ms old
				// still counts as fresh.
				long time = Long.parseLong(cachedRecord.getTime());
				if (System.currentTimeMillis() - time > 3600000) {
					showLoadingDialog();
					requestAirQuality(cityInfo, 1);
				} else {
					List<AirQualityInfo> infos = cachedRecord.getInfos();
					for (int i = 0; i < infos.size(); i++) {
						if (infos.get(i).getSource().equals("null")) {
							Log.i("datafrom", "从数据库中获取");
							// Remembers the matching reading, the last one if several match, for
							// showError's fallback.
							selectedReading = infos.get(i);
							Message m = handler.obtainMessage();
							m.what = 0;
							m.obj = infos.get(i);
							handler.sendMessage(m);
						}

					}
				}
			} else {
				showLoadingDialog();
				requestAirQuality(cityInfo, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	/**
	 * Build up a request to retrieve air quality data
	 * 
	 * @param city
	 * @param requestId
	 *            Indicator for refresh action or retrieving action
	 */
	private void requestAirQuality(CityInfo city, int requestId) {
		// Build up the data retrieving request
		requester = AirQualityManager.getInstance(this).getRequest();
		// The request id travels with the request and comes back in onRequestFailed; each call
		// replaces requester with whatever getRequest returns.
		requester.execute(AqiRequestFactory.create(city, this, requestId));
		Log.i("datafrom", "从网络获取");
	}

	/**
	 * The null check covers the case where showLoadingDialog never ran, as when fresh cached data
	 * was used.
	 */
	final void dismissDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Picks a toast text by result code, using the generic network message for any other code,
	 * then falls back to cached data before resorting to N/A placeholders.
	 */
	void showError(AirQualityResultCode result){
		String prompt = "";
		Log.i(TAG, "网络获取数据失败");
		if (result == AirQualityResultCode.CITY_ERROR) {
			prompt = "该城市还未有PM2.5数据。。。";
			Toast.makeText(AirQualityActivity.this, prompt, Toast.LENGTH_LONG)
			.show();
		} else if (result == AirQualityResultCode.COUNT_ERROR) {
			prompt = "Sorry，您这个小时内的API请求次数用完了，休息会再来吧！。。。";
			Toast.makeText(AirQualityActivity.this, prompt, Toast.LENGTH_LONG)
			.show();
		} else if (result == AirQualityResultCode.PARA_ERROR) {
			prompt = "参数不能为空。。。";
			Toast.makeText(AirQualityActivity.this, prompt, Toast.LENGTH_LONG)
			.show();
		} else if (result == AirQualityResultCode.TOKEN_ERROR) {
			prompt = "You need to sign in or sign up before continuing.。。。";
			Toast.makeText(AirQualityActivity.this, prompt, Toast.LENGTH_LONG)
			.show();
		} else {
			prompt = "网络不给力";
			Toast.makeText(AirQualityActivity.this, prompt, Toast.LENGTH_LONG)
			.show();
		}

		// Reached only when a cached record existed but no reading was picked from it, as when the
		// record was stale and a refresh was sent; besides posting, the reading is also shown
		// directly below.
		if (cachedRecord != null && selectedReading == null) {
			List<AirQualityInfo> infos = cachedRecord.getInfos();
			for (int i = 0; i < infos.size(); i++) {
				if (infos.get(i).getSource().equals("null")) {
					Log.i("datafrom", "从数据库中获取");
					selectedReading = infos.get(i);
					Message m = handler.obtainMessage();
					m.what = 0;
					m.obj = infos.get(i);
					handler.sendMessage(m);
				}

			}
		}
		if (selectedReading != null) {
			showReading(selectedReading);
		} else {
			// With no reading at all, every value field shows N/A; the pollutant labels and the
			// level background keep their current state.
			String na = "N/A";
			levelView.setText(na);
			aqiValueView.setText(na);
			paramValueViews[0].setText(na);
			paramValueViews[1].setText(na);
			paramValueViews[2].setText(na);
			paramValueViews[3].setText(na);
			releaseTimeView.setText(na);
		}
	}

	/**
	 * Show the loading dialog
	 */
	private void showLoadingDialog() {

		// Each call builds a new Dialog and stores it in loadingDialog, the only reference that
		// dismissDialog closes.
		loadingDialog = new Dialog(this, R.style.dialog);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.airquality_dialog_layout, null);
		loadingDialog.setContentView(layout);
		loadingDialog.show();
	}

}
