/*
 * Stand-in for Baidu's map SDK (a renderer that can't be had here). It draws no map: it holds what the
 * code puts on it (centre, zoom, my position, markers as views a user can tap, the info window view).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Tapping the map itself (not a marker or the info window) is a map click at its centre.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.mapClicked();
			}
		});
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		// no zoom controls are drawn
	}

	/**
	 * Empty here; in Baidu's MapView, onPause and onResume run the map's lifecycle alongside its
	 * Activity.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		removeAllViews();
	}
}
