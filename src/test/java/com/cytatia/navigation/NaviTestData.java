package com.cytatia.navigation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cytatia.d591.navigation.util.AppState;
import com.draroren.navigation.NavigationManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Writes the map stand-in's data files into the app's files and starts NavigationManager on them,
 * as the launcher does, with the navigation state of an earlier test dropped.
 */
final class NaviTestData {
    static final String CITIES = "1,北京市,0,2097152\n10,江西省,0,0\n11,南昌市,10,1048576\n"
            + "12,九江市,10,1048576\n";
    static final String POIS = "jj001,九江站,长虹西大道,九江市,濂溪区,29.6829,115.9648,0792-2111111,交通\n"
            + "jj002,浔阳楼,滨江路908号,九江市,浔阳区,29.7146,116.0019,0792-8222222,景点\n";

    static Application init() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "baidu-stub");
        dir.mkdirs();
        write(new File(dir, "cities.csv"), CITIES);
        write(new File(dir, "pois.csv"), POIS);
        NavigationManager.init(app);
        AppState.viewStack.clear();
        AppState.naviStack.clear();
        AppState.activityStack.clear();
        BNavigatorActivity.mockMode = false;
        return app;
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper, letting background tasks work, until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
