/*
 * Wraps one OrderDetail as the Info payload of a BaseResult reply.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class OrderDetailResult extends BaseResult implements Serializable{
	private OrderDetail Info;

	
	public OrderDetail getInfo() {
		return Info;
	}

	
	public void setInfo(OrderDetail info) {
		Info = info;
	}

	/**
	 * Prints Info twice (the field and getInfo, which are the same object), with its text from
	 * OrderDetail.toString, then the inherited success flag, error message and super.toString().
	 */
	@Override
	public String toString() {
		return "OrderDetailResult [Info=" + Info + ", getInfo()=" + getInfo()
				+ ", isIsSuccess()=" + isIsSuccess() + ", getErrorMessage()="
				+ getErrorMessage() + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

	
	

}
