/*
 * Wraps a BaseResult reply whose Info payload is a list of JobEntity records, stored and returned
 * by reference.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DriverList extends BaseResult implements Serializable{
	private ArrayList<JobEntity> Info;

	
	public ArrayList<JobEntity> getInfo() {
		return Info;
	}

	
	public void setInfo(ArrayList<JobEntity> info) {
		Info = info;
	}

	/**
	 * Info is printed twice, directly and through getInfo, and both give the same list; elements
	 * print as Object's default text because JobEntity has no toString.
	 */
	@Override
	public String toString() {
		return "DriverList [Info=" + Info + ", getInfo()=" + getInfo()
				+ ", isIsSuccess()=" + isIsSuccess() + ", getErrorMessage()="
				+ getErrorMessage() + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}
	
	
	

}
