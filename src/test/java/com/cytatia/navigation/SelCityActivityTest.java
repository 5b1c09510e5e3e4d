/*
 * Drives the city picker under Robolectric: each test loads the navigation data, builds a fresh
 * SelCityActivity, taps a row of the expandable tree or of the search filter list, and reads back
 * the city the activity returned through chosen(). The tree test also adds an entry to the front
 * of the NavigationManager singleton's group list, so a tap on a given row must still return the
 * same city.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelCityActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test relies on the data NaviTestData.init sets up; the tree test then edits the
        // singleton's lists after this call.
        NaviTestData.init();
    }

    private String chosen(Activity activity) {
        // Fails unless the activity set RESULT_OK, and reads the name from curr_city_name, the
        // same key SetDestActivityTest passes into SetDestActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("curr_city_name");
    }

    @Test
    public void treeReturnsTheTappedCity() {
        // The offline-map screen puts the current city on top of its own list; the picker's rows
        // must not shift with it.
        NavigationManager.getInstance().getCityGroups().add(0, new DownloadTask("九江市【当前城市】"));
        // A matching empty child list keeps the group and child lists the same length after the
        // insert.
        NavigationManager.getInstance().getCityChildren().add(0, new ArrayList<DownloadTask>());

        SelCityActivity activity = Robolectric.buildActivity(SelCityActivity.class).setup().get();
        ExpandableListView tree = activity.findViewById(ViewIds.expandable_city_list);
        // Flat position 0 is the first group row; getting 北京市 back shows the added entry was not
        // used for the tap.
        tree.performItemClick(null, 0, 0);
        assertEquals("北京市", chosen(activity));

        activity = Robolectric.buildActivity(SelCityActivity.class).setup().get();
        tree = activity.findViewById(ViewIds.expandable_city_list);
        // The first tap expands group 1; its child's flat position only exists once the group is
        // open, so getFlatListPosition is asked for it only after that tap.
        tree.performItemClick(null, 1, 1);
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 1);
        assertEquals("九江市", chosen(activity));
    }

    @Test
    public void filterReturnsTheTappedMatch() {
        SelCityActivity activity = Robolectric.buildActivity(SelCityActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.search_edit)).setText("南");
        ListView filter = activity.findViewById(ViewIds.filter_list);
        // The single character 南 leaves exactly one match in the filter list.
        assertEquals(1, filter.getAdapter().getCount());
        filter.performItemClick(null, 0, 0);
        assertEquals("南昌市", chosen(activity));
        ((EditText) activity.findViewById(ViewIds.search_edit)).setText("");
        // Clearing the text swaps the lists back: the tree shows again and the filter list is
        // hidden.
        assertEquals(View.VISIBLE, activity.cityList.getVisibility());
        assertEquals(View.GONE, filter.getVisibility());
    }
}
