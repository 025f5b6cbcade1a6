/*
 * Extends BaseResult with an Info list of News items, stored and returned by reference.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsList extends BaseResult implements Serializable {

	private ArrayList<News> Info;

	
	public ArrayList<News> getInfo() {
		return Info;
	}

	
	public void setInfo(ArrayList<News> info) {
		Info = info;
	}
	
	

}
