/*
 * Extends BaseResult with the full data of one order: driver photo, IDs, creation time, money,
 * coupon name, timing fields, Integer mileages, status, cancel note, customer phone and an
 * OrderKeyPath list. OrderDetailResult wraps an instance as its Info, so one reply can carry
 * BaseResult state both on the wrapper and on this inner object. Accessors store and return values
 * as given, and the list is shared by reference.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetail extends BaseResult implements Serializable {
	private String DriverPhoto;
	private String OrderID;
	private String CreatTime;
	private Integer Money;
	private Integer DriverID;
	private String CouponName;
	private String StartWaitTime;
	private String OrderStartTime;
	private String OrderEndTime;
	/**
	 * Mileages are Integer here, unlike the String mileages in Order and Amount.Info; they are
	 * null when unset, so check for null before unboxing to int.
	 */
	private Integer OrderStartMileage;
	private Integer OrderEndMileage;
	private Integer TotleMileage;
	private String OrderStatus;
	private String CancelOrderNote;
	private String CustomPhone;
	/**
	 * The field and its element type share the name OrderKeyPath: inside ArrayList<...> the name
	 * means the type, elsewhere it means the field.
	 */
	private ArrayList<OrderKeyPath> OrderKeyPath;
	    
	private Integer ID;
		
	public ArrayList<OrderKeyPath>  getOrderKeyPath() {
		return OrderKeyPath;
	}
	
	public Integer getID() {
		return ID;
	}


	
	/**
	 * The parameter shadows the field, so this.ID is required; a bare ID = ID would assign the
	 * parameter to itself and leave the field null.
	 */
	public void setID(Integer ID) {
		this.ID = ID;
	}




	
	public void setOrderKeyPath(ArrayList<OrderKeyPath>  orderKeyPath) {
		OrderKeyPath = orderKeyPath;
	}
	public String getDriverPhoto() {
		return DriverPhoto;
	}
	
	public void setDriverPhoto(String driverPhoto) {
		DriverPhoto = driverPhoto;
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
	public Integer getOrderStartMileage() {
		return OrderStartMileage;
	}
	
	public void setOrderStartMileage(Integer orderStartMileage) {
		OrderStartMileage = orderStartMileage;
	}
	public String getOrderEndTime() {
		return OrderEndTime;
	}
	
	public void setOrderEndTime(String orderEndTime) {
		OrderEndTime = orderEndTime;
	}
	public Integer getOrderEndMileage() {
		return OrderEndMileage;
	}
	
	public void setOrderEndMileage(Integer orderEndMileage) {
		OrderEndMileage = orderEndMileage;
	}
	public Integer getTotleMileage() {
		return TotleMileage;
	}
	
	public void setTotleMileage(Integer totleMileage) {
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
	
	public String getCouponName() {
		return CouponName;
	}

	
	public void setCouponName(String couponName) {
		CouponName = couponName;
	}

	public String getCustomPhone() {
		return CustomPhone;
	}

	public void setCustomPhone(String customPhone) {
		CustomPhone = customPhone;
	}

	/**
	 * Prints thirteen fields; CouponName, CustomPhone, OrderKeyPath, ID and any BaseResult state
	 * are not included.
	 */
	@Override
	public String toString() {
		return "OrderDetail [DriverPhoto=" + DriverPhoto + ", OrderID="
				+ OrderID + ", CreatTime=" + CreatTime + ", Money=" + Money
				+ ", DriverID=" + DriverID + ", StartWaitTime=" + StartWaitTime
				+ ", OrderStartTime=" + OrderStartTime + ", OrderStartMileage="
				+ OrderStartMileage + ", OrderEndTime=" + OrderEndTime
				+ ", OrderEndMileage=" + OrderEndMileage + ", TotleMileage="
				+ TotleMileage + ", OrderStatus=" + OrderStatus
				+ ", CancelOrderNote=" + CancelOrderNote + "]";
	}

	
}
