/*
 * Splash screen that records the app as already run by storing IsFirst as 1. After 2000 ms it
 * opens MainTagActivity and finishes itself, so back does not return to it.
 */
package com.PeldaVan.dagong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 首次运行的广告页：记下已运行过，两秒后进入主界面
 */
public class StartAd extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startad_ui);
		AppConfig.getAppConfig(this).setIsFirst("1");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(StartAd.this, MainTagActivity.class));
				finish();
			}
		}, 2000);
	}
}
