/*
 * Serializable order summary holding customer name and phone, appointment time and address, order
 * IDs in both string and Integer form, a cancel flag, customer coordinates and a need-reach time.
 * Each accessor only reads or writes its own field, with no validation or derived value.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class HomeOrder implements Serializable {
	private String CustomName;

	/**
	 * Kept alongside the Integer OrderID, but the setters do not keep the two in step, so callers
	 * must set both.
	 */
	private String OrderIDStr;

	private Integer OrderID;
	
	

	/**
	 * Primitive boolean, so it reads false until set, unlike the nullable Integer and Double
	 * fields.
	 */
	private boolean IsCanceled;

	private String AppointTime;

	private String AppointAddress;

	private String   CustomPhone;

	/**
	 * Double wrapper that stays null when no position was set, so unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double CustomLongitude;

	private Double CustomLatitude;

	private String NeedReachTime;

	public String getCustomName() {
		return CustomName;
	}

	public void setCustomName(String customName) {
		CustomName = customName;
	}

	public String getOrderIDStr() {
		return OrderIDStr;
	}

	public void setOrderIDStr(String orderIDStr) {
		OrderIDStr = orderIDStr;
	}

	
	public Integer getOrderID() {
		return OrderID;
	}

	public void setOrderID(Integer orderID) {
		OrderID = orderID;
	}

	public String getAppointAddress() {
		return AppointAddress;
	}

	public void setAppointAddress(String appointAddress) {
		AppointAddress = appointAddress;
	}

	public String getCustomPhone() {
		return CustomPhone;
	}

	public void setCustomPhone(String customPhone) {
		CustomPhone = customPhone;
	}

	public String getAppointTime() {
		return AppointTime;
	}

	
	public void setAppointTime(String appointTime) {
		AppointTime = appointTime;
	}

	
	public Double getCustomLongitude() {
		return CustomLongitude;
	}

	
	public void setCustomLongitude(Double customLongitude) {
		CustomLongitude = customLongitude;
	}

	
	public boolean getIsCanceled() {
		return IsCanceled;
	}

	
	public void setIsCanceled(boolean isCanceled) {
		IsCanceled = isCanceled;
	}

	
	public Double getCustomLatitude() {
		return CustomLatitude;
	}

	
	public void setCustomLatitude(Double customLatitude) {
		CustomLatitude = customLatitude;
	}

	public String getNeedReachTime() {
		return NeedReachTime;
	}

	public void setNeedReachTime(String needReachTime) {
		NeedReachTime = needReachTime;
	}
	

}
