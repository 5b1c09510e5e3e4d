/*
 * Runs the car launcher screen. It builds a paged grid of apps from the two static lists, which
 * are loaded once from PagerDatabase, and keeps the grid, the store and the add-app dialog in step
 * with package install and remove broadcasts. It also drives the Bluetooth and Miracast connection
 * flow through ConnectionManager callbacks, a shared hint dialog and a shared confirm dialog, and
 * it disables or re-enables the keyguard and a screen wake lock. Start-up runs in a fixed order:
 * onCreate posts postLayout, whose runnable gets the system services, then runs initViews (which
 * loads or reuses the app lists and builds the pages), then initConnectivity. Package events that
 * arrive while the activity is paused are queued and replayed in arrival order by onResume.
 */
package com.cytatia.d591.dalink;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.draroren.activity.BaseActivity;
import com.draroren.common.ActivityState;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.parkstatehandler.WindowStateService;
import com.draroren.connectivity.protocol.listener.IConnectCallback;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.navigation.NavigationManager;
import com.draroren.view.PagerIndicator;
import com.cytatia.d591.dalink.adapter.AddAppAdapter;
import com.cytatia.d591.dalink.adapter.AppGridAdapter;
import com.cytatia.d591.dalink.adapter.PagerAdapter;
import com.cytatia.d591.dalink.fragment.PagerFragment;
import com.cytatia.d591.dalink.b.PageListener;
import com.cytatia.d591.dalink.a.AppItem;
import com.cytatia.d591.dalink.c.MiracastHelper;
import com.cytatia.d591.dalink.c.PagerDatabase;
import com.cytatia.d591.dalink.c.PagerUtils;
import com.cytatia.d591.navigation.util.AppState;
import com.cytatia.voice.IVoiceManager;
import com.cytatia.weather.WeatherFragment;

import cn.kuwo.player.api.KuwoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Main UI of launcher
 * 
 */
public class CarActivity extends BaseActivity implements View.OnFocusChangeListener, ConnectionListener
{
	/**
	 * Used as the wake lock tag, the keyguard lock tag and the worker thread name.
	 */
	static String tag = CarActivity.class.getSimpleName();

	/** Current app items displayed in pager */
	public static List<AppItem> pagerApps;
	/** Apps list excluded in pager */
	public static List<AppItem> extraApps;

	/**
	 * Filled in initViews from a string array whose entries are "key url" split on a space. It is
	 * static, so entries survive activity recreation, and a repeated key is overwritten.
	 */
	public static Map<String, String> downloadUrls = new HashMap<>();
	/**
	 * The order matters: initConnectivity registers entries 0 to 2 as trusted packages by index.
	 * refreshPackageApps and onPackageChanged only test whether a package is in this list.
	 */
	public static List<String> mediaPackages = new ArrayList<>(3);
	static
	{
		mediaPackages.add("com.autonavi.xmgd.navigator");
		mediaPackages.add("com.sds.ttpod.hd");
		mediaPackages.add("fm.qingting.car.radio");
	}

	/**
	 * Null until postLayout's posted runnable runs, so acquireWakeLock and the keyguard calls must
	 * not run before the first layout.
	 */
	PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	KeyguardManager keyguardManager = null;
	KeyguardManager.KeyguardLock keyguardLock = null;

	/**
	 * Makes disableKeyguard and enableKeyguard act only on a state change, so repeated calls never
	 * stack lock or wake-lock operations.
	 */
	private boolean keyguardDisabled = false;

	ViewPager viewPager;
	PagerIndicator pagerIndicator;
	PagerAdapter pagerAdapter;

	/**
	 * Created in initViews and closed in onDestroy. Its boolean arguments pick the extra-app store
	 * (true) or the pager store (false).
	 */
	PagerDatabase appStore;

	/** Whether pager fragments were already asked to take their initial focus */
	private boolean focusRestored = false;

	boolean active = true;

	/**
	 * Bound to the looper from startWorkerThread. onDestroy quits that looper, and
	 * startBluetoothConnect posts device loading here.
	 */
	Handler workerHandler;
	IVoiceManager voiceManager;
	/**
	 * Keyed by page index. A second registration for the same index replaces the first.
	 */
	SparseArray<PageListener> pageListeners = new SparseArray<>();

	/** Records last focused view in weather fragment */
	private View savedFocusView;

	/**
	 * Stays null until loadPagerItems registers both receivers, and onDestroy uses that null check
	 * to decide whether to unregister them.
	 */
	private BroadcastReceiver connectivityReceiver;
	private BroadcastReceiver packageReceiver = new PackageEventReceiver();
	private ServiceConnection voiceConnection = new VoiceServiceConnection(this);

