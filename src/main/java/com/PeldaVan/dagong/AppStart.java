/*
 * Splash screen that fades its layout in over two seconds and, when the fade ends, opens either
 * MainTagActivity or StartAd, depending on whether AppConfig's IsFirst value is set, then closes
 * itself. onActivityResult and redirectTo offer other exits: a result with any code other than 100
 * brings MainTagActivity forward, and redirectTo opens LoginActivity when the stored phone or
 * secret is empty.
 */
package com.PeldaVan.dagong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Users.LoginActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.common.StringUtils;
import com.PeldaVan.common.UIHelper;

/**
 * 应用程序启动类：显示欢迎界面. 具体的逻辑为:<br/>
 * >如果软件是第一次运行，则进入引导界面<br/>
 * >如果软件不是第一次运行，则直接进入主界面<br/>
 */
public class AppStart extends Activity {
	// user login validate
	private AsyncHttpResponseHandler userLoginHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			Log.d("userinfo", content);
			// A successful login reply is logged and this screen closes.
			AppStart.this.finish();
		}

		@Override
		public void onFailure(Throwable error) {
			if (UIHelper.loadDialog != null) {
				if (!UIHelper.loadDialog.isShowing()) {
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.start, null);
		setContentView(view);

		// Opacity rises from 0.3 to 1.0 over 2000 ms, and the listener below starts navigation
		// when it ends.
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);
		view.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {

				openNextScreen();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 100 leaves this screen open; any other code opens MainTagActivity and closes
		// this one.
		case 100:
			break;
		default:
			// 直接进入主界面
			Intent intent = new Intent(this, MainTagActivity.class);
			// 已存在的主界面移到前台
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
			break;
		}
	}

	protected void openNextScreen() {
		// Any non-null IsFirst value, even an empty string, counts as a later run and skips
		// StartAd.
		if (AppConfig.getAppConfig(getApplication()).getIsFirst() != null) {
			// 直接进入主界面
			Intent intent = new Intent(getApplication(), MainTagActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getApplication(), StartAd.class);
			startActivity(intent);
		}
		// Finishing removes the splash from the back stack, so Back does not return to it.
		finish();

	}

	public void redirectTo(Context mcontext) {
		ApiClient.setContext(mcontext);
		// 判断当前是否已登录成功
		if (StringUtils.isEmpty(AppConfig.getAppConfig(mcontext).getPhone()) || StringUtils.isEmpty(AppConfig.getAppConfig(mcontext).getSecret())) {
			// 则选择重新登录
			Intent nIntent = new Intent(AppStart.this, LoginActivity.class);
			startActivity(nIntent);
			// When both phone and secret are present, nothing happens and this screen stays open.
			AppStart.this.finish();
		}
	}
}
