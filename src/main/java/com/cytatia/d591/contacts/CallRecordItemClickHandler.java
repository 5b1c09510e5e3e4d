/*
 * Click handler for the cursor-backed call-record list that saves the tapped number, marks the row
 * and dials the number.
 */
package com.cytatia.d591.contacts;

import android.database.Cursor;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.AdapterView;

/**
 * Dials the number of the tapped call record and marks its row.
 */
class CallRecordItemClickHandler implements AdapterView.OnItemClickListener {
	private final FragmentCallRecord fragment;

	CallRecordItemClickHandler(FragmentCallRecord fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is cursor-based, so the item is the Cursor moved to the tapped row.
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);
		// The number goes into the static lastNumber before dialing, so it stays readable after
		// this call returns.
		FragmentCallRecord.lastNumber = cursor.getString(cursor.getColumnIndex(Calls.NUMBER));
		fragment.getAdapter().setPosition(position);
		fragment.callNumber(FragmentCallRecord.lastNumber);
	}
}
