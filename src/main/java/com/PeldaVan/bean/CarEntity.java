/*
 * Serializable record with three public string fields and no methods.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class CarEntity implements Serializable {


	public String Title;

	public String CompanyID;

	public String FactoryCarRoute;



}
