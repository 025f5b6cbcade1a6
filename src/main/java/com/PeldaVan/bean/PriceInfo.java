/*
 * Carries the price breakdown that OrderPrice exposes through getInfo(): wait, start and end
 * details, mileage, totals, coupon use and payment split. Every amount, time, mileage, address and
 * formula is held as a String, so callers parse or show the text as it arrives, and no arithmetic
 * happens here. IsUseCoupon is the only primitive field.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class PriceInfo implements Serializable {
    /**
     * WaitTime and WaitAddress sit beside the totals in TotleWatiTime and TotleWaitPrice, and none
     * of them is checked against the others.
     */
    private String WaitTime;
    private String WaitAddress;
    private String OrderStartTime;
    private String TotleWatiTime;
    private String OrderStartAddress;
    private String TotleWaitPrice;
    /**
     * Start and end values are kept apart; nothing here derives TotleMileage from
     * OrderStartMileage and OrderEndMileage, because each is set separately.
     */
    private String OrderStartPrice;
    private String ChauffeurPrice;
    private String OrderStartMileage;
    private String OrderEndTime;
    private String OrderEndMileage;
    private String OrderEndAddress;
    private String TotleMileage;
    /**
     * TotleMoney is stored as given and is not computed from the price, coupon, account and cash
     * parts.
     */
    private String TotleMoney;
    /**
     * Primitive boolean, so it reads false until setIsUseCoupon is called; CouponMoney can still
     * hold text while this is false.
     */
    private boolean IsUseCoupon;
    private String CouponMoney;
    private String AccountMoney;
    private String Cash;
    /**
     * Free text, stored and returned unchanged; no formula is evaluated in this class.
     */
    private String Formula;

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

    /**
     * The getter for TotleWatiTime sits apart from its setter further down, and the order of the
     * accessors has no effect.
     */
    public String getTotleWatiTime() {
        return TotleWatiTime;
    }

    /**
     * Uses this. because the parameter shares the field's name; without it the assignment would
     * only overwrite the parameter.
     */
    public void setOrderStartAddress(String OrderStartAddress) {
        this.OrderStartAddress = OrderStartAddress;
    }

    public String getOrderStartAddress() {

        return OrderStartAddress;
    }

    public void setTotleWatiTime(String totleWatiTime) {
        TotleWatiTime = totleWatiTime;
    }

    public String getTotleWaitPrice() {
        return TotleWaitPrice;
    }

    public void setTotleWaitPrice(String totleWaitPrice) {
        TotleWaitPrice = totleWaitPrice;
    }

    public String getOrderStartPrice() {
        return OrderStartPrice;
    }

    public void setOrderStartPrice(String orderStartPrice) {
        OrderStartPrice = orderStartPrice;
    }

    public String getChauffeurPrice() {
        return ChauffeurPrice;
    }

    public void setChauffeurPrice(String chauffeurPrice) {
        ChauffeurPrice = chauffeurPrice;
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

    public void setTotleMileage(String TotleMileage) {
        this.TotleMileage = TotleMileage;
    }

    public String getTotleMoney() {
        return TotleMoney;
    }

    public void setTotleMoney(String totleMoney) {
        TotleMoney = totleMoney;
    }

    public boolean getIsUseCoupon() {
        return IsUseCoupon;
    }

    public void setIsUseCoupon(boolean isUseCoupon) {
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

    public String getFormula() {
        return Formula;
    }

    public void setFormula(String formula) {
        Formula = formula;
    }
}
