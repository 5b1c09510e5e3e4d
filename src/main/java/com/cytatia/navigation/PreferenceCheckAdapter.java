package com.cytatia.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PreferenceCheckAdapter extends ArrayAdapter<String> {

	final PreferActivity activity;

	PreferenceCheckAdapter(PreferActivity activity, Context context, int layout) {
		super(context, layout);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView may reuse convertView. Both branches must therefore set the drawable and
		// the color, or a recycled row keeps a stale check mark. The cast requires the layout to be
		// a TextView.
		TextView textView = (TextView) super.getView(position, convertView, parent);
		if (activity.prefList.getCheckedItemPosition() == position) {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_ok, 0);
			textView.setTextColor(activity.getResources().getColor(ColorResources.main_text_down));
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			textView.setTextColor(activity.getResources().getColor(ColorResources.bar_text_white));
		}
		return textView;
	}
}
