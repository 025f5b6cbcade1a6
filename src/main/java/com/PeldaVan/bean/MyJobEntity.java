/*
 * Serializable record with a primitive ID and string fields for title, company, creation time,
 * states, name and rebate text.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class MyJobEntity implements Serializable {

    public int ID;

    public String Title;

    public String CompanyName;

    public String CreateTime;

    public String ShowState;

    public String Name;


    public String rebateState;


    public String rebateSex;

}
