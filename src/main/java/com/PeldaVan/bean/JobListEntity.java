/*
 * Extends BaseEntity with a list of JobEntity items; getData returns the very list setData stored,
 * not a copy.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JobListEntity extends BaseEntity implements Serializable {

	private ArrayList<JobEntity> Data;

	
	public ArrayList<JobEntity> getData() {
		return Data;
	}

	
	public void setData(ArrayList<JobEntity> info) {
		Data = info;
	}
	
	

}
