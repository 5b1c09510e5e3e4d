/*
 * Hosts the phone app's three tabs (call records, dial pad and contacts) as fragments that are
 * added once and then swapped with hide and show. currentMode and its copy savedIndex hold the
 * shown tab as 1, 2 or 5; onStop persists savedIndex, and the next onCreate reads it back to pick
 * the first tab. Contacts are reloaded on a small thread pool whenever the contacts tab is shown
 * or the bound contacts service reports a change, and the resulting cursor is handed back through
 * a handler to the contact fragment's adapter. A stop broadcast finishes the activity, and
 * onDestroy tears down the pool, handler, receiver and service binding.
 */
package com.cytatia.d591.contacts;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.contacts.IContactsListener;
import com.draroren.contacts.IContactsManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Contacts main activity with tabs: dial, call record, contacts, search
 */
public class ActivityContacts extends BaseActivity implements View.OnClickListener {

    static final String TAG = ActivityContacts.class.getSimpleName();

    /**
     * Current mode: 1 for dial, 5 for call record, 2 for contacts.
     */
    public static int currentMode = 5;//1拨号，5记录，2通讯录

    public static String dialedNumber = "";
    public static String contactName = "";
    public static String recordType = "";

    private int savedIndex; // Persisted fragment index
    private StopReceiver stopReceiver; // Handle stop broadcast

    // Runnable to load contacts on background thread
    private Runnable contactLoadRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on a pool thread and stores the query result in the shared cursor field; the
            // cursor swap is posted through handler so it runs off the pool. handler is null after
            // onDestroy, so a load that finishes late skips the swap.
            cursor = contactFragment.queryContactsIn(appContext);
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        applyContactsCursor(false);
                    }
                });
            }
        }
    };
    // Runnable posted after the contacts cursor has been swapped
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 100 ms after applyContactsCursor swaps the cursor, refreshing the contact list
            // a second time.
            contactFragment.getAdapter().notifyDataSetChanged();
        }
    };

    /**
     * Latest contacts cursor, written by each background load and closed in onDestroy.
     */
    Cursor cursor;

    FragmentDialer dialerFragment;

    FragmentContact contactFragment;

    FragmentCallRecord callRecordFragment;

    private FragmentManager fragmentManager;
 //接口
    IContactsListener contactsListener = new IContactsListener.Stub() {
        @Override
        public void onContactChanged() throws RemoteException {
            Log.i(TAG, "OnContactChanged called in Phone app");
            // This callback arrives from the contacts service over binder, so the reload is handed
            // to the pool instead of running here.
            executor.execute(contactLoadRunnable);
        }
    };

    IContactsManager contactsManager = null;
    private boolean bound; // true from bindService until contactsConnection is unbound

    private ExecutorService executor; // Pool for background tasks
    ContactsHandler handler; // Handler for runnables
    Context appContext;

    private TextView callRecordTab;
    private TextView contactsTab;
    private TextView dialTab;

    private ImageButton searchButton;

    private final String callRecordTag = "record";
    private final String contactTag = "contact";
    private final String dialTag = "dial";

    private void initUi(Bundle savedInstanceState) {
        // Three worker threads serve the contact reloads started by tab switches, restores and
        // service change callbacks.
        executor = Executors.newFixedThreadPool(3);
        handler = new ContactsHandler(this);
        fragmentManager = getSupportFragmentManager();
        // Provisional value: restoreFragment overwrites savedIndex from preferences and sets
        // currentMode to match.
        savedIndex = currentMode = 5; // Default to records

        // On a fresh start the fragments are created and added under tags; after recreation the
        // fragment manager has already restored them, so they are fetched by those tags instead of
        // being added twice. Both paths then hide all three, so that restoreFragment can show
        // exactly one.
        Log.i(TAG, "saveInstanceState is null?" + ((savedInstanceState == null) ? "yes" : "no"));
        // Initialize or restore fragments
        if (savedInstanceState == null) {
            dialerFragment = new FragmentDialer();
            contactFragment = new FragmentContact();
            callRecordFragment = new FragmentCallRecord();
            fragmentManager.beginTransaction().add(IdRes.container, callRecordFragment,callRecordTag).commit();
            Log.i("ActivityContacts","Frg_record_success");
            fragmentManager.beginTransaction().add(IdRes.container, dialerFragment, dialTag).commit();
            Log.i("ActivityContacts","Frg_Dialer_success");
            fragmentManager.beginTransaction().add(IdRes.container, contactFragment, contactTag).commit();
            Log.i("ActivityContacts","Frg_Contact_success");
        } else {
            dialerFragment = (FragmentDialer) fragmentManager.findFragmentByTag(dialTag);
            contactFragment = (FragmentContact) fragmentManager.findFragmentByTag(contactTag);
            callRecordFragment =(FragmentCallRecord) fragmentManager.findFragmentByTag(callRecordTag);
            Log.i(TAG, "are the savedFragments null?" + ((dialerFragment == null) ? "yes" : "no"));
        }

      //隐藏3个Fragment
        fragmentManager.beginTransaction().hide(callRecordFragment).commit();
        fragmentManager.beginTransaction().hide(contactFragment).commit();
        fragmentManager.beginTransaction().hide(dialerFragment).commit();

        callRecordTab = (TextView) findViewById(IdRes.tv_call_record);
        callRecordTab.setOnClickListener(this);
        contactsTab = (TextView) findViewById(IdRes.tv_contacts);
        contactsTab.setOnClickListener(this);
        dialTab = (TextView) findViewById(IdRes.tv_dial_keyboard);
        dialTab.setOnClickListener(this);

        searchButton = (ImageButton) findViewById(IdRes.iv_search);
        searchButton.setOnClickListener(this);
        // At this point currentMode is 5, so the record tab is highlighted until restoreFragment
        // sets the real mode and onResume calls updateTabs again.
        updateTabs();
    }

    private void callNumber(String number) {
        // An empty number places no call; ACTION_CALL dials at once instead of opening a dialer.
        if (!number.equals("")) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        }
    }
    //加载拨号界面
    private void switchToDialer(Fragment curFragment) {
        currentMode = 1;
        savedIndex = 1;
        // curFragment must be the fragment now shown; hiding it and showing the dialer in one
        // transaction keeps a single tab visible.
        fragmentManager.beginTransaction().hide(curFragment).show(dialerFragment).commit();
        updateTabs();
    }

    private void applyContactsCursor(boolean recordRemoved) {
        // Runs through handler after a background load, using the cursor that the last finished
        // load stored.
        contactFragment.getAdapter().changeCursor(cursor);
        if (handler != null) {
            // A second refresh follows 100 ms later; it is skipped once onDestroy has nulled
            // handler.
            handler.postDelayed(refreshRunnable, 100);
        }
    }
 //加载通讯录界面
    private void switchToContacts(Fragment curFragment) {
        currentMode = 2;
        savedIndex = 2;
        fragmentManager.beginTransaction().hide(curFragment).show(contactFragment).commit();//用show方法解hideFragment
        // executor is null after onDestroy; otherwise every visit to the contacts tab starts a
        // fresh load.
        if (executor != null) {
            executor.execute(contactLoadRunnable);//走一下读取手机联系人的线程
        }
        updateTabs();//更新Tab背景
    }
