/*
 * Extends BaseResult with one MethodName string, set and read through plain accessors.
 */
package com.PeldaVan.bean;

public class JpushExtras extends BaseResult{
	
	private String MethodName;

	
	public String getMethodName() {
		return MethodName;
	}

	
	public void setMethodName(String methodName) {
		MethodName = methodName;
	}

}
