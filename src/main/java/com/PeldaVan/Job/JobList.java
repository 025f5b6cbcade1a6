/*
 * Shows a paged, filterable job list in a pull-to-refresh view, with four drop-down tabs that set
 * the position, nature, district and sort filters sent to ApiClient.JobList. onCreate reads the
 * starting filters from the intent, builds the list, shows a loading dialog and requests page 1,
 * then builds the tabs from the search categories held by appContext. Every reload goes through
 * refreshData, and its reply lands in JobListHandler, which shares pageIndex and CurrentPageIndex
 * with the pull listeners to decide between replacing and appending. Choosing a tab entry resets
 * both indexes to 1 and reloads, except the "near" sort entry, which opens NearJobList.
 */
package com.PeldaVan.Job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.PeldaVan.Adapter.JobAdapter;
import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.ExpandTabView.ExpandTabView;
import com.PeldaVan.ExpandTabView.ViewFirst;
import com.PeldaVan.ExpandTabView.ViewLast;
import com.PeldaVan.ExpandTabView.ViewMiddle;
import com.PeldaVan.ExpandTabView.ViewRight;
import com.PeldaVan.Map.NearJobList;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.bean.JobListEntity;
import com.PeldaVan.bean.SearchClassListEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class JobList extends BaseActivity {
	private ExpandTabView expandTabView;
	private ViewFirst viewFirst;// 岗位
	private ViewLast viewLast;// 排序
	private ViewMiddle viewMiddle;// 地区
	private ViewRight viewRight;// 属性
	PullToRefreshListView pullToRefreshListView;
	JobAdapter jobAdapter;
	ArrayList<JobEntity> jobs;
	/**
	 * Tab content views in tab order; getPosition finds a view's tab index by looking it up here.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	/**
	 * Filter values that refreshData sends on every request; onCreate may replace them from the
	 * intent, and the tab listeners replace them when an entry is chosen.
	 */
	private String SearchType = "new";// 排序
	private String DistrictID = "0";// 地区
	private String PositionsId = "0";// 岗位
	private String NatureId = "0";// 属性
	private String companyId = "";
	private String companyName = "";
	/**
	 * pageIndex is the page to request next and CurrentPageIndex is the last page merged. When
	 * they are equal, a reply replaces the list; when they differ, it is appended. A failed
	 * request puts pageIndex back to CurrentPageIndex.
	 */
	private int pageIndex = 1;//当前点击按需加载的页数
	private int CurrentPageIndex = 1;//当前加载页数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joblist_activity);
		SetBackButton();
		// The list has to exist before initListView hands it to the adapter.
		jobs = new ArrayList<JobEntity>();

		// 接受传过来Type
		try {
			// getExtras returns null when the intent carries no extras; the resulting exception is
			// swallowed and every filter keeps its field default. When extras exist but a key is
			// absent, getString gives null for that field, except SearchType, which falls back to
			// "new".
			Bundle bundle = getIntent().getExtras();
			PositionsId = bundle.getString("PositionsId");
			SearchType = bundle.getString("SearchType") == null ? "new"
					: bundle.getString("SearchType");
			companyId = bundle.getString("companyId");
			companyName = bundle.getString("companyName");
			NatureId = bundle.getString("NatureId");
		} catch (Exception e) {
		}
		// initListView must run before refreshData, because JobListHandler uses jobAdapter and
		// pullToRefreshListView when the reply arrives.
		initListView();
		UIHelper.showLoading(JobList.this);
		refreshData();
		initView();
	}

	// 刷新数据
	public void refreshData() {
		// Sends the current filters and pageIndex as a string; the reply is merged in
		// JobListHandler by the paging rule on the two indexes.
		ApiClient.JobList(SearchType, DistrictID, PositionsId, NatureId,
				companyId, companyName, String.valueOf(pageIndex), JobListHandler);
	}
	//岗位列表
	private AsyncHttpResponseHandler JobListHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// The dialog is held statically in UIHelper, so it is closed only if one exists and is
			// showing; the pull listeners never open it.
			if (UIHelper.loadDialog != null
					&& UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(JobList.this);
			}
			JobListEntity resp = BeanParser.parser(content,
					new TypeToken<JobListEntity>() {
					}.getType());
			// checkIsSuccess decides whether the parsed reply is usable; an unusable reply is
			// handled like a failed page.
			if (BeanParser.checkIsSuccess(resp, JobList.this))
			{
				//全部重新加载 更新，否则插入新的
				if(CurrentPageIndex ==pageIndex)
				{
					// Equal indexes mean a fresh first-page load: the reply becomes the whole
					// list, and both indexes return to 1.
					jobs = resp.getData();
					CurrentPageIndex = pageIndex =1;
				}
				else
				{
					// Worked case: after one pull-up, pageIndex is 2 and CurrentPageIndex is 1, so
					// page 2 is appended and CurrentPageIndex becomes 2; the next pull-up asks for
					// page 3.
					CurrentPageIndex= pageIndex;
					jobs.addAll(resp.getData());
				}
				// The list is handed to the adapter again because the replace branch swaps the
				// list reference.
				jobAdapter.refreshData(jobs);
			} else {
				// 失败退回已加载的页，下次上拉再取这一页
				pageIndex = CurrentPageIndex;
			}
			// Ends the pull animation on both branches; this also runs on a first load where no
			// pull is active.
			pullToRefreshListView.onRefreshComplete();
		};

		@Override
		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(JobList.this, "网络异常，请检测您的手机是否连接到网络", 15);
			// Rolling back makes the next pull-up ask for the same page again. For example, if
			// page 3 fails while CurrentPageIndex is 2, pageIndex goes back to 2, and the next
			// pull-up asks for 3 again.
			pageIndex = CurrentPageIndex;
			pullToRefreshListView.onRefreshComplete();
			if (UIHelper.loadDialog == null
					|| UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(JobList.this);
			}
		}
	};

	private void initListView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		// The adapter starts on the empty list; each successful reply passes the current list in
		// through refreshData.
		jobAdapter = new JobAdapter(getApplication(), jobs);
		jobAdapter.setListener(new JobAdapter.JobAdapterListener() {

			@Override
			public void onItemClick(JobEntity jobEntity) {
				Intent intent = new Intent(JobList.this, JobDetail.class);
				Bundle bundle=new Bundle();
				// JobDetail receives the tapped job whole, as a serialized extra under the key
				// "jobEntity".
				bundle.putSerializable("jobEntity", jobEntity);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		pullToRefreshListView.setAdapter(jobAdapter);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
		pullToRefreshListView.setMode(Mode.BOTH);
		pullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down asks for page 1 again with both indexes equal, so the reply
						// replaces the list.
						CurrentPageIndex = pageIndex = 1;
						refreshData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Only pageIndex advances here. CurrentPageIndex stays behind until the
						// reply succeeds, and that difference is what makes the handler append.
						pageIndex = pageIndex+1;
						refreshData();
					}
				});
	}

	private void initView() {
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		// viewLast keeps this instance; the other three are rebuilt below with category data when
		// it is available.
		viewFirst = new ViewFirst(this);
		viewMiddle = new ViewMiddle(this);
		viewRight = new ViewRight(this);
		viewLast = new ViewLast(this);

		
		// Returns the stored categories or null. On null, no tabs are set up here, and
		// SearchClassHandler calls initView again after a successful reply.
		SearchClassListEntity result = appContext.GetSearchClassListEntity(SearchClassHandler);
		if(result!=null)
		{
			viewFirst = new ViewFirst(this,result.positions);
			viewRight = new ViewRight(this,result.nature);
			viewMiddle = new ViewMiddle(this,result.districts);
			// Preselects the entries that match the filters taken from the intent, so the titles
			// set in initValue show them.
			viewFirst.setDefaultSelect(PositionsId);
			viewRight.setDefaultSelect(NatureId);
			viewMiddle.setDefaultSelect(DistrictID);
			viewLast.setDefaultSelect(SearchType);
	
			initValue();
			initListener();
		}
	}
	private AsyncHttpResponseHandler SearchClassHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			SearchClassListEntity resp = BeanParser.parser(content,
					new TypeToken<SearchClassListEntity>() {
					}.getType());
			if (BeanParser.checkIsSuccess(resp, JobList.this))
			{
				// The raw reply is saved before initView runs again, because initView reads the
				// categories through appContext.
				appConfig.setSearchClass(content);
				initView();
			}
		};

		@Override
		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(JobList.this, "网络异常，请检测您的手机是否连接到网络", 15);
			if (UIHelper.loadDialog == null
					|| UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(JobList.this);
			}
		}
	};

	/**
	 * 自定义数据显示
	 */
	private void initValue() {

		// The order here fixes the tab indexes 0 to 3. It must match mTextArray and the setTitle
		// calls, and getPosition depends on it.
		mViewArray.add(viewFirst);
		mViewArray.add(viewRight);
		mViewArray.add(viewMiddle);
		mViewArray.add(viewLast);

		// Default tab captions, in the same index order as mViewArray; the setTitle calls below
		// replace each caption with the selected entry's text.
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("岗位");
		mTextArray.add("属性");
		mTextArray.add("全城");
		mTextArray.add("离我最近");

		expandTabView.setValue(mTextArray, mViewArray);
		expandTabView.setTitle(viewFirst.getShowText(), 0);
		expandTabView.setTitle(viewRight.getShowText(), 1);
		expandTabView.setTitle(viewMiddle.getShowText(), 2);
		expandTabView.setTitle(viewLast.getShowText(), 3);
	}

	/**
	 * 自定义如何显示选择的
	 */
	private void initListener() {
		viewFirst.setOnSelectListener(new ViewFirst.OnSelectListener() {

			@Override
			public void getValue(String value, String showText) {
				// Each filter listener follows the same steps: update the tab title, show the
				// loading dialog, store the chosen value, reset both indexes to 1 so the reply
				// replaces the list, and reload.
				onRefresh(viewFirst, showText);

				UIHelper.showLoading(JobList.this);
				PositionsId = value;
				CurrentPageIndex= pageIndex =1;
				refreshData();
			}
		});

		viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

			@Override
			public void getValue(String value, String showText) {
				onRefresh(viewRight, showText);

				UIHelper.showLoading(JobList.this);
				NatureId = value;
				CurrentPageIndex= pageIndex =1;
				refreshData();

			}
		});
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String value, String showText) {
				onRefresh(viewMiddle, showText);

				UIHelper.showLoading(JobList.this);
				DistrictID = value;
				CurrentPageIndex= pageIndex =1;
				refreshData();
			}
		});
		viewLast.setOnSelectListener(new ViewLast.OnSelectListener() {

			@Override
			public void getValue(String value, String showText) {
				// The "near" entry opens NearJobList instead of filtering; SearchType, the tab
				// title and the list stay as they were.
				if ("near".equals(value)) {
					Intent intent = new Intent();
					intent.setClass(JobList.this, NearJobList.class);
					startActivity(intent);
				} else {
					onRefresh(viewLast, showText);

					UIHelper.showLoading(JobList.this);
					SearchType = value;
					CurrentPageIndex= pageIndex =1;
					refreshData();
				}

			}
		});
	}

	private void onRefresh(View view, String showText) {
		// Closes the open drop-down before updating the title. For a view missing from mViewArray
		// the position is -1, and the title is left alone.
		expandTabView.onPressBack();
		int position = getPosition(view);
		if (position >= 0&&!expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
	}

	private int getPosition(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			// Compares by reference, so only the exact view instances added in initValue are
			// found.
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}
}