//加载通话记录界面
    private void switchToRecords(Fragment curFragment) {
        currentMode = 5;
        savedIndex = 5;
        fragmentManager.beginTransaction().hide(curFragment).show(callRecordFragment).commit();
        updateTabs();
    }
//从SharedPreferences取出savedIndex解析,并显示相应的Fragment
    private void restoreFragment() {

        // Reads the tab that saveIndex stored in onStop, or 5 (records) when nothing was saved.
        // Only 1, 2 and 5 are known, and any other stored value falls back to records. Example:
        // leaving the app on contacts stores 2, so the next launch shows contacts and starts a
        // contact load.
        savedIndex = getSharedPreferences("Contact", MODE_PRIVATE).getInt("frg_index", 5); // Load saved state
        Log.i(TAG, "loadFragement at " + savedIndex);

        switch (savedIndex) {
            case 5:
                fragmentManager.beginTransaction().show(callRecordFragment).commit();//解出此Fragment
                currentMode = 5;
                break;
            case 2:
                fragmentManager.beginTransaction().show(contactFragment).commit();
                currentMode = 2;
                if (executor != null)
                    executor.execute(contactLoadRunnable);
                break;
            case 1:
                fragmentManager.beginTransaction().show(dialerFragment).commit();
                currentMode = 1;
                break;
            default:
                fragmentManager.beginTransaction().show(callRecordFragment).commit();
                currentMode = 5;
                break;

        }

    }

    //para:currentMode为当前选中的Tab
    private void updateTabs() {
        callRecordTab.setBackgroundResource(ResDrawable.sel_res_focus);
        contactsTab.setBackgroundResource(ResDrawable.sel_res_focus);
        dialTab.setBackgroundResource(ResDrawable.sel_res_focus); //设置3个tab的背景为默认色,再将选中的Tab背景色设置为selected_bg
        // The search button is visible only on the contacts tab; a mode other than 1, 2 and 5
        // leaves every tab unselected.
        searchButton.setVisibility(View.INVISIBLE);
        if (currentMode == 1) {//拨号
            dialTab.setBackgroundResource(ResDrawable.res_selected_bg);

        } else if (currentMode == 2) {//通讯录
            searchButton.setVisibility(View.VISIBLE);
            contactsTab.setBackgroundResource(ResDrawable.res_selected_bg);

        } else if (currentMode == 5) {//拨号历史
            callRecordTab.setBackgroundResource(ResDrawable.res_selected_bg);

        }
    }

    private void saveIndex() {
        SharedPreferences sp = getSharedPreferences("Contact", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Log.i(TAG, "save current_index=" + savedIndex);
        // apply writes asynchronously; restoreFragment reads the value back on the next onCreate.
        editor.putInt("frg_index", savedIndex);
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        // Each branch switches only from the other two modes, so tapping the tab already shown
        // does nothing; for example, in mode 5 a tap on the record tab matches no case.
        if (v.getId() == IdRes.tv_dial_keyboard) {
            switch (currentMode) {
//            当前为拨号记录，点击拨号键盘后，显示拨号键盘
                case 5:
                    switchToDialer(callRecordFragment);
                    break;
                case 2:
                    switchToDialer(contactFragment);
                    break;
            }
        }
        else if (v.getId() == IdRes.tv_call_record) {
            switch (currentMode) {
                case 1:
                    switchToRecords(dialerFragment);
                    break;
                case 2:
                    switchToRecords(contactFragment);
                    break;
            }
        }
        else if (v.getId() == IdRes.tv_contacts) {
            switch (currentMode) {
                case 1:
                    switchToContacts(dialerFragment);
                    break;
                case 5:
                    switchToContacts(callRecordFragment);
                    break;
            }
        }
        else if (v.getId() == IdRes.iv_search) {
            // Search opens a separate activity and leaves currentMode unchanged.
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "ActivityContacts onCreate");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_contacts);
        //接收停止广播
        stopReceiver = new StopReceiver(this);
        appContext = getApplicationContext();

        // initUi must run first, because restoreFragment needs the fragment fields and the
        // executor that initUi creates.
        initUi(savedInstanceState);
        restoreFragment();

        IntentFilter filter = new IntentFilter("com.draroren.dalink.action.STOPPED");
        // Registered before the service bind and unregistered in onDestroy.
        this.registerReceiver(stopReceiver, filter);

        // Binds through the application context; onDestroy unbinds with that same context, unless
        // onServiceDisconnected already has. The action is the package name plus the interface name.
        if (contactsManager == null) {
            String action = appContext.getPackageName() + "." + IContactsManager.class.getSimpleName();
            Log.d(TAG, TAG + " :" + action);
            Intent contactsIntent = new Intent(action);
            contactsIntent.setPackage(getPackageName());
            appContext.bindService(contactsIntent, contactsConnection, BIND_AUTO_CREATE);
            bound = true;
        }
    }

    private ServiceConnection contactsConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers for change callbacks as soon as the proxy exists; a RemoteException leaves
            // the activity bound but without change notifications.
            contactsManager = IContactsManager.Stub.asInterface(service);
            try {
                contactsManager.registerListener(contactsListener);
            } catch (RemoteException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Acts only if the service had connected; it then drops the binding itself and clears
            // bound, so onDestroy does not unbind a second time.
            if (contactsManager != null) {
                try {
                    contactsManager.unregisterListener(contactsListener);
                } catch (RemoteException e) {
                }
                appContext.unbindService(contactsConnection);
                bound = false;
                contactsManager = null;
            }
        }
    };

    @Override
    protected void onDestroy() {
        Log.i(TAG, "ondestory");
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
            cursor = null;
        }
        // shutdown executor service
        if (executor != null) {
            // shutdown stops new tasks and shutdownNow then interrupts running ones; nulling the
            // field makes later tab switches and restores skip loading.
            this.executor.shutdown();
            this.executor.shutdownNow();
            this.executor = null;
        }
        // terminate message queue
        if (handler != null) {
            // Drops pending cursor swaps and refreshes, and the null field makes background loads
            // skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        unregisterReceiver(stopReceiver);
        // Unregisters the listener while the service is still connected, then unbinds only if
        // onServiceDisconnected has not already done so.
        if (contactsManager != null) {
            try {
                contactsManager.unregisterListener(contactsListener);
            } catch (RemoteException e) {
            }
        }
        if (bound) {
            appContext.unbindService(contactsConnection);
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "on pause");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        Log.i(TAG, "on restart");
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i(TAG, "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
//        当应用程序运行时通知Car应用层
        IApplicationCtlProxy applicationCtlProxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
        if (applicationCtlProxy != null) {
            // Tells the application proxy that the phone app started each time the activity
            // resumes; nothing is sent when no proxy is available.
            applicationCtlProxy.notifyApplicationStarted(ApplicationType.Phone);
        }
        Log.i(TAG, "requested orientation:" + getRequestedOrientation());
        // Forces landscape on every resume, then redraws the tabs so the highlight matches the
        // currentMode set by restoreFragment or a tab switch.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        updateTabs();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Saving in onStop remembers the tab whenever the activity leaves the screen, not only
        // when it is destroyed.
        saveIndex();
        Log.i(TAG, "on stop");
        super.onStop();
    }

//在DaLink中在唤起此应用后，再发送APP关闭通知
    class StopReceiver extends BroadcastReceiver {
        ActivityContacts context;

        public StopReceiver(ActivityContacts context) {
            this.context = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // finish() here resolves to the enclosing activity, since BroadcastReceiver has no
            // such method; the proxy is then told that the phone app stopped.
            if (intent.getAction().equals("com.draroren.dalink.action.STOPPED")) {
                finish();
                IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper
                        .getProxy(ProxyType.applicationProxy);
                if (proxy != null) {
                    proxy.notifyApplicationStopped(ApplicationType.Phone);
                }
            }
        }
    }

}
