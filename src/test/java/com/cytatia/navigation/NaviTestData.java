/*
 * Shared setup for the screen tests. init writes a city table and a place table as UTF-8 CSV under
 * the app's files directory, starts NavigationManager and empties the static AppState stacks and
 * counters. locate then places the device and saves the current city. The other helpers drive
 * Robolectric's main looper: row lays out a RecyclerView so one of its rows can be fetched, next
 * turns the last started intent into a resumed activity, and await polls a condition while
 * background results are posted. Tests call init, then locate, then build their first screen.
 */
package com.cytatia.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytatia.d591.navigation.util.AppState;
import com.draroren.navigation.NavigationManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Writes the map stand-in's data files into the app's files and starts NavigationManager on them,
 * as the launcher does, with the navigation state of an earlier test dropped.
 */
final class NaviTestData {
    /**
     * Each row has four columns; the 南昌市 and 九江市 rows carry 10, the id of the 江西省 row, in their
     * third column.
     */
    static final String CITIES = "1,北京市,0,2097152\n10,江西省,0,0\n11,南昌市,10,1048576\n"
            + "12,九江市,10,1048576\n";
    /**
     * Place rows are id, name, address, city, district, latitude, longitude, phone and category.
     * Some tests locate the device at 九江站's own coordinates.
     */
    static final String POIS = "jj001,九江站,长虹西大道,九江市,濂溪区,29.6829,115.9648,0792-2111111,交通\n"
            + "jj002,浔阳楼,滨江路908号,九江市,浔阳区,29.7146,116.0019,0792-8222222,景点\n";
    /** Twelve stations, 1.1 km apart going south from 29.66, for two result pages; a bank; one in another city. */
    static final String MORE_POIS = stations()
            + "jj100,工商银行(浔阳支行),浔阳路1号,九江市,浔阳区,29.7120,115.9990,(0792)8555555,银行\n"
            + "nc001,八一广场,中山路,南昌市,东湖区,28.6820,115.8930,0791-6666666,广场\n";

    /**
     * Builds rows jg1 to jg12, all at longitude 115.9648 in category 加油站. Station i sits at
     * latitude 29.67 - 0.01*i, so jg1 is at 29.66 and jg12 at 29.55.
     */
    private static String stations() {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Locale.US keeps a dot as the decimal mark whatever the JVM's default locale, so the
            // comma-separated row keeps its columns. %.2f also rounds away binary error in 29.67 -
            // 0.01*i.
            rows.append("jg").append(i).append(",中石化加油站").append(i).append("号,长江大道").append(i)
                    .append("号,九江市,濂溪区,")
                    .append(String.format(Locale.US, "%.2f", 29.67 - 0.01 * i)).append(",115.9648,(0792)300000")
                    .append(i).append(",加油站\n");
        }
        return rows.toString();
    }

    static Application init() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "baidu-stub");
        // The result of mkdirs is ignored; if the directory is missing, the FileOutputStream in
        // write throws FileNotFoundException, which is an IOException.
        dir.mkdirs();
        write(new File(dir, "cities.csv"), CITIES);
        write(new File(dir, "pois.csv"), POIS + MORE_POIS);
        // NavigationManager.init is called only after both files are written.
        NavigationManager.init(app);
        // Static fields keep their contents from one test method to the next in the same JVM.
        // Every AppState stack is therefore emptied and every counter zeroed before a test builds
        // screens.
        AppState.viewStack.clear();
        AppState.naviStack.clear();
        AppState.activityStack.clear();
        AppState.poiItems.clear();
        AppState.poiResults.clear();
        AppState.mapActivityStack.clear();
        AppState.locateStack.clear();
        AppState.poiActivityCount = 0;
        AppState.naviActivityCount = 0;
        AppState.mainActivityCount = 0;
        // Resetting the destination to -1, -1 and turning mock mode off means no test sees a
        // destination or mode left behind by another.
        MapActivity.destLatitude = -1;
        MapActivity.destLongitude = -1;
        BNavigatorActivity.mockMode = false;
        return app;
    }

    /** The device's last fix, and the current city saved at the same place. */
    static void locate(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Robolectric's LocationManager shadow returns this fix from getLastKnownLocation for the
        // GPS provider. The saved city name is always 九江市, whatever coordinates are passed.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        NavigationManager.getInstance().saveCurrentCity(app, "九江市", latitude, longitude);
    }

    private static void write(File file, String text) throws IOException {
        // try-with-resources closes the stream even when the write throws. An existing file is
        // overwritten, not appended to.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The row of a list at a position, laid out as on an 800x480 screen. */
    static View row(RecyclerView list, int position) {
        // Idling first runs any posted adapter updates, so the list holds current data before it
        // is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs force an 800x2000-pixel size, so the list binds only the rows that fit in
        // that height. A position outside it has no view holder, and the last line then throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Builds the activity that the given one started last, up to resumed. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Runs any start work posted to the looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is taken once. If nothing was started it returns null, and the next line fails
        // with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible. The idle after it runs whatever those callbacks posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, letting background tasks work, until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Twenty-second deadline. The condition is tested before each idle, so a condition that is
        // already true returns without touching the looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives worker threads time to finish before the looper is drained
            // again.
            Thread.sleep(20);
        }
    }
}
