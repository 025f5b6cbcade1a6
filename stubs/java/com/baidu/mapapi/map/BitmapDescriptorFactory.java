/* Stand-in for Baidu's map SDK (a renderer that can't be had here): makes marker icons. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
