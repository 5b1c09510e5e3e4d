/*
 * An expandable list of offline-map download tasks, with top-level tasks as groups and their
 * sub-tasks as children, kept in parallel lists. A group that has children is drawn as an
 * expandable province, with an arrow and no size or state. A childless group and every child are
 * drawn as cities through row(). For a city, row() shows its size in megabytes, a status label
 * taken from STATES, and a download indicator until the task's status is FINISHED.
 */
package com.cytatia.d591.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.cytatia.navigation.LayoutRes;
import com.cytatia.navigation.ViewIds;
import com.draroren.navigation.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The offline-map city tree: each city with its size and download state; provinces only expand.
 */
public class DownloadCityAdapter extends BaseExpandableListAdapter {
    /**
     * Indexed by task status. Entries containing %d receive the task's progress, so status 1 with
     * progress 42 reads "42%", because %% prints a literal percent sign.
     */
    private static final String[] STATES = {"", "%d%%", "等待下载", "已暂停 %d%%", "已下载", "数据缺失"};
    private final Context context;
    private List<DownloadTask> groups;
    private List<List<DownloadTask>> children;

    public DownloadCityAdapter(Context context, List<DownloadTask> groups, List<List<DownloadTask>> children) {
        this.context = context;
        setGroups(groups);
        setChildren(children);
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged after swapping either list.
     */
    public void setGroups(List<DownloadTask> groups) {
        // A null list becomes an empty one, so the count and view methods never dereference null.
        this.groups = groups != null ? groups : new ArrayList<DownloadTask>();
    }

    public void setChildren(List<List<DownloadTask>> children) {
        this.children = children != null ? children : new ArrayList<List<DownloadTask>>();
    }

    public List<DownloadTask> getGroups() {
        return groups;
    }

    public List<List<DownloadTask>> getChildren() {
        return children;
    }

    @Override
    public int getGroupCount() {
        // Uses the smaller size, so a group without a matching children entry is left out instead
        // of being read past the end.
        return Math.min(groups.size(), children.size());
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
        // Having children is what makes a group a province; a childless group is shown like a
        // city.
        boolean province = getChildrenCount(groupPosition) > 0;
        View row = row(convertView, parent, groups.get(groupPosition), !province, 0);
        View indicator = row.findViewById(ViewIds.indicator);
        indicator.setVisibility(province ? View.VISIBLE : View.GONE);
        indicator.setRotation(isExpanded ? 90 : 0);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View row = row(convertView, parent, children.get(groupPosition).get(childPosition), true, 40);
        row.findViewById(ViewIds.indicator).setVisibility(View.GONE);
        return row;
    }

    private View row(View convertView, ViewGroup parent, DownloadTask task, boolean city, int indent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.download_expandable_list_item, parent, false);
        TextView name = (TextView) row.findViewById(ViewIds.name_text);
        name.setText(task.getName());
        name.setPadding(indent, 0, 0, 0);
        TextView detail = (TextView) row.findViewById(ViewIds.detail_text);
        detail.setText(size(task.getSize()));
        // The size is shown only on city rows whose city id is non-zero.
        detail.setVisibility(city && task.getCityId() != 0 ? View.VISIBLE : View.GONE);
        TextView ratio = (TextView) row.findViewById(ViewIds.ratio);
        // Non-city rows get an empty label, which clears any text left on a recycled row.
        ratio.setText(city ? state(task) : "");
        row.findViewById(ViewIds.download_indicator).setVisibility(
                city && task.getCityId() != 0 && task.getStatus() != MKOLUpdateElement.FINISHED ? View.VISIBLE : View.GONE);
        return row;
    }

    static String size(int bytes) {
        // Divides bytes by 1048576 (1024 × 1024) and keeps one decimal, using Locale.US so the
        // separator is a dot: 5242880 gives "5.0M" and 1572864 gives "1.5M".
        return String.format(Locale.US, "%.1fM", bytes / 1048576.0);
    }

    private static String state(DownloadTask task) {
        int status = task.getStatus();
        // A status outside 0..STATES.length-1 gives an empty label instead of an index error.
        // String.format ignores the extra progress argument for entries that have no %d.
        return status >= 0 && status < STATES.length ? String.format(Locale.US, STATES[status], task.getProgress()) : "";
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
