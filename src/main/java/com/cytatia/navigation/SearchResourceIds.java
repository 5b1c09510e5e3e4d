/*
 * Holds int identifiers named for search categories, a title, a settings list and a voice hint.
 */
package com.cytatia.navigation;

public final class SearchResourceIds {

	/**
	 * These fields are assigned in a static block, not with literals, so they are not compile-time
	 * constants and callers read them at run time. voice_hint, set at its declaration, is inlined
	 * into callers instead.
	 */
	public static final int search_bank;
	public static final int search_car;
	public static final int search_government;
	public static final int search_hotel;
	public static final int search_life;
	public static final int search_medical;
	public static final int search_recreation;
	public static final int search_restaurant;
	public static final int search_scenery;
	public static final int search_shopping;
	public static final int search_title;
	public static final int search_traffic;
	public static final int setting_list;
	public static final int voice_hint = 2131558400;

	static {
		search_bank = 2131558410;
		search_car = 2131558413;
		search_government = 2131558418;
		search_hotel = 2131558411;
		search_life = 2131558416;
		search_medical = 2131558417;
		search_recreation = 2131558415;
		search_restaurant = 2131558412;
		search_scenery = 2131558409;
		search_shopping = 2131558414;
		search_title = 2131558407;
		search_traffic = 2131558408;
		setting_list = 2131558406;
	}
}
