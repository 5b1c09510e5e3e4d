/*
 * Route-plan row actions. A click opens the destination-change screen for that row. A delete
 * removes the row, renames the unfilled pass points by their new index and scrolls to the end.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.view.View;

import com.draroren.navigation.model.Place;
import com.cytatia.d591.navigation.adapter.RoutePlanItemListener;

class RoutePlanActionListener implements RoutePlanItemListener{
	
	private final RoutePlanActivity activity;
	
	RoutePlanActionListener(RoutePlanActivity routePlanActivity){
		this.activity = routePlanActivity;
	}

	@Override
	public void onItemClick(int position) {

		Intent intent = new Intent(activity, ChangeDestActivity.class);
		intent.putExtra("key_route_plan_item_index", position);

		// Row 0 gets one fixed label, rows before the last get another, and the last row gets no
		// label extra; the position also serves as the request code, so the result can be matched
		// to its row.
		if (position == 0)
			intent.putExtra("locName",
					"\u8bbe\u4e3a\u8d77\u70b9");
		else if (position < activity.passAdapter.getItemCount() - 1)
			intent.putExtra("locName",
					"\u8bbe\u9014\u7ecf\u70b9");

		activity.startActivityForResult(intent, position);
	}

	@Override
	public void onDelete(int position) {
		int itemCount = activity.passAdapter.getItemCount();
		// The count is read before removal, so a count of 5 means the list drops to 4 and the add
		// button reappears.
		if (itemCount == 5)
			activity.addButton.setVisibility(View.VISIBLE);

		activity.passAdapter.getItems().remove(position);
		activity.passAdapter.notifyItemRemoved(position);

		// renumber the pass points that have no address yet
		for (int i = 1; i < itemCount - 2; i++) {
			// Because itemCount is the pre-removal size, i runs over the pass points only.
			// Example: with 5 items the list becomes start, two pass points and end, and i takes
			// the values 1 and 2.
			Place cityInfo = activity.passAdapter.getItems().get(i);
			if (cityInfo.getAddress().equals("") && cityInfo.getLatitude().equals("")) {
				cityInfo.setName(activity.getResources().getString(
						StringRes.routeplan_pass_pos) + i);
				activity.passAdapter.notifyItemChanged(i);
			}
		}

		activity.scrollToEnd();

	}

}
