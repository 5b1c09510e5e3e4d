/*
 * Checks the settings screen, opened from MainActivity's 设置 entry. The first three rows of its
 * list open other activities, and the fourth shows a dialog of navigation apps instead. install()
 * registers outside packages with a launcher activity in Robolectric's package manager; the app
 * chosen in the dialog is saved under the navi_key preference and decides which package
 * NaviActivity's go-home opens. setUp stores a home place and the current position so that go-home
 * has a route to start.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cytatia.d591.navigation.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        NaviTestData.init();
        NaviTestData.locate(29.6829, 115.9648);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Home name, address and coordinates go into the default preferences as strings, where
        // NaviActivity.onHome reads them.
        prefs.edit().putString("preference_key_go_home_name", "浔阳楼").putString("preference_key_go_home_addr", "滨江路908号")
                .putString("preference_key_go_home_lati", "29.7146").putString("preference_key_go_home_longi", "116.0019")
                .apply();
    }

    /** Installs an outside app with a launcher activity. */
    private static void install(String packageName, String version, String label) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        packages.addActivityIfNotPresent(launcher).nonLocalizedLabel = label;
        // A MAIN/LAUNCHER intent filter makes the package resolvable as a startable app, not
        // merely an installed one.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    private static SettingActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivityTest.started returns the intent MainActivity sends for the named entry, so
        // settings opens just as it would from the main screen.
        return Robolectric.buildActivity(SettingActivity.class, MainActivityTest.started(main, "设置")).setup().get();
    }

    private static String choose(SettingActivity settings, int row) {
        ((ListView) settings.findViewById(ViewIds.place_list)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // null means the row started nothing, as row 3 does when it shows its dialog.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The package that the hub's "go home" opens. */
    private static String goHome() {
        NaviActivity hub = Robolectric.buildActivity(NaviActivity.class).setup().get();
        hub.onHome(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the package is compared: either the chosen outside app or this app's own package.
        return shadowOf(hub).getNextStartedActivity().getComponent().getPackageName();
    }

    @Test
    public void theRowsOpenOfflineMapsTheFavoriteManagerAndThePreference() {
        SettingActivity settings = openSettings();
        assertEquals(DownloadActivity.class.getName(), choose(settings, 0));
        assertEquals(FavoriteManagerActivity.class.getName(), choose(settings, 1));
        assertEquals(PreferActivity.class.getName(), choose(settings, 2));
    }

    @Test
    public void theChosenNavigationAppIsOpenedByTheNextGuideStart() {
        install("com.autonavi.minimap", "7.5.0", "Amap");
        SettingActivity settings = openSettings();
        // Row 3 starts no activity; it shows the app dialog instead.
        assertEquals(null, choose(settings, 3));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        // The dialog lists 默认 first, then one entry for each installed app that qualifies.
        assertEquals(2, items.getCount());
        assertEquals("默认", items.getItem(0).toString());
        assertEquals("高德地图", items.getItem(1).toString());
        // No navi_key is saved yet, so the default entry starts out checked.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());

        // Choosing an item closes the dialog and saves that app's package under navi_key.
        shadowOf(dialog).clickOnItem(1);
        assertFalse(dialog.isShowing());
        assertEquals("com.autonavi.minimap", prefs.getString("navi_key", null));
        assertEquals("com.autonavi.minimap", goHome());
        // Handing the route to the outside app leaves AppState.naviStack empty.
        assertTrue(AppState.naviStack.isEmpty());
    }

    @Test
    public void anOutdatedAppIsNotOfferedAndAMissingOneLeavesTheOwnGuide() {
        install("com.autonavi.minimap", "4.1.0", "Amap");
        install("com.baidu.navi", "3.1.0", "百度导航");
        // Calling onItemClick directly with position 3 opens the same dialog as tapping the row.
        openSettings().onItemClick(null, null, 3, 3);
        ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        // Version 4.1.0 of the first package is not offered, leaving only 默认 and 百度导航.
        assertEquals(2, items.getCount());
        assertEquals("百度导航", items.getItem(1).toString());

        // navi_key now names a package that is not installed, so go-home starts an activity of
        // this app itself.
        prefs.edit().putString("navi_key", "com.baidu.BaiduMap").apply();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), goHome());

        install("com.autonavi.minimap", "10.0.0", "Amap");
        openSettings().onItemClick(null, null, 3, 3);
        // Once version 10.0.0 of the first package is installed it qualifies, giving three
        // entries.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }
}
