/*
 * Paged list of past withdrawals in a list that can be pulled in both directions. Pull-down
 * reloads page 1 and pull-up asks for the next page; each request goes through refreshData to
 * ApiClient.GetWithdrawhistory, and the reply arrives in WithdrawhistoryHandler. The pair
 * pageIndex and CurrentPageIndex decides whether a reply replaces the list or is appended, and any
 * failure rolls pageIndex back. The list is passed to the adapter after each successful reply.
 */
package com.PeldaVan.Users;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.PeldaVan.Adapter.WithdrawhistoryAdapter;
import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.WithdrawhistoryEntity;
import com.PeldaVan.bean.WithdrawhistoryListEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

//提现记录列表，用了Android-pull-to-refresh
public class Withdrawhistory extends BaseActivity {

    /**
     * Page to request next. Pull-up raises it, pull-down resets it to 1 and a failed request
     * puts it back to CurrentPageIndex.
     */
    private int pageIndex=1;//分页
    /**
     * Last page whose rows were accepted; the handler compares it with pageIndex to choose between
     * replacing and appending.
     */
    private int CurrentPageIndex=1;//当前的分页

    PullToRefreshListView pullToRefreshListView;

    /**
     * Created empty in onCreate before initListView so the adapter starts with a non-null list; a
     * reply for the first page replaces it.
     */
    ArrayList<WithdrawhistoryEntity> withdrawhistoryEntities;
    WithdrawhistoryAdapter withdrawhistoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joblist_activity);
        SetBackButton();

        withdrawhistoryEntities=new ArrayList<WithdrawhistoryEntity>();
        initListView();
        refreshData();
    }

    public void refreshData()
    {
        // The page number is sent as a string; no loading dialog is opened here, so the handler's
        // dismiss checks only close one opened elsewhere.
        ApiClient.GetWithdrawhistory(this,String.valueOf(pageIndex),WithdrawhistoryHandler);
    }

    private void initListView() {
        pullToRefreshListView=(PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        withdrawhistoryAdapter=new WithdrawhistoryAdapter(getApplication(), withdrawhistoryEntities);
        withdrawhistoryAdapter.setListener(new WithdrawhistoryAdapter.WithdrawhistoryEntityAdapterListener() {
            @Override
            public void onItemClick(WithdrawhistoryEntity withdrawhistoryEntity) {
                Toast.makeText(getApplicationContext(), "你按下了选项：", Toast.LENGTH_SHORT).show();
            }
        });
        pullToRefreshListView.setAdapter(withdrawhistoryAdapter);
        // BOTH turns on pull-down and pull-up, which reach the two callbacks of OnRefreshListener2
        // below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Toast.makeText(getApplicationContext(), "下拉", Toast.LENGTH_SHORT).show();
                //下拉刷新从第一页重新加载
                pageIndex=1;
                CurrentPageIndex=1;
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // CurrentPageIndex is left alone so that the handler sees the two differ and
                // appends the reply.
                pageIndex=pageIndex+1;
                refreshData();
            }
        });
    }

    private AsyncHttpResponseHandler WithdrawhistoryHandler =new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            if(UIHelper.loadDialog != null && UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(Withdrawhistory.this);
            }
            WithdrawhistoryListEntity resp = BeanParser.parser(content, new TypeToken<WithdrawhistoryListEntity>() {}.getType());
            if (BeanParser.checkIsSuccess(resp, Withdrawhistory.this)) {
                // Trace: first load has both at 1 and replaces; pull-up makes 2 against 1, which
                // appends and sets CurrentPageIndex to 2; another pull-up makes 3 against 2 and
                // appends again; pull-down sets both to 1 and replaces.
                if (CurrentPageIndex == pageIndex) {
                    withdrawhistoryEntities = resp.getData();
                    // After a replace both go back to 1, so the next pull-up asks for page 2.
                    CurrentPageIndex = 1;
                    pageIndex = 1;

                } else {

                    CurrentPageIndex = pageIndex;
                    // The new page's rows go after those already shown.
                    withdrawhistoryEntities.addAll(resp.getData());
                }
                withdrawhistoryAdapter.refreshData(withdrawhistoryEntities);
            } else {
                // 失败退回已加载的页，下次上拉再取这一页
                pageIndex = CurrentPageIndex;
            }
            // Stops the pull spinner, whatever the reply.
            pullToRefreshListView.onRefreshComplete();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            UIHelper.ToastMessage(Withdrawhistory.this,"网络异常，请检测您的手机是否连接到网络",15);
            // Rolls back the page, so a failed pull-up for page 3 leaves pageIndex at 2 and the
            // next pull-up asks for page 3 again.
            pageIndex = CurrentPageIndex;
            // The spinner has to be stopped on failure too, or the list stays in its refreshing
            // state.
            pullToRefreshListView.onRefreshComplete();
            // dismissLoading is called when no dialog exists or when it is showing.
            if(UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(Withdrawhistory.this);
            }
        }
    };
}
