/*
 * Shows the account page with the point balance, cash amount and work status taken from the cached
 * user. Taps open the withdraw, exchange, job, rebate, win, withdrawal-history, attendance or
 * work-status screens, or log out. Child screens started for a result report back through
 * onActivityResult. There, codes 900 and 21, like a pull on the scroll view, send a new login
 * request, and LoginHandler saves the response and redraws the page through initData. The
 * userentity field is the shared copy of the cached user; the listener, refresh and result paths
 * read the account and password from it.
 */
package com.PeldaVan.Users;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Attendance.AttendanceWeb;
import com.PeldaVan.Job.MyJobActivity;
import com.PeldaVan.Job.MyRebateActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;
import com.PeldaVan.dagong.WinActivity;
import com.PeldaVan.dagong.popWorkStatus;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyUser extends BaseActivity {

    Button withdrawButton;
    Button exchangeIntegralButton;
    Button logoutButton;
    TextView amountTextView;
    TextView integralTextView;
    LinearLayout myjobLayout;
    LinearLayout recommendLayout;
    LinearLayout myRebateLayout;
    LinearLayout winLayout;
    LinearLayout withdrawhistoryLayout;
    LinearLayout myjobStateLayout;
    LinearLayout myAttendanceRecordLayout;
    TextView myStateTextView;


    PullToRefreshScrollView pullToRefreshScrollView;

    UserEntity userentity;

    /**
     * Request code for popWorkStatus; a result of 21 from that screen triggers a user reload.
     */
    int requestCode = 20;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            // Cases that return start their own activity, either for a result or with a separate
            // intent; cases that break share the startActivity call at the end.
            switch (v.getId()) {

                case R.id.withdraw:
                    intent.setClass(MyUser.this, Withdraw.class);
                    MyUser.this.startActivityForResult(intent, 888);
                    return;
                case R.id.exchangeIntegral:
                    intent.setClass(MyUser.this, ExchangeIntegral.class);
                    MyUser.this.startActivityForResult(intent, 888);
                    return;
                case R.id.myjobState:
                    // The cached user is re-read here, so the status screen opens only while a
                    // user is cached.
                    userentity = appContext.CurrentUser(MyUser.this, false);
                    if (userentity != null) {
                        //修改状态
                        Intent startintent = new Intent(MyUser.this, popWorkStatus.class);
                        MyUser.this.startActivityForResult(startintent, requestCode);
                    }
                    return;
                case R.id.myjob:
                    intent.setClass(MyUser.this, MyJobActivity.class);
                    intent.putExtra("isSelf", true);
                    break;
                case R.id.Recommend:
                    intent.setClass(MyUser.this, MyJobActivity.class);
                    intent.putExtra("isSelf", false);
                    break;
                case R.id.MyRebate:
                    intent.setClass(MyUser.this, MyRebateActivity.class);
                    break;
                case R.id.win:
                    intent.setClass(MyUser.this, WinActivity.class);
                    break;
                case R.id.withdrahistory:
                    intent.setClass(MyUser.this, Withdrawhistory.class);
                    break;
                case R.id.MyAttendanceRecor:
                    Intent resultIntent = new Intent(MyUser.this, AttendanceWeb.class);//定义一个意图
                    Bundle bundle = new Bundle();
                    // Account and password go to the attendance page as URL-encoded query
                    // parameters; userentity must be non-null, and initData sets it only when a
                    // user is cached.
                    String UrlString = "https://app.example/Attendance/MyAttendanceRecorApp?Account=" + Uri.encode(userentity.Data.Account) + "&pwd=" + Uri.encode(userentity.Data.PWD);
                    bundle.putString("urlString", UrlString);
                    resultIntent.putExtras(bundle);
                    startActivity(resultIntent);
                    return;
                case R.id.Logout:
                    //退出登陆，清空当前用户
                    appConfig.setCurrentUser("");
                    intent.setClass(MyUser.this, MainTagActivity.class);
                    // The intent is already set at this point, so the main tab screen still starts
                    // after finish is called.
                    finish();
                    break;
                default:
                    break;
            }
            if (v.getId() != R.id.myjobState) {
                startActivity(intent);
            }
        }
    };

    private AsyncHttpResponseHandler LoginHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(String content) {

            super.onSuccess(content);

            //Dialog可见时只关闭Dialog，否则刷新用户信息
            if (UIHelper.loadDialog != null && UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(MyUser.this);
            } else {

                UserEntity userentity = BeanParser.parser(content, new TypeToken<UserEntity>() {
                }.getType());
                if (BeanParser.checkIsSuccess(userentity, MyUser.this)) {
                    // The fresh response must be saved before initData reads the cache back, or
                    // the page would redraw stale values.
                    appConfig.setCurrentUser(content);
                    initData();
                    UIHelper.ToastMessage(MyUser.this, "刷新用户信息完成", 15);
                }
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            UIHelper.ToastMessage(MyUser.this, "网络异常，请检测您的手机是否连接到网络", 15);
            if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
                UIHelper.dismissLoading(MyUser.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_activity);

        initView();
        initListView();
        initData();

    }

    private void initView() {

        withdrawButton = (Button) findViewById(R.id.withdraw);
        exchangeIntegralButton = (Button) findViewById(R.id.exchangeIntegral);
        amountTextView = (TextView) findViewById(R.id.amount_textview);
        integralTextView = (TextView) findViewById(R.id.Integral_textview);
        myStateTextView = (TextView) findViewById(R.id.myState);
        logoutButton = (Button) findViewById(R.id.Logout);
        myjobLayout = (LinearLayout) findViewById(R.id.myjob);
        recommendLayout = (LinearLayout) findViewById(R.id.Recommend);
        myRebateLayout = (LinearLayout) findViewById(R.id.MyRebate);
        myjobStateLayout = (LinearLayout) findViewById(R.id.myjobState);
        winLayout = (LinearLayout) findViewById(R.id.win);
        withdrawhistoryLayout = (LinearLayout) findViewById(R.id.withdrahistory);
        myAttendanceRecordLayout = (LinearLayout) findViewById(R.id.MyAttendanceRecor);

        withdrawButton.setOnClickListener(listener);
        logoutButton.setOnClickListener(listener);
        myjobLayout.setOnClickListener(listener);
        recommendLayout.setOnClickListener(listener);
        myRebateLayout.setOnClickListener(listener);
        winLayout.setOnClickListener(listener);
        withdrawhistoryLayout.setOnClickListener(listener);
        exchangeIntegralButton.setOnClickListener(listener);
        myjobStateLayout.setOnClickListener(listener);
        myAttendanceRecordLayout.setOnClickListener(listener);
    }

    private void initData() {

        userentity = appContext.CurrentUser(this, false);
        if (userentity != null) {
            integralTextView.setText(String.valueOf(userentity.Data.Integral));
            amountTextView.setText(String.valueOf(userentity.Data.Amount));

            String WorkStatus = "";
            // Codes other than 0, 1 and 2 leave the status text blank.
            switch (Integer.valueOf(userentity.Data.WorkStatus)) {
                case 0:
                    WorkStatus = "找工作";
                    break;
                case 1:
                    WorkStatus = "在职";
                    break;
                case 2:
                    WorkStatus = "换工作";
                    break;
                default:
                    break;
            }

            myStateTextView.setText(WorkStatus);
        }
    }

    public void refreshData() {

        // Only shows the loading dialog; no request is sent.
        UIHelper.showLoading(getApplication());
    }

    private void initListView() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_ScrollView);
        // Only pulling from the top starts a refresh.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        //刷新，把用户信息重新刷新一次
                        pullToRefreshScrollView.onRefreshComplete();
                        ApiClient.Login(userentity.Data.Account, userentity.Data.PWD, LoginHandler);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 888 is the request code for both Withdraw and ExchangeIntegral; a result of 0,
        // Activity.RESULT_CANCELED, makes the page check whether a user is still saved.
        if (requestCode == 888) {
            if (resultCode == 0) {
                String CurrentUser = appConfig.getCurrentUser();
                if (CurrentUser == null || CurrentUser.length() < 2) {
                    Intent intent = new Intent(getApplicationContext(), MainTagActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            // 889 redraws the balances from the cache without a network call, unlike 900.
            if (resultCode == 889) {
                resultLogin();
            }

            // ExchangeIntegral returns 900 after a successful exchange.
            if (resultCode == 900) {
                //刷新用户信息
                ApiClient.Login(userentity.Data.Account, userentity.Data.PWD, LoginHandler);
            }

        }
        // this.requestCode is the field (20), because the parameter shadows it.
        if (requestCode == this.requestCode && resultCode == 21) {
            //刷新用户信息
            ApiClient.Login(userentity.Data.Account, userentity.Data.PWD, LoginHandler);
        }
    }

    /**
     * Unlike initData, this leaves the work status text untouched.
     */
    private void resultLogin() {
        userentity = appContext.CurrentUser(this, false);
        if (userentity != null) {
            integralTextView.setText(String.valueOf(userentity.Data.Integral));
            amountTextView.setText(String.valueOf(userentity.Data.Amount));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back hands off to UIHelper.Exit instead of finishing this screen; returning true
        // consumes every key-up, not only Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            UIHelper.Exit(this, false);
        }
        return true;
    }
}
