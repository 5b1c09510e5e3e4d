/*
 * Hosts the home screen with buttons that open the map, navigation, route planning and settings
 * screens. AppState.mainActivityCount counts live instances: it is raised in onCreate and lowered
 * in onDestroy, and only the instance that raises it from 0 tells the application proxy that
 * navigation has started.
 */
package com.cytatia.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draroren.activity.BaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.cytatia.d591.navigation.util.AppState;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //首页主布局的加载
        setContentView(LayoutRes.main_layout);

        //home计数器
        if (AppState.mainActivityCount++ == 0) {
            //Application代理对象
            IApplicationCtlProxy mApplicationCtlProxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
            // When getProxy returns null the start is not reported.
            if (mApplicationCtlProxy != null) {
                //通知导航应用已启动
                mApplicationCtlProxy.notifyApplicationStarted(ApplicationType.Navigation);
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lowering the count here lets a later first instance report the start again.
        AppState.mainActivityCount--;
    }

    /**
     * 启动地图视图
     */
    public void onMap(View view) {
        startActivity(new Intent(this, MapActivity.class));
    }

    /**
     * 启动导航页面
     */
    public void onNavi(View view) {
        startActivity(new Intent(this, NaviActivity.class));
    }

    /**
     * 启动线路规划
     */
    public void onRoute(View view) {
        startActivity(new Intent(this, RoutePlanActivity.class));
    }

    /**
     * 跳转到设置界面
     */
    public void onSetting(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }


}
