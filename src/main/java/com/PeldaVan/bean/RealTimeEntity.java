/*
 * An order's live metering state: distance, waiting time, waiting and started flags, charging mode
 * and the price per step.
 */
package com.PeldaVan.bean;

/**
 * 开始运动bean
 */
public class RealTimeEntity {
    public int _id;
    /**
     * 订单ID
     */
    public String OrderID;
    /**
     * 行程
     */
    public double TotalDistance;
    /**
     * 等待时间
     */
    public int WaitingTime;
    /**
     * 是否等待
     */
    public boolean IsWaiting;
    /**
     * 是否开始计时
     */
    public boolean IsStartService;
    /**
     * 计费模式
     */
    public int ChargingMode;
    /**
     * 每段的价格
     */
    public int StepMoneyPer5km;

    public RealTimeEntity() {
    }

    /**
     * Takes IsStartService before IsWaiting, and both are booleans, so swapped arguments compile
     * without error; _id is not set here and stays 0.
     */
    public RealTimeEntity(String OrderID, double TotalDistance,
                          int WaitingTime, boolean IsStartService, boolean IsWaiting,
                          int ChargingMode, int stepMoneyPer5km) {
        this.OrderID = OrderID;
        this.TotalDistance = TotalDistance;
        this.WaitingTime = WaitingTime;
        this.IsWaiting = IsWaiting;
        this.IsStartService = IsStartService;
        this.ChargingMode = ChargingMode;
        this.StepMoneyPer5km = stepMoneyPer5km;
    }

}
