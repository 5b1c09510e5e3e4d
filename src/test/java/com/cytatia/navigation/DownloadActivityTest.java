/*
 * Drives the download screen through one city's whole cycle under Robolectric. It seeds test data,
 * stores 九江 as the current city in the default preferences, binds the services, and waits for the
 * activity's downloadService before using any list. Three clicks on the first group of the
 * expandable city list move that task's status from 1 to 3 to 4. The main looper is advanced by
 * virtual time between clicks so that progress can be read. The finished list is then shown and
 * laid out, and its first row's delete button is clicked.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.cytatia.d591.dalink.ProgramStart;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void downloadsPausesResumesAndDeletesTheCurrentCity() throws Exception {
        NaviTestData.init();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("curr_city_name", "九江").apply();
        ProgramStart.bindOwnServices();
        final DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The adapter and the clicks below are only used after the service field becomes non-null,
        // because the binding is awaited rather than assumed to be complete.
        NaviTestData.await(() -> activity.downloadService != null);

        ExpandableListView tree = activity.findViewById(ViewIds.expandable_city_list);
        DownloadTask city = activity.cityAdapter.getGroups().get(0);
        assertEquals("九江市【当前城市】", city.getName());
        assertEquals(3, tree.getExpandableListAdapter().getGroupCount());

        tree.performItemClick(null, 0, 0);
        assertEquals(1, city.getStatus());
        // The task reads 20 after 400 ms of idled looper time. After the second click, another 400
        // ms still leaves it at 20, so progress does not advance while the status is 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(20, city.getProgress());

        tree.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3, city.getStatus());
        assertEquals(20, city.getProgress());

        tree.performItemClick(null, 0, 0);
        // The third click is given 2000 ms, a longer window than the earlier steps, before the
        // status is checked for 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(4, city.getStatus());

        activity.onDone(null);
        RecyclerView done = activity.findViewById(ViewIds.download_ok_list);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals(city, NavigationManager.getInstance().getDownloadedList().get(0));

        // The rows are created by measuring and laying out the list by hand at 800x400.
        // getChildAt(0) needs at least one laid-out child to find the delete button.
        done.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        done.layout(0, 0, 800, 400);
        done.getChildAt(0).findViewById(ViewIds.city_del).performClick();
        assertEquals(0, done.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.list_empty_view).getVisibility());
        // Deleting resets the status to 0, but the same task object stays among the adapter's
        // groups.
        assertEquals(0, city.getStatus());
        assertTrue(activity.cityAdapter.getGroups().contains(city));
    }
}
