/*
 * Opens a WebView with JavaScript enabled on the URL passed in the "urlString" extra. Links
 * followed inside the page are loaded into the same WebView, because the client loads them itself
 * and returns true. initData finishes the activity when CurrentUser gives no user.
 */
package com.PeldaVan.Attendance;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.dagong.R;

public class AttendanceWeb extends BaseActivity {

	WebView webView;
	private UserEntity uEntity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendanceweb_activity);
		// 设置返回按钮
		this.SetBackButton();
		initData();

		String urlString = getIntent().getExtras().getString("urlString");
		webView = (WebView) findViewById(R.id.webView);
		// webView 支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(urlString);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	private void initData() {
		// The second argument to CurrentUser is true here, while JobDetail passes false.
		this.uEntity = this.appContext.CurrentUser(this, true);
		if (this.uEntity == null) {
			AttendanceWeb.this.finish();
		}

	}

}
