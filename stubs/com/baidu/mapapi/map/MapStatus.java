package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map's camera (see BaiduMap): centre and zoom level.
 */
public final class MapStatus {
	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = Math.max(3, Math.min(21, zoom));
	}

	public static final class Builder {
		private LatLng target = new LatLng(0, 0);
		private float zoom = 12;

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, zoom);
		}
	}
}
