/*
 * Checks what NavigationManager keeps in the default SharedPreferences and in its history lists.
 * The current city is stored as strings with its trailing 市 removed. The keyword search history is
 * newest first, holds each keyword once, and is cleared without touching the place history.
 * init(app) runs before each test on the Robolectric application.
 */
package com.draroren.navigation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draroren.navigation.model.Place;
import com.draroren.navigation.model.SuggestItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NavigationManager.init(app);
    }

    @Test
    public void currentCityIsSavedWithoutItsSuffix() {
        // "九江市" is stored as "九江"; the coordinates are stored as strings "29.7" and "116.0", not
        // as floats.
        NavigationManager.getInstance().saveCurrentCity(app, "九江市", 29.7, 116.0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("九江", prefs.getString("curr_city_name", null));
        assertEquals("29.7", prefs.getString("curr_city_latitude", null));
        assertEquals("116.0", prefs.getString("curr_city_longitude", null));
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeats() {
        NavigationManager manager = NavigationManager.getInstance();
        manager.addHistory(new Place("浔阳楼"));
        // The second argument is the count the history will have after this save. Saving 加油站 again
        // moves it to the front instead of adding a repeat, so the list ends as [加油站, 银行].
        manager.saveSearchHistory("加油站", manager.getSearchHistoryCount() + 1);
        manager.saveSearchHistory("银行", manager.getSearchHistoryCount() + 1);
        manager.saveSearchHistory("加油站", manager.getSearchHistoryCount() + 1);
        List<String> keywords = new ArrayList<>();
        for (SuggestItem item : manager.getSearchHistory()) {
            keywords.add(item.getKeyword());
        }
        assertEquals(List.of("加油站", "银行"), keywords);

        // Clears only the keywords; the place added with addHistory is still there.
        manager.clearSearchHistory();
        assertEquals(0, manager.getSearchHistoryCount());
        assertEquals(1, manager.getHistory().size());
    }
}
