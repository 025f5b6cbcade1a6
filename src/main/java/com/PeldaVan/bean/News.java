/*
 * Serializable news item with an Integer ID and string creation time, type, title and content,
 * each reached through plain accessors; NewsList holds lists of these.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class News implements Serializable {
	private Integer ID;
	private String CreateTime;
	private String Type;
	private String Title;
	private String Content;
	public Integer getID() {
		return ID;
	}
	
	/**
	 * The parameter is named iD, so the bare ID on the left is the field.
	 */
	public void setID(Integer iD) {
		ID = iD;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getType() {
		return Type;
	}
	
	public void setType(String type) {
		Type = type;
	}
	public String getTitle() {
		return Title;
	}
	
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	
	public void setContent(String content) {
		Content = content;
	}
	
	

}
