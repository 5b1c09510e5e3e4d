package com.cytatia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.cytatia.d591.weather.view.HotCityView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CitySelectActivityTest extends WeatherTestBase {

	@After
	public void clearLocation() {
		System.clearProperty(LocationClient.DISTRICT_PROPERTY);
	}

	private static void assertPicked(CitySelectActivity screen, String city, boolean isGps) {
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(city, shadowOf(screen).getResultIntent().getStringExtra("city"));
		assertEquals(isGps, shadowOf(screen).getResultIntent().getBooleanExtra("isGps", !isGps));
	}

	@Test
	public void hotCityIsPicked() throws Exception {
		CitySelectActivity screen = open(CitySelectActivity.class, new Intent());
		HotCityView hot = (HotCityView) screen.findViewById(ViewIds.hot_city);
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
		assertEquals("JJ", ((TextView) screen.findViewById(ViewIds.search_edit)).getText().toString());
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
		assertEquals("九江-江西", row.getText().toString());
		list.performItemClick(row, 0, 0);
		assertPicked(screen, "九江", false);
	}

	@Test
	public void locationFixPicksTheLocatedDistrictsCity() throws Exception {
		System.setProperty(LocationClient.DISTRICT_PROPERTY, "火星区");
		CitySelectActivity screen = open(CitySelectActivity.class, new Intent());
		HotCityView hot = (HotCityView) screen.findViewById(ViewIds.hot_city);
		hot.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("火星区城市暂不支持天气查询"));
		assertFalse(screen.isFinishing());
		assertFalse(screen.locationClient.isStarted());

		System.setProperty(LocationClient.DISTRICT_PROPERTY, "海淀区");
		hot.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertPicked(screen, "海淀", true);
	}
}
