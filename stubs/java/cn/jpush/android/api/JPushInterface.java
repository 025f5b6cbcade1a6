/* Stand-in for the JPush push service (which can't be had here): it keeps the alias and tags it is given. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	private static String alias;
	private static Set<String> tags;

	/**
	 * Only keeps the alias and tags in static fields, unlike JPush, which registers them with its
	 * push server.
	 */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags;
	}

	public static String getAlias() {
		return alias;
	}
}
