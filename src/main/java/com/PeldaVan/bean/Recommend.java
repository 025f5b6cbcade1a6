/*
 * Serializable recommendation item holding only an int ID, which RecommendAdapter shows.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 推荐列表单条
 */
public class Recommend implements Serializable {
	private int ID;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
}
