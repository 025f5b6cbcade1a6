/*
 * Extends BaseEntity with a company ID, company name and a public list of CarEntity items.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CarListEntity extends BaseEntity implements Serializable {

	public Integer ID;

	public String CompanyName;


	
	public ArrayList<CarEntity> Data;

}
