/*
 * Drives the saved-city grid against weather data from WeatherTestBase. Cities are seeded through
 * manager() before open(), and saved() reads the same store back. Tests cover adding a picked city
 * with its GPS mark, opening a city's weather page, and the edit mode toggled by the edit label,
 * by back and by long press. cell() builds each grid cell from the adapter, so assertions see the
 * adapter's current state.
 */
package com.cytatia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cytatia.d591.weather.model.CityEntry;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class CityManagerActivityTest extends WeatherTestBase {

	/**
	 * Asks the adapter for a new view at that position instead of reading an on-screen child, so
	 * the view reflects the adapter's current data.
	 */
	private static View cell(CityManagerActivity screen, int position) {
		GridView grid = (GridView) screen.findViewById(ViewIds.city_list);
		return grid.getAdapter().getView(position, null, grid);
	}

	/**
	 * Lists the saved names in stored order, with a trailing * on the city marked as GPS.
	 */
	private static List<String> saved() {
		List<String> names = new ArrayList<String>();
		for (CityEntry entry : manager().getCities()) {
			names.add(entry.getName() + (entry.isGps() ? "*" : ""));
		}
		return names;
	}

	@Test
	public void pickedCityIsAddedWithTheGpsMarkAndItsWeather() throws Exception {
		manager().addCity("九江", true);
		CityManagerActivity screen = open(CityManagerActivity.class, new Intent());
		assertEquals("26℃", ((TextView) cell(screen, 0).findViewById(ViewIds.manager_temp)).getText().toString());

		// With one saved city, position 1 is the add cell, and its button opens CitySelectActivity
		// for a result.
		cell(screen, 1).findViewById(ViewIds.manager_add).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(CitySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("city", "海淀").putExtra("isGps", true));
		settle();
		// The new GPS city takes the mark, and 九江 loses the mark it was added with, so at most one
		// city is marked.
		assertEquals(List.of("九江", "海淀*"), saved());
		View haidian = cell(screen, 1);
		assertEquals(View.VISIBLE, haidian.findViewById(ViewIds.manager_gps).getVisibility());
		assertEquals(View.GONE, cell(screen, 0).findViewById(ViewIds.manager_gps).getVisibility());
		assertEquals("-4℃", ((TextView) haidian.findViewById(ViewIds.manager_temp)).getText().toString());

		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("city", "九江").putExtra("isGps", true));
		// Picking an already saved city with isGps moves the mark back to it without adding a
		// duplicate.
		assertEquals(List.of("九江*", "海淀"), saved());
	}

	@Test
	public void cityCellOpensItsWeatherPage() throws Exception {
		manager().addCity("九江", false);
		manager().addCity("上海", false);
		CityManagerActivity screen = open(CityManagerActivity.class, new Intent());
		// 上海 has no weather, so its cell shows the empty view.
		assertEquals(View.VISIBLE, cell(screen, 1).findViewById(ViewIds.manager_empty).getVisibility());

		cell(screen, 0).findViewById(ViewIds.manager_weather_area).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(WeatherDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("九江", page.getStringExtra("city"));
		// Opening a city's page also finishes the manager screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void editModeDeletesCitiesAndBackLeavesItFirst() throws Exception {
		manager().addCity("九江", false);
		manager().addCity("北京", false);
		CityManagerActivity screen = open(CityManagerActivity.class, new Intent());
		TextView edit = (TextView) screen.findViewById(ViewIds.edit_text);
		assertEquals(View.GONE, cell(screen, 0).findViewById(ViewIds.manager_delete).getVisibility());

		edit.performClick();
		assertEquals("完成", edit.getText().toString());
		cell(screen, 0).findViewById(ViewIds.manager_delete).performClick();
		assertEquals(List.of("北京"), saved());
		// The count stays 2: the one remaining city plus the add cell.
		assertEquals(2, ((GridView) screen.findViewById(ViewIds.city_list)).getAdapter().getCount());

		// The first back only leaves edit mode, and the screen stays open.
		screen.onBackPressed();
		assertEquals(View.GONE, cell(screen, 0).findViewById(ViewIds.manager_delete).getVisibility());
		assertFalse(screen.isFinishing());
		edit.performClick();
		assertEquals("完成", edit.getText().toString());
		// A second click on the label also leaves edit mode, so the back that follows finishes the
		// screen.
		edit.performClick();
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void deletingTheLastCityLeavesEditModeAndItsLabel() throws Exception {
		manager().addCity("九江", false);
		CityManagerActivity screen = open(CityManagerActivity.class, new Intent());
		TextView edit = (TextView) screen.findViewById(ViewIds.edit_text);
		edit.performClick();
		cell(screen, 0).findViewById(ViewIds.manager_delete).performClick();
		// Deleting the last city leaves edit mode, and the label goes back to 编辑.
		assertEquals("编辑", edit.getText().toString());
		edit.performClick();
		assertFalse(screen.isFinishing());
	}

	@Test
	public void longPressEntersEditMode() throws Exception {
		manager().addCity("九江", false);
		CityManagerActivity screen = open(CityManagerActivity.class, new Intent());
		cell(screen, 0).findViewById(ViewIds.manager_weather_area).performLongClick();
		// The switch to edit mode is posted, so the looper is settled before checking.
		settle();
		assertEquals("完成", ((TextView) screen.findViewById(ViewIds.edit_text)).getText().toString());
		assertEquals(View.VISIBLE, cell(screen, 0).findViewById(ViewIds.manager_delete).getVisibility());
	}
}
