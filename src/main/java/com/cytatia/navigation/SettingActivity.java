/*
 * Settings menu whose first three rows open other pages and whose fourth row picks the navigation
 * app. At creation it builds launcher intents for three external packages and keeps those that are
 * installed and meet a minimum version. Their labels and package names go into two parallel lists
 * headed by a default entry for this app. showNaviChooser preselects the package saved under
 * navi_key and shows the labels as a single-choice dialog.
 */
package com.cytatia.navigation;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Shares its indexes with naviLabels; index 0 is the default entry for this app.
     */
    List<String> naviPackages = new ArrayList<>();
    /**
     * Indexed by list positions 0 to 2 in onItemClick.
     */
    private final Class<?>[] pageClasses = new Class<?>[]{
            DownloadActivity.class, FavoriteManagerActivity.class, PreferActivity.class
    };
    private List<Intent> naviIntents = new ArrayList<>();
    private List<CharSequence> naviLabels = new ArrayList<>();

    private void addNaviIntents() {

        // Each intent is limited to one package and asks for its launcher activity, so a non-empty
        // query result means that package has a launcher entry.
        Intent intent = new Intent();
        intent.setPackage("com.baidu.navi");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        naviIntents.add(intent);
        
        intent = new Intent();
        intent.setPackage("com.baidu.BaiduMap");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        naviIntents.add(intent);       
        
        intent = new Intent();
        intent.setPackage("com.autonavi.minimap");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        naviIntents.add(intent);
    }

    private void showNaviChooser() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without a saved key the default entry is preselected, and a saved package that is not in
        // the list also falls back to index 0.
        String key = prefs.getString("navi_key", "com.cytatia.d591.navigation");

        int count = naviPackages.size();
        int index = 0;
        for (int i = 0; i < count; ++i) {
            if (naviPackages.get(i).equals(key)) {
                index = i;
                break;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(
                naviLabels.toArray(new CharSequence[0]),
                index,
                new SettingDialogClickListener(this)
        ).setTitle(
                "支持百度导航、百度地图、高德地图"
        ).show();
    }

    private void loadNaviApps() {
        naviLabels.add("默认");
        naviPackages.add("com.cytatia.d591.navigation");

        for (Intent intent : naviIntents) {
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

            // Only the first resolved activity supplies the package name and label.
            if (list != null && list.size() > 0) {
                ResolveInfo resolveInfo = list.get(0);

                String ver = null;
                String name = resolveInfo.activityInfo.packageName;

                // If the package info cannot be read, ver stays null and the app is listed without
                // a version check.
                try {
                    PackageInfo info = getPackageManager().getPackageInfo(name, 0);
                    ver = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // 高德地图和百度导航需达到最低版本，其他应用不限版本
                if (ver == null || (name.equals("com.autonavi.minimap")
                        ? compareVersion(ver, "4.2.1") >= 0
                        : !name.equals("com.baidu.navi") || compareVersion(ver, "3.1.0") >= 0)) {
                    // Reached when ver is null or the minimum holds; for example, 4.1.9 against
                    // 4.2.1 is rejected, and a package without a rule passes at any version. One
                    // package gets a fixed label, and the others use their own launcher label.
                    if (name.equals("com.autonavi.minimap")) {
                        naviLabels.add("高德地图");
                    } else {
                        naviLabels.add(resolveInfo.loadLabel(getPackageManager()));
                    }

                    naviPackages.add(name);
                }
            }
        }
    }

    /**
     * Compares dotted version names part by part as numbers (the leading digits of each part; a
     * missing part counts as 0), so "10.0" ranks above "4.2.1".
     */
    private static int compareVersion(String version, String min) {
        String[] parts = version.split("\\."), minParts = min.split("\\.");
        for (int i = 0; i < Math.max(parts.length, minParts.length); ++i) {
            // Each part keeps only its leading digits: "0beta" becomes "0", and a part with no
            // leading digit becomes empty and counts as 0.
            String part = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
            String minPart = i < minParts.length ? minParts[i].replaceAll("\\D.*", "") : "";
            // Returns the sign from the first unequal part: "4.10" against "4.2.1" is positive at
            // the second part because 10 > 2, and "3.1" equals "3.1.0".
            int diff = Long.compare(part.isEmpty() ? 0 : Long.parseLong(part), minPart.isEmpty() ? 0 : Long.parseLong(minPart));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public void onBack(View sender) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the history place layout, setting only its title and filling place_list with the
        // setting_list string array.
        setContentView(LayoutRes.history_place_layout);
        ((TextView) findViewById(ViewIds.title_text)).setText(StringRes.main_text_setting);

        // 初始化设置列表选项
        ListView settingList = (ListView) findViewById(ViewIds.place_list);
        settingList.setOnItemClickListener(this);
        settingList.setAdapter(
                new ArrayAdapter<String>(
                        this,
                        LayoutRes.setting_item_layout,
                        getResources().getStringArray(SearchResourceIds.setting_list)
                )
        );

        addNaviIntents();
        // The intents must be built before loadNaviApps queries them.
        loadNaviApps();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 3 opens the chooser dialog; the other positions index pageClasses.
        if (position == 3) {
            showNaviChooser();
        } else {
            startActivity(new Intent(this, pageClasses[position]));
        }
    }
}
