/*
 * Hosts the route-guidance view from BNRouteGuideManager as this activity's content and ties its
 * lifecycle to the shared AppState stacks. The guidance view is created once and kept on
 * AppState.viewStack. Each call to setupNavigationView detaches the view from its old parent, sets
 * it as content and, outside mock mode, overlays a hidden preference view. The activity pushes
 * itself on AppState.activityStack in onCreate and pops itself in onDestroy, releasing AppState
 * when no view remains. A connectivity receiver shows or dismisses a network error dialog, touches
 * schedule two idle runnables, and lifecycle calls are forwarded to BNRouteGuideManager.
 */
package com.cytatia.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.draroren.activity.NetworkErrorDialog;
import com.draroren.network.NetworkUtils;
import com.cytatia.d591.navigation.util.AppState;

public class BNavigatorActivity extends Activity {
  /**
   * Static, so the value outlives any single instance. onMock sets it, and it decides whether back
   * asks to quit the simulation or opens the car activity.
   */
  public static boolean mockMode = false;

  private Handler handler = new Handler();
  private Runnable longIdleRunnable = new HideViewRunnable(this);
  private Runnable shortIdleRunnable = new NaviViewShowRunnable(this);
  /**
   * onResume reads these two flags together to decide whether the view must be re-attached.
   */
  private boolean paused, newIntentReceived;
  /**
   * Plan mode in use. onActivityResult compares the returned mode against it to decide whether to
   * restart navigation.
   */
  private int routePlanMode;

  private BNRouteGuideManager.OnNavigationListener navigationListener =
      new NaviGuideEndListener(this);

  private BroadcastReceiver connectivityReceiver = new NaviReceiver(this);
  View preferMockView;

  final void showOrDismissDialog() {
    // The class simple name is the dialog tag, so this method adds at most one dialog. It shows
    // only when offline and no dialog is present, and it dismisses with state loss allowed once
    // connected, which avoids an exception after the state is saved.
    if (!NetworkUtils.isConnected(this)
        && getFragmentManager().findFragmentByTag(getClass().getSimpleName()) == null) {
      NetworkErrorDialog dialog = new NetworkErrorDialog();
      dialog.show(getFragmentManager(), getClass().getSimpleName());
    } else if (NetworkUtils.isConnected(this)) {
      NetworkErrorDialog dialog =
          (NetworkErrorDialog) getFragmentManager().findFragmentByTag(getClass().getSimpleName());
      if (dialog != null) {
        dialog.dismissAllowingStateLoss();
      }
    }
  }

  private void setupNavigationView() {
    // The guidance view is built only when the stack is empty; otherwise the view on top is
    // reused.
    if (AppState.viewStack.isEmpty()) {
      View navigationView = BNRouteGuideManager.getInstance().onCreate(this, navigationListener);
      AppState.viewStack.push(navigationView);
    }

    // A View can have only one parent, so it is removed from its previous container before
    // setContentView.
    removeNavigationView();
    setContentView(AppState.viewStack.peek());

    if (!mockMode) {
      // After setContentView, the guidance view's parent is the window's content frame, and the
      // overlay is added there at the top right.
      FrameLayout parent = (FrameLayout) AppState.viewStack.peek().getParent();
      preferMockView = View.inflate(this, LayoutRes.prefer_mock_layout, null);

      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT,
              Gravity.RIGHT | Gravity.TOP);

      // Only on KitKat, the top margin equals the system status_bar_height so the overlay sits
      // below the bar. A missing resource id gives 0.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        params.topMargin = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
      }

