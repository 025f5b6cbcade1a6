/* Stand-in for Baidu's map SDK (a renderer that can't be had here): a marker icon, kept as the drawable resource it came from. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
