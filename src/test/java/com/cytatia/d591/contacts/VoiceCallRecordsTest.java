/*
 * Checks the call-record screen opened with a mode extra. Calls are grouped so each number shows
 * once with its call count: mode 8 lists missed calls and mode 6 received ones. A tap dials the
 * row's number, and with no calls the empty text shows.
 */
package com.cytatia.d591.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Received and missed calls as the voice assistant opens them (CallRecordActivity, extra mode).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallRecordsTest {

	@Before
	public void setUp() {
		ContactsHost.start();
		long now = System.currentTimeMillis();
		// Seven calls one second apart, newest first: two missed from one number, two received
		// from another, one received from an unnamed number, and two made calls that neither list
		// shows.
		ContactsHost.call(3, "张三", "13800000001", now - 1000);
		ContactsHost.call(1, "李四", "13900000002", now - 2000);
		ContactsHost.call(3, "张三", "13800000001", now - 3000);
		ContactsHost.call(2, "王五", "13700000003", now - 4000);
		ContactsHost.call(1, null, "10086", now - 5000);
		ContactsHost.call(2, "张三", "13800000001", now - 6000);
		ContactsHost.call(1, "李四", "13900000002", now - 7000);
	}

	private static CallRecordActivity open(int mode) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallRecordActivity.class).putExtra("mode", mode);
		final CallRecordActivity activity = Robolectric.buildActivity(CallRecordActivity.class, intent).setup().get();
		// Waits for either rows or the visible empty text, since the call log is loaded after
		// setup.
		ContactsHost.waitFor(() -> activity.adapter.getCount() > 0 || activity.emptyText.getVisibility() == View.VISIBLE);
		return activity;
	}

	private static String row(ListView list, int position) {
		View view = list.getAdapter().getView(position, null, list);
		// Reads name|number|type label from a freshly bound view of the row.
		return ((TextView) view.findViewById(IdRes.call_name)).getText() + "|"
				+ ((TextView) view.findViewById(IdRes.call_number)).getText() + "|"
				+ ((TextView) view.findViewById(IdRes.tv_call_type_text)).getText();
	}

	@Test
	public void missedAndReceivedCallsOneRowPerNumberWithCountAndTapDials() throws Exception {
		CallRecordActivity missed = open(8);
		assertEquals("未接来电", ((TextView) missed.findViewById(IdRes.tv_telType)).getText().toString());
		assertEquals(1, missed.listView.getCount());
		// The two missed calls from one number merge into a single row whose name carries the
		// count (2).
		assertEquals("张三 (2)|13800000001|未接", row(missed.listView, 0));

		CallRecordActivity received = open(6);
		assertEquals("已接来电", ((TextView) received.findViewById(IdRes.tv_telType)).getText().toString());
		assertEquals(2, received.listView.getCount());
		assertEquals("李四 (2)|13900000002|呼入", row(received.listView, 0));
		// An unnamed call shows its number as the name, and a single call gets no count. The
		// number called more recently comes first.
		assertEquals("10086|10086|呼入", row(received.listView, 1));

		shadowOf(received.listView).performItemClick(1);
		Intent call = shadowOf(received).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
	}

	@Test
	public void noCallsShowsTheEmptyText() throws Exception {
		// Clearing the calls table before opening leaves both lists empty.
		ContactsHost.provider.db.delete("calls", null, null);
		CallRecordActivity activity = open(8);
		assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
		assertEquals(0, activity.listView.getCount());
	}
}
