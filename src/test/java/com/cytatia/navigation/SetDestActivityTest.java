/*
 * Exercises the destination search screen, started for 九江 at a fixed position. Typed text yields a
 * hint list whose first row searches nearby and whose other rows search in the city. The fixed
 * buttons and the text field open PoiActivity with a keyword and a search mode, and each search
 * lands in a history list that can be replayed or cleared. started() idles the main looper before
 * reading the next started activity, so work posted there has run. AppState.poiResults and
 * NavigationManager's history count are checked as the shared state these launches leave behind.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytatia.d591.navigation.util.AppState;
import com.draroren.navigation.NavigationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetDestActivityTest {
    private ActivityController<SetDestActivity> controller;
    private SetDestActivity activity;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        // These coordinates come back unchanged in the intent extras checked by
        // moreOpensTheNearbyGridAtMyPosition.
        NaviTestData.locate(29.6829, 115.9648);
        controller = Robolectric.buildActivity(SetDestActivity.class,
                new Intent().putExtra("curr_city_name", "九江")).setup();
        activity = controller.get();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started, which the not-found test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typedTextGivesHintsThatSearchNearbyOrInTheCity() {
        activity.searchEdit.setText("加油");
        // Hints appear only after the main looper runs, so it is idled before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView hints = activity.findViewById(ViewIds.suggestView);
        // Eleven rows: the nearby row at position 0 followed by ten matches.
        assertEquals(11, hints.getAdapter().getItemCount());
        assertEquals("在附近搜索加油", text(NaviTestData.row(hints, 0), ViewIds.suggest_text));
        assertEquals("中石化加油站1号", text(NaviTestData.row(hints, 1), ViewIds.suggest_text));
        assertEquals("濂溪区", text(NaviTestData.row(hints, 1), ViewIds.suggest_district_text));

        NaviTestData.row(hints, 0).performClick();
        Intent nearby = started();
        assertEquals(PoiActivity.class.getName(), nearby.getComponent().getClassName());
        // Row 0 sends search mode 1 and the typed text; the match rows below send mode 0 and their
        // own name.
        assertEquals(1, nearby.getIntExtra("key_poi_search_mode", -1));
        assertEquals("加油", nearby.getStringExtra("key_poi_keyword"));
        // The results for PoiActivity are read from AppState.poiResults; peek returns the newest
        // entry.
        assertEquals("中石化加油站1号", AppState.poiResults.peek().getAllPoi().get(0).name);

        NaviTestData.row(hints, 2).performClick();
        Intent inCity = started();
        assertEquals(0, inCity.getIntExtra("key_poi_search_mode", -1));
        assertEquals("中石化加油站2号", inCity.getStringExtra("key_poi_keyword"));
        assertEquals("中石化加油站2号", AppState.poiResults.peek().getAllPoi().get(0).name);

        // The button on a hint row copies that hint into the search field instead of searching.
        NaviTestData.row(hints, 3).findViewById(ViewIds.history_button).performClick();
        assertEquals("中石化加油站3号", activity.searchEdit.getText().toString());
    }

    @Test
    public void searchedKeywordsAreListedSearchedAgainAndCleared() throws Exception {
        // onGas searches the fixed keyword 加油站; onTextClick with typed text searches that text.
        activity.onGas(null);
        assertEquals("加油站", started().getStringExtra("key_poi_keyword"));
        activity.searchEdit.setText("浔阳");
        activity.onTextClick(null);
        assertEquals("浔阳", started().getStringExtra("key_poi_keyword"));
        // The history is read after a pause and resume, and await polls because the list fills in
        // asynchronously.
        controller.pause().resume();

        RecyclerView history = activity.findViewById(ViewIds.history_view);
        // Three rows: the two keywords, newest first, then a row that clears the history, tapped
        // below as row 2.
        NaviTestData.await(() -> history.getAdapter().getItemCount() == 3);
        assertEquals("浔阳", text(NaviTestData.row(history, 0), ViewIds.history_text));
        NaviTestData.row(history, 1).performClick();
        Intent again = started();
        assertEquals("加油站", again.getStringExtra("key_poi_keyword"));
        // A replayed keyword searches in the city, mode 0.
        assertEquals(0, again.getIntExtra("key_poi_search_mode", -1));

        NaviTestData.row(history, 2).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(0, NavigationManager.getInstance().getSearchHistoryCount());
    }

    @Test
    public void moreOpensTheNearbyGridAtMyPosition() {
        activity.onMore(null);
        Intent more = started();
        assertEquals(NearbySearchMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(29.6829, more.getDoubleExtra("curr_city_latitude", 0), 1e-9);
        assertEquals(115.9648, more.getDoubleExtra("curr_city_longitude", 0), 1e-9);
    }

    @Test
    public void aKeywordFoundNowhereOrOnlyInAnotherCityStaysHere() {
        activity.searchEdit.setText("动物园");
        activity.onTextClick(null);
        // Neither a keyword with no match nor one found only in another city starts PoiActivity;
        // both show the not-found toast.
        assertNull(started());
        assertEquals(activity.getString(StringRes.poi_not_found), ShadowToast.getTextOfLatestToast());

        // Resetting ensures the second toast is checked on its own.
        ShadowToast.reset();
        activity.searchEdit.setText("八一广场");
        activity.onTextClick(null);
        assertNull(started());
        assertEquals(activity.getString(StringRes.poi_not_found), ShadowToast.getTextOfLatestToast());
        // A failed search leaves no results and adds nothing to the history.
        assertTrue(AppState.poiResults.isEmpty());
        assertEquals(0, NavigationManager.getInstance().getSearchHistoryCount());
    }

    @Test
    public void theCityLabelPicksTheSearchCity() {
        // With an empty field, onTextClick opens the city picker instead of searching.
        activity.onTextClick(null);
        Intent pick = started();
        assertEquals(SelCityActivity.class.getName(), pick.getComponent().getClassName());
        // Returns the picker's answer as if 南昌 was chosen; the next search then carries it under
        // key_poi_search_city.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("curr_city_name", "南昌"));
        activity.searchEdit.setText("八一");
        activity.onTextClick(null);
        assertEquals("南昌", started().getStringExtra("key_poi_search_city"));
    }
}
