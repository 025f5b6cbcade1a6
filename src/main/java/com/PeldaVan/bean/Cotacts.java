/*
 * Plain serializable holder for one address book contact, a name and a phone number with getters
 * and setters, shown by CotactsAdapter.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 手机通讯录联系人
 */
public class Cotacts implements Serializable {
	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
