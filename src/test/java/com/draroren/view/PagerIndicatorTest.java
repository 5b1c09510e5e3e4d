/*
 * Checks that PagerIndicator follows a ViewPager through its package-private count and curr
 * fields. After setPagerListener there is one dot whatever the adapter reports; addIndicator and
 * removeIndicator change that count, and paging moves curr. When the dot under the highlight is
 * removed, curr moves back onto the last dot that remains.
 */
package com.draroren.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorTest {

	@Test
	public void dotsFollowThePagerAndItsPages() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(activity);
		// A three-page adapter is enough to make setCurrentItem(2) a valid page.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = new View(activity);
				container.addView(view);
				return view;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		PagerIndicator indicator = new PagerIndicator(activity, null);
		indicator.setPagerListener(pager);
		assertEquals(1, indicator.count);
		indicator.addIndicator();
		indicator.addIndicator();
		assertEquals(3, indicator.count);

		pager.setCurrentItem(2);
		// The listener runs during setCurrentItem itself, so curr is already 2 without idling the
		// looper.
		assertEquals(2, indicator.curr);

		// the last page goes: the highlight stays on a dot that exists
		indicator.removeIndicator();
		assertEquals(2, indicator.count);
		// With 2 dots the valid indices are 0 and 1, so curr drops from 2 to 1.
		assertEquals(1, indicator.curr);
	}
}
