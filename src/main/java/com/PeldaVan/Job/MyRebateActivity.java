/*
 * Lists the user's rebates in a pull-to-refresh view, fetched page by page through
 * ApiClient.GetMyRebate and shown by MyRebateAdapter as MyJobEntity rows. onCreate builds the list
 * first, because RebateListHandler uses the adapter and the list view when the reply arrives.
 * Pull-down sets both indexes to 1 so the reply replaces the list. Pull-up raises only pageIndex
 * so the reply is appended, and a failed or rejected reply sets pageIndex back to the last merged
 * page. Tapping a row only shows a toast.
 */
package com.PeldaVan.Job;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.PeldaVan.Adapter.MyRebateAdapter;
import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.MyJobEntity;
import com.PeldaVan.bean.MyJobListEntity;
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

public class MyRebateActivity extends BaseActivity
{
	PullToRefreshListView pullToRefreshListView;
	MyRebateAdapter myRebateAdapter;
	ArrayList<MyJobEntity> jobs;
	public boolean isSelf;
	private int pageIndex = 1;//当前点击按需加载的页数
	private int CurrentPageIndex = 1;//当前加载页数
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joblist_activity);
		SetBackButton();
		jobs = new ArrayList<>();
		initListView();
		refreshData();
	}

	// 刷新数据
	public void refreshData()
	{
		// No filters are sent, only the page number as a string; the reply goes to
		// RebateListHandler.
		ApiClient.GetMyRebate(this,String.valueOf(pageIndex), RebateListHandler);
	}

	// 返利列表
	private AsyncHttpResponseHandler RebateListHandler = new AsyncHttpResponseHandler()
	{
		@Override
		public void onSuccess(String content)
		{
			super.onSuccess(content);
			if (UIHelper.loadDialog != null && UIHelper.loadDialog.isShowing())
			{
				UIHelper.dismissLoading(MyRebateActivity.this);
			}
			MyJobListEntity resp = BeanParser.parser(content, new TypeToken<MyJobListEntity>()
			{
			}.getType());
			if (BeanParser.checkIsSuccess(resp, MyRebateActivity.this))
			{
				// 全部重新加载 更新，否则插入新的
				if (CurrentPageIndex == pageIndex)
				{
					// Equal indexes mean page 1 was requested fresh, so the reply replaces the
					// list. After one pull-up, the indexes are 2 and 1, so the else branch appends
					// page 2 and records 2 as loaded.
					jobs = resp.getData();
					CurrentPageIndex = pageIndex = 1;
				} else
				{
					CurrentPageIndex = pageIndex;
					jobs.addAll(resp.getData());
				}
				// The adapter gets the list again because the replace branch assigns a new
				// reference.
				myRebateAdapter.refreshData(jobs);
			} else
			{
				// 失败退回已加载的页，下次上拉再取这一页
				pageIndex = CurrentPageIndex;
			}
			pullToRefreshListView.onRefreshComplete();
		}
		;

		@Override
		public void onFailure(Throwable error, String content)
		{
			UIHelper.ToastMessage(MyRebateActivity.this, "网络异常，请检测您的手机是否连接到网络", 15);
			// Retry rule: if page 3 fails while CurrentPageIndex is 2, pageIndex returns to 2, and
			// the next pull-up requests page 3 again.
			pageIndex = CurrentPageIndex;
			pullToRefreshListView.onRefreshComplete();
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing())
			{
				UIHelper.dismissLoading(MyRebateActivity.this);
			}
		}
	}
	;

	private void initListView()
	{
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		myRebateAdapter = new MyRebateAdapter(getApplication(), jobs);
		myRebateAdapter.setListener(new MyRebateAdapter.MyRebateAdapterListener()
		{

			@Override
			public void onItemClick(MyJobEntity jobEntity)
			{
				Toast.makeText(getApplicationContext(), "你按下了选项：", Toast.LENGTH_SHORT).show();
			}
		});
		pullToRefreshListView.setAdapter(myRebateAdapter);
		pullToRefreshListView.setMode(Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				Toast.makeText(getApplicationContext(), "下拉", Toast.LENGTH_SHORT).show();
				// Back to the first page with equal indexes, so the reply replaces the list.
				CurrentPageIndex = pageIndex = 1;
				refreshData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// CurrentPageIndex is left behind on purpose; the difference tells the handler to
				// append.
				pageIndex = pageIndex + 1;
				refreshData();
			}
		});
	}
}
