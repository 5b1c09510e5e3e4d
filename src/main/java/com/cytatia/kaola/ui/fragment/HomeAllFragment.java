/*
 * Shows the full category grid on the home screen. onCreate takes the shared DataManager session.
 * onCreateView inflates the layout and, when the session holds a non-empty token, requests the
 * category list and shows a loading dialog. Results arrive through the HttpCallback methods; on
 * success the list is stored and bound to a CategoryAdapter whose item clicks open that category's
 * content list.
 */
package com.cytatia.kaola.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.draroren.kaola.DataManager;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.HttpCallback;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;
import com.cytatia.kaola.LayoutIds;
import com.cytatia.kaola.ViewIds;
import com.cytatia.kaola.adapter.CategoryAdapter;

import java.util.List;

/**
 * 首页，全部分类
 */
public class HomeAllFragment extends Fragment implements HttpCallback {

    private final String tag = this.getClass().getSimpleName();

    private DataManager session;

    /**
     * Package-private so CategoryItemClickListener can read the tapped item.
     */
    CategoryAdapter adapter;

    private View rootView;

    private GridView categoryGrid;

    private List<Category> categories;

    private void loadCategories() {
        // The grid is looked up before the token check because bindAdapter, run later from the
        // success callback, uses this field.
        categoryGrid = (GridView) rootView.findViewById(ViewIds.list_category);
        // With a null or empty token no request is made, no loading dialog appears, and the grid
        // never gets an adapter.
        if (session.getToken() != null && !"".equals(session.getToken())) {
            HttpApi.requestCategories(getActivity(), this, session.getToken(), null,
                    "YOUR_APP_ID", "YOUR_APP_SECRET");
            DialogUtil.showLoading(this.getActivity(), null);
        }
    }

    private void bindAdapter() {
        adapter = new CategoryAdapter(getActivity(), categories);
        categoryGrid.setAdapter(adapter);
        categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = DataManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        LogUtil.debug(tag, "HomeAllFragment-----onCreateView");
        rootView = inflater.inflate(LayoutIds.fragment_home_all, container, false);
        loadCategories();
        LogUtil.debug(tag, "mSession:" + session.isAutoPlay() + ":" + session.getUserId());
        return rootView;
    }

    @Override
    public void onRequestError(final int requesttype, final int state) {
        // A null activity means the fragment is no longer attached when the callback arrives, so
        // no dialog is touched.
        if (getActivity() != null) {
            switch (requesttype) {
                // category list request
                case 2:
                    DialogUtil.dismissLoading();
                    DialogUtil.showMessage(getActivity(), "出错啦！");
                    break;
            }
        }

    }

    @Override
    public void onRequestSuccess(final int requesttype, final Object response) {
        if (getActivity() != null) {
            switch (requesttype) {
                // category list request
                case 2:
                    // Unchecked cast: it holds only if the HTTP layer delivers a List<Category>
                    // for request type 2.
                    categories = (List<Category>) response;
                    bindAdapter();
                    DialogUtil.dismissLoading();
                    break;
            }
        }
    }
}
