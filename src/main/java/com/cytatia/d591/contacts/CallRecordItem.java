/*
 * Plain holder for one call-record row: the number and name, the call type, a date already
 * formatted as text, the type icon and a call count.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One row of CallRecordActivity: a number with its latest call and how many calls it had.
 */
class CallRecordItem {
	private Bitmap icon;
	private String number;
	private String name;
	private int type;
	private String date;
	/**
	 * Starts at 1, because every record stands for at least one call.
	 */
	private int callCount = 1;

	CallRecordItem(Context context) {
	}

	/**
	 * Copies every field, and the copy shares the same Bitmap object as the original.
	 */
	CallRecordItem(Context context, CallRecordItem item) {
		this.icon = item.icon;
		this.number = item.number;
		this.name = item.name;
		this.type = item.type;
		this.date = item.date;
		this.callCount = item.callCount;
	}

	Bitmap getIcon() {
		return icon;
	}

	void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	String getNumber() {
		return number;
	}

	void setNumber(String number) {
		this.number = number;
	}

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	int getType() {
		return type;
	}

	void setType(int type) {
		this.type = type;
	}

	String getDate() {
		return date;
	}

	void setDate(String date) {
		this.date = date;
	}

	int getCallCount() {
		return callCount;
	}

	void setCallCount(int callCount) {
		this.callCount = callCount;
	}
}
