/*
 * Serializable order record with a photo, string IDs, creation time, money, driver ID, coupon
 * name, waiting, start and end times, addresses and mileages, total mileage, status, cancel note,
 * need-reach time and a post-back flag. Unlike OrderDetail, the mileage fields here are strings
 * rather than Integer, so code that moves values between the two must convert them. Each accessor
 * reads or writes one field with no checks, and toString covers only some of the fields.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class Order implements Serializable {
	private String Photo;
	private String OrderID;
	private String CreatTime;
	/**
	 * Integer wrapper that is null until set; auto-unboxing a null Money into an int throws
	 * NullPointerException.
	 */
	private Integer Money;
	private Integer DriverID;
	/**
	 * A lower-case field with accessors getcouponName and setcouponName, whereas OrderDetail
	 * spells the same data CouponName with getCouponName.
	 */
	private String couponName;
	private String StartWaitTime;
	
	private String OrderStartTime;
	private String OrderStartDetailAddress;
	/**
	 * Mileages and TotleMileage are kept as text; parse them before any calculation and expect
	 * null when unset.
	 */
	private String OrderStartMileage;
	
	private String OrderEndTime;	
	private String OrderEndAndGetMoneyDetailAddress;
	private String OrderEndMileage;
	
	private String TotleMileage;
	private String OrderStatus;
	private String CancelOrderNote;
	private String NeedReachTime;
	/**
	 * Primitive boolean that stays false until setIsPostBack is called; its getter is named
	 * getIsPostBack rather than isIsPostBack.
	 */
	private boolean IsPostBack;

	
	public boolean getIsPostBack() {
		return IsPostBack;
	}

	
	public void setIsPostBack(boolean isPostBack) {
		this.IsPostBack = isPostBack;
	}

	   /**
	    * A String ID held beside the String OrderID; nothing here ties the two values together.
	    */
	   private String ID;
		   
   public String getID() {
		return ID;
	}


	
	/**
	 * The parameter iD differs from the field only in case, so the bare ID is the field being
	 * assigned.
	 */
	public void setID(String iD) {
		ID = iD;
	}


	public String getcouponName() {
		return couponName;
	}

	public void setcouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getPhoto() {
		return Photo;
	}
	
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getOrderID() {
		return OrderID;
	}
	
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public String getCreatTime() {
		return CreatTime;
	}
	
	public void setCreatTime(String creatTime) {
		CreatTime = creatTime;
	}
	public Integer getMoney() {
		return Money;
	}
	
	public void setMoney(Integer money) {
		Money = money;
	}
	
	

	public Integer getDriverID() {
		return DriverID;
	}

	
	public void setDriverID(Integer driverID) {
		DriverID = driverID;
	}
	public String getStartWaitTime() {
		return StartWaitTime;
	}
	
	public void setStartWaitTime(String startWaitTime) {
		StartWaitTime = startWaitTime;
	}
	public String getOrderStartTime() {
		return OrderStartTime;
	}
	
	public void setOrderStartTime(String orderStartTime) {
		OrderStartTime = orderStartTime;
	}
	public String getOrderStartDetailAddress() {
		return OrderStartDetailAddress;
	}
	
	public void setOrderStartDetailAddress(String orderStartDetailAddress) {
		OrderStartDetailAddress = orderStartDetailAddress;
	}
	public String getOrderStartMileage() {
		return OrderStartMileage;
	}
	
	public void setOrderStartMileage(String orderStartMileage) {
		OrderStartMileage = orderStartMileage;
	}
	public String getOrderEndTime() {
		return OrderEndTime;
	}
	
	public void setOrderEndTime(String orderEndTime) {
		OrderEndTime = orderEndTime;
	}
	public String getOrderEndAndGetMoneyDetailAddress() {
		return OrderEndAndGetMoneyDetailAddress;
	}
	
	public void setOrderEndAndGetMoneyDetailAddress(
			String orderEndAndGetMoneyDetailAddress) {
		OrderEndAndGetMoneyDetailAddress = orderEndAndGetMoneyDetailAddress;
	}
	public String getOrderEndMileage() {
		return OrderEndMileage;
	}
	
	public void setOrderEndMileage(String orderEndMileage) {
		OrderEndMileage = orderEndMileage;
	}
	public String getTotleMileage() {
		return TotleMileage;
	}
	
	public void setTotleMileage(String totleMileage) {
		TotleMileage = totleMileage;
	}
	public String getOrderStatus() {
		return OrderStatus;
	}
	
	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}
	public String getCancelOrderNote() {
		return CancelOrderNote;
	}
	
	public void setCancelOrderNote(String cancelOrderNote) {
		CancelOrderNote = cancelOrderNote;
	}
	

	public String getNeedReachTime() {
		return NeedReachTime;
	}
	
	public void setNeedReachTime(String needReachTime) {
		NeedReachTime = needReachTime;
	}
	

	/**
	 * Prints fifteen fields, from Photo to CancelOrderNote, and leaves out couponName,
	 * NeedReachTime, IsPostBack and ID; any of those that should appear must be added here. Null
	 * fields print as the text null.
	 */
	@Override
	public String toString() {
		return "Order [Photo=" + Photo + ", OrderID=" + OrderID
				+ ", CreatTime=" + CreatTime + ", Money=" + Money
				+ ", DriverID=" + DriverID + ", StartWaitTime=" + StartWaitTime
				+ ", OrderStartTime=" + OrderStartTime
				+ ", OrderStartDetailAddress=" + OrderStartDetailAddress
				+ ", OrderStartMileage=" + OrderStartMileage + ", OrderEndTime="
				+ OrderEndTime + ", OrderEndAndGetMoneyDetailAddress="
				+ OrderEndAndGetMoneyDetailAddress + ", OrderEndMileage="
				+ OrderEndMileage + ", TotleMileage=" + TotleMileage
				+ ", OrderStatus=" + OrderStatus + ", CancelOrderNote="
				+ CancelOrderNote + "]";
	}
	
	
}
