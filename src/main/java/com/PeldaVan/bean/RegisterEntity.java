/*
 * Registration reply: the base success and error fields, plus a nested Data object carrying one
 * message string.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 注册结果
 */
public class RegisterEntity extends BaseEntity implements Serializable {
	private Data Data;

	public Data getData() {
		return Data;
	}

	public class Data implements Serializable {
		private String message;

		public String getmessage() {
			return message;
		}
	}
}