	/** Receives package added and removed broadcasts */
	private class PackageEventReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The data string has the form "package:<name>", so removing the scheme prefix leaves
			// the bare name; for example "package:fm.qingting.car.radio" becomes
			// "fm.qingting.car.radio".
			String action = intent.getAction();
			String packageName = intent.getDataString();
			if(packageName != null)
			{
				packageName = packageName.substring("package:".length());
			}
			// While paused, every package event is kept, in order, for onResume to replay.
			if(!resumed)
			{
				packageEventsPending = true;
				pendingEvents.add(new String[] { action, packageName });
			}
			else
			{
				onPackageChanged(action, packageName);
			}

		}

	}

	/**
	 * Set together with pendingEvents while paused, and cleared by onResume after the replay.
	 */
	boolean packageEventsPending;
	final List<String[]> pendingEvents = new ArrayList<String[]>();
	/**
	 * True only between onResume and onPause. It starts false, so events that arrive before the
	 * first resume are queued.
	 */
	boolean resumed;

	/** Click listener for app items of add-app dialog */
	private AdapterView.OnItemClickListener addAppClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The adapter shows the extra apps. The clicked item is moved between the lists and
			// the stores, in memory and on disk, before the pages are rebuilt.
			AppItem app = (AppItem) addAppAdapter.getItem(position);
			// Move the app from the extra list to the pager, before the "add" item
			extraApps.remove(app);
			// The deletion takes true for the extra-app store and the insertion takes false for
			// the pager store, matching queryItems in LoadAppsTask.
			appStore.deleteItem(app.getTitle(), true);
			// Inserting at size - 1 keeps the "add" item last. For example, with five items and
			// "add" at index 4, the app goes to index 4 and "add" moves to index 5.
			pagerApps.add(pagerApps.size() - 1, app);
			appStore.insertItem(app, false);

			// Update pager
			List<Fragment> pagers = pagerAdapter.getFragments();
			// At most one page is appended, at index pagers.size(), when the new item needs more
			// pages than there are fragments. Then each page grid up to the smaller count is given
			// its items again.
			int pageCount = PagerUtils.getPageCount();
			if(pageCount > pagers.size())
			{
				addPage(pagers.size());
			}
			for(int i = 0; i < pageCount && i < pagers.size(); i++)
			{
				AppGridAdapter adapter = ((PagerFragment) pagers.get(i)).getGridAdapter();
				if(adapter != null)
				{
					adapter.setApps(PagerUtils.getPageItems(i));
				}
			}
			// Redraws the add-app grid so the moved app disappears from it.
			addAppAdapter.notifyDataSetChanged();
		}
	};

	AddAppAdapter addAppAdapter;
	Dialog confirmDialog;
	Dialog deviceDialog;
	Dialog hintDialog;
	Dialog addAppDialog;
	private ProgressDialog progressDialog;
	int hintType;
	private TextView emptyText;

	/** Value: java.util.Map<String, Object> */
	private List<Map<String, Object>> deviceList = new ArrayList<>();

	private SimpleAdapter deviceAdapter;

	private WeatherFragment weatherFragment;

	private boolean hintAllowed = true;
	boolean needConnect = false;
	/** True while a bluetooth connection is in progress */
	volatile boolean connecting = true;
	boolean miracastHintShown;
	String connectingAddress;
	ImageButton bluetoothButton;

	final void initViews()
	{
		// The flag is static, so it is reset here in case a previous instance left delete mode on.
		AppGridAdapter.deleteMode = false;

		appStore = new PagerDatabase(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Each page's tag must be its PagerFragment. For position values in [-1, 1], a page to the
		// left of centre (for example -0.3) hides its indicator and one to the right (0.3) shows
		// it. Exactly 0 changes nothing, and pages further away hide it.
		viewPager.setPageTransformer(true, new ViewPager.PageTransformer()
		{
			@Override
			public void transformPage(View page, float position)
			{
				PagerFragment pf = (PagerFragment) page.getTag();
				if(position >= -1.0f && position <= 1.0f)
				{
					if(position < 0.0f)
					{
						pf.hideAppIndicator(-1);
					}
					else if(position > 0.0f)
					{
						pf.showAppIndicator(-1);
					}
				}
				else
				{
					pf.hideAppIndicator(-1);
				}
			}

		});
		pagerIndicator = (PagerIndicator) findViewById(R.id.pager_indicator);
		pagerIndicator.setPagerListener(viewPager);

		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		// Load pager apps on first start
		if(pagerApps == null)
		{
			// The lists are static and outlive the activity, so a recreated activity reuses them
			// and passes false to avoid appending a second "add" item.
			new LoadAppsTask(this).execute();
		}
		else
		{
			loadPagerItems(false);
		}

		String[] downloadArray = getResources().getStringArray(R.array.app_download_url);
		for(String download : downloadArray)
		{
			// Only the first two space-separated tokens are used: "a b" maps a to b. An entry
			// without a space would have no index 1.
			downloadUrls.put(download.split(" ")[0], download.split(" ")[1]);
		}
		// Keeps a default label when the package info lookup throws.
		String versionName = "1.0";
		try
		{
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch(Exception e)
		{
		}
		((TextView) findViewById(R.id.text_version)).setText(versionName);
		bluetoothButton = (ImageButton) findViewById(R.id.bluetooth_connect);
		// These three buttons share onFocusChange, which scales them on focus.
		bluetoothButton.setOnFocusChangeListener(this);
		findViewById(R.id.voice_recongnition).setOnFocusChangeListener(this);
		findViewById(R.id.button_home).setOnFocusChangeListener(this);

		confirmDialog = new Dialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		// When the dialog closes while OK held focus, focus moves to the apps layout so it does
		// not stay on a view that is no longer visible.
		confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{

			@Override
			public void onDismiss(DialogInterface dialog)
			{
				View view = confirmDialog.findViewById(R.id.button_ok);
				if(view.isFocused())
				{
					CarActivity.this.findViewById(R.id.apps_layout).requestFocus();
				}
			}

		});
		setDialogLayout(confirmDialog, R.layout.dialog_layout);
		// Must follow setDialogLayout, because it looks up button_cancel in the inflated content.
		setupCancelButton();

		addAppDialog = new Dialog(this);
		setDialogLayout(addAppDialog, R.layout.add_app_dlg);
		addAppAdapter = new AddAppAdapter(this);
		GridView addAppView = (GridView) addAppDialog.findViewById(R.id.add_apps_gridview);
		addAppView.setAdapter(addAppAdapter);
		addAppView.setOnItemClickListener(addAppClickListener);
		// Shown by showAddAppDialog only when no extra apps are left.
		emptyText = (TextView) addAppDialog.findViewById(R.id.empty_text);
		weatherFragment = (WeatherFragment) getSupportFragmentManager().findFragmentById(R.id.weather_fragment);
	}

	/**
	 * Adds or removes the media packages in the app lists depending on whether
	 * they are installed
	 */
	final void refreshPackageApps()
	{
		// An app counts as installed when it has a launcher activity. If it is missing, it is
		// removed from the pager or else from the extra list; if it is present but in neither
		// list, it is added to the extra list.
		for(String media : mediaPackages)
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(media);
			List<ResolveInfo> packageApps = CarActivity.this.getPackageManager().queryIntentActivities(intent, 0);
			if(packageApps.size() == 0)
			{
				boolean found = false;
				for(AppItem app : pagerApps)
				{
					if(app.getContent().equals(media))
					{
						// The loop breaks right after the removal, so the iteration never
						// continues over the changed list.
						pagerApps.remove(app);
						appStore.deleteItem(app.getTitle(), false);
						found = true;
						break;
					}
				}
				if(!found)
				{
					for(AppItem app : extraApps)
					{
						if(app.getContent().equals(media))
						{
							extraApps.remove(app);
							appStore.deleteItem(app.getTitle(), true);
							break;
						}
					}
				}
			}
			else
			{
				boolean found = false;
				for(AppItem app : pagerApps)
				{
					if(app.getContent().equals(media))
					{
						found = true;
						break;
					}
				}
				if(!found)
				{
					for(AppItem app : extraApps)
					{
						if(app.getContent().equals(media))
						{
							found = true;
							break;
						}
					}
					if(!found)
					{
						// A newly seen media app goes only to the extra list and store; the user
						// adds it to the pager from the add-app dialog.
						AppItem mediaApp = new AppItem(packageApps.get(0).loadLabel(getPackageManager()).toString(), media,
						    1, null, 1);
						extraApps.add(mediaApp);
						appStore.insertItem(mediaApp, true);
					}
				}
			}
		}
	}

	private class LoadAppsTask extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog progressDialog;

		private LoadAppsTask(CarActivity activity)
		{
		}

		@Override
		protected void onPreExecute()
		{
			// Cancelable and indeterminate. It covers the store query and the package checks run
			// in doInBackground.
			progressDialog = ProgressDialog.show(CarActivity.this, null, "正在加载...", true, true);
		}

		@Override
		protected Void doInBackground(Void... args)
		{
			// First time to load
			pagerApps = new ArrayList<AppItem>();
			extraApps = new ArrayList<AppItem>();
			pagerApps.addAll(appStore.queryItems(false));
			extraApps.addAll(appStore.queryItems(true));

			for(AppItem item : pagerApps)
			{
				int iconId = item.getIconId();
				// Only items with a positive resource id get a drawable icon, scaled by
				// PagerUtils. The rest keep whatever icon they already have.
				if(iconId > 0)
				{
					Drawable icon = getResources().getDrawable(iconId);
					if(icon != null)
					{
						item.setIcon(PagerUtils.scaleIcon(CarActivity.this, icon));
					}
				}
			}
			refreshPackageApps();
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			progressDialog.dismiss();
			// Passes true only after this first load, so the "add" item is appended exactly once
			// per load of the static lists.
			loadPagerItems(true);
		}
	}

	final void loadPagerItems(boolean appendAddItem)
	{
		if(appendAddItem)
		{
			// Its content is an empty string, so the package-name checks elsewhere never match it.
			// Its type is 3, unlike the type 1 used for media apps.
			AppItem addApp = new AppItem("添加", "", 3,
			    PagerUtils.scaleIcon(this, getResources().getDrawable(R.drawable.ic_pager_item_add)), 0);
			pagerApps.add(addApp);
		}

		int numPage = PagerUtils.getPageCount();
		// One fragment per page. Indicators are added only for pages after the first, and they are
		// posted to run after the indicator view's layout.
		for(int i = 0; i < numPage; i++)
		{
			Fragment fragment = PagerFragment.newInstance(i);
			pagerAdapter.addFragment(fragment);
			// Add indicators for pages after the first one
			if(i > 0)
			{
				pagerIndicator.post(new Runnable()
				{
					@Override
					public void run()
					{
						pagerIndicator.addIndicator();
					}
				});
			}
		}
		// Set after all fragments are added, so the pager starts with the full page count.
		viewPager.setAdapter(pagerAdapter);

		// Both receivers are registered only here, so package events are handled only once the
		// pages and lists exist.
		connectivityReceiver = new ConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packageFilter.addDataScheme("package");
		registerReceiver(packageReceiver, packageFilter);
	}

	final void initConnectivity()
	{
		// The connectivity library is initialised before it is started. Bringing apps to the top
		// while the car is running is turned off.
		ConnectivityHelper.ConnectivityInit(getApplication());
		ConnectivityHelper.StartConnectivity();
		ConnectivityHelper.enableAppBring2TopWhileCarrunning(false);
		ConnectivityHelper.setStartActivity(LogoActivity.class);

		NavigationManager.init(getApplication());
		BaiduMapNavigation.setSupportWebNavi(false);
		NavigationManager.getInstance().setEnabled(false);

		// The worker thread must exist before the ConnectionManager listener is set, since
		// startBluetoothConnect posts to workerHandler.
		startWorkerThread();
		ConnectionManager.getInstance().setListener(this);

		ConnectionManager.getInstance().init(getApplicationContext());

		startService(new Intent(this, AutoService.class));
		Intent voiceIntent = new Intent(IVoiceManager.class.getName());
		voiceIntent.setPackage(getPackageName());
		// Bound with BIND_AUTO_CREATE and unbound in onDestroy. voiceManager is only used when it
		// is non-null.
		bindService(voiceIntent, voiceConnection, BIND_AUTO_CREATE);

		// Once the Miracast service is ready, checkMiracastConnection shows a hint if no display
		// is connected.
		MiracastHelper.init(getApplicationContext(), new MiracastHelper.ServiceReadyCallback()
		{
			@Override
			public void onServiceReady()
			{
				checkMiracastConnection();
			}
		});

		// Adds these packages to the connectivity library's trusted list. The last three lines add
		// the media packages by their index in mediaPackages.
		ConnectivityHelper.AddTrustPackageName("com.android.phone");
		ConnectivityHelper.AddTrustPackageName("com.android.contacts");
		ConnectivityHelper.AddTrustPackageName("com.android.settings");
		ConnectivityHelper.AddTrustPackageName("com.google.android.dialer");
		ConnectivityHelper.AddTrustPackageName("com.google.android.incallui");
		ConnectivityHelper.AddTrustPackageName("com.android.dialer");
		ConnectivityHelper.AddTrustPackageName("com.android.incallui");
		ConnectivityHelper.AddTrustPackageName("com.lenovo.ideafriend");
		ConnectivityHelper.AddTrustPackageName("com.baidu.navi");
		ConnectivityHelper.AddTrustPackageName("com.autonavi.minimap");
		ConnectivityHelper.AddTrustPackageName("com.baidu.BaiduMap");
		ConnectivityHelper.AddTrustPackageName(mediaPackages.get(0));
		ConnectivityHelper.AddTrustPackageName(mediaPackages.get(1));
		ConnectivityHelper.AddTrustPackageName(mediaPackages.get(2));
	}

	private void postLayout()
	{
		final View view = findViewById(android.R.id.content);
		// Posting to the content view defers setup until the view is attached. initViews runs
		// before initConnectivity because the connection callbacks use bluetoothButton and the
		// dialogs that it creates.
		view.post(new Runnable()
		{
			@Override
			public void run()
			{
				powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
				keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
				keyguardLock = keyguardManager.newKeyguardLock(tag);
				initViews();
				initConnectivity();
				view.requestFocus();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car);
		makeStatusBarTransparent();
		postLayout();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		// onResume consumes the flag and starts a Bluetooth connection.
		if(intent.getBooleanExtra("is_need_connect", false))
		{
			needConnect = true;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		resumed = false;
		// onResume reports the Launcher as the started application; while paused, CreateEA is
		// reported instead.
		notifyCreateEaStarted();
		// Stops showHint from opening dialogs while the activity is not in front.
		hintAllowed = false;
		if(weatherFragment != null)
		{
			// onWindowFocusChanged requests focus on this view again.
			savedFocusView = weatherFragment.getFocusedView();
		}
	}

	/**
	 * Does not call super, so nothing is written into the bundle when the activity stops.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
	}

	@Override
	public void onResume()
	{
		super.onResume();
		resumed = true;
		notifyLauncherStarted();
		ConnectivityHelper.enableCarmode(true);
		// Has an effect only once the voice service connection has supplied voiceManager.
		registerVoiceCallback();

		hintAllowed = true;
		// Set by onNewIntent or openBluetoothSettings. Only one of the connect path and the
		// Miracast hint path runs on each resume.
		if(needConnect)
		{
			needConnect = false;
			startBluetoothConnect();
		}
		else
		{
			// Show miracast hint if required
			if(ConnectionManager.getInstance().isBluetoothConnected() && !ConnectionManager.getInstance().isMiracastConnected())
			{
				showHint(getString(R.string.hint_dialog_show_miracast), MIRACAST_DATA_CONNECT_HINT);
			}
			else if(ConnectionManager.getInstance().isMiracastConnected()
			    && (hintType == MIRACAST_DATA_CONNECT_HINT || hintType == MIRACAST_DISCONNECT_HINT))
			{
				dismissHintDialog();
			}
		}
		// Replays the package events deferred while paused, in order.
		if(packageEventsPending)
		{
			packageEventsPending = false;
			for(String[] event : pendingEvents)
			{
				onPackageChanged(event[0], event[1]);
			}
			pendingEvents.clear();
		}
		// Cleared only at the end, after the replay.
		ActivityState.paused = false;
	}

	@Override
	public void onDestroy()
	{
		dismissHintDialog();
		ConnectivityHelper.enableCarmode(false);
		// Writes 0 to the system "user_rotation" setting.
		Settings.System.putInt(getApplicationContext().getContentResolver(), "user_rotation", 0);
		enableKeyguard();
		// The receivers are registered only once the pages are built.
		if(connectivityReceiver != null)
		{
			unregisterReceiver(connectivityReceiver);
			unregisterReceiver(packageReceiver);
		}
		appStore.close();
		// Ends the worker thread, so no posted device loading runs after destruction.
		workerHandler.getLooper().quit();
		ConnectionManager.getInstance().release();
		// AppState.exitApp is called only when its activity stack has entries.
		if(!AppState.activityStack.isEmpty())
		{
			AppState.exitApp();
		}
		NavigationManager.getInstance().release();
		unbindService(voiceConnection);
		// Screens that close with the launcher (contacts) report their stop to the car first; the
		// link closes after them.
		sendOrderedBroadcast(new Intent("com.draroren.dalink.action.STOPPED").setPackage(getPackageName()), null,
		    new BroadcastReceiver()
		    {
			    @Override
			    public void onReceive(Context context, Intent intent)
			    {
				    ConnectivityHelper.StopConnectivity();
			    }
		    }, null, RESULT_OK, null, null);
		// Releases the player instance created with the "auto" key.
		KuwoPlayer.getInstance(this, "auto").release(this);
		super.onDestroy();
		// Runs after super.onDestroy, so AutoService keeps running until the activity teardown is
		// complete.
		stopService(new Intent(this, AutoService.class));
	}

	final void dismissProgress()
	{
		if(progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	final void dismissHintDialog()
	{
		// Dismiss hint dialog if there is any
		if(hintDialog != null && hintDialog.isShowing())
		{
			hintDialog.dismiss();
		}
	}

	private void acquireWakeLock()
	{
		// Only one lock is created and acquired. Later calls do nothing while wakeLock is set.
		if(wakeLock == null)
		{
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
			wakeLock.acquire();
		}
	}

	private void releaseWakeLock()
	{
		if(wakeLock != null)
		{
			// The field is cleared only after a real release, which makes a later acquireWakeLock
			// create a fresh lock.
			if(wakeLock.isHeld())
			{
				wakeLock.release();
				wakeLock = null;
			}
		}
	}

	private void notifyLauncherStarted()
	{
		// The proxy can be null before connectivity is up, in which case nothing is reported.
		IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
		if(proxy != null)
		{
			proxy.notifyApplicationStarted(ApplicationType.Launcher);
		}
	}

	private void notifyCreateEaStarted()
	{
		IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
		if(proxy != null)
		{
			proxy.notifyApplicationStarted(ApplicationType.CreateEA);
		}
	}

	private void setDialogLayout(Dialog dialog, int layout)
	{
		// The no-title feature has to be requested before setContentView, so this order is
		// required.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(LayoutInflater.from(this).inflate(layout, null));
	}

	private void showProgressDialog(String message)
	{
		// A single progress dialog is reused. Every call updates the message, whether or not the
		// dialog was already showing.
		if(progressDialog == null)
		{
			progressDialog = ProgressDialog.show(this, null, message);
			progressDialog.setCancelable(true);
		}
		else
		{
			if(!progressDialog.isShowing())
			{
				progressDialog.show();
			}
		}
		progressDialog.setMessage(message);
	}

	/**
	 * Handles an installed or removed package, updating the pager and the
	 * add-app dialog
	 */
	private void onPackageChanged(String action, String packageName)
	{
		if(action.equals(Intent.ACTION_PACKAGE_ADDED))
		{
			// An added media package goes only into the extra list and store, matching
			// refreshPackageApps.
			if(mediaPackages.contains(packageName))
			{
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setPackage(packageName);
				List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
				// Removed again since (a replayed event): its own PACKAGE_REMOVED follows.
				if(resolveInfos.size() == 0)
				{
					return;
				}
				AppItem mediaApp = new AppItem(resolveInfos.get(0).loadLabel(getPackageManager()).toString(), packageName,
				    1, null, 1);
				extraApps.add(mediaApp);
				appStore.insertItem(mediaApp, true);
			}
			else if(packageName.equals("cn.kuwo.kwmusiccar"))
			{
				// Sets status 0 on the cn.kuwo.kwmusiccar item in every loaded grid and redraws
				// them.
				refreshPagers(true);
			}
			// Runs for every added package, so the extra-app icons and the add-app grid are always
			// rebuilt.
			refreshExtraAppIcons();
		}
		else if(action.equals(Intent.ACTION_PACKAGE_REMOVED))
		{
			if(mediaPackages.contains(packageName))
			{
				// The pager list is searched first. If the removal lowers the page count, the last
				// fragment and its indicator go, and the remaining grids reload. For example,
				// oldCount 3 and newCount 2 drop page 2 and refresh pages 0 and 1.
				boolean found = false;
				for(AppItem app : pagerApps)
				{
					if(app.getContent().equals(packageName))
					{
						pagerApps.remove(app);
						appStore.deleteItem(app.getTitle(), false);
						List<Fragment> pagerFragments = pagerAdapter.getFragments();
						int oldCount = pagerFragments.size();
						int newCount = PagerUtils.getPageCount();
						if(newCount < oldCount)
						{
							pagerAdapter.removeLastFragment();
							pagerIndicator.removeIndicator();
						}
						for(int i = 0; i < newCount; i++)
						{
							AppGridAdapter adapter = ((PagerFragment) pagerFragments.get(i)).getGridAdapter();
							if(adapter != null)
							{
								adapter.setApps(PagerUtils.getPageItems(i));
							}
						}
						found = true;
						break;
					}
				}
				// Only if the pager did not hold the app is the extra list searched, so at most
				// one list entry is removed.
				if(!found)
				{
					for(AppItem app : extraApps)
					{
						if(app.getContent().equals(packageName))
						{
							extraApps.remove(app);
							appStore.deleteItem(app.getTitle(), true);
							refreshExtraAppIcons();
							break;
						}
					}
				}
				// Media packages return here and never reach the cn.kuwo.kwmusiccar branch.
				return;
			}
			if(packageName.equals("cn.kuwo.kwmusiccar"))
			{
				// Clears the static reference in AppGridAdapter before the grids redraw without
				// marking a download.
				AppGridAdapter.kuwoApp = null;
				refreshPagers(false);
				refreshExtraAppIcons();
			}
		}
	}

	@Override
	public void onMiracastDisconnected()
	{
		// Re-enables the keyguard and releases the wake lock taken in disableKeyguard before
		// showing the disconnect hint.
		enableKeyguard();
		dismissProgress();
		showHint(getString(R.string.hint_dialog_miracast_diconnected), MIRACAST_DISCONNECT_HINT);
	}

	/**
	 * Checks whether miracast is connected while launcher is started, show hint
	 * dialog if miracast is not prepared
	 */
	final void checkMiracastConnection()
	{
		if(!MiracastHelper.isConnected(this))
		{
			showHint(getString(R.string.hint_dialog_miracast_connect_failed), MIRACAST_CONNECTED_HINT);
		}
	}

	@Override
	public void onBluetoothDisconnected()
	{
		dismissProgress();
		bluetoothButton.setImageResource(R.drawable.sel_bluetooth);
		showHint(getString(R.string.hint_dialog_bt_disconnected), BLUETOOTH_DISCONNECT_HINT);
	}

	private void showHint(String message, int type)
	{
		// connecting is reset even when the hint is suppressed while paused, so a new connection
		// attempt is allowed afterwards.
		connecting = false;
		if(!hintAllowed)
		{
			return;
		}
		// Created once and reused. The OK action reads hintType at click time, so a single
		// listener serves every hint type.
		if(hintDialog == null)
		{
			hintDialog = new Dialog(this);
			setDialogLayout(hintDialog, R.layout.hint_dlg_layout);
			hintDialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					hintDialog.dismiss();
				}
			});
			hintDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					switch(hintType)
					{
						// Disconnects and resets the Bluetooth icon. The OK button's action
						// depends on the kind of hint.
						case BLUETOOTH_CONNECTED_HINT:
						{
							ConnectionManager.getInstance().disconnect();
							bluetoothButton.setImageResource(R.drawable.sel_bluetooth);
							hintDialog.dismiss();
							break;
						}
						// Retries the connection through the same path as the Bluetooth button.
						case BLUETOOTH_DISCONNECT_HINT:
						{
							hintDialog.dismiss();
							bluetoothButton.setImageResource(R.drawable.sel_bluetooth);
							startBluetoothConnect();
							break;
						}
						case MIRACAST_CONNECTED_HINT:
						case MIRACAST_DATA_CONNECT_HINT:
						{
							hintDialog.dismiss();
							// Open WIFI display settings window
							MiracastHelper.openMiracastSettings(CarActivity.this);
							break;
						}
						// May open the accessibility guide or else restart the Bluetooth
						// connection.
						case MIRACAST_DISCONNECT_HINT:
						{
							checkAccessibilityService();
							hintDialog.dismiss();
							break;
						}
					}
				}
			});
		}
		if(!hintDialog.isShowing())
		{
			hintDialog.show();
		}
		// Set after show. onResume and onMiracastStateChanged also read it to decide whether a
		// Miracast hint should close.
		hintType = type;

		// Only this type colours part of the text green, from character 18 to the end. Its message
		// must be at least 18 characters long, since setSpan rejects a start beyond the end.
		if(type == BLUETOOTH_CONNECTED_HINT)
		{
			SpannableString spannableMessage = new SpannableString(message);
			spannableMessage.setSpan(new ForegroundColorSpan(Color.GREEN), 18, message.length(),
			    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) hintDialog.findViewById(R.id.text_message)).setText(spannableMessage);
		}
		else
		{
			((TextView) hintDialog.findViewById(R.id.text_message)).setText(message);
		}
	}

	/**
	 * Connects to device with specified device MAC address
	 * 
	 * @param address
	 *          device address
	 * @param async
	 *          <code>true</code> to connect in a separate thread,
	 *          <code>false</code> to call
	 *          {@link ConnectivityHelper#ConnectToBluetoothDevice} directly
	 */
	private void connectBluetoothDevice(String address, boolean async)
	{
		// Records the target address before the connection starts, for use by code outside this
		// class.
		connectingAddress = address;
		showConnectingState();
		if(async)
		{
			// ConnectThread connects away from the caller's thread. The direct path passes
			// connectCallback to ConnectivityHelper itself.
			new ConnectThread(this, address).start();
		}
		else
		{
			ConnectivityHelper.ConnectToBluetoothDevice(address, connectCallback);
		}
	}

	private void showConnectingState()
	{
		// Set at once on the calling thread. The dialog is shown through runOnUiThread, so this
		// method can be called from any thread.
		connecting = true;
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				showProgressDialog(getString(R.string.progress_dialog_bt_connecting));
			}
		});
	}

	private void showDeviceDialog(List<String> addresses)
	{
		// Opening the chooser ends the "connecting" state until the user picks a device.
		connecting = false;
		// Show device data list
		if(deviceDialog == null)
		{
			deviceDialog = new Dialog(this);
			setDialogLayout(deviceDialog, R.layout.bluetooth_select_dlg);
			// Each map's "device_name" and "device_address" values fill the matching text views of
			// a row.
			deviceAdapter = new SimpleAdapter(CarActivity.this, deviceList, R.layout.device_name, new String[] { "device_name",
			    "device_address" }, new int[] { R.id.device_name, R.id.device_address });
			ListView deviceListView = (ListView) deviceDialog.findViewById(R.id.paired_devices);
			deviceListView.setAdapter(deviceAdapter);
			deviceListView.setOnItemClickListener(deviceClickListener);
		}
		if(!deviceDialog.isShowing())
		{
			deviceDialog.show();
		}
		// Refreshed after show, so a reused dialog shows the current address list.
		refreshDeviceList(addresses);
	}

	final void resetConnection()
	{
		// Shows the connecting progress before ConnectionManager resets the link.
		showConnectingState();
		ConnectionManager.getInstance().reset();
	}

	/**
	 * Opens Bluetooth settings page, wait open bluetooth service to connect to
	 * last connected device
	 */
	final void openBluetoothSettings()
	{
		// Makes the next onResume start the connection when the user returns from settings.
		needConnect = true;
		Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}

	private void refreshDeviceList(List<String> addresses)
	{
		final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		final Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
		deviceList.clear();
		if(bondedDevices.size() > 0)
		{
			for(BluetoothDevice device : bondedDevices)
			{
				// Lists only bonded devices whose addresses are in the list, in the order the
				// bonded set yields them.
				if(addresses.contains(device.getAddress()))
				{
					Map<String, Object> deviceInfo = new HashMap<>();
					deviceInfo.put("device_name", device.getName());
					deviceInfo.put("device_address", device.getAddress());
					deviceList.add(deviceInfo);
				}
			}
		}
		deviceAdapter.notifyDataSetChanged();
	}

	final class DisconnectConfirmListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// The confirm dialog's OK action when the user disconnects from onBluetoothSwitch.
			ConnectionManager.getInstance().disconnect();
			bluetoothButton.setImageResource(R.drawable.sel_bluetooth);
			confirmDialog.dismiss();
		}
	}

	final class DeviceItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			deviceDialog.dismiss();
			// position indexes deviceList directly, since the SimpleAdapter shows that list in the
			// same order.
			String address = (String) deviceList.get(position).get("device_address");
			connectBluetoothDevice(address, true);
		}
	}

	final class CancelClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Resets the Bluetooth button only if it was left selected, then closes the shared
			// confirm dialog.
			if(bluetoothButton.isSelected())
			{
				bluetoothButton.setSelected(false);
				bluetoothButton.setImageResource(R.drawable.sel_bluetooth);
			}
			confirmDialog.dismiss();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// With the pivot at the top-left corner, a focused view grows 1.2 times to the right and
		// down, and shrinks back to 1 when it loses focus, over the system medium animation time.
		v.setPivotX(0);
		v.setPivotY(0);
		if(hasFocus)
		{
			v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
			    .start();
		}
		else
		{
			v.animate().scaleX(1).scaleY(1).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
			    .start();
		}
	}

	/** Switches bluetooth status in setting window */
	public void onBluetoothSwitch(View v)
	{
		// When already connected, the shared confirm dialog is reused with a new OK listener that
		// disconnects; otherwise the connection flow starts.
		if(ConnectionManager.getInstance().isBluetoothConnected())
		{
			confirmDialog.show();
			((TextView) confirmDialog.findViewById(R.id.dialog_title)).setText(R.string.hint_dialog_title);
			((TextView) confirmDialog.findViewById(R.id.text_message)).setText(R.string.dlg_bt_connected_message);
			((Button) confirmDialog.findViewById(R.id.button_ok)).setOnClickListener(new DisconnectConfirmListener());
			return;
		}
		else
		{
			startBluetoothConnect();
		}
	}

	/** Starts bluetooth connection */
	final void startBluetoothConnect()
	{
		// Only one attempt can run at a time. A second request only shows a toast while connecting
		// is true.
		if(connecting)
		{
			Toast.makeText(CarActivity.this, R.string.progress_dialog_bt_connecting, Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			connecting = true;
		}

		final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		// enable() works asynchronously, so this call returns without starting a connection.
		if(!btAdapter.isEnabled())
		{
			btAdapter.enable();
			return;
		}
		// Already connected: no connect is needed, only the Miracast hint if there is no Miracast
		// link.
		if(ConnectionManager.getInstance().isBluetoothConnected())
		{
			connecting = false;
			if(!ConnectionManager.getInstance().isMiracastConnected())
			{
				showHint(getString(R.string.hint_dialog_show_miracast), MIRACAST_DATA_CONNECT_HINT);
			}
		}
		else
		{
			workerHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					// Devices are loaded on the worker thread and handled on the UI thread. No
					// address shows a failure hint, one address connects directly, and two or more
					// open the chooser.
					final List<String> addresses = Constants.loadDevices();
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if(addresses.isEmpty())
							{
								showHint(getString(R.string.hint_dialog_bt_data_connect_failed), BLUETOOTH_CONNECTED_HINT);
							}
							else if(addresses.size() == 1)
							{
								connectBluetoothDevice(addresses.get(0), true);
							}
							else
							{
								showDeviceDialog(addresses);
							}
						}
					});
				}
			});
		}
	}

	/** Exits click handler from menu and confirm dialog(ok button) */
	public void onExit(View v)
	{
		// Reuses the confirm dialog. Its OK listener is replaced so OK closes both dialogs and
		// finishes the activity.
		confirmDialog.show();
		((TextView) confirmDialog.findViewById(R.id.dialog_title)).setText(R.string.exit_dialog_title);
		((TextView) confirmDialog.findViewById(R.id.text_message)).setText(R.string.exit_dialog_message);
		((Button) confirmDialog.findViewById(R.id.button_ok)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				confirmDialog.dismiss();
				dismissHintDialog();
				finish();
			}
		});
	}

	private void startWorkerThread()
	{
		// A background-priority looper thread that stays alive until onDestroy quits it.
		HandlerThread workerThread = new HandlerThread(tag, Process.THREAD_PRIORITY_BACKGROUND);
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
	}

	final void registerVoiceCallback()
	{
		if(voiceManager != null)
		{
			try
			{
				// A new VoiceCallback is registered on every resume. A RemoteException is only
				// printed.
				voiceManager.registerApplicationListener(new VoiceCallback(CarActivity.this));
			}
			catch(RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}

	/** Goes to the home screen and moves this task to back */
	public void onHome(View view)
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// Starts the home screen in a new task, then moves this task to the back without finishing
		// it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
		moveTaskToBack(true);
	}

	public void onVoice(View view)
	{
		if(voiceManager != null)
		{
			try
			{
				// Does nothing until the voice service is bound. Remote failures are only printed.
				voiceManager.startVoice();
			}
			catch(RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back first leaves delete mode and redraws the grids. Only outside delete mode does it
		// ask to exit.
		if(AppGridAdapter.deleteMode)
		{
			AppGridAdapter.deleteMode = !AppGridAdapter.deleteMode;
			refreshPagers(false);
			Toast.makeText(this, R.string.toast_exit_delete_mode, Toast.LENGTH_SHORT).show();
		}
		else
		{
			onExit(null);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
			// Restores the view that had focus in the weather fragment when the activity was
			// paused.
			if(savedFocusView != null)
			{
				savedFocusView.requestFocus();
			}
			// Let the pages take their initial focus only once
			if(!focusRestored && pagerAdapter != null)
			{
				// The flag makes this run once. pagerAdapter is null until initViews runs, so
				// early focus changes skip the pages.
				focusRestored = true;
				for(Fragment pageFragment : pagerAdapter.getFragments())
				{
					((PagerFragment) pageFragment).requestInitialFocus();
				}
			}
		}
	}

	/** Sets click event of cancel button of confirm dialog */
	final void setupCancelButton()
	{
		((Button) confirmDialog.findViewById(R.id.button_cancel)).setOnClickListener(new CancelClickListener());
	}

	public void registerPageListener(int index, PageListener listener)
	{
		// A second call with the same index replaces the earlier listener.
		pageListeners.put(index, listener);
	}

	public void onAppRemoved(int index, String packageName)
	{
		// Moves the app's record in the store (false argument) before the pages are recounted.
		appStore.moveItem(packageName, false);
		List<Fragment> pagerFragments = pagerAdapter.getFragments();
		int oldCount = pagerFragments.size();
		int newCount = PagerUtils.getPageCount();
		// At most one page is removed per call, even if deltaNum is larger.
		int deltaNum = oldCount - newCount;
		if(deltaNum > 0)
		{
			pagerAdapter.removeLastFragment();
			pagerIndicator.removeIndicator();
		}
		// Update pager items starting from last removed position
		for(int i = index + 1; i < newCount; i++)
		{
			PagerFragment pf = (PagerFragment) pagerFragments.get(i);
			AppGridAdapter adapter = pf.getGridAdapter();
			if(adapter != null)
			{
				adapter.setApps(PagerUtils.getPageItems(i));
			}
		}
	}

	public void addPage(int index)
	{
		// Adds the fragment and its indicator right away, unlike the posted indicator adds in
		// loadPagerItems.
		PagerFragment newPage = PagerFragment.newInstance(index);
		pagerAdapter.addFragment(newPage);
		pagerIndicator.addIndicator();
	}

	/** Refreshes pager grid views after (un)downloaded and normal notification */
	public void refreshPagers(boolean downloaded)
	{
		for(Fragment pageFragment : pagerAdapter.getFragments())
		{
			AppGridAdapter adapter = ((PagerFragment) pageFragment).getGridAdapter();
			if(adapter != null)
			{
				// A download marks the cn.kuwo.kwmusiccar item in each grid with status 0 before
				// every grid is refreshed.
				if(downloaded)
				{
					for(AppItem app : adapter.getApps())
					{
						if(app.getContent().equals("cn.kuwo.kwmusiccar"))
						{
							app.setStatus(0);
							break;
						}
					}
				}
				adapter.refresh();
			}
		}
	}

	@Override
	public void onMiracastStateChanged(final boolean isConnected)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A connect event only closes the hint when it is a Miracast data-connect or
				// disconnect hint.
				if(isConnected && (hintType == MIRACAST_DATA_CONNECT_HINT || hintType == MIRACAST_DISCONNECT_HINT))
				{
					dismissHintDialog();
				}
			}
		});
	}

	@Override
	public void onDeviceReady()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// If a display is already connected, the Miracast settings open. Otherwise the
				// accessibility check runs, unless it was already shown.
				if(MiracastHelper.isConnected(CarActivity.this))
				{
					MiracastHelper.openMiracastSettings(CarActivity.this);
				}
				else
				{
					if(!miracastHintShown)
					{
						checkAccessibilityService();
					}
				}
			}
		});
	}

	public void showAddAppDialog()
	{
		if(!addAppDialog.isShowing())
		{
			addAppDialog.show();
		}
		refreshExtraAppIcons();
		// Decides on the empty text after refreshExtraAppIcons has run.
		if(addAppAdapter.getCount() == 0)
		{
			emptyText.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the icons of the extra apps shown in the add-app dialog
	 */
	public void refreshExtraAppIcons()
	{
		for(AppItem extraApp : extraApps)
		{
			// The cn.kuwo.kwmusiccar item takes its bundled resource icon when not installed, and
			// its launcher icon when installed.
			if(extraApp.getContent().equals("cn.kuwo.kwmusiccar"))
			{
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setPackage(extraApp.getContent());
				List<ResolveInfo> resolveInfos = CarActivity.this.getPackageManager().queryIntentActivities(intent, 0);
				if(resolveInfos.size() == 0)
				{
					extraApp.setIcon(PagerUtils.scaleIcon(this, getResources().getDrawable(extraApp.getIconId())));
				}
				else
				{
					extraApp.setIcon(PagerUtils.scaleIcon(this, resolveInfos.get(0).loadIcon(getPackageManager())));
				}
				continue;
			}
			// Only type 1 items take icons from the package manager. Other items keep their
			// current icons.
			if(extraApp.getType() != 1)
			{
				continue;
			}
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(extraApp.getContent());
			List<ResolveInfo> resolveInfos = CarActivity.this.getPackageManager().queryIntentActivities(intent, 0);
			// No launcher activity any more: the app is left to its own PACKAGE_REMOVED.
			if(resolveInfos.size() == 0)
			{
				continue;
			}
			extraApp.setIcon(PagerUtils.scaleIcon(this, resolveInfos.get(0).loadIcon(getPackageManager())));
		}
		// Called once after the loop, so the add-app grid redraws a single time.
		addAppAdapter.notifyDataSetChanged();
	}

	public PagerDatabase getAppStore()
	{
		return appStore;
	}

	public Dialog getConfirmDialog()
	{
		return confirmDialog;
	}

	public void closeKaolaActivity()
	{
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the second-most-recent task, so at least two running tasks must exist or get(1)
		// throws.
		ActivityManager.RunningTaskInfo info = manager.getRunningTasks(2).get(1);
		ComponentName taskParentName = info.baseActivity;
		String activityName = taskParentName.getClassName();
		// Only when that task's base activity class name contains "kaola" is it restarted with the
		// "isClose" extra, through the clear-top and single-top flags.
		if(activityName.contains("kaola"))
		{
			Intent intent = new Intent();
			intent.setClassName(CarActivity.this, activityName);
			intent.putExtra("isClose", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
			    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}

	public void disableKeyguard()
	{
		if(!keyguardDisabled)
		{
			keyguardLock.disableKeyguard();
			acquireWakeLock();
			// Also writes 0 to the system "pointer_speed" setting. enableKeyguard does not change
			// it back.
			Settings.System.putInt(getApplicationContext().getContentResolver(), "pointer_speed", 0);
			keyguardDisabled = true;
		}
	}

	public void enableKeyguard()
	{
		if(keyguardDisabled)
		{
			keyguardLock.reenableKeyguard();
			releaseWakeLock();
			keyguardDisabled = false;
		}
	}

	@Override
	public void onKeyguardRequested()
	{
		disableKeyguard();
	}

	/**
	 * Field initializers run at construction, before onCreate, so the callback exists before any
	 * connection starts.
	 */
	IConnectCallback connectCallback = new ConnectCallback(this);

	private AdapterView.OnItemClickListener deviceClickListener = new DeviceItemClickListener();

	/** Hint types of the hint dialog */
	private static final int BLUETOOTH_CONNECTED_HINT = 2;
	/**
	 * Distinct values are stored in hintType and compared by the OK listener, onResume and
	 * onMiracastStateChanged.
	 */
	static final int BLUETOOTH_DISCONNECT_HINT = 4;
	static final int MIRACAST_DATA_CONNECT_HINT = 5;
	private static final int MIRACAST_CONNECTED_HINT = 6;
	static final int MIRACAST_DISCONNECT_HINT = 7;

	/** OK click action when miracast is not Ok */
	private class ConfirmOkListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			confirmDialog.dismiss();
			// Opens the accessibility settings so the user can enable the service that
			// checkAccessibilityService tests for.
			Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/** Cancel click action when miracast is not Ok */
	private class ConfirmCancelListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// Ends the "connecting" state when the user declines, so a later connect is not
			// blocked.
			connecting = false;
			confirmDialog.dismiss();

		}

	}

	/**
	 * Shows a dialog that guides the user to enable the accessibility service
	 * on versions above KitKat when it is not enabled yet, otherwise starts
	 * the bluetooth connection
	 */
	@Override
	public void checkAccessibilityService()
	{
		// Shows the guide at most once per activity (miracastHintShown), and only on API levels
		// above KitKat while the service is off. In every other case it resets connecting so
		// startBluetoothConnect's guard lets the connection proceed.
		if(!miracastHintShown && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
		    && !WindowStateService.isServiceEnabled(this))
		{
			miracastHintShown = true;
			if(!confirmDialog.isShowing())
			{
				confirmDialog.show();
			}
			((TextView) confirmDialog.findViewById(R.id.dialog_title)).setText(R.string.hint_dialog_title);
			String message = "请打开畅联辅助功能服务\n以支持可信任程序！";
			((TextView) confirmDialog.findViewById(R.id.text_message)).setText(message);
			((Button) confirmDialog.findViewById(R.id.button_ok)).setOnClickListener(new ConfirmOkListener());
			((Button) confirmDialog.findViewById(R.id.button_cancel)).setOnClickListener(new ConfirmCancelListener());
		}
		else
		{
			connecting = false;
			startBluetoothConnect();
		}
	}
}
