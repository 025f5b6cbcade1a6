/*
 * Serializable place record with an ID, address, company name, string coordinates, an int Distance
 * and a public list of JobEntity items.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyEntity implements Serializable {

    public int ID;

    public String Address;

    public String CompanyName;

    public String longitude;

    public String latitude;

    public int Distance;

    public ArrayList<JobEntity> jobs;

}
