/*
 * Holds a list of Order records alongside the success flag and error message it inherits from
 * BaseResult.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderList extends BaseResult implements Serializable {
    private ArrayList<Order> Info;

    public ArrayList<Order> getInfo() {
        return Info;
    }

    public void setInfo(ArrayList<Order> Info) {
        this.Info = Info;
    }

    @Override
    public String toString() {
        // Info is printed twice, once from the field and once from the getter; a null list prints
        // as null, otherwise each Order renders through its own toString.
        return "OrderList [Info=" + Info + ", getInfo()=" + getInfo()
                + ", isIsSuccess()=" + isIsSuccess() + ", getErrorMessage()="
                + getErrorMessage() + ", getClass()=" + getClass()
                + ", hashCode()=" + hashCode() + ", toString()="
                + super.toString() + "]";
    }


}
