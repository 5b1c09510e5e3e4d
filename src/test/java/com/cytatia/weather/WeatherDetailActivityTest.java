/*
 * Checks the swipeable weather pages. Each page shows one saved city, and the current one is also
 * kept in TextHolder.cityName. The helpers from WeatherTestBase are used throughout:
 * holdRequests() keeps weather responses back until its latch is counted down, settle() lets them
 * land, and spoken collects what the screen asks to be said. The tests cover refresh and its
 * spinner, voice questions by date and area, the fallback to the located city, the home and
 * air-quality buttons, and error handling.
 */
package com.cytatia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.cytatia.d591.aqi.ui.TextHolder;
import com.cytatia.d591.aqi.ui.VoiceServiceBinder;
import com.cytatia.d591.weather.view.WeatherDetailItem;
import com.cytatia.ui.aqi.AirQualityActivity;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.weather.WeatherError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

public class WeatherDetailActivityTest extends WeatherTestBase {

	private static String text(WeatherDetailItem page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Finds the page view for a city by its name in screen.cities, then looks it up in itemViews.
	 * Returns null when the city has no page.
	 */
	private static WeatherDetailItem page(WeatherDetailActivity screen, String city) {
		for (int i = 0; i < screen.cities.size(); i++) {
			if (screen.cities.get(i).getName().equals(city)) {
				return screen.itemViews.get(screen.cities.get(i));
			}
		}
		return null;
	}

	@Test
	public void pagesShowTodaysWeatherOfEachSavedCityAndRefresh() throws Exception {
		manager().addCity("北京", false);
		// asked for by the home screen's card; the answer comes while the pages open
		CountDownLatch early = holdRequests();
		// The request is made before the activity exists, and its answer is held until after
		// create, so the data arrives while the pages are opening.
		manager().requestWeather("九江", RuntimeEnvironment.getApplication());
		ActivityController<WeatherDetailActivity> opening = Robolectric.buildActivity(WeatherDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity.class).putExtra("city", "九江")).create();
		early.countDown();
		settle();
		WeatherDetailActivity screen = opening.start().postCreate(null).resume().visible().get();
		settle();

		// Two pages: the saved 北京 and 九江 from the Intent, with 九江 current at index 1.
		assertEquals(2, screen.adapter.getCount());
		assertEquals("九江", screen.currentCityName);
		assertEquals(1, screen.pager.getCurrentItem());
		WeatherDetailItem jiujiang = page(screen, "九江");
		assertEquals("26℃", text(jiujiang, ViewIds.detail_temp));
		assertEquals("14:00发布", text(jiujiang, ViewIds.release_time));
		assertEquals(3, ((android.view.ViewGroup) jiujiang.findViewById(ViewIds.forecast)).getChildCount());
		assertEquals("-3℃", text(page(screen, "北京"), ViewIds.detail_temp));
		assertEquals(1, spoken.size());
		// The opening city is spoken once, as the city, the day's range of 21 to 29 degrees, and
		// the current 26 degrees.
		assertTrue(spoken.get(0), spoken.get(0).matches("九江,.*,21到29度,当前温度26度\\."));

		// Holding the response keeps the refresh in progress, so the spinner animation can be seen
		// before the latch is released.
		CountDownLatch hold = holdRequests();
		screen.findViewById(ViewIds.textView_refresh).performClick();
		assertTrue(manager().isRefreshing("九江"));
		assertNotNull(screen.refreshImage.getAnimation());
		hold.countDown();
		settle();
		assertFalse(manager().isRefreshing("九江"));
		assertNull(screen.refreshImage.getAnimation());
	}

	@Test
	public void swipingChangesTheCurrentCity() throws Exception {
		manager().addCity("北京", false);
		WeatherDetailActivity screen = open(WeatherDetailActivity.class, new Intent().putExtra("city", "九江"));

		screen.pager.setCurrentItem(0);
		// Swiping changes both the screen's current city and TextHolder.cityName.
		assertEquals("北京", screen.currentCityName);
		assertEquals("北京", TextHolder.cityName);
		CountDownLatch hold = holdRequests();
		// Refresh applies only to the current page's city.
		screen.findViewById(ViewIds.refresh_view).performClick();
		assertTrue(manager().isRefreshing("北京"));
		assertFalse(manager().isRefreshing("九江"));
		hold.countDown();
	}

