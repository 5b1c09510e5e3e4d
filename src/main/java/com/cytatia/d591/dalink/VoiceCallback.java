/*
 * A binder callback from the voice service, so calls arrive on a binder thread and are replayed on
 * the UI thread before any view is touched. PagerUtils.findBestMatch returns a Point whose x is
 * the page and whose y is the item position on that page.
 */
package com.cytatia.d591.dalink;

import android.graphics.Point;

import com.cytatia.d591.dalink.adapter.AppGridAdapter;
import com.cytatia.d591.dalink.c.PagerUtils;
import com.cytatia.d591.dalink.fragment.PagerFragment;
import com.cytatia.voice.IVRApplicationListener;

/**
 * App commands of the voice service: event is the app's name, state the command. "EXIT" closes the
 * radio app; any other command turns to the page of the best-matching item and opens it.
 */
class VoiceCallback extends IVRApplicationListener.Stub
{
	private final CarActivity activity;

	VoiceCallback(CarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onApplicationEvent(final String event, final String state)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if("EXIT".equals(state))
				{
					activity.closeKaolaActivity();
					return;
				}
				// No match leaves the pager as it is.
				Point match = PagerUtils.findBestMatch(event);
				if(match != null)
				{
					activity.viewPager.setCurrentItem(match.x);
					AppGridAdapter adapter = ((PagerFragment) activity.pagerAdapter.getFragments().get(match.x))
					    .getGridAdapter();
					// The adapter is null while that page's view has not been created (see
					// PagerFragment.getGridAdapter); then the page turns but nothing opens.
					if(adapter != null)
					{
						adapter.onItemClick(match.y);
					}
				}
			}
		});
	}
}
