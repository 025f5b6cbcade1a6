/*
 * Lets a user sign in with a phone number and an SMS code instead of a password. One click
 * listener serves three views: the code button asks for an SMS code, the login button sends the
 * phone and code, and the text link hands off to LoginActivity. Both requests report to async
 * handlers. Each handler first checks the shared loading dialog, then parses the reply and lets
 * BeanParser show any error. A Handler-driven runnable counts the code button down from 60 so it
 * cannot be pressed again, and onDestroy cancels it.
 */
package com.PeldaVan.Users;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.bean.ValidateCode;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

/**
 * 手机验证码登陆界面
 */

public class PhoneLogin extends BaseActivity {
	EditText mEtCode;
	EditText phoneEditText;
	Button btncode, loginButton;
	TextView gotologinTextView;
	// 是否跳转到首页
	public boolean IsGoMainTab = true;

	View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			String phone = phoneEditText.getText().toString();
			String etCode = mEtCode.getText().toString();

			switch (v.getId()) {
			case R.id.login_button:
				// An empty field is caught here with a toast and nothing is sent; no other format
				// check is made on this screen.
				if (phone.length() < 1) {
					UIHelper.ToastMessage(PhoneLogin.this, "请输入您的手机号", 15);
					break;
				}
				if (etCode.length() < 1) {
					UIHelper.ToastMessage(PhoneLogin.this, "请输入您的登入验证码", 15);
					break;
				}
				// The loading dialog is shown before the request because both handlers look at
				// UIHelper.loadDialog to decide whether to process the reply.
				UIHelper.showLoading(PhoneLogin.this);
				ApiClient.LoginCode(phone, etCode, LoginCodeHandler);

				break;
			case R.id.btncode:
				if (phone.length() < 1) {
					UIHelper.ToastMessage(PhoneLogin.this, "请输入您的手机号", 15);
					break;
				}
				UIHelper.showLoading(PhoneLogin.this);
				ApiClient.GetvalidationLoginCode(phone, validateCodeHandler);

				break;
			case R.id.Gotologin:
				Intent loginIntent = new Intent(getApplication(),
						LoginActivity.class);
				// The flag received in onCreate is passed on so LoginActivity makes the same
				// choice between opening the main tab and returning a result.
				loginIntent.putExtra("IsGoMainTab", IsGoMainTab);
				// 登录界面的结果交给打开本界面的界面
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(loginIntent);
				finish();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 验证码
	 */
	private AsyncHttpResponseHandler validateCodeHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(String content) {
			super.onSuccess(content);
			// A reply is processed only when no loading dialog exists or it is still showing; if
			// the dialog exists but was closed, the reply is dropped.
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(PhoneLogin.this);
				// 字符串转成Bean类
				ValidateCode validateCode = BeanParser.parser(
						content, new TypeToken<ValidateCode>() {
						}.getType());
				// 如果有错误信息会在里面进行弹窗了
				if (BeanParser.checkIsSuccess(validateCode, PhoneLogin.this)) {
					// 验证码以短信发到手机，由用户自己填写
					mEtCode.requestFocus();
					btncode.setEnabled(false);
					UIHelper.dismissLoading(PhoneLogin.this);
					// 开始计时器
					time = 60;
					// Clearing killMe re-arms the runnable after an earlier countdown stopped it,
					// and calling run directly makes the first tick immediate, so the button shows
					// 59秒 at once.
					killMe = false;
					runnable.run();
				}
			}
		}

		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(PhoneLogin.this,
					"网络异常，请检测您的手机是否连接到网络", 15);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(PhoneLogin.this);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonelogin_activity);
		// Defaults to true when the caller passes no extra, so a plain launch opens
		// MainTagActivity after login.
		IsGoMainTab = getIntent().getBooleanExtra("IsGoMainTab", true);
		initView();
	}

	private void initView() {
		SetBackButton();
		mEtCode = (EditText) findViewById(R.id.etcode);
		phoneEditText = (EditText) findViewById(R.id.Etphone);
		btncode = (Button) findViewById(R.id.btncode);
		loginButton = (Button) findViewById(R.id.login_button);
		gotologinTextView = (TextView) findViewById(R.id.Gotologin);
		btncode.setOnClickListener(listener);
		loginButton.setOnClickListener(listener);
		gotologinTextView.setOnClickListener(listener);

	}

	/**
	 * Created while the activity is constructed on the main thread, so posted ticks run there and
	 * may update views.
	 */
	private Handler cutHandler = new Handler();
	private int time = 60;
	private boolean killMe = false;

	public Runnable runnable = new Runnable() {
		public void kill() {
			killMe = true;
		}

		public void run() {
			// Once killMe is true the runnable neither updates the button nor reposts itself,
			// which ends the loop.
			if (!killMe) {
				refreshTime(1);
				cutHandler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Subtracts cutTime from time. With time at 1, a tick of 1 reaches 0, so the label is reset,
	 * the button is enabled again and killMe stops the loop, about 59 seconds after the code was
	 * sent.
	 */
	public void refreshTime(long cutTime) {
		time -= cutTime;
		if (time > 0) {
			btncode.setText(time + "秒");
		} else {
			btncode.setText("获取验证码");
			btncode.setEnabled(true);
			killMe = true;
		}
	}

	/**
	 * Pending ticks are removed so none runs against the views of a finished activity.
	 */
	@Override
	protected void onDestroy() {
		// 界面关闭时停止倒计时
		cutHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * 手机验证码是否正确
	 */
	private AsyncHttpResponseHandler LoginCodeHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(String content) {
			super.onSuccess(content);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(PhoneLogin.this);
				// 字符串转成Bean类
				UserEntity userentity = BeanParser.parser(content,
						new TypeToken<UserEntity>() {
						}.getType());

				// 如果有错误信息会在里面进行弹窗了
				if (BeanParser.checkIsSuccess(userentity, PhoneLogin.this)) {
					// The raw reply string is stored as the current user, not the parsed entity.
					AppConfig.getAppConfig(getApplication()).setCurrentUser(
							content);
					appContext.setAliasAndTags(userentity);
					if (IsGoMainTab) {
						Intent mainIntent = new Intent(getApplication(),
								MainTagActivity.class);
						startActivity(mainIntent);
					} else {
						// When the caller asked not to open the main tab, it receives result code
						// 889 instead.
						setResult(889);
					}
					finish();
				}
			}
		}

		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(PhoneLogin.this,
					"网络异常，请检测您的手机是否连接到网络", 15);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(PhoneLogin.this);
			}
		}
	};

}
