/*
 * Shows the navigation start screen: the saved current city, pickers for city and destination,
 * shortcuts to favorites and history, and one-tap navigation to a saved home or company place.
 * Home and company are each stored as four string preferences (name, address, latitude,
 * longitude); when the name is missing a dialog is shown instead, and a place that later arrives
 * through onNewIntent is saved only if pendingAction matches it. Every navigation start sends the
 * saved city coordinates as origin and the place as destination to AppState.startNavigation. A
 * counter in AppState counts live instances so only the first one notifies the connectivity proxy.
 */
package com.cytatia.navigation;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.BaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.cytatia.d591.navigation.util.AppState;

import java.util.ArrayList;

public class NaviActivity extends BaseActivity {

    private TextView cityText;
    /**
     * Last action passed to openSetDest and also sent as key_map_mode; onNewIntent treats 3 as
     * home and 4 as company.
     */
    private int pendingAction;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNetworkReceiver();
        setContentView(LayoutRes.navi_layout);
        
        cityText = (TextView) findViewById(ViewIds.bar_right_text);
        cityText.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                getString("curr_city_name", getString(StringRes.bar_navi_loc_city_name_default)));

        // Post-increment: only the instance that finds the count at 0 sends the started notice;
        // onDestroy decrements it again.
        if (AppState.naviActivityCount++ == 0) {
            IApplicationCtlProxy applicationProxy = (IApplicationCtlProxy) 
                    ConnectivityHelper.getProxy(ProxyType.applicationProxy);
            if (applicationProxy != null) {
                applicationProxy.notifyApplicationStarted(ApplicationType.Navigation);
            }
        }
       
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        //带有go_company时直接导航去公司
        if (getIntent().getBooleanExtra("go_company", false)) {
            
            // The extra is taken off the intent, so a later resume stays on this screen.
            getIntent().removeExtra("go_company");
            // Called with a null view; it either navigates to the saved company or shows the
            // set-company dialog.
            onCompany(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.naviActivityCount--;
    }
    
    public void onTextClick(View view) {
        // Both pickers use request code 0 and onActivityResult does not check it, so any OK result
        // carrying a city name updates the label.
        startActivityForResult(new Intent(this, SelCityActivity.class), 0);
    }
    
    public void onSearch(View view) {
        Intent intent = new Intent(this, SetDestActivity.class);
        intent.putExtra("curr_city_name", cityText.getText().toString());
        startActivityForResult(intent, 0);
    }
    
    public void onHome(View view) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The literal "null" is the fallback, so a missing key, or a stored string "null", counts
        // as no home set.
        if (sp.getString("preference_key_go_home_name", "null").equals("null")) {
            new AlertDialog.Builder(this).setTitle( StringRes.navi_dialog_title)
                .setMessage(String.format(getString(StringRes.navi_dialog_message), 
                        getString(StringRes.navi_dialog_home)))
                .setNegativeButton(StringRes.navi_dialog_cancel, null)
                .setPositiveButton(StringRes.navi_dialog_ok, new NaviConfirmListener(this)).show();
        } else {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Arguments go name, address, latitude, longitude, matching the parameter order of
            // startNavigation.
            startNavigation(
                    sp.getString("preference_key_go_home_name", ""), 
                    sp.getString("preference_key_go_home_addr", ""), 
                    sp.getString("preference_key_go_home_lati", ""), 
                    sp.getString("preference_key_go_home_longi", ""));
        }
    }
    
    public void onCompany(View view) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sp.getString("preference_key_go_company_name", "null").equals("null")) {
            new AlertDialog.Builder(this).setTitle( StringRes.navi_dialog_title)
                .setMessage(String.format(getString(StringRes.navi_dialog_message), 
                        getString(StringRes.navi_dialog_company)))
                .setNegativeButton(StringRes.navi_dialog_cancel, null)
                .setPositiveButton(StringRes.navi_dialog_ok, new NaviCancelListener(this)).show();
        } else {
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            startNavigation(
                    sp.getString("preference_key_go_company_name", ""), 
                    sp.getString("preference_key_go_company_addr", ""), 
                    sp.getString("preference_key_go_company_lati", ""), 
                    sp.getString("preference_key_go_company_longi", ""));
        }
    }
    
    public void onFavorite(View view) {
        startActivity(new Intent(this, FavoriteActivity.class));
    }
    
    public void onWent(View view) {
        startActivity(new Intent(this, HistoryPlaceActivity.class));
    }
    
    void openSetDest(int action) {
        pendingAction = action;
        Intent intent = new Intent(this, SetDestActivity.class);
        
        intent.putExtra("curr_city_name", cityText.getText().toString());
        intent.putExtra("key_map_mode", pendingAction);
        startActivityForResult(intent, 0);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String currCity = data.getStringExtra("curr_city_name");
            // An OK result without a city name leaves the label unchanged.
            if (currCity == null) {
                return;
            }
            cityText.setText(currCity);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent lets onResume, which runs after onNewIntent, see new extras such as
        // go_company.
        this.setIntent(intent);
        
        // pendingAction is not cleared here; only an intent that carries the place writes its keys.
        if (pendingAction == 3 && intent.hasExtra("preference_key_go_home_name")) {
            
            SharedPreferences.Editor sp = 
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            sp.putString("preference_key_go_home_name", 
                    intent.getStringExtra("preference_key_go_home_name"));
            sp.putString("preference_key_go_home_addr", 
                    intent.getStringExtra("preference_key_go_home_addr"));
            sp.putString("preference_key_go_home_lati", 
                    intent.getStringExtra("preference_key_go_home_lati"));
            sp.putString("preference_key_go_home_longi", 
                    intent.getStringExtra("preference_key_go_home_longi"));
            // apply() writes asynchronously, so the toast may show before the values reach disk.
            sp.apply();
            Toast.makeText(this, StringRes.navi_toast_set_home_ok, Toast.LENGTH_SHORT).show();
        } else if (pendingAction == 4 && intent.hasExtra("preference_key_go_company_name")) {
            
            SharedPreferences.Editor sp = 
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            sp.putString("preference_key_go_company_name", 
                    intent.getStringExtra("preference_key_go_company_name"));
            sp.putString("preference_key_go_company_addr", 
                    intent.getStringExtra("preference_key_go_company_addr"));
            sp.putString("preference_key_go_company_lati", 
                    intent.getStringExtra("preference_key_go_company_lati"));
            sp.putString("preference_key_go_company_longi", 
                    intent.getStringExtra("preference_key_go_company_longi"));
            sp.apply();
            Toast.makeText(this, StringRes.navi_toast_set_company_ok, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * The destination is added longitude first, then latitude, although the parameters arrive
     * latitude first.
     */
    private void startNavigation(String name, String address, 
            String latitude, String longitude) {
        ArrayList<String> locationList = new ArrayList<String>();
        
        //起点：当前城市的中心点
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        locationList.add(sp.getString("curr_city_longitude", ""));
        locationList.add(sp.getString("curr_city_latitude", ""));
        locationList.add(getString(StringRes.routeplan_start_pos));
        // The start point carries an empty address.
        locationList.add("");
        locationList.add(longitude);
        locationList.add(latitude);
        locationList.add(name);
        locationList.add(address);

        AppState.startNavigation(this, locationList, getResources().getString(
                StringRes.navi_gps), true);
    }
}
