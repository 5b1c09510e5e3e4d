/*
 * Click listener for CallRecordActivity's list that reads the number of the tapped item and dials
 * it.
 */
package com.cytatia.d591.contacts;

import android.view.View;
import android.widget.AdapterView;

/**
 * Dials the number of the tapped row of CallRecordActivity.
 */
class CallRecordItemClickListener implements AdapterView.OnItemClickListener {
	private final CallRecordActivity activity;

	CallRecordItemClickListener(CallRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The number is kept in the static selectedNumber before the call is placed, so other code
		// can read it later.
		CallRecordActivity.selectedNumber = activity.adapter.getItem(position).getNumber();
		activity.callNumber(CallRecordActivity.selectedNumber);
	}
}
