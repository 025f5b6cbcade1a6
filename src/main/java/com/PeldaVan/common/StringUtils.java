/*
 * Static string helpers for emptiness checks, digit-only checks and distance text.
 */
package com.PeldaVan.common;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null、空串或只有空白时为 true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 只由 1 到 9 位数字组成时为 true，所以其后的 Integer.valueOf 与 Double.valueOf 不会抛出异常
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("[0-9]{1,9}");
	}

	/**
	 * 米数转成显示的距离：1000 米以内显示米，否则显示一位小数的公里
	 */
	public static String toDistance(int metres) {
		if (metres < 1000) {
			return metres + "米";
		}
		// For example, 999 gives 999米 and 1500 gives 1.5公里; the format uses the default locale.
		return String.format("%.1f公里", metres / 1000.0);
	}
}
