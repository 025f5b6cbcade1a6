package com.PeldaVan.common;

import android.content.Context;
import android.util.Log;

import com.PeldaVan.bean.BaseEntity;
import com.PeldaVan.bean.BaseResult;
import com.PeldaVan.bean.StateOperation;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.bean.ValidateCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BeanParser {
	/**
	 * One Gson instance is shared by every parse method in this class.
	 */
	private static Gson gson = new Gson();

	/**
	 * 解析验证码
	 */
	public static ValidateCode parserValidateCode(String jsonString) {
		return gson.fromJson(jsonString,
				new TypeToken<ValidateCode>() {
				}.getType());
	}

	/**
	 * 解析通用结果
	 */
	public static BaseResult parserBaseResult(String jsonString) {
		return gson.fromJson(jsonString,
				new TypeToken<BaseResult>() {
				}.getType());
	}

	/**
	 * 解析状态操作结果
	 */
	public static StateOperation parserStateOperation(String jsonString) {
		Log.d("StateOperation INFO:", jsonString);
		return gson.fromJson(jsonString,
				new TypeToken<StateOperation>() {
				}.getType());
	}

	/**
	 * 用户登录
	 */
	public static UserEntity parserUser(String jsonString) {
		// Goes through parser(), which logs only the type, so the password and card stay out of the log.
		return parser(jsonString,
				new TypeToken<UserEntity>() {
				}.getType());
	}

	/**
	 * Logs the type (not the reply, which may hold a password), then returns the reply parsed as
	 * that type, typed as the caller's variable.
	 */
	public static <T> T parser(String jsonString, Type type) {
		Log.d("StateOperation INFO:", String.valueOf(type));
		return gson.fromJson(jsonString, type);
	}
	
	public static boolean checkIsSuccess( BaseEntity entityObject,Context context)
	{
		if(!entityObject.isIsSuccess())
		{
			// The empty-string prefix turns a null message into the text "null" rather than
			// passing null.
			UIHelper.ToastMessage(context, ""+entityObject.getErrorMessage());
			return false;
		}
		return true;
	}
}
