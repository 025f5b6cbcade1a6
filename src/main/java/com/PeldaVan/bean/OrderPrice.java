/*
 * Pairs a HomeOrder with its PriceInfo breakdown and a driver app status, which is given both as
 * an Integer ID and as a String, on top of the BaseResult outcome fields.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class OrderPrice extends BaseResult implements Serializable {
    private HomeOrder Order;
    private PriceInfo Info;
    /**
     * Boxed Integer, so it can be null when unset; unboxing it into an int would then throw
     * NullPointerException.
     */
    private Integer DriverAppStatusID;
    private String DriverAPPStatus;

    public HomeOrder getOrder() {
        return Order;
    }

    public void setOrder(HomeOrder Order) {
        this.Order = Order;
    }

    public PriceInfo getInfo() {
        return Info;
    }

    public void setInfo(PriceInfo Info) {
        this.Info = Info;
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
}
