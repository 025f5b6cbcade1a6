/*
 * Wraps one private SharedPreferences file that holds app settings. Each getter reads its key
 * again and each setter commits synchronously, so the value is stored when the setter returns. The
 * current user is stored as JSON, and getUser parses it back into a UserEntity, from which
 * getPhone and getSecret read the account and password.
 */
package com.PeldaVan.dagong;

import android.content.Context;
import android.content.SharedPreferences;

import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.StringUtils;
import com.google.gson.reflect.TypeToken;

/**
 * 应用配置：保存在 SharedPreferences 里的首次运行标记、当前用户、搜索分类、城市和渠道
 */
public class AppConfig {

	private static final String PREFS = "dagong_config";
	private final SharedPreferences prefs;

	private AppConfig(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Returns a new wrapper on each call; all instances read the same preferences file, so none
	 * holds state of its own.
	 */
	public static AppConfig getAppConfig(Context context) {
		return new AppConfig(context);
	}

	/** 首次运行时为 null */
	public String getIsFirst() {
		return prefs.getString("IsFirst", null);
	}

	public void setIsFirst(String isFirst) {
		prefs.edit().putString("IsFirst", isFirst).commit();
	}

	/** 当前用户的登录结果 JSON，没有时为 null 或空串 */
	public String getCurrentUser() {
		return prefs.getString("CurrentUser", null);
	}

	public void setCurrentUser(String json) {
		prefs.edit().putString("CurrentUser", json).commit();
	}

	public String getSearchClass() {
		return prefs.getString("SearchClass", null);
	}

	public void setSearchClass(String json) {
		prefs.edit().putString("SearchClass", json).commit();
	}

	/** 选择城市前为空串 */
	public String getCityCode() {
		return prefs.getString("CityCode", "");
	}

	public String getCHANNEL() {
		return prefs.getString("CHANNEL", "");
	}

	/** 当前用户的账号，没有用户时为 null */
	public String getPhone() {
		UserEntity user = getUser();
		return user == null ? null : user.Data.Account;
	}

	/** 当前用户的密码，没有用户时为 null */
	public String getSecret() {
		UserEntity user = getUser();
		return user == null ? null : user.Data.PWD;
	}

	/**
	 * Package-private, so AppContext in the same package can read the parsed user.
	 */
	UserEntity getUser() {
		String json = getCurrentUser();
		// Null and whitespace-only JSON both mean there is no user, so saving an empty string has
		// the same effect as never saving one.
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		return BeanParser.parser(json, new TypeToken<UserEntity>() {
		}.getType());
	}
}
