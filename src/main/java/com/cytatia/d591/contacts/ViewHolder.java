/*
 * Holder for one call-record row's views, kept in the row's tag so recycled rows skip
 * findViewById.
 */
package com.cytatia.d591.contacts;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one call-record row (fragment_call_record_list_item).
 */
class ViewHolder {
	ImageView headIcon;
	ImageView typeIcon;
	FocusedTextView nameView;
	FocusedTextView numberView;
	TextView dateView;
	TextView typeLabelView;
}
