/*
 * Extends BaseEntity with a list of MyJobEntity items; getData hands back the same list object
 * that setData stored.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyJobListEntity extends BaseEntity implements Serializable {

	private ArrayList<MyJobEntity> Data;

	
	public ArrayList<MyJobEntity> getData() {
		return Data;
	}

	
	public void setData(ArrayList<MyJobEntity> info) {
		Data = info;
	}
	
	

}
