/*
 * Values passed to AnimViewPager.setTransitionEffect; CubeOut is the only one.
 */
package com.cytatia.d591.weather.pager;

/**
 * How AnimViewPager animates a page change.
 */
public enum TransitionEffect {
	CubeOut
}
