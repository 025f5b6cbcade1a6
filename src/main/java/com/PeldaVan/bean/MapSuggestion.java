/*
 * Serializable address suggestion holding an address plus LatitudeE6 and LongitudeE6 as strings.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class MapSuggestion implements Serializable{
	private String address;
	private String LatitudeE6;
	private String LongitudeE6;
	
	/**
	 * The address accessors are spelled getaddress and setaddress in lower case, so callers must
	 * use exactly those names.
	 */
	public String getaddress() {
		return address;
	}
	
	public void setaddress(String address) {
		this.address = address;
	}
	public String getLatitudeE6() {
		return LatitudeE6;
	}
	public void setLatitudeE6(String latitudeE6) {
		LatitudeE6 = latitudeE6;
	}
	public String getLongitudeE6() {
		return LongitudeE6;
	}
	
	public void setLongitudeE6(String longitudeE6) {
		LongitudeE6 = longitudeE6;
	}
	
	

}
