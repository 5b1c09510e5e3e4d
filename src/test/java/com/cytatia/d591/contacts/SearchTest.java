/*
 * Checks the contact search screen against three contacts, two of which share the initials "ZS". A
 * searchkey extra prefills the input and filters the list. Typed initials, a name or a number part
 * narrow the list. Tapping a result dials, cancel clears the input and back finishes the screen.
 */
package com.cytatia.d591.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatia.d591.dalink.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact search: by name, initials or number, opened by the voice assistant with a key.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() {
		ContactsHost.start();
		ContactsHost.phone(1, "张三", "ZHANG 张 SAN 三", "13800000001");
		ContactsHost.phone(2, "李四", "LI 李 SI 四", "13900000002");
		ContactsHost.phone(3, "张思", "ZHANG 张 SI 思", "13700000003");
		// A static switch in FragmentContact, set before each test builds the activity.
		FragmentContact.supportSortKey = true;
	}

	/**
	 * Binds each adapter position to a fresh row view and reads its name, so rows count even when
	 * they are not laid out. The list's string form, such as "[A, B]", is what type compares.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.contact_name)).getText().toString());
		}
		return names;
	}

	/**
	 * The filtered query reaches the list asynchronously, so after setting the text this polls
	 * until the names match.
	 */
	static void type(SearchActivity search, String text, String expected) throws InterruptedException {
		search.searchInput.setText(text);
		ContactsHost.waitFor(() -> names(search.resultList).toString().equals(expected));
	}

	@Test
	public void voiceKeySearchesAndTypedNameInitialsOrNumberFilterThenTapDials() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchkey", "李四");
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		ContactsHost.waitFor(() -> names(search.resultList).toString().equals("[李四]"));
		assertEquals("李四", search.searchInput.getText().toString());

		// "zs" matches the two contacts with initials ZS; "1380" appears only in the first
		// contact's number.
		type(search, "zs", "[张三, 张思]");
		type(search, "张思", "[张思]");
		type(search, "1380", "[张三]");

		shadowOf(search.resultList).performItemClick(0);
		Intent call = shadowOf(search).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());

		search.findViewById(IdRes.btn_search_cancel).performClick();
		assertEquals("", search.searchInput.getText().toString());
		search.findViewById(IdRes.tv_back).performClick();
		assertEquals(true, search.isFinishing());
	}
}
