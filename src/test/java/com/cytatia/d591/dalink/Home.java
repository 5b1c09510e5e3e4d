/*
 * Gives home-screen tests a repeatable start of CarActivity. start clears its static item lists,
 * routes AsyncTask work into a local queue, binds the app's services, builds the activity and
 * waits for its first page. until then drains that queue and advances the main looper in rounds,
 * so background loads finish under the test's control. stop tears the activity down and settles.
 * The page, item and titles helpers read what the pager's RecyclerViews show, and install
 * registers an extra launcher app with the package manager.
 */
package com.cytatia.d591.dalink;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytatia.d591.dalink.adapter.AppGridAdapter;
import com.cytatia.d591.dalink.fragment.PagerFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen's host for tests: a fresh start of CarActivity (its item lists, delete mode and
 * connection state are static), background tasks run by {@link #until}, the app's own services
 * bound.
 */
final class Home {

	/**
	 * AsyncTask work captured by the overridden executor; it runs only inside until, on the test
	 * thread, in the order it was queued.
	 */
	private static final List<Runnable> tasks = new ArrayList<Runnable>();
	/**
	 * The controller from the last start, kept so stop can destroy it even when a test fails
	 * midway.
	 */
	private static ActivityController<CarActivity> started;

	/** Starts CarActivity and waits until its pages are shown. */
	static ActivityController<CarActivity> start() throws Exception {
		return start(() -> { });
	}

	/** As {@link #start()}, with a step between binding the services and starting the activity. */
	static ActivityController<CarActivity> start(Runnable beforeStart) throws Exception {
		// These statics outlive a test, so they are cleared to make each start load its lists
		// anew.
		CarActivity.pagerApps = null;
		CarActivity.extraApps = null;
		AppGridAdapter.kuwoApp = null;
		tasks.clear();
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		ProgramStart.bindOwnServices();
		beforeStart.run();
		final ActivityController<CarActivity> controller = Robolectric.buildActivity(CarActivity.class).setup();
		started = controller;
		// Done once the pager has a first fragment whose view exists; page returns null until that
		// view is created.
		until(() -> controller.get().pagerAdapter != null && controller.get().pagerAdapter.getCount() > 0
				&& page(controller.get(), 0) != null);
		return controller;
	}

	/** Ends the started CarActivity (it releases the static connection state). */
	static void stop() throws InterruptedException {
		// Skips an activity the test already destroyed; started is cleared either way.
		if (started != null && !started.get().isDestroyed()) {
			started.pause().stop().destroy();
			settle();
		}
		started = null;
	}

	/** Runs the main looper, its clock and the background tasks until the condition holds (10 s at most). */
	static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each round runs all queued tasks, including ones they queue, then advances the
			// looper by 50 ms. Tasks queued by those messages run in the next round. The condition
			// is checked after each round, and the test fails once 10 s of real time have passed.
			while (!tasks.isEmpty()) {
				tasks.remove(0).run();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	static void settle() throws InterruptedException {
		// Two rounds with a condition that always holds: the second runs the tasks that the first
		// round's messages queued.
		until(() -> true);
		until(() -> true);
	}

	/** The item row of a page, null while the page has no view. */
	static RecyclerView page(CarActivity activity, int index) {
		View view = activity.pagerAdapter.getFragments().get(index).getView();
		return view == null ? null : (RecyclerView) view.findViewById(R.id.apps_layout);
	}

	static View item(CarActivity activity, int index, int position) {
		// findViewByPosition returns null for a position that is not laid out, so titles needs
		// every item of the page on screen.
		return page(activity, index).getLayoutManager().findViewByPosition(position);
	}

	/** The titles a page shows. */
	static List<String> titles(CarActivity activity, int index) {
		List<String> titles = new ArrayList<String>();
		RecyclerView page = page(activity, index);
		for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
			titles.add(((TextView) item(activity, index, i).findViewById(R.id.frag_item_title)).getText().toString());
		}
		return titles;
	}

	static PagerFragment fragment(CarActivity activity, int index) {
		return (PagerFragment) activity.pagerAdapter.getFragments().get(index);
	}

	/** Installs an outside app with a launcher activity. */
	static void install(String packageName, String label) {
		// Adds the activity <package>.Main with a MAIN/LAUNCHER filter and sets the package's
		// label, so launcher queries list it under that label.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(pm).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(main, filter);
		shadowOf(pm).getInternalMutablePackageInfo(packageName).applicationInfo.nonLocalizedLabel = label;
	}
}
