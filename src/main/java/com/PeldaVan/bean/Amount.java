/*
 * Holds one server reply that extends BaseResult with a single nested Info record of trip and fare
 * figures. The outer object only stores and returns the Info reference. All trip data lives in the
 * inner class as strings, so any arithmetic on mileage or money must parse them first and handle
 * null or non-numeric text. Info is a non-static inner class, so each Info is tied to an enclosing
 * Amount, and serializing an Info writes that Amount as well.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class Amount extends BaseResult implements Serializable{
	/**
	 * The field shares its name with the Info type: in expressions the name means this field, in
	 * declarations it means the type. It stays null until setInfo is called.
	 */
	private Info Info;

	
	public Info getInfo() {
		return Info;
	}

	
	public void setInfo(Info info) {
		Info = info;
	}
	
	/**
	 * Non-static, so building one outside Amount needs an enclosing instance, as in amount.new
	 * Info(); every field starts null.
	 */
	public class Info implements Serializable {

		private String WaitTime;

		private String WaitAddress;
		
		private String OrderStartTime;

		private String OrderStartMileage;

		private String OrderStartAddress;

		private String OrderEndTime;

		private String OrderEndMileage;

		private String OrderEndAddress;
		
		/**
		 * Totals are kept exactly as given; nothing here checks TotleMileage against the start and
		 * end mileages.
		 */
		private String TotleMileage;

		private String TotleMoney;
		
		private String IsUseCoupon;

		private String CouponMoney;
		
		private String AccountMoney;

		private String Cash;


		
		
		public String getWaitTime() {
			return WaitTime;
		}

		
		public void setWaitTime(String waitTime) {
			WaitTime = waitTime;
		}

		
		public String getWaitAddress() {
			return WaitAddress;
		}

		
		public void setWaitAddress(String waitAddress) {
			WaitAddress = waitAddress;
		}

		
		public String getOrderStartTime() {
			return OrderStartTime;
		}

		
		public void setOrderStartTime(String orderStartTime) {
			OrderStartTime = orderStartTime;
		}

		
		public String getOrderStartMileage() {
			return OrderStartMileage;
		}

		
		public void setOrderStartMileage(String orderStartMileage) {
			OrderStartMileage = orderStartMileage;
		}

		
		public String getOrderStartAddress() {
			return OrderStartAddress;
		}

		
		public void setOrderStartAddress(String orderStartAddress) {
			OrderStartAddress = orderStartAddress;
		}

		
		public String getOrderEndTime() {
			return OrderEndTime;
		}

		
		public void setOrderEndTime(String orderEndTime) {
			OrderEndTime = orderEndTime;
		}

		
		public String getOrderEndMileage() {
			return OrderEndMileage;
		}

		
		public void setOrderEndMileage(String orderEndMileage) {
			OrderEndMileage = orderEndMileage;
		}

		
		public String getOrderEndAddress() {
			return OrderEndAddress;
		}

		
		public void setOrderEndAddress(String orderEndAddress) {
			OrderEndAddress = orderEndAddress;
		}

		
		public String getTotleMileage() {
			return TotleMileage;
		}

		
		public void setTotleMileage(String totleMileage) {
			TotleMileage = totleMileage;
		}

		
		public String getTotleMoney() {
			return TotleMoney;
		}

		
		public void setTotleMoney(String totleMoney) {
			TotleMoney = totleMoney;
		}

		
		public String getIsUseCoupon() {
			return IsUseCoupon;
		}

		
		public void setIsUseCoupon(String isUseCoupon) {
			IsUseCoupon = isUseCoupon;
		}

		
		public String getCouponMoney() {
			return CouponMoney;
		}

		
		public void setCouponMoney(String couponMoney) {
			CouponMoney = couponMoney;
		}

		
		public String getAccountMoney() {
			return AccountMoney;
		}

		
		public void setAccountMoney(String accountMoney) {
			AccountMoney = accountMoney;
		}

		
		public String getCash() {
			return Cash;
		}

		
		public void setCash(String cash) {
			Cash = cash;
		}

	}

}
