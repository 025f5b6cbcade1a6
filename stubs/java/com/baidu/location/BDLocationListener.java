/* Stand-in for Baidu's location SDK (a device service that can't be had here): receives fixes. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
