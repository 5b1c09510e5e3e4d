/*
 * Shows the system call log, newest first, in a list whose rows carry a type icon, a name that
 * falls back to the number, a relative date and a type label. onViewCreated binds the views and
 * builds the adapter with a first query; onActivityCreated, which runs afterwards, starts a
 * CallLogQueryTask for this fragment. ListAdapter resolves its column indexes from the first
 * non-null cursor it receives, so every later cursor must keep projection's column order. Setting
 * a null cursor closes the current one, which setupList and onDestroy use to release it.
 */
package com.cytatia.d591.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Provides the UI and logic for handling call logs (record).
 * Displays a list of recent calls and manages interactions like clicking on items.
 */
public class FragmentCallRecord extends Fragment implements View.OnClickListener {

	/**
	 * Only these five columns are queried, and bindView reads four of them through the indexes
	 * cached by ListAdapter.
	 */
	private String[] projection = new String[] {
			CallLog.Calls._ID, Calls.TYPE, Calls.CACHED_NAME, Calls.NUMBER,
			Calls.DATE
	};
	/**
	 * Any type other than outgoing and incoming gets the missed label.
	 */
	static String missedLabel = "未接";
	static String incomingLabel = "呼入";
	static String outgoingLabel = "呼出";
	public static String lastNumber = "";
	private Context appContext;
	private ListView listView;
	private TextView emptyView; // 空View

	LinearLayout loadingLayout;

	FragmentCallRecord.ListAdapter adapter;

	@Override
	public void onClick(View v) {
	}

	/**
	 * 与系统的CallLog打交道的Adapter实现
	 */
	public static class ListAdapter extends CursorAdapter {

		private Context context;
		private LayoutInflater inflater;// 简化Layout的解析

		/**
		 * Stored by setPosition and returned by getPosition; the adapter itself does not read it.
		 */
		private int position = -1;

		/**
		 * True until the first non-null cursor arrives; after that the indexes stay fixed for the
		 * adapter's lifetime.
		 */
		private boolean needsIndexInit = true;

		private int typeIndex;
		private int nameIndex;
		private int numberIndex;
		private int dateIndex;

		public ListAdapter(Context context, Cursor cursor, boolean autoRequery) {
			super(context, cursor, autoRequery);
			inflater = LayoutInflater.from(context);
			this.context = context;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return this.position;
		}
        /**
         * Formats the date string based on the relative time difference.
         * Returns "yesterday" for one day difference, or a custom format string.
         */
		private String formatDate(long millis) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddh:mm a",
					Locale.CHINA);
			String dateString = sdf.format(new Date(millis));

			// A daysAgo of 1 gives yesterday, more than 1 gives the date format, and anything else
			// gives the time format; the pattern string above is only logged.
			long dayDiff = CallDateUtils.daysAgo(millis);

			Log.i("FragmentCallRecord", "getDate diff:" + dayDiff + ":" + dateString);

			if (dayDiff == 1) {
				dateString = "昨天";
			} else if (dayDiff > 1) {
				dateString = CallDateUtils.format(millis, CallDateUtils.dateFormat);
			} else {
				dateString = CallDateUtils.format(millis, CallDateUtils.timeFormat);
			}

