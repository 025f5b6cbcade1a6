package com.PeldaVan.bean;

import java.io.Serializable;

/**
 * 验证码
 */
public class ValidateCode extends BaseEntity implements Serializable {
	private Data Data;

	public Data getData() {
		return Data;
	}

	public class Data implements Serializable {
		private String ValidationCode;

		public String getValidationCode() {
			return ValidationCode;
		}
	}
}