	@Test
	public void voiceQuestionOpensTheCityPageAndSpeaksTheAnswer() throws Exception {
		// The date is taken relative to now, so the question is always about tomorrow.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		Bundle location = new Bundle();
		location.putString("area", "九江市");
		Intent ask = new Intent(Intent.ACTION_VIEW, Uri.parse("voice://com.cytatia.d591/weather"))
				.putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()))
				.putExtra("location", location);
		// The Intent resolves to this screen through the voice weather URI alone, with no
		// component set.
		assertEquals(WeatherDetailActivity.class.getName(), RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(ask, 0).activityInfo.name);

		WeatherDetailActivity screen = open(WeatherDetailActivity.class, ask);
		assertEquals("九江", screen.currentCityName);
		assertEquals("小雨 -2~25℃", text(page(screen, "九江"), ViewIds.detail_describe));
		// The answer for tomorrow is spoken as the city, 明天的天气为, the weather and the range.
		assertEquals(Arrays.asList("九江,明天的天气为,小雨,-2到25度."), spoken);

		// a question on the open screen for a city without data is answered once
		Bundle haidian = new Bundle();
		haidian.putString("area", "海淀区");
		CountDownLatch hold = holdRequests();
		// The area 海淀区 maps to the city 海淀. The answer is held until the data arrives, and it must
		// be spoken only once.
		screen.onNewIntent(new Intent(ask).putExtra("date", "CURRENT_DAY").putExtra("location", haidian));
		hold.countDown();
		settle();
		assertEquals("海淀", screen.currentCityName);
		assertEquals(2, spoken.size());
		assertTrue(spoken.get(1), spoken.get(1).startsWith("海淀,"));
	}

	@Test
	public void unknownAreaIsAnnouncedAndReplacedByTheLocatedCity() throws Exception {
		manager().addCity("北京", false);
		manager().addCity("九江", true);
		Bundle location = new Bundle();
		location.putString("area", "火星区");
		Intent ask = new Intent(Intent.ACTION_VIEW).putExtra("date", "CURRENT_DAY").putExtra("location", location);
		VoiceServiceBinder.voiceManager = null;
		// The first open has no voice manager and falls back to the GPS-marked 九江. Its speech is
		// then cleared, so the second open's speech can be counted alone.
		assertEquals("九江", open(WeatherDetailActivity.class, ask).currentCityName);
		spoken.clear();

		WeatherDetailActivity screen = open(WeatherDetailActivity.class, ask);
		assertEquals("九江", screen.currentCityName);
		// Two lines are spoken: the notice that 火星 is not supported, then the located city's
		// weather.
		assertEquals(2, spoken.size());
		assertEquals("火星暂时不支持天气查询，将转入定位城市天气查询", spoken.get(0));
		assertTrue(spoken.get(1), spoken.get(1).startsWith("九江,"));
		assertTrue(spoken.get(1), spoken.get(1).endsWith("当前温度26度."));
		// The unsupported area is never saved as a city.
		assertFalse(manager().hasCity("火星"));
	}

	@Test
	public void homeReturnsToCarActivity() throws Exception {
		WeatherDetailActivity screen = open(WeatherDetailActivity.class, new Intent().putExtra("city", "九江"));
		click(screen, "主页");
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.cytatia.d591.dalink.CarActivity", home.getComponent().getClassName());
		// Home is started with FLAG_ACTIVITY_CLEAR_TOP, and this screen finishes.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void airQualityButtonOpensAirQualityForTheCurrentCity() throws Exception {
		manager().addCity("海淀", false);
		WeatherDetailActivity screen = open(WeatherDetailActivity.class, new Intent().putExtra("city", "九江"));
		click(screen, "空气质量");
		Intent aqi = shadowOf(screen).getNextStartedActivity();
		assertEquals(AirQualityActivity.class.getName(), aqi.getComponent().getClassName());
		assertEquals("九江", aqi.<CityInfo>getParcelableExtra("city").getCityName());

		// Page 0 is 海淀. It has no air quality, so a toast is shown and nothing is started.
		screen.pager.setCurrentItem(0);
		click(screen, "空气质量");
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(ShadowToast.showedToast("当前城市不支持空气质量查询"));
	}

	@Test
	public void failureWithoutItsCityLeavesThePages() throws Exception {
		WeatherDetailActivity screen = open(WeatherDetailActivity.class, new Intent().putExtra("city", "九江"));
		// A message with what 1 and a NETWORK_ERROR that names no city leaves the shown data as it
		// was.
		screen.handler.handleMessage(screen.handler.obtainMessage(1, WeatherError.NETWORK_ERROR));
		assertEquals("26℃", text(page(screen, "九江"), ViewIds.detail_temp));
	}

	@Test
	public void serverErrorShowsItsMessageAndStopsTheSpinner() throws Exception {
		// The server answers 上海 with an error, so opening shows a toast and N/A.
		WeatherDetailActivity screen = open(WeatherDetailActivity.class, new Intent().putExtra("city", "上海"));
		assertTrue(ShadowToast.showedToast("获取天气数据错误，请重新获取"));
		assertEquals("N/A", text(page(screen, "上海"), ViewIds.detail_temp));

		// Stopping the server makes this refresh fail too. The spinner still stops, and the toast
		// count stays at the one from opening.
		server.stop(0);
		CountDownLatch hold = holdRequests();
		screen.findViewById(ViewIds.textView_refresh).performClick();
		assertNotNull(screen.refreshImage.getAnimation());
		hold.countDown();
		settle();
		assertNull(screen.refreshImage.getAnimation());
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
