/*
 * Brings up each requested activity through Robolectric's full lifecycle, after registering real
 * binders for the app's own services. It then renders the window's decor view into an 800x480
 * bitmap written as a PNG. bindOwnServices and settle are public static, and HomePagesTest reuses
 * bindOwnServices directly. settle advances the main looper in 50 ms steps measured on wall-clock
 * time, so background threads also get real time to post their results.
 */
package com.cytatia.d591.dalink;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.draroren.navigation.NavigationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Iterator;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program on the Robolectric host: builds one activity (-Dactivity, default the
 * launcher) to resumed, lets its work finish (-Dwait milliseconds, default 2000) and saves its
 * window as target/screens/&lt;activity&gt;.png. Run with
 * mvn -q test -Dtest=ProgramStart [-Dactivity=&lt;class&gt;]. Several activities, comma-separated,
 * are started in turn, each optionally with String extras: &lt;class&gt;?name=value&amp;name=value
 * (bundle.name=value: a String in the Bundle extra bundle).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ProgramStart {

	@Test
	public void start() throws Exception {
		// The launcher does this at its start; a screen started directly needs it as well.
		NavigationManager.init(RuntimeEnvironment.getApplication());
		// Services are registered before any activity is built, so binds made during onCreate
		// already find their binders.
		bindOwnServices();
		// -Dactivity=A[?name=value&...][,B...]: each in turn, with those String extras.
		for (String start : System.getProperty("activity", "com.cytatia.d591.dalink.CarActivity").split(",")) {
			// The split limit of 2 keeps everything after the first '?' as the extras part. For
			// example, a.B?x=1&bundle.k=v gives class a.B, a String extra x = 1, and a Bundle
			// extra bundle holding k = v.
			String[] parts = start.split("\\?", 2);
			Class<? extends Activity> cls = Class.forName(parts[0]).asSubclass(Activity.class);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
			for (String extra : parts.length > 1 ? parts[1].split("&") : new String[0]) {
				// Each extra must contain '=', because without one indexOf returns -1 and
				// substring(0, -1) throws. Only the first '=' splits, so a value may itself
				// contain '='.
				String name = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
				// Only the first dot splits the name, so a.b.c=v puts key b.c into the Bundle
				// extra a.
				int dot = name.indexOf('.');
				if (dot < 0) {
					intent.putExtra(name, value);
				} else { // bundle.key=value: a String in the Bundle extra "bundle"
					// A Bundle already stored under that name is reused, so several bundle.* pairs
					// collect into one Bundle extra.
					Bundle bundle = intent.hasExtra(name.substring(0, dot)) ? intent.getBundleExtra(name.substring(0, dot))
							: new Bundle();
					bundle.putString(name.substring(dot + 1), value);
					intent.putExtra(name.substring(0, dot), bundle);
				}
			}
			save(cls, Robolectric.buildActivity(cls, intent).setup().get());
		}
	}

	private static void save(Class<? extends Activity> cls, Activity activity) throws Exception {
		// The wait defaults to 2000 ms, which gives about 40 settle passes, when -Dwait is not
		// set.
		settle(Long.getLong("wait", 2000));
		View decor = activity.getWindow().getDecorView();
		// Measuring and laying out at exactly 800x480 px matches the w800dp-h480dp mdpi
		// qualifiers, where one dp is one pixel, so the picture has the screen size the layouts
		// were inflated for.
		decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 800, 480);
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File out = new File("target/screens/" + cls.getSimpleName() + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screen saved: " + out.getAbsolutePath());
	}

	/**
	 * Runs the main looper, its clock and background work for the given time.
	 */
	public static void settle(long millis) throws InterruptedException {
		// The loop body runs at least once, even for a wait of 0. Each pass advances the looper
		// clock by 50 ms and sleeps 50 ms of real time so that other threads can post back. The
		// final idle runs whatever is due at the end.
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Robolectric hands a null binder to bindService. This creates each service the manifest
	 * declares (accessibility services are the system's) and registers the binder its onBind
	 * returns, for the explicit intent and for each action it declares, with and without package.
	 */
	public static void bindOwnServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_SERVICES);
		// A manifest without services leaves services null, and then nothing is registered.
		if (info.services == null) {
			return;
		}
		for (ServiceInfo serviceInfo : info.services) {
			// Accessibility services are bound by the system, not by the app, so none is created
			// for them here.
			if ("android.permission.BIND_ACCESSIBILITY_SERVICE".equals(serviceInfo.permission)) {
				continue;
			}
			Class<? extends Service> cls = Class.forName(serviceInfo.name).asSubclass(Service.class);
			// create() runs onCreate, so onBind sees a service whose setup has already run.
			Service service = Robolectric.buildService(cls).create().get();
			ComponentName component = new ComponentName(app, cls);
			// Binds by class come from the app's own screens; the voice dialog's asks for the local
			// binder by this extra (Robolectric keys the binders by intent without extras).
			register(service, new Intent().setComponent(component).putExtra("flag_key_local_binder", "local"), component);
			for (IntentFilter filter : shadowOf(app.getPackageManager()).getIntentFiltersForService(component)) {
				Iterator<String> actions = filter.actionsIterator();
				// actionsIterator returns null for a filter that declares no actions, so the loop
				// also guards against null.
				while (actions != null && actions.hasNext()) {
					String action = actions.next();
					register(service, new Intent(action), component);
					register(service, new Intent(action).setPackage(app.getPackageName()), component);
				}
			}
		}
	}

	private static void register(Service service, Intent intent, ComponentName component) {
		// onBind is called once for each intent shape. A null result is not registered, so binds
		// with that intent keep Robolectric's null binder.
		IBinder binder = service.onBind(intent);
		if (binder != null) {
			shadowOf(RuntimeEnvironment.getApplication())
					.setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
		}
	}
}
