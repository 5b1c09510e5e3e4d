/*
 * Tests the nearby-search screens reached from SetDestActivity's more action: the keyword grid of
 * NearbySearchMoreActivity, and typed searches in NearbySearchActivity along with the history it
 * keeps. Each test starts with the device at 浔阳楼's coordinates, so a search around the user's
 * position finds places in 九江市. Results are read from the intents the screens start and from the
 * top of AppState.poiResults.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatia.d591.navigation.util.AppState;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.Place;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearbySearchTest {
    private SetDestActivity setDest;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        // 29.7146, 116.0019 are 浔阳楼's coordinates in the place table; the bank row at 29.7120,
        // 115.9990 lies a few hundred metres away.
        NaviTestData.locate(29.7146, 116.0019);
        setDest = Robolectric.buildActivity(SetDestActivity.class,
                new Intent().putExtra("curr_city_name", "九江")).setup().get();
        // onMore is called with a null view. Each test then picks up the screen it started through
        // NaviTestData.next.
        setDest.onMore(null);
    }

    @Test
    public void aKeywordOfTheGridSearchesAroundMyPosition() {
        NearbySearchMoreActivity more = NaviTestData.next(setDest, NearbySearchMoreActivity.class);
        assertEquals("我的位置", ((TextView) more.findViewById(ViewIds.pos_text)).getText().toString());
        LinearLayout grids = more.findViewById(ViewIds.container_layout);
        // The grid at index 5 follows its heading at index 4. Each keyword grid is a RecyclerView
        // whose rows are TextViews.
        assertEquals(22, grids.getChildCount());
        assertEquals("金融", ((TextView) grids.getChildAt(4)).getText().toString());
        RecyclerView bank = (RecyclerView) grids.getChildAt(5);
        assertEquals("银行", ((TextView) NaviTestData.row(bank, 0)).getText().toString());

        // Tapping a keyword runs the search at once. By the time PoiActivity's intent is read, the
        // results are already on top of AppState.poiResults and the keyword heads the search
        // history.
        NaviTestData.row(bank, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent results = shadowOf(more).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), results.getComponent().getClassName());
        // The result screen gets search mode 1 and the located latitude, not a city centre.
        assertEquals(1, results.getIntExtra("key_poi_search_mode", -1));
        assertEquals(29.7146, results.getDoubleExtra("curr_city_latitude", 0), 1e-9);
        assertEquals("工商银行(浔阳支行)", AppState.poiResults.peek().getAllPoi().get(0).name);
        assertEquals("银行", NavigationManager.getInstance().getSearchHistory().get(0).getKeyword());

        // The search bar opens the typed-search screen instead and passes it the same position.
        more.findViewById(ViewIds.bar_search_text).performClick();
        Intent typed = shadowOf(more).getNextStartedActivity();
        assertEquals(NearbySearchActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals(116.0019, typed.getDoubleExtra("curr_city_longitude", 0), 1e-9);
    }

    @Test
    public void typedNearbySearchesAreKeptSearchedAgainAndCleared() throws Exception {
        NearbySearchMoreActivity more = NaviTestData.next(setDest, NearbySearchMoreActivity.class);
        more.onSearch(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is kept, unlike with NaviTestData.next, so the screen can be paused and
        // resumed later to reload its history.
        ActivityController<NearbySearchActivity> controller = Robolectric.buildActivity(NearbySearchActivity.class,
                shadowOf(more).getNextStartedActivity()).setup();
        NearbySearchActivity nearby = controller.get();
        // Adds one entry to the destination history, which is separate from the search history;
        // its size is checked again after the search history is cleared.
        NavigationManager.getInstance().addHistory(new Place("浔阳楼"));

        // An empty field only shows a toast and starts nothing.
        nearby.onSearch(null);
        assertEquals("请输入搜索地点", ShadowToast.getTextOfLatestToast());
        ((TextView) nearby.findViewById(ViewIds.search_edit)).setText("景点");
        nearby.onTextClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent results = shadowOf(nearby).getNextStartedActivity();
        assertEquals("景点", results.getStringExtra("key_poi_keyword"));
        // 浔阳楼 is the only place in category 景点.
        assertEquals("浔阳楼", AppState.poiResults.peek().getAllPoi().get(0).name);

        // Resuming reloads the history list off the main thread, so the test polls until both rows
        // are in: the 景点 keyword and, at position 1, the clear-all row.
        controller.pause().resume();
        RecyclerView history = nearby.findViewById(ViewIds.history_view);
        NaviTestData.await(() -> history.getAdapter().getItemCount() == 2);
        nearby.onDelete(null);
        // The row's fill button copies the keyword into the field and puts the cursor after its
        // two characters.
        NaviTestData.row(history, 0).findViewById(ViewIds.history_button).performClick();
        EditText search = nearby.findViewById(ViewIds.search_edit);
        assertEquals("景点", search.getText().toString());
        assertEquals(2, search.getSelectionStart());
        // Tapping the row itself runs the search again.
        NaviTestData.row(history, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("景点", shadowOf(nearby).getNextStartedActivity().getStringExtra("key_poi_keyword"));

        // The last row clears only the search history. The destination history keeps its one entry
        // and no screen opens.
        NaviTestData.row(history, 1).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(0, NavigationManager.getInstance().getSearchHistoryCount());
        assertEquals(1, NavigationManager.getInstance().getHistory().size());
        assertNull(shadowOf(nearby).getNextStartedActivity());
    }
}
