/* Stand-in for Baidu's location SDK (a device service that can't be had here): the client's settings. */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	/**
	 * Stored only, since LocationClient never reads it, while Baidu uses it to turn GPS on.
	 */
	boolean openGps;
	int scanSpan;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		// Android's fixes are WGS84; the stand-in hands them on as they are.
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setLocationMode(LocationMode mode) {
		// Every provider the device has is asked; the mode changes nothing here.
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
