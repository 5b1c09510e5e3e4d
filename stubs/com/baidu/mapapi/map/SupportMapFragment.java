package com.baidu.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Baidu map fragment (part of the closed map renderer). Its BaiduMap exists from
 * newInstance on, before the fragment's MapView does.
 */
public class SupportMapFragment extends Fragment {
	private BaiduMap map = new BaiduMap(new MapStatus.Builder().build());

	public static SupportMapFragment newInstance(BaiduMapOptions options) {
		SupportMapFragment fragment = new SupportMapFragment();
		fragment.map = new BaiduMap(options.mapStatus);
		return fragment;
	}

	public BaiduMap getBaiduMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new MapView(inflater.getContext(), null, map);
	}
}
