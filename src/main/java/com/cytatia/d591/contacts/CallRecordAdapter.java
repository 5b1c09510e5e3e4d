/*
 * BaseAdapter over an in-memory list of CallRecordItem, one row per number with a view holder per
 * row.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of CallRecordActivity: one per number, with its call count after the name.
 */
class CallRecordAdapter extends BaseAdapter {
	private final Context context;
	private List<CallRecordItem> records = new ArrayList<CallRecordItem>();

	CallRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, not a copy, and redraws the list straight away.
	 */
	void setRecords(List<CallRecordItem> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public CallRecordItem getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when the list has no recycled view; a recycled view brings
		// its ViewHolder in its tag, which saves the findViewById calls.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(LayoutRes.fragment_call_record_list_item, parent, false);
			holder = new ViewHolder();
			holder.headIcon = (ImageView) view.findViewById(IdRes.head_icon);
			holder.typeIcon = (ImageView) view.findViewById(IdRes.type_icon);
			holder.nameView = (FocusedTextView) view.findViewById(IdRes.call_name);
			holder.numberView = (FocusedTextView) view.findViewById(IdRes.call_number);
			holder.dateView = (TextView) view.findViewById(IdRes.call_date);
			holder.typeLabelView = (TextView) view.findViewById(IdRes.tv_call_type_text);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		CallRecordItem item = records.get(position);
		String name = item.getName();
		// With no name, or an empty one, the number is shown in the name slot.
		if (name == null || name.equals("")) {
			name = item.getNumber();
		}
		// Several calls from one number show their count, e.g. a callCount of 3 gives "name (3)";
		// a single call shows the bare name.
		if (item.getCallCount() > 1) {
			name = name + " (" + item.getCallCount() + ")";
		}
		// Every type other than INCOMING_TYPE, outgoing included, gets the missed color and the
		// missed label.
		boolean missed = item.getType() != Calls.INCOMING_TYPE;
		// The head icon is always the default header drawable; only the type icon changes per row.
		holder.headIcon.setImageResource(ResDrawable.contact_header);
		holder.typeIcon.setImageBitmap(item.getIcon());
		holder.nameView.setText(name);
		holder.nameView.setTextColor(context.getResources().getColor(
				missed ? ColorRes.list_item_missed_call_text_color : ColorRes.white));
		holder.numberView.setText(item.getNumber());
		holder.dateView.setText(item.getDate());
		holder.typeLabelView.setText(missed ? FragmentCallRecord.missedLabel : FragmentCallRecord.incomingLabel);
		return view;
	}
}
