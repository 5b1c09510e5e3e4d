/*
 * Keeps an IndicatorView in step with a ViewPager. Once listening, each page selection moves the
 * highlight. Callers adjust the dot count as pages are added or removed.
 */
package com.draroren.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * IndicatorView that follows a ViewPager. It starts with the dot of the first page; callers add
 * one per further page.
 */
public class PagerIndicator extends IndicatorView {

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		count = 1;
	}

	public void setPagerListener(ViewPager pager) {
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurr(position);
			}
		});
	}

	public void addIndicator() {
		setCount(count + 1);
	}

	public void removeIndicator() {
		setCount(count - 1);
		// A highlight left past the end moves to the last dot. For example, with 3 dots and curr
		// 2, removing one gives count 2 and curr 1.
		if (curr >= count) {
			setCurr(Math.max(count - 1, 0));
		}
	}
}
