/*
 * Extends StateOperation, so it also carries Info, Order and both driver status fields. It adds a
 * start amount, a per-step amount, a total wait in seconds and a list of area rules.
 */
package com.PeldaVan.bean;

import java.util.ArrayList;

/**
 * 开始代驾接口之后的返回值，数据格式与StateOperation格式一致。
 */

public class StartOrderByRealTime extends StateOperation {

    /**
     * Boxed Integers may be null when absent, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer OrderStartMony;
    private Integer StepMoneyPer5km;
    private Integer WaitTotleSecond;
    private ArrayList<AreaRuleses> AreaRules;


    public Integer getOrderStartMony() {
        return OrderStartMony;
    }

    public void setOrderStartMony(Integer OrderStartMony) {
        this.OrderStartMony = OrderStartMony;
    }

    public Integer getStepMoneyPer5km() {
        return StepMoneyPer5km;
    }

    public void setStepMoneyPer5km(Integer StepMoneyPer5km) {
        this.StepMoneyPer5km = StepMoneyPer5km;
    }

    public Integer getWaitTotleSecond() {
        return WaitTotleSecond;
    }

    public void setWaitTotleSecond(Integer WaitTotleSecond) {
        this.WaitTotleSecond = WaitTotleSecond;
    }

    public ArrayList<AreaRuleses> getAreaRules() {
        return AreaRules;
    }

    public void setAreaRules(ArrayList<AreaRuleses> AreaRules) {
        this.AreaRules = AreaRules;
    }

    /**
     * Non-static inner class, so each AreaRuleses is tied to an enclosing StartOrderByRealTime,
     * and code outside must create it as outer.new AreaRuleses(). Each holds a StartTime, an
     * EndTime and a Money value, and no check keeps StartTime below EndTime.
     */
    public class AreaRuleses {
        private Integer StartTime;
        private Integer EndTime;
        private Integer Money;


        public Integer getStartTime() {
            return StartTime;
        }

        public void setStartTime(Integer StartTime) {
            this.StartTime = StartTime;
        }

        public Integer getEndTime() {
            return EndTime;
        }

        public void setEndTime(Integer EndTime) {
            this.EndTime = EndTime;
        }

        public Integer getMoney() {
            return Money;
        }

        public void setMoney(Integer Money) {
            this.Money = Money;
        }
    }

}
