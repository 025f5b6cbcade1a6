/*
 * Home screen. Three buttons share one click listener that picks a target by view id and starts
 * it. Listing all jobs and searching by company both open JobList, and the search also passes the
 * typed company name as companyName; the car button opens SearchCar.
 */
package com.PeldaVan.dagong;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.PeldaVan.Car.SearchCar;
import com.PeldaVan.Job.JobList;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.UIHelper;

/**
 * 主界面：首页内容（全部岗位、按公司名找岗位、找班车）和底部的首页 / 附近 / 我的三个标签
 */
public class MainTagActivity extends BaseActivity {

	EditText companyEditText;

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.joblist:
				intent.setClass(MainTagActivity.this, JobList.class);
				break;
			case R.id.search_company:
				intent.setClass(MainTagActivity.this, JobList.class);
				// The text is passed even when empty, leaving JobList to decide what an empty name
				// means.
				intent.putExtra("companyName", companyEditText.getText().toString());
				break;
			case R.id.search_car:
				intent.setClass(MainTagActivity.this, SearchCar.class);
				break;
			default:
				// Unknown ids return early, so no empty intent is started.
				return;
			}
			startActivity(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain);
		companyEditText = (EditText) findViewById(R.id.search_et);
		findViewById(R.id.joblist).setOnClickListener(listener);
		findViewById(R.id.search_company).setOnClickListener(listener);
		findViewById(R.id.search_car).setOnClickListener(listener);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UIHelper.Exit(this, false);
		}
		// Returns true for every key, so back opens the exit dialog, which keeps the process
		// alive, instead of simply closing the screen.
		return true;
	}
}
