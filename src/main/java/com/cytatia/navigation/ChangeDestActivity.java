/*
 * Lets the user choose a navigation destination from the history list, the current location, a
 * search, a map selection or favorites. A history pick is returned to the caller through setResult
 * with curr_city_* extras, and then the activity finishes. Location is requested from
 * NavigationManager with this activity as the listener, and each fix is handed to
 * ReturnResultRunnable on the UI thread. The city label starts from shared preferences and changes
 * when the city picker or the search returns a result. History rows are filled by
 * ChangeDestLoadTask.
 */
package com.cytatia.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.draroren.activity.BaseActivity;
import com.draroren.navigation.LocationListener;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.Place;
import com.cytatia.d591.navigation.adapter.CityAdapter;

public class ChangeDestActivity extends BaseActivity
    implements AdapterView.OnItemClickListener, LocationListener {
  ProgressDialog locateDialog;

  CityAdapter historyAdapter;

  ListView historyListView;

  /**
   * Removed from the list when the clear-history row is tapped.
   */
  View emptyFooterView;
  private TextView currCityView;

  @Override
  public void onLocationChanged(BDLocation location) {
    // The location fields are read here and passed to ReturnResultRunnable, which runOnUiThread
    // runs on the main thread.
    String city = location.getCity();
    String addrStr = location.getAddrStr();
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();

    runOnUiThread(new ReturnResultRunnable(this, city, latitude, longitude, addrStr));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The request code is not checked, so an OK result from either the city picker or the search
    // replaces the label with its curr_city_name extra.
    if (resultCode == RESULT_OK) {
      String newCityName = data.getStringExtra("curr_city_name");
      currCityView.setText(newCityName);
    }
  }

  public void onBack(View v) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    registerNetworkReceiver();

    setContentView(LayoutRes.change_dest_layout);

    currCityView = (TextView) findViewById(ViewIds.bar_right_text);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    // Falls back to a default string resource when no city has been saved.
    String cityName = prefs.getString("curr_city_name", getString(StringRes.bar_navi_loc_city_name_default));
    currCityView.setText(cityName);

    historyAdapter = new CityAdapter(this, true);

    historyListView = (ListView) findViewById(ViewIds.history_dest_view);
    // The empty view appears whenever the adapter has no rows, including after the history is
    // cleared.
    historyListView.setEmptyView(findViewById(ViewIds.place_empty_view));
    historyListView.setOnItemClickListener(this);

    // History loads asynchronously, so the list stays empty until the task finishes.
    new ChangeDestLoadTask(this).execute();
  }

  public void onFavorite(View v) {
      Intent intent = new Intent(this, FavoriteActivity.class);
      // The plan item index is passed on with a default of 0 here and in onSel, but with -1 in
      // onSearch.
      intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra("key_route_plan_item_index",0));
      startActivity(intent);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Adapter adapter = parent.getAdapter();
      // The footer row (id -1) clears the history.
      if (adapter.getItemId(position) == -1) {
      // The footer is removed first, then the adapter and the stored history are emptied, so the
      // list falls back to its empty view.
      historyListView.removeFooterView(emptyFooterView);

      this.historyAdapter.setItems(null);

      NavigationManager.getInstance().clearHistory();
    } else {
      // Returns the tapped place to the caller and closes; the caller reads the four curr_city_*
      // extras.
      Place info = this.historyAdapter.getPlace(position);
      Intent intent = new Intent();
      intent.putExtra("curr_city_name", info.getName());
      intent.putExtra("curr_city_addr", info.getAddress());
      intent.putExtra("curr_city_latitude", info.getLatitude());
      intent.putExtra("curr_city_longitude", info.getLongitude());
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  public void onLocate(View v) {
    locateDialog = ProgressDialog.show(this, null, "正在定位...");
    locateDialog.setCancelable(true);

    // The listener is set before the request so that the callback has somewhere to go.
    NavigationManager.getInstance().setLocationListener(this);

    NavigationManager.getInstance().requestLocation(false);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Detaches the listener so that location callbacks stop reaching this activity while it is
    // paused.
    NavigationManager.getInstance().setLocationListener(null);
  }

  public void onSearch(View v) {
      Intent intent = new Intent(this, SetDestActivity.class);
      intent.putExtra("curr_city_name", currCityView.getText().toString());
      intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra("key_route_plan_item_index", -1));
      startActivityForResult(intent, 0);
  }

  public void onSel(View v) {
    Intent intent = new Intent(this, MapActivity.class);
    intent.putExtra("key_map_mode", 2);
    intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra("key_route_plan_item_index",0));
    String locname = getIntent().getStringExtra("locName");
    // locName is forwarded only when the incoming intent has it.
    if (locname != null)
        intent.putExtra("locName", locname);
    startActivity(intent);
  }

  public void onTextClick(View v) {
    Intent intent = new Intent(this, SelCityActivity.class);
    startActivityForResult(intent, 0);
  }
}
