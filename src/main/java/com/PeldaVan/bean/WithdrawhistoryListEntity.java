/*
 * Wraps a list of WithdrawhistoryEntity items on top of BaseEntity, reached through getData and
 * setData.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 取款历史列表
 *
 */
public class WithdrawhistoryListEntity extends BaseEntity implements
        Serializable {

    private ArrayList<WithdrawhistoryEntity> Data;

    public ArrayList<WithdrawhistoryEntity> getData() {
        return Data;
    }

    /**
     * Stores the list reference as given, without copying.
     */
    public void setData(ArrayList<WithdrawhistoryEntity> Data) {
        this.Data = Data;
    }


}
