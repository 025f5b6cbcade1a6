/*
 * Records a file name for an order, with its creation time and two int codes, state and Itype.
 */
package com.PeldaVan.bean;

public class StopWatchImage {
    public int _id;
    /**
     * 订单编号
     */
    public String OrderID;
    /**
     * 文件名
     */
    public String FileName;

    public String CreationTime;

    public int state;

    public int Itype;

    public StopWatchImage() {
    }

    /**
     * _id is left at 0 by this constructor.
     */
    public StopWatchImage(String OrderID, String FileName,
                          String CreationTime, int state, int Itype) {
        this.OrderID = OrderID;
        this.FileName = FileName;
        this.CreationTime = CreationTime;
        this.state = state;
        this.Itype = Itype;
    }
}
