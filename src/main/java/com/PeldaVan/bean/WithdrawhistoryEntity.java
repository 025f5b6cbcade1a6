/*
 * Every field, including Amount and ID, is a String, so values stay as text and are never parsed
 * here.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 取款历史单条
 *
 */
public class WithdrawhistoryEntity implements Serializable {

    public String Amount;
    public String BankName;

    public String CardNumber;

    public String Cardholder;
    public String CreateTime;
    public String ID;
    public String ShowWithdrawState;

}