			return dateString;
		}

		private CharSequence labelForType(int callType) {
			CharSequence label;
			switch (callType) {
			case CallLog.Calls.OUTGOING_TYPE:
				label = outgoingLabel;
				break;

			case CallLog.Calls.INCOMING_TYPE:
				label = incomingLabel;
				break;

			case CallLog.Calls.MISSED_TYPE:
			default:
				// Assume missed
				label = missedLabel;
				break;
			}

			return label;
		}

		private int iconForType(int callType) {
			int icon;
			switch (callType) {
			case CallLog.Calls.OUTGOING_TYPE:
				icon = ResDrawable.call_out;
				break;

			case CallLog.Calls.INCOMING_TYPE:
				icon = ResDrawable.call_in;
				break;

			case CallLog.Calls.MISSED_TYPE:
			default:
				// Assume missed
				icon = ResDrawable.call_miss;
				break;
			}

			return icon;
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// The holder caches each child view, so bindView, which runs for every recycled row,
			// does no repeated lookups.
			ViewHolder holder = new ViewHolder();
			View view = inflater.inflate(LayoutRes.fragment_call_record_list_item,
					parent, false);
			holder.headIcon = (ImageView) view.findViewById(IdRes.head_icon);
			holder.typeIcon = ((ImageView) view.findViewById(IdRes.type_icon));
			holder.nameView = ((FocusedTextView) view.findViewById(IdRes.call_name));
			holder.numberView = ((FocusedTextView) view.findViewById(IdRes.call_number));
			holder.dateView = ((TextView) view.findViewById(IdRes.call_date));
			holder.typeLabelView = ((TextView) view.findViewById(IdRes.tv_call_type_text));
			view.setTag(holder);
			return view;
		}

		@Override
		public void changeCursor(Cursor newCursor) {
			Log.i("FragmentCallRecord",
					"into changeCursor,mbInitIndex:"
							+ this.needsIndexInit
							+ "  cursor!=null is" + (newCursor != null));

			// super closes the previous cursor before the indexes are read; a null cursor leaves
			// needsIndexInit unchanged, so the next real cursor still sets the indexes.
			super.changeCursor(newCursor);

			if (this.needsIndexInit && newCursor != null) {
				this.needsIndexInit = false;
				typeIndex = newCursor.getColumnIndexOrThrow(Calls.TYPE);
				nameIndex = newCursor.getColumnIndexOrThrow(Calls.CACHED_NAME);
				numberIndex = newCursor.getColumnIndexOrThrow(Calls.NUMBER);
				dateIndex = newCursor.getColumnIndexOrThrow(Calls.DATE);

				Log.i("FragmentCallRecord", "mTypeIndex after changeCursor:" + typeIndex);
			}
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.headIcon.setImageResource(ResDrawable.contact_header);
			String name;
			// Relies on changeCursor having set the indexes; rows are only bound while a non-null
			// cursor is set.
			Log.i("FragmentCallRecord", "mTypeIndex:" + typeIndex);
			holder.typeIcon.setImageResource(iconForType(cursor
					.getInt(typeIndex)));

			// A null or empty cached name falls back to the number, so rows without a contact name
			// show the number twice.
			name = cursor.getString(nameIndex);
			if (name == null || name.equals("")) {
				name = cursor.getString(numberIndex);
			}
			holder.nameView.setText(name);
			Log.i("FragmentCallRecord", "mNumIndex:" + numberIndex);
			holder.numberView.setText(cursor.getString(numberIndex));

			// Only MISSED_TYPE rows get the missed text colour, and every other type is white.
			if (cursor.getInt(typeIndex) == CallLog.Calls.MISSED_TYPE) {
				holder.nameView
						.setTextColor(this.context
								.getResources()
								.getColor(
										ColorRes.list_item_missed_call_text_color));
			} else {
				holder.nameView.setTextColor(this.context.getResources().getColor(
						ColorRes.white));
			}
			holder.dateView.setText(this.formatDate(cursor
					.getLong(dateIndex)));
			holder.typeLabelView.setText(this.labelForType(cursor
					.getInt(typeIndex)));
		}

	}

	/**
	 * 绑定视图元素
	 * 
	 * @param layout
	 */
	private void bindViews(View layout) {
		listView = (ListView) layout.findViewById(IdRes.callrecords_list);
		emptyView = (TextView) layout.findViewById(IdRes.norecord_text);
		loadingLayout = (LinearLayout) layout.findViewById(IdRes.ll_call_record_load);
	}

	void callNumber(String phoneNumber) {
		if (!phoneNumber.equals("")) {
			startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + phoneNumber)));
		}
	}

	/**
	 * 初始化通话记录列表，查询系统的通话记录数据、列表刷新、监听等
	 */
	private void setupList() {
		// Must be set before queryCallLog, which reads appContext.
		appContext = getActivity().getApplicationContext();
		if (adapter != null) {
			// A recreated view replaces the adapter; null closes the old one's cursor.
			adapter.changeCursor(null);
		}
		// Built with no cursor and the application context; autoRequery true makes the adapter
		// requery when the content changes.
		adapter = new ListAdapter(appContext, null, true);
		Cursor cursor = queryCallLog();
		// This first non-null changeCursor fixes the column indexes.
		adapter.changeCursor(cursor);
		listView.setOnItemClickListener(new CallRecordItemClickHandler(this));
		listView.setAdapter(adapter);
		// emptyView is shown while the adapter has no rows.
		listView.setEmptyView(emptyView);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * 查询系统的通话记录
	 * 
	 * @return 通话记录Cursor
	 */
	public Cursor queryCallLog() {
		// Sorted by date descending. The query may return null, which changeCursor accepts without
		// setting the indexes.
		return appContext.getContentResolver().query(Calls.CONTENT_URI,
				projection, null, null, " date desc");
	}

	/**
	 * 查询系统通话记录，绑定到界面
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onViewCreated, so the adapter and appContext are already set when the task
		// starts.
		new CallLogQueryTask(this).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes.fragment_call_record, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindViews(view);
		setupList();
	}
	@Override
	public void onDestroy() {
		if (adapter != null) {
			// Closes the current cursor through CursorAdapter before the adapter is released.
			adapter.changeCursor(null);
			adapter = null;
		}
		
		super.onDestroy();
	}

}
