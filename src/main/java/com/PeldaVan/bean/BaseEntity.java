/*
 * Common reply fields that the API beans extend: a success flag and an error message. They are
 * read-only here, since there are no setters.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 接口返回的通用字段：是否成功与错误信息
 */
public class BaseEntity implements Serializable {
	private boolean IsSuccess;
	private String ErrorMessage;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}
}
