/*
 * Shows place details as swipeable cards in a ViewPager with a page indicator. onCreate starts the
 * favorites manager and reads all favorite points, then sets up the pager with a card-rotation
 * transformer, and finally starts DetailLoadTask to fill the page lists. DetailItemActionHandler
 * receives the actions from each card. onDestroy shuts down the favorites manager and any share
 * search.
 */
package com.cytatia.navigation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.draroren.activity.BaseActivity;
import com.draroren.view.PagerIndicator;
import com.cytatia.d591.navigation.model.PoiItem;
import com.cytatia.d591.navigation.view.DetailItemListener;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {
    ViewPager pager;

    PagerIndicator indicator;

    List<View> pageViews = new ArrayList<View>();

    List<PoiItem> pageItems = new ArrayList<PoiItem>();
    DetailItemListener pageListener = new DetailItemActionHandler(this);
    /**
     * Read once in onCreate, so it holds the favorites as they were at that moment.
     */
    List<FavoritePoiInfo> favoritePois;
    ShareUrlSearch shareSearch;

    private void loadPages() {


        new DetailLoadTask(this).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerNetworkReceiver();

        setContentView(LayoutRes.detail_layout);

        // init must run before getAllFavPois, and it is paired with destroy in onDestroy.
        FavoriteManager.getInstance().init();

        favoritePois = FavoriteManager.getInstance().getAllFavPois();

        pager = (ViewPager) findViewById(ViewIds.detail_pager);
        pager.setPageTransformer(true, new CardRotationTransformer(this));

        indicator = (PagerIndicator) findViewById(ViewIds.detail_indicator);
        indicator.setPagerListener(pager);

        loadPages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        FavoriteManager.getInstance().destroy();
        // shareSearch can still be null if it was never created.
        if (shareSearch != null) {
            shareSearch.destroy();
        }

    }
}
