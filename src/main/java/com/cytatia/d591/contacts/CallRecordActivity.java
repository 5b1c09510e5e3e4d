/*
 * Loads the system call log into two in-memory lists, one for answered incoming calls and one for
 * every other type except outgoing, and merges repeated numbers into one entry with a call count.
 * initViews builds the lists, icons and adapter and must run before loadRecords; onCreate then
 * starts a CallRecordLoader with this activity. The intent extra mode, 6 by default, only picks
 * the title: 6 for answered and 8 for missed calls. Outgoing calls are never kept.
 */
package com.cytatia.d591.contacts;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CallRecordActivity extends BaseActivity implements View.OnClickListener {

	public static String selectedNumber = "";

	/** 通话记录ListView */
	ListView listView;
	/** ListView的Adapter */
	CallRecordAdapter adapter;

	/** 接听来电记录 */
	List<CallRecordItem> incomingRecords;

	/** 未接来电记录 */
	List<CallRecordItem> missedRecords;

	/** Empty hint textview */
	TextView emptyText;

	private TextView typeText;

	/** 标记通话记录类型(接听or 未接) */
	int mode;

	/** 接来电Icon */
	private Bitmap incomingIcon;
	/** 未接来电Icon */
	private Bitmap missedIcon;

	/** 将相同记录合并标记 */
	private boolean mergeDuplicates;
	/** 是否已加载结束 */
	private boolean loaded = false;

	private static final String TAG = CallRecordActivity.class.getSimpleName();

	/**
	 * 返回时间对应的格式化的字符串
	 * 
	 * @param millis
	 *            毫秒
	 * @return 表示时间的字符串
	 */
	private String formatDate(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddh:mm a",
				Locale.CHINA);
		String dateString = sdf.format(new Date(millis));

		long dayDiff = CallDateUtils.daysAgo(millis);

		// A daysAgo of 1 gives the word for yesterday, more than 1 gives the date format, and 0 or
		// less gives the time format; a call three days old shows its date.
		if (dayDiff == 1) {
			dateString = "昨天";
		} else if (dayDiff > 1) {
			dateString = CallDateUtils.format(millis, CallDateUtils.dateFormat);
		} else {
			dateString = CallDateUtils.format(millis, CallDateUtils.timeFormat);
		}

		return dateString;
	}

	/**
	 * 根据记录类型来添加相应的通话记录
	 * 
	 * @param type
	 *            记录类型
	 * @param item
	 *            组装好的通话记录项
	 */
	private void addRecord(int type, CallRecordItem item) {
		// Outgoing calls are dropped, and every type other than incoming and outgoing, not only
		// missed, goes into missedRecords with the missed icon.
		switch (type) {
		case Calls.INCOMING_TYPE:// 接听来电
			item.setIcon(incomingIcon);
			// When the flag is set, a new CallRecordItem built from item is stored in place of
			// item itself.
			if (mergeDuplicates) {
				incomingRecords.add(new CallRecordItem(CallRecordActivity.this,
						item));
			} else {
				incomingRecords.add(item);
			}
			break;
		case Calls.OUTGOING_TYPE:
			break;
		default:
			item.setIcon(missedIcon);
			if (mergeDuplicates) {
				missedRecords.add(new CallRecordItem(CallRecordActivity.this,
						item));
			} else {
				missedRecords.add(item);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
	}

	void callNumber(String phoneNumber) {
		if (!phoneNumber.equals("")) {
			startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + phoneNumber)));
		}
	}

	/**
	 * 判断通话记录列表中是否存在同一个电话，如有，则将该记录的通话次数增一
	 * 
	 * @param phoneNumber
	 *            电话号码
	 * @param type
	 *            {@link Calls}中标记的电话类型
	 * @return 通话记录列表中是否存在相同号码电话
	 * @see Calls
	 */
	private boolean tryIncrementRecord(String phoneNumber, int type) {
		boolean isExisting = false;
		// Outgoing calls search no list and return false, and addRecord then discards them.
		if (type == Calls.INCOMING_TYPE) {
			isExisting = incrementMatchingRecord(incomingRecords, phoneNumber);
		} else if (type != Calls.OUTGOING_TYPE) {
			isExisting = incrementMatchingRecord(missedRecords, phoneNumber);
		}
		return isExisting;
	}

	/**
	 * 遍历通话记录列表 , 如果出现同一个号码，则将其通话次数增一
	 * 
	 * @param callRecords
	 *            通话记录列表
	 * @param phoneNumber
	 *            电话号码
	 * @return 是否找到相同号码
	 */
	private boolean incrementMatchingRecord(List<CallRecordItem> callRecords,
			String phoneNumber) {
		boolean isExisting = false;
		for (int i = 0; i < callRecords.size(); i++) {
			// Only the first equal number is incremented. Because rows arrive newest first, the
			// kept entry holds the newest call's name, date and icon.
			if (callRecords.get(i).getNumber().equals(phoneNumber)) {
				callRecords.get(i).setCallCount(callRecords.get(i).getCallCount() + 1);
				mergeDuplicates = false;
				isExisting = true;
				break;
			}
		}
		return isExisting;
	}

	private void initViews() {
		this.listView = (ListView) findViewById(IdRes.callrecords_list);
		this.emptyText = (TextView) findViewById(IdRes.norecord_text);
		this.typeText = (TextView) findViewById(IdRes.tv_telType);

		// Only modes 6 and 8 set a title; any other value keeps the layout's text.
		if (mode == 6) {
			this.typeText.setText("已接来电");
		} else if (mode == 8) {
			this.typeText.setText("未接来电");
		}

		incomingIcon = BitmapFactory.decodeResource(getResources(),
				ResDrawable.call_in);
		missedIcon = BitmapFactory.decodeResource(getResources(),
				ResDrawable.call_miss);

		incomingRecords = new ArrayList<CallRecordItem>();
		missedRecords = new ArrayList<CallRecordItem>();

		adapter = new CallRecordAdapter(this.getBaseContext());
		listView.setOnItemClickListener(new CallRecordItemClickListener(this));
		listView.setAdapter(adapter);
	}

	public void loadRecords() {
		missedRecords.clear();
		incomingRecords.clear();
		// loaded stays false while the query runs and turns true once the cursor is closed.
		loaded = false;
		// Rows come newest first, so the first row for each number becomes its entry and later
		// rows only raise its count. Example: rows A incoming, B missed, A incoming give two
		// entries, with A counted once more.
		Cursor cursor = getContentResolver()
				.query(Calls.CONTENT_URI, null, null, null, " date desc");
		while (cursor.moveToNext()) {
			final String phoneNumber = cursor.getString(cursor.getColumnIndex(
					"number"));
			final int type = cursor.getInt(cursor.getColumnIndex("type"));
			mergeDuplicates = true;

			// 判断通话记录列表中是否存在同一个电话，如有，则将该记录的通话次数增一
			if (!tryIncrementRecord(phoneNumber, type)) {
				long time = cursor.getLong(cursor.getColumnIndex("date"));
				String name = cursor.getString(cursor.getColumnIndex("name"));

				CallRecordItem item = new CallRecordItem(this);
				item.setName(name);
				item.setType(type);
				item.setNumber(phoneNumber);
				item.setDate(formatDate(time));
				this.addRecord(type, item);
			}
		}
		cursor.close();
		loaded = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_call_record);

		// The default of 6 titles the screen for answered calls.
		mode = getIntent().getIntExtra("mode", 6);
		Log.i(TAG, "mMode:" + mode);

		// 初始化View
		initViews();

		new CallRecordLoader(this).execute();
	}

}
