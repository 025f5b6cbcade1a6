/*
 * Extends BaseEntity with a list of NearbyEntity items; getData returns the same list setData
 * stored, not a copy.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyListEntity extends BaseEntity implements Serializable {

	private ArrayList<NearbyEntity> Data;

	
	public ArrayList<NearbyEntity> getData() {
		return Data;
	}

	
	public void setData(ArrayList<NearbyEntity> info) {
		Data = info;
	}
	
	

}
