/*
 * Adds an Info message, a HomeOrder and the driver app status, as both ID and text, to the
 * BaseResult outcome; StartOrderByRealTime extends it with pricing fields.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 状态接口共用对象
 *
 */
public class StateOperation extends BaseResult implements Serializable {

    /**
     * The field shares its name with the inner Info type; Java keeps field names and type names
     * apart, so the type Info here is the inner class.
     */
    private Info Info;

    private HomeOrder Order;

    private Integer DriverAppStatusID;
    private String DriverAPPStatus;


    public Info getInfo() {
        return Info;
    }

    public void setInfo(Info info) {
        this.Info = info;
    }

    public HomeOrder getOrder() {
        return Order;
    }

    public void setOrder(HomeOrder Order) {
        this.Order = Order;
    }

    public Integer getDriverAppStatusID() {
        return DriverAppStatusID;
    }

    public void setDriverAppStatusID(Integer driverAppStatusID) {
        DriverAppStatusID = driverAppStatusID;
    }

    public String getDriverAPPStatus() {
        return DriverAPPStatus;
    }

    public void setDriverAPPStatus(String driverAPPStatus) {
        DriverAPPStatus = driverAPPStatus;
    }

    /**
     * Non-static, so Java serialization of an Info also writes its enclosing StateOperation.
     */
    public class Info implements Serializable {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }


    }

}
