/*
 * Shows companies near the device as a pull-to-refresh list. onCreate starts the location client,
 * and its first fix is stored in mylocation and triggers refreshData, which asks the server for
 * one page of nearby jobs around that point. nearbyListHandler either replaces or appends the
 * returned entries, depending on how pageIndex compares with CurrentPageIndex, and then hands the
 * list to the adapter. Tapping a row opens JobList for that company, and the right button opens
 * the map screen with IsBack set to "1".
 */
package com.PeldaVan.Map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.PeldaVan.Adapter.NearCompanyAdapter;
import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Job.JobList;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.NearbyEntity;
import com.PeldaVan.bean.NearbyListEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class NearJobList extends BaseActivity {
	
	PullToRefreshListView pullToRefreshListView;
	NearCompanyAdapter nearCompanyAdapter;
	/**
	 * Backing list for nearCompanyAdapter; a page-1 response replaces this reference with the
	 * response data, and later pages are appended to it.
	 */
	ArrayList<NearbyEntity> nearbyEntities;
	Button btn_rightButton;
	/**
	 * The page requested next. Only pull-up raises it; a success that replaces the list resets it
	 * to 1, and a failure puts it back to CurrentPageIndex.
	 */
	private int pageIndex = 1;
    // 当前所在页标
    private int CurrentPageIndex = 1;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joblist_activity);
		
		btn_rightButton = (Button)findViewById(R.id.btn_right);
		btn_rightButton.setVisibility(View.VISIBLE);
		btn_rightButton.setBackgroundResource(R.drawable.location);
		btn_rightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NearJobList.this, NearJobMap.class);
				// With IsBack "1" the map screen shows a back button and finishes on the back key
				// instead of calling UIHelper.Exit.
				intent.putExtra("IsBack", "1");
				startActivity(intent);
			}
		});
		
		nearbyEntities = new ArrayList<NearbyEntity>();
		
		// The adapter and refresh listener must exist before location starts, because the first
		// fix leads to a response that calls nearCompanyAdapter and pullToRefreshListView.
		initListView();
		
		/**
		 * 本地定位
		 */
		UIHelper.showLoading(NearJobList.this);
		// 设置定位的相关配置
		mLocClient = new LocationClient(this); 
		// The listener is registered before start() so it is already attached when fixes begin
		// arriving.
		mLocClient.registerLocationListener(myListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 1000 ms, but MyLocationListener stops the client after the
		// first usable one.
		option.setScanSpan(1000);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	public void refreshData(){
		// 还没有定位（加载框被关掉后就下拉/上拉）：不请求，等首次定位再加载
		if (mylocation == null) {
			// Undoes a pull-up increment so the indexes stay equal, and ends the refresh
			// indicator, since no response will arrive to end it.
			pageIndex = CurrentPageIndex;
			pullToRefreshListView.onRefreshComplete();
			return;
		}
		// Longitude goes before latitude here; the page index chooses the page, and the response
		// handler decides between replace and append.
		ApiClient.GetNearbyJob(mylocation.getLongitude(), mylocation.getLatitude(), pageIndex, 0, 20, nearbyListHandler);
	}
	
	private void initListView(){
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		nearCompanyAdapter = new NearCompanyAdapter(getApplication(), nearbyEntities);
		nearCompanyAdapter.setListener(new NearCompanyAdapter.NearAdapterListener() {
			
			@Override
			public void onItemClick(NearbyEntity nearbyEntity) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
		        intent.setClass(NearJobList.this, JobList.class);
		        bundle.putString("companyId", String.valueOf(nearbyEntity.ID));
		        intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
    	pullToRefreshListView.setAdapter(nearCompanyAdapter);
    	// BOTH turns on pull-down (reload from page 1) and pull-up (next page).
    	pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    	
    	pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				Toast.makeText(NearJobList.this.getApplicationContext(), "下拉", Toast.LENGTH_SHORT).show();
				// Both are set to 1 so the handler sees them equal and replaces the list rather
				// than appending to it.
				CurrentPageIndex = pageIndex = 1;
				refreshData();
				
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the page after the last loaded one; for example, with
				// CurrentPageIndex 2 this requests page 3, and the handler appends it only on
				// success.
				pageIndex += 1;
				refreshData();
				
			}
    		
		});
    	
	}
	
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		super.onDestroy();
	}
	
    private AsyncHttpResponseHandler nearbyListHandler = new AsyncHttpResponseHandler(){
    	@Override
    	public void onSuccess(String content) {
    		super.onSuccess(content);
    		// Dismisses the loading dialog shown in onCreate once a response arrives.
    		if(UIHelper.loadDialog != null)
            {
                if (UIHelper.loadDialog.isShowing())
                {
                    UIHelper.dismissLoading(NearJobList.this);
                    
                }
            }
    		NearbyListEntity nearbyListEntity = BeanParser.parser(content, new TypeToken<NearbyListEntity>(){}.getType());
    		if(BeanParser.checkIsSuccess(nearbyListEntity, NearJobList.this))
    		{
    			// Equal indexes (first load or pull-down, both set to 1) replace the list.
    			if (CurrentPageIndex == pageIndex)
                {
                	// Replacing resets both indexes to 1, so the next pull-up requests page 2.
                	nearbyEntities = nearbyListEntity.getData();
                	CurrentPageIndex = 1;
                	pageIndex = 1;

                }
                else
                {
                    // Example: CurrentPageIndex 1 and pageIndex 2 after a pull-up; the entries are
                    // appended and CurrentPageIndex becomes 2, keeping the two equal again.
                    CurrentPageIndex = pageIndex;
                    nearbyEntities.addAll(nearbyListEntity.getData());
                }
    			nearCompanyAdapter.refreshData(nearbyEntities);
    		}
    		else
    		{
    			// 失败退回已加载的页，下次上拉再取这一页
    			pageIndex = CurrentPageIndex;
    		}
    		// Runs on both the success and the rejected-response paths, so the pull indicator
    		// never stays spinning.
    		pullToRefreshListView.onRefreshComplete();
    	}
    	
    	@Override
    	public void onFailure(Throwable error, String content) {
    		UIHelper.ToastMessage(NearJobList.this, "网络异常，请检测您的手机是否连接到网络", 15);
    		// Rolls back the page that failed, so the next pull-up asks for the same page again.
    		pageIndex = CurrentPageIndex;
    		pullToRefreshListView.onRefreshComplete();
            if(UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing())
            {
                UIHelper.dismissLoading(NearJobList.this);
            }
    	}
    };
    
    LocationClient mLocClient;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Only the first non-null fix is used: it becomes the search centre for every later page
     * request.
     */
    public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// 这里得到可以显示自己位置的经纬度
			if(location != null && isFirstLoc)
            {
                // The flag is cleared before loading, so fixes that arrive before stop() takes
                // effect do not start a second request.
                isFirstLoc = false;
                mylocation = location;
            	refreshData();
            	mLocClient.stop();
            }
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
    
    /**
     * Stays false after the first fix; mylocation is never updated after that.
     */
    boolean isFirstLoc = true;// 是否首次定位
    BDLocation mylocation;
}
