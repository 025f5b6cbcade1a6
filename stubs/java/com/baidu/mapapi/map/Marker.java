/* Stand-in for Baidu's map SDK (a renderer that can't be had here): a marker on the map, shown by the map as a view the user can tap. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final LatLng position;
	private Bundle extraInfo;

	Marker(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
