/*
 * Drives ActivityContacts through its real views under Robolectric. ContactsHost seeds call
 * records, contacts and photos, and waitFor polls until background loads settle. Intents the
 * activity starts are read back from the application's queue. Several tests destroy the activity
 * and open a new one, to check which tab and dialed number carry over. setUp restarts the host and
 * resets the sort-key probe before each test.
 */
package com.cytatia.d591.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatia.d591.dalink.ProgramStart;
import com.cytatia.d591.dalink.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone app from its screen: the three tabs and the saved tab, call records, contacts with the
 * alphabet bar, the dial pad, and the live refresh when contacts change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ActivityContactsTest {
	/**
	 * 86,400,000 ms, used to date call records yesterday and three days back.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	@Before
	public void setUp() throws Exception {
		ContactsHost.start();
		ProgramStart.bindOwnServices();
		// The field is static and outlives each test, so it is reset here. The contacts test later
		// waits for the app's probe to turn it true.
		FragmentContact.supportSortKey = false;
	}

	private static ActivityController<ActivityContacts> open() {
		return Robolectric.buildActivity(ActivityContacts.class).setup();
	}

	/**
	 * Takes the next Intent started through the application off the queue, so each call consumes
	 * one. It returns null when nothing was started since the last call.
	 */
	private static Intent started(ActivityContacts activity) {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh row view for every adapter position, so it reads all rows, not only those on
	 * screen.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.contact_name));
		}
		return names;
	}

	@Test
	public void recordTabFirstThenTabsSwitchAndTheLastTabIsReopened() throws Exception {
		ActivityController<ActivityContacts> controller = open();
		ActivityContacts activity = controller.get();
		// A first launch shows the call-record tab. The search icon is INVISIBLE, not GONE, so it
		// keeps its space.
		assertFalse(activity.callRecordFragment.isHidden());
		assertTrue(activity.contactFragment.isHidden() && activity.dialerFragment.isHidden());
		assertEquals(View.INVISIBLE, activity.findViewById(IdRes.iv_search).getVisibility());

		activity.findViewById(IdRes.tv_dial_keyboard).performClick();
		// Applies the pending hide/show, so the visibility checks see the switched tab.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertFalse(activity.dialerFragment.isHidden());
		assertTrue(activity.callRecordFragment.isHidden());

		activity.findViewById(IdRes.tv_contacts).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertFalse(activity.contactFragment.isHidden());
		assertTrue(activity.dialerFragment.isHidden());
		View search = activity.findViewById(IdRes.iv_search);
		assertEquals(View.VISIBLE, search.getVisibility());
		search.performClick();
		assertEquals(SearchActivity.class.getName(), started(activity).getComponent().getClassName());

		// Tears the activity down fully, so the contacts tab reappearing on the new instance must
		// come from state that outlives an instance.
		controller.pause().stop().destroy();
		ActivityContacts again = open().get();
		assertFalse(again.contactFragment.isHidden());
		assertTrue(again.callRecordFragment.isHidden());
	}

	@Test
	public void callRecordsNewestFirstWithTypeAndMissedInRedAndTapDials() throws Exception {
		long now = System.currentTimeMillis();
		// The types are the CallLog values: 1 incoming, 2 outgoing, 3 missed. The records are
		// added out of date order, so the newest-first order must come from the app.
		ContactsHost.call(1, "李四", "13900000002", now - 3 * DAY);
		ContactsHost.call(3, "张三", "13800000001", now - DAY);
		ContactsHost.call(2, null, "10086", now);
		ActivityContacts activity = open().get();
		final ListView list = activity.callRecordFragment.getListView();
		// Also waits for the loading layout to be GONE, so the list is checked only after the
		// background load finishes.
		ContactsHost.waitFor(() -> list.getCount() == 3
				&& activity.callRecordFragment.loadingLayout.getVisibility() == View.GONE);

		View out = list.getAdapter().getView(0, null, list);
		// A record with a null name shows its number instead.
		assertEquals("10086", text(out, IdRes.call_name));
		assertEquals("呼出", text(out, IdRes.tv_call_type_text));
		// Today's call shows only its time, yesterday's shows "昨天", and older calls show a full
		// date.
		assertEquals(CallDateUtils.format(now, "HH:mm"), text(out, IdRes.call_date));
		assertEquals(ResDrawable.call_out,
				shadowOf(((ImageView) out.findViewById(IdRes.type_icon)).getDrawable()).getCreatedFromResId());
		assertEquals(Color.WHITE, ((TextView) out.findViewById(IdRes.call_name)).getCurrentTextColor());

		View missed = list.getAdapter().getView(1, null, list);
		assertEquals("张三", text(missed, IdRes.call_name));
		assertEquals("未接", text(missed, IdRes.tv_call_type_text));
		assertEquals("昨天", text(missed, IdRes.call_date));
		// A missed call's name is drawn in red, where other calls' names are white.
		assertEquals(0xFFFF4040, ((TextView) missed.findViewById(IdRes.call_name)).getCurrentTextColor());

		View in = list.getAdapter().getView(2, null, list);
		assertEquals("呼入", text(in, IdRes.tv_call_type_text));
		assertEquals(CallDateUtils.format(now - 3 * DAY, "yyyy-MM-dd"), text(in, IdRes.call_date));

		// Row 1 is 张三's missed call, so the tap must call 13800000001 directly with ACTION_CALL.
		shadowOf(list).performItemClick(1);
		Intent call = started(activity);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void contactsSortedWithPhotosAlphabetBarJumpsAndTapDials() throws Exception {
		// Adds Z down to A so the list's A-to-Z order cannot come from insertion. Ids are char
		// codes, so 'A' is 65 with number "100065".
		for (char c = 'Z'; c >= 'A'; c--) {
			ContactsHost.phone(c, "Name " + c, c + " NAME", "1000" + (int) c);
		}
		// A Chinese name whose sort key is pinyin must sort after every Latin name.
		ContactsHost.phone(100, "张三", "ZHANG 张 SAN 三", "13800000001");
		// A contact with an empty name. The expected count of 27 (26 letters plus 张三) shows that
		// it is left out of the list.
		ContactsHost.phone(101, "", "", "13800000009");
		Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		face.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		face.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Gives contact 'A' an 8×8 blue PNG photo.
		ContactsHost.photo('A', png.toByteArray());

		ActivityContacts activity = open().get();
		activity.findViewById(IdRes.tv_contacts).performClick();
		final ListView list = activity.contactFragment.getListView();
		ContactsHost.waitFor(() -> list.getCount() == 27);
		List<String> names = names(list);
		assertEquals("Name A", names.get(0));
		assertEquals("Name Z", names.get(25));
		assertEquals("张三", names.get(26));
		// The photo first enters the cache under id 65, and then the first row's ImageView must
		// show that very Bitmap object.
		ContactsHost.waitFor(() -> activity.contactFragment.bitmapCache.get((long) 'A') != null);
		ContactsHost.waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0)
				.findViewById(R.id.contact_photo)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.contact_photo))
						.getDrawable()).getBitmap() == activity.contactFragment.bitmapCache.get((long) 'A'));
		// waits for the probe: the Chinese name's sort key holds pinyin
		ContactsHost.waitFor(() -> FragmentContact.supportSortKey);

		IndexView index = (IndexView) activity.contactFragment.indexLayout.getChildAt(0);
		assertTrue(index.getHeight() > 0);
		// 13.5 slots down lands in the middle of slot 13. The contacts "Name A" to "Name Z" sit at
		// positions 0–25, so "Name M" at position 12 is where the list must scroll.
		float y = index.getHeight() * 13.5f / IndexView.LETTERS.length; // "M"
		long t = SystemClock.uptimeMillis();
		index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		ContactsHost.waitFor(() -> list.getFirstVisiblePosition() == 12);

		// Position 26 is 张三, the last entry.
		shadowOf(list).performItemClick(26);
		assertEquals("tel:13800000001", started(activity).getDataString());
	}

	@Test
	public void dialPadTypesErasesDialsAndKeepsTheNumber() throws Exception {
		ActivityController<ActivityContacts> controller = open();
		ActivityContacts activity = controller.get();
		activity.findViewById(IdRes.tv_dial_keyboard).performClick();
		TextView display = (TextView) activity.findViewById(IdRes.dialer_text);
		// Types 1, 3, 8, * and #, then erases the #. A long press on 0 then adds +, giving
		// "138*+".
		for (int id : new int[] { IdRes.key1, IdRes.key3, IdRes.key8, IdRes.keys, IdRes.keyp, IdRes.keye }) {
			activity.findViewById(id).performClick();
		}
		activity.findViewById(IdRes.key0).performLongClick();
		assertEquals("138*+", display.getText().toString());
		activity.findViewById(IdRes.keye).performLongClick();
		// A long press on erase clears the display to a single space, and dialing that starts
		// nothing.
		assertEquals(" ", display.getText().toString());
		activity.findViewById(IdRes.view_dial).performClick();
		assertNull(started(activity));

		// Spells "*#06#", which must be dialed verbatim with ACTION_CALL and then reset the
		// display to a space.
		for (int id : new int[] { IdRes.keys, IdRes.keyp, IdRes.key0, IdRes.key6, IdRes.keyp }) {
			activity.findViewById(id).performClick();
		}
		activity.findViewById(IdRes.view_dial).performClick();
		Intent call = started(activity);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("*#06#", call.getData().getSchemeSpecificPart());
		assertEquals(" ", display.getText().toString());

		activity.findViewById(IdRes.key9).performClick();
		activity.findViewById(IdRes.key5).performClick();
		// The new instance must reopen on the dial pad with the unfinished "95" still typed.
		controller.pause().stop().destroy();
		ActivityContacts again = open().get();
		assertFalse(again.dialerFragment.isHidden());
		assertEquals("95", ((TextView) again.findViewById(IdRes.dialer_text)).getText().toString());
		again.findViewById(IdRes.tv_back).performClick();
		Intent home = started(again);
		// The back button starts the car home activity.
		assertEquals("com.cytatia.d591.dalink.CarActivity", home.getComponent().getClassName());
	}

	@Test
	public void contactListReloadsWhenContactsChange() throws Exception {
		ContactsHost.phone(1, "李四", "LI 李 SI 四", "13900000002");
		ActivityContacts activity = open().get();
		activity.findViewById(IdRes.tv_contacts).performClick();
		final ListView list = activity.contactFragment.getListView();
		ContactsHost.waitFor(() -> list.getCount() == 1);

		ContactsHost.phone(2, "张三", "ZHANG 张 SAN 三", "13800000001");
		// Signals the change without reopening, so the list must reload on its own. The result
		// stays sorted by sort key, LI before ZHANG.
		ContactsHost.notifyContactsChanged();
		ContactsHost.waitFor(() -> list.getCount() == 2);
		assertEquals("[李四, 张三]", names(list).toString());
		assertNotEquals(null, activity.contactsManager);
	}

	@Test
	public void destroyAfterTheContactsServiceDiedDoesNotUnbindAgain() throws Exception {
		ActivityController<ActivityContacts> controller = open();
		// Waits until the contacts service is bound and the manager is set.
		ContactsHost.waitFor(() -> controller.get().contactsManager != null);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Picks the activity's own service connection by its enclosing class and tells it the
		// service died.
		app.getBoundServiceConnections().stream().filter(c -> c.getClass().getEnclosingClass() == ActivityContacts.class)
				.findFirst().get().onServiceDisconnected(null);
		app.setUnbindServiceShouldThrowIllegalArgument(true); // as Android does for an unbound connection
		// Passes only if destroy does not call unbindService for the dead connection, since that
		// call would now throw.
		controller.pause().stop().destroy();
	}
}
