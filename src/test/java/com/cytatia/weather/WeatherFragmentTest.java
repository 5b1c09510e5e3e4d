/*
 * Checks that the weather card fragment, once attached to a plain host activity, shows the current
 * city's reading and that a click on its weather layout starts the detail screen for that city or,
 * with no saved city, the city manager. Each test builds the host with Robolectric, commits the
 * fragment synchronously and reads the started intent from the host's shadow.
 */
package com.cytatia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeatherFragmentTest extends WeatherTestBase {

	@Test
	public void cardShowsTheCurrentCitysWeatherAndOpensItsPages() throws Exception {
		// Two cities are saved, and the card is expected to show the one added with true.
		manager().addCity("北京", false);
		manager().addCity("九江", true);
		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WeatherFragment card = new WeatherFragment();
		// commitNow attaches the fragment before the next line runs, so card.getView() is not
		// null.
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
		// Without settle the weather request for the city would not have come back yet, and the
		// views would not hold the reading.
		settle();

		View view = card.getView();
		assertEquals("九江", ((TextView) view.findViewById(ViewIds.wdg_city)).getText().toString());
		assertEquals("26℃", ((TextView) view.findViewById(ViewIds.wdg_obsv_temp)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(ViewIds.wdg_obsv_img)).getDrawable());

		view.findViewById(ViewIds.layout_weather).requestFocus();
		// The weather layout must be focusable, and getFocusedView must report it.
		assertEquals(view.findViewById(ViewIds.layout_weather), card.getFocusedView());
		view.findViewById(ViewIds.layout_weather).performClick();
		Intent pages = shadowOf(home).getNextStartedActivity();
		assertEquals(WeatherDetailActivity.class.getName(), pages.getComponent().getClassName());
		assertEquals("九江", pages.getStringExtra("city"));
	}

	@Test
	public void withNoSavedCityTheCardOpensTheCityManager() throws Exception {
		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WeatherFragment card = new WeatherFragment();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
		// No settle is needed: with no city added since the manager was reset, the click does not
		// wait on a weather request.
		card.getView().findViewById(ViewIds.layout_weather).performClick();
		assertEquals(CityManagerActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
