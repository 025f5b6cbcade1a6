/*
 * Lists cars page by page from ApiClient.CarList in a pull-to-refresh list, filtered by the
 * "searchkey" extra. Pulling down resets both page counters to 1 and reloads, and pulling up asks
 * for the next page. CarListHandler parses each response with BeanParser, replaces or extends the
 * list, and hands it to the adapter. Tapping a car opens JobList with that car's CompanyID as the
 * "companyId" string extra.
 */
package com.PeldaVan.Car;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.PeldaVan.Adapter.CarAdapter;
import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Job.JobList;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.CarEntity;
import com.PeldaVan.bean.CarListEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CarList extends BaseActivity {

	PullToRefreshListView pullToRefreshListView;
	CarAdapter carAdapter;
	ArrayList<CarEntity> cars = new ArrayList<CarEntity>();
	/**
	 * pageIndex is the page being requested and CurrentPageIndex the last page merged. When they
	 * are equal the response replaces the list; otherwise it is appended. A failed request puts
	 * pageIndex back to CurrentPageIndex.
	 */
	int pageIndex = 1;
	int CurrentPageIndex = 1;
	public String searchkey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carlist_activity);
		// 设置返回按钮
		this.SetBackButton();
		cars = new ArrayList<CarEntity>();
		searchkey = this.getIntent().getExtras().getString("searchkey");
		initListView();
		refreshData();
	}

	public void refreshData() {
		// Shows the loading dialog, which CarListHandler closes when the response or failure
		// arrives.
		UIHelper.showLoading(this);
		ApiClient.CarList(pageIndex, searchkey, CarListHandler);
	}

	private void initListView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		carAdapter = new CarAdapter(getApplication(), cars);
		pullToRefreshListView.setAdapter(carAdapter);
		carAdapter.setListener(new CarAdapter.CarAdapterListener() {

			@Override
			public void onItemClick(CarEntity car) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(CarList.this, JobList.class);
				bundle.putString("companyId", String.valueOf(car.CompanyID));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				Toast.makeText(getApplicationContext(), "下拉", Toast.LENGTH_SHORT).show();
				// Setting both counters to 1 makes them equal, so the next successful response
				// replaces the list instead of being appended.
				CurrentPageIndex = pageIndex = 1;
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only pageIndex moves here, so the two counters differ and the response is
				// appended. Example: after page 1 has loaded, a pull up requests page 2 while
				// CurrentPageIndex is still 1.
				pageIndex = pageIndex + 1;
				refreshData();
			}
		});
	}

	private AsyncHttpResponseHandler CarListHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			if (UIHelper.loadDialog != null && UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(CarList.this);
			}
			CarListEntity carListEntity = BeanParser.parser(content,
					new TypeToken<CarListEntity>() {
					}.getType());
			if (BeanParser.checkIsSuccess(carListEntity, CarList.this)) {
				// First load or pull down: both counters are 1, so Data replaces the list. After a
				// pull up to page 2, 2 differs from 1, so CurrentPageIndex becomes 2 and Data is
				// added to the end.
				if (CurrentPageIndex == pageIndex) {
					// cars now refers to the parsed Data list itself, and later pages are added to
					// that same list.
					cars = carListEntity.Data;
					CurrentPageIndex = 1;
					pageIndex = 1;
				} else {
					CurrentPageIndex = pageIndex;
					cars.addAll(carListEntity.Data);
				}

				// The adapter gets the list in both branches, so it shows either the replaced or
				// the extended list.
				carAdapter.refreshData(cars);
			} else {
				// 失败退回已加载的页，下次上拉再取这一页
				pageIndex = CurrentPageIndex;
			}
			// The pull indicator is ended whatever the response.
			pullToRefreshListView.onRefreshComplete();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(CarList.this, "网络异常，请检测您的手机是否连接到网络", 15);
			pageIndex = CurrentPageIndex;
			pullToRefreshListView.onRefreshComplete();
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(CarList.this);
			}
		}
	};
}
