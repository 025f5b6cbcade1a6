/*
 * Application class that gives ApiClient the app context at startup and offers helpers for the
 * user, the search categories and the push alias. CurrentUser and GetSearchClassListEntity first
 * try values saved in AppConfig. When nothing is saved they fall back to the login screen or a
 * server request and return null, so callers must handle null.
 */
package com.PeldaVan.dagong;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Users.LoginActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.SearchClassListEntity;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.StringUtils;
import com.google.gson.reflect.TypeToken;

import cn.jpush.android.api.JPushInterface;

/**
 * 全局应用程序类：当前用户、搜索分类与推送别名
 */
public class AppContext extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Done in onCreate, so ApiClient has a context before any activity makes requests.
		ApiClient.setContext(this);
	}

	/**
	 * 返回保存的当前用户；没有时打开登录界面（请求码 888）并返回 null。只用 activity 作上下文，所以
	 * new AppContext() 也能调用。
	 */
	public UserEntity CurrentUser(Activity activity, boolean isGoMainTab) {
		UserEntity user = AppConfig.getAppConfig(activity).getUser();
		if (user == null) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("IsGoMainTab", isGoMainTab);
			// The result arrives in the calling activity's onActivityResult with request code 888;
			// IsGoMainTab is passed on to LoginActivity unchanged.
			activity.startActivityForResult(intent, 888);
		}
		return user;
	}

	/**
	 * 返回保存的搜索分类；没有时向服务器请求，结果交给 handler，并返回 null
	 */
	public SearchClassListEntity GetSearchClassListEntity(AsyncHttpResponseHandler handler) {
		String json = AppConfig.getAppConfig(this).getSearchClass();
		// Saved categories are never refreshed here; the handler runs only when nothing is stored.
		if (StringUtils.isEmpty(json)) {
			ApiClient.GetSearchClass(handler);
			return null;
		}
		return BeanParser.parser(json, new TypeToken<SearchClassListEntity>() {
		}.getType());
	}

	/**
	 * 用用户 ID 作推送别名
	 */
	public void setAliasAndTags(UserEntity user) {
		// user must be non-null with Data set; no tags are passed, only the alias.
		JPushInterface.setAliasAndTags(this, String.valueOf(user.Data.ID), null);
	}
}
