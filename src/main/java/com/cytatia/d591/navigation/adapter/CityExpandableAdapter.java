/*
 * A two-level ExpandableListView adapter: groups[i] is a group name and children[i] holds the
 * names under it, so both lists are indexed in parallel. Group rows and child rows share one
 * layout built by row(), which sets the name and a left indent. A group row shows its indicator
 * only when it has children and rotates it with the expanded state.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.ViewIds;

import java.util.List;

/**
 * The city picker's tree: provinces with their cities, and cities without a province.
 */
public class CityExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groups;
    /**
     * Needs one list per group, in the same order as groups. A group without children needs an
     * empty list here, because getChildrenCount reads children.get(groupPosition).
     */
    private final List<? extends List<String>> children;

    public CityExpandableAdapter(Context context, List<String> groups, List<? extends List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids and hasStableIds returns false, so the widget does not rely on
        // ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = row(convertView, parent, groups.get(groupPosition), 0);
        View indicator = row.findViewById(ViewIds.indicator);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout is the same
        // with or without children.
        indicator.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);
        // The indicator is rotated 90 degrees when the group is expanded and 0 when it is
        // collapsed.
        indicator.setRotation(isExpanded ? 90 : 0);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Children are indented by 40 pixels, since setPadding takes pixels; groups use 0.
        View row = row(convertView, parent, children.get(groupPosition).get(childPosition), 40);
        row.findViewById(ViewIds.indicator).setVisibility(View.INVISIBLE);
        return row;
    }

    private View row(View convertView, ViewGroup parent, String name, int indent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.sel_city_expandable_list_item, parent, false);
        TextView nameText = (TextView) row.findViewById(ViewIds.name_text);
        nameText.setText(name);
        // Padding is reset on every bind because a recycled row may move between a group position
        // (0) and a child position (40).
        nameText.setPadding(indent, 0, 0, 0);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child-click listeners fire for every city.
        return true;
    }
}
