/*
 * Shows a pull-to-refresh list of Recommend items that are built locally, with no request made.
 * Each item carries only its loop index as ID. refreshData appends ten items to the shared list
 * and passes that list to a single adapter. initListView binds that adapter, so refreshData must
 * run first or the view gets a null adapter. Pulling down only redraws the current list, while
 * pulling up appends ten more items.
 */
package com.PeldaVan.Users;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.PeldaVan.Adapter.RecommendAdapter;
import com.PeldaVan.bean.Recommend;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.dagong.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MyRecommend extends BaseActivity {

    RecommendAdapter recommendAdapter;
    PullToRefreshListView pullToRefreshListView;
    ArrayList<Recommend> recommends;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.myrecommend_activity);
        SetBackButton();
        recommends = new ArrayList<>();
        refreshData();
        initListView();
    }

    public void refreshData() {

        // Every call adds ten items with IDs 0 to 9, so after one pull-up the list holds 20 items
        // and the IDs repeat.
        for (int j = 0; j < 10; j++) {
            Recommend recommend = new Recommend();
            recommend.setID(j);
            recommends.add(recommend);
        }
        // 只建一次适配器，上拉时刷新的是列表上的那个
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendAdapter(getApplication(), recommends);
            recommendAdapter.setListener(new RecommendAdapter.RecommendAdapterListener() {

                @Override
                public void onItemClick(Recommend recommend) {
                    // The message does not include which item was pressed.
                    Toast.makeText(getApplicationContext(), "你按下了选项：", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The same list instance is handed back on every call, so the adapter always sees the
        // whole accumulated list.
        recommendAdapter.refreshData(recommends);
    }

    private void initListView() {

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        pullToRefreshListView.setAdapter(recommendAdapter);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                //下拉刷新
                Toast.makeText(getApplicationContext(), "下拉", Toast.LENGTH_SHORT).show();
                recommendAdapter.refreshData(recommends);
                // The refresh is closed at once because the reload above runs synchronously.
                pullToRefreshListView.onRefreshComplete();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                //上拉刷新
                Toast.makeText(getApplicationContext(), "上拉", Toast.LENGTH_SHORT).show();
                refreshData();
                pullToRefreshListView.onRefreshComplete();
            }

        });
    }
}
