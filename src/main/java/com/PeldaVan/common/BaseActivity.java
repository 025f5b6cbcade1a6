/*
 * Base for the app's screens. onCreate stores the application object as AppContext and creates an
 * AppConfig. onPostCreate runs after the subclass has set its layout; it fills an empty title with
 * the activity title and wires the three bottom tabs when the layout has them.
 */
package com.PeldaVan.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.PeldaVan.Map.NearJobMap;
import com.PeldaVan.Users.MyUser;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.AppContext;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;

/**
 * 界面基类：提供 appContext、appConfig、标题栏返回按钮和底部三个标签
 */
public class BaseActivity extends Activity {

	static {
		// 只安装一次
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
	}

	protected AppContext appContext;
	protected AppConfig appConfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast holds only when the application class is AppContext.
		appContext = (AppContext) getApplication();
		appConfig = AppConfig.getAppConfig(this);
	}

	/**
	 * 显示标题栏的返回按钮，点击关闭本界面
	 */
	public void SetBackButton() {
		// The layout must contain btn_back, because the view is used without a null check.
		View back = findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 标题为空时显示界面名称；有底部标签的界面接上三个标签
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// By now the subclass's setContentView has run, so the title and tab views can be found.
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null && title.length() == 0) {
			title.setText(getTitle());
		}
		bindTab(R.id.left, MainTagActivity.class);
		bindTab(R.id.right, NearJobMap.class);
		bindTab(R.id.people, MyUser.class);
	}

	/**
	 * 有底部标签的界面：点击标签把对应界面移到前台
	 */
	private void bindTab(int id, final Class<?> screen) {
		View tab = findViewById(id);
		if (tab == null) {
			return;
		}
		// A tab is marked selected only when this screen's class is exactly the one it opens; a
		// subclass of that screen does not count.
		tab.setSelected(getClass() == screen);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getClass() != screen) {
					Intent intent = new Intent(BaseActivity.this, screen);
					// REORDER_TO_FRONT brings an existing instance forward instead of stacking a
					// new copy; tapping the current screen's tab does nothing.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
			}
		});
	}
}