      parent.addView(preferMockView, params);
      preferMockView.setVisibility(View.GONE);
    }
  }

  final void openCarActivity() {
    Intent intent = new Intent();
    intent.setClassName("com.cytatia.d591.dalink", "com.cytatia.d591.dalink.CarActivity");
    // The car activity is started from whichever activity is on top of AppState.activityStack,
    // which need not be this one.
    Activity activity = AppState.activityStack.peek();
    activity.startActivity(intent);
  }

  private void removeNavigationView() {
    ViewGroup parent = (ViewGroup) AppState.viewStack.peek().getParent();
    if (parent != null) {
      // Removes every child of that parent, not only the guidance view.
      parent.removeAllViews();
    }
  }

  public void showRouteFailedDialog() {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(this)
            .setMessage("导航失败！")
            .setPositiveButton("退出", new ExitClickListener(this));

    builder.show();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Each touch-down cancels all pending callbacks and restarts both timers: the short-idle
      // runnable after 100 ms and the long-idle one after 1100 ms. Example: with touches 500 ms
      // apart, the long-idle runnable keeps being cancelled and runs only 1100 ms after the last
      // touch.
      handler.removeCallbacksAndMessages(null);

      handler.postDelayed(shortIdleRunnable, 100);
      handler.postDelayed(longIdleRunnable, 1100);
    }

    return super.dispatchTouchEvent(event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // A missing extra defaults to 2. A changed mode pops the current guidance view, so the next
      // setup creates a fresh one.
      int planMode = data.getIntExtra("key_route_plan_mode", 2);
      if (routePlanMode != planMode) {
        routePlanMode = planMode;

        if (!AppState.viewStack.isEmpty()) {
          AppState.viewStack.pop();
        }
        AppState.startNavigation(this, null, getString(StringRes.navi_gps),true);
      }
    }
  }

  @Override
  public void onBackPressed() {
    if (mockMode) {
      AlertDialog.Builder mockDlg = new AlertDialog.Builder(this);
      mockDlg
          .setTitle("提示")
          .setMessage("退出模拟导航？")
          .setNegativeButton("取消", null)
          .setPositiveButton("确定", new BackToGpsClickListener(this))
          .show();
    } else {
      openCarActivity();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Forwarded to the SDK before the framework handles the change.
    BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    // requestWindowFeature must come before setContentView, which setupNavigationView calls below.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    AppState.activityStack.push(this);

    paused = false;
    newIntentReceived = false;
    setupNavigationView();
    routePlanMode= AppState.getRoutePlanMode(getApplicationContext());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Removes pending idle runnables so that none runs after destruction.
    handler.removeCallbacksAndMessages(null);

    unregisterReceiver(connectivityReceiver);

    // Pops the top of activityStack. If the view stack is empty, the shared state is released;
    // otherwise the view is detached so that another instance can attach it.
    AppState.activityStack.pop();
    if (AppState.viewStack.isEmpty()) {
      AppState.release();
    } else {
      removeNavigationView();
    }
  }

  public void onMock(View v) {
    // Sets mock mode for every instance, then restarts navigation with the mock label, passing
    // false where the GPS restart passes true.
    mockMode = true;

    if (!AppState.viewStack.isEmpty()) {
      AppState.viewStack.pop();
    }
    AppState.startNavigation(this, null, getResources().getString(StringRes.navi_mock),false);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    setupNavigationView();
    // Set after re-attaching so that the onResume which follows skips a second setup.
    newIntentReceived = true;
  }

  @Override
  public void onPause() {
    super.onPause();

    BNRouteGuideManager.getInstance().onPause();
    paused = true;
  }

  public void onPrefer(View v) {
    Intent intent = new Intent(this, PreferActivity.class);
    startActivityForResult(intent, 0);
  }

  @Override
  public void onResume() {
    // Re-attaches only after a pause with no new intent in between, and both flags reset on every
    // resume. Example: a pause followed by a new intent runs setup once, in onNewIntent; a plain
    // pause runs it here.
    if (paused && !newIntentReceived) {
      setupNavigationView();
    }
    paused = false;
    newIntentReceived = false;

    BNRouteGuideManager.getInstance().onResume();
    super.onResume();
  }

  @Override
  protected void onStop() {
    BNRouteGuideManager.getInstance().onStop();
    super.onStop();
  }
}
