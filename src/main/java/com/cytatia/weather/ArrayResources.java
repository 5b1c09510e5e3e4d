/*
 * Declares int IDs for string-array resources; hot_cities is read through
 * getResources().getStringArray when a hot city is tapped.
 */
package com.cytatia.weather;

public final class ArrayResources {
	public static final int voice_hint = 2131558400;
	public static final int anim_effects = 2131558405;
	public static final int week_cn = 2131558404;
	public static final int week_en_short = 2131558403;
	/**
	 * 0x7f0d0002 equals 2131558402, so the hex and decimal entries share one run, 2131558400 to
	 * 2131558405.
	 */
	public static final int week_en = 0x7f0d0002;

	public static final int hot_cities = 0x7f0d0001;
}
