/*
 * Drives the city picker: choosing a hot city, searching by the on-screen letter keyboard, leaving
 * the keyboard with back, and picking by location. A pick finishes the screen with RESULT_OK and
 * the city and isGps extras, which assertPicked checks. locateAt() sets up the place data and the
 * device's GPS fix that the location pick resolves against.
 */
package com.cytatia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.cytatia.d591.weather.view.HotCityView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class CitySelectActivityTest extends WeatherTestBase {

	/** The device's fix; the location stand-in names the district of the nearest known place. */
	private static void locateAt(double lat, double lng) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Writes two places into baidu-stub/pois.csv under the app's files directory before
		// SDKInitializer.initialize is called.
		File dir = new File(app.getFilesDir(), "baidu-stub");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "pois.csv"))) {
			out.write(("m1,环形山,火星路1号,火星市,火星区,10.0,10.0,,景点\n"
					+ "h1,中关村,中关村大街1号,北京市,海淀区,39.98,116.31,,商圈\n").getBytes(StandardCharsets.UTF_8));
		}
		SDKInitializer.initialize(app);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// Sets the last known GPS location to the given coordinates.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private static void assertPicked(CitySelectActivity screen, String city, boolean isGps) {
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(city, shadowOf(screen).getResultIntent().getStringExtra("city"));
		// Uses !isGps as the default, so a missing extra fails the check instead of passing by
		// chance.
		assertEquals(isGps, shadowOf(screen).getResultIntent().getBooleanExtra("isGps", !isGps));
	}

	@Test
	public void hotCityIsPicked() throws Exception {
		CitySelectActivity screen = open(CitySelectActivity.class, new Intent());
		HotCityView hot = (HotCityView) screen.findViewById(ViewIds.hot_city);
		// Position 1 is 北京. Position 0 is the location entry used in the last test.
		assertEquals("北京", hot.getAdapter().getItem(1));
		hot.performItemClick(null, 1, 1);
		assertPicked(screen, "北京", false);
	}

	@Test
	public void keyboardSearchListsMatchesAfterOk() throws Exception {
		CitySelectActivity screen = open(CitySelectActivity.class, new Intent());
		screen.findViewById(ViewIds.search_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.keyboard.isHidden());
		View keys = screen.keyboard.getView();
		keys.findViewById(ViewIds.j).performClick();
		keys.findViewById(ViewIds.x).performClick();
		keys.findViewById(ViewIds.erase).performClick();
		keys.findViewById(ViewIds.j).performClick();
		// J, then X, then erase, then J leaves "JJ".
		assertEquals("JJ", ((TextView) screen.findViewById(ViewIds.search_edit)).getText().toString());
		// Matches arrive asynchronously, so this polls up to 100 times at 50 ms, about five
		// seconds, until the adapter has rows.
		for (int i = 0; i < 100 && screen.adapter.getCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		keys.findViewById(ViewIds.confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) screen.findViewById(ViewIds.citys_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(ViewIds.item_title);
		// A match row reads city-province, but the pick returns only the city name.
		assertEquals("九江-江西", row.getText().toString());
		list.performItemClick(row, 0, 0);
		assertPicked(screen, "九江", false);
	}

	@Test
	public void backWithTheKeyboardShownReturnsToTheHotCities() throws Exception {
		CitySelectActivity screen = open(CitySelectActivity.class, new Intent());
		screen.findViewById(ViewIds.search_edit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Back while the keyboard is shown hides it and shows the hot cities again, instead of
		// finishing the screen.
		screen.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.keyboard.isHidden());
		assertEquals(View.VISIBLE, screen.findViewById(ViewIds.hot_area).getVisibility());
		assertEquals(View.GONE, screen.findViewById(ViewIds.citys_empty_view).getVisibility());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void locationFixPicksTheLocatedDistrictsCity() throws Exception {
		// The fix sits on the 火星区 place, whose city has no weather, so the pick is refused with a
		// toast. The location client is left stopped.
		locateAt(10.0, 10.0);
		CitySelectActivity screen = open(CitySelectActivity.class, new Intent());
		HotCityView hot = (HotCityView) screen.findViewById(ViewIds.hot_city);
		hot.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("火星区城市暂不支持天气查询"));
		assertFalse(screen.isFinishing());
		assertFalse(screen.locationClient.isStarted());

		// The second fix is at the 海淀区 place. The pick returns 海淀 without the district suffix,
		// with isGps true.
		locateAt(39.98, 116.31);
		hot.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertPicked(screen, "海淀", true);
	}
}
