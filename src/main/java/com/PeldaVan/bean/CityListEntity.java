/*
 * Extends BaseEntity with an Integer ID and a public list of CityEntity items.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CityListEntity extends BaseEntity implements Serializable {

	public Integer ID;

	public ArrayList<CityEntity> Data;

}
