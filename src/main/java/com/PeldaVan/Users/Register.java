/*
 * Collects the phone, SMS code, invite code and password on one screen and registers them in one
 * request. The code button asks ApiClient.getValidateCode for an SMS. On success the button
 * disables itself for a 60-second countdown driven by a Handler. The register button sends all
 * five values through BindingInviteCode. Each async handler checks the shared loading dialog
 * before parsing the reply and relies on BeanParser to show errors; on success, a dialog with the
 * server message leads to LoginActivity.
 */
package com.PeldaVan.Users;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.RegisterEntity;
import com.PeldaVan.bean.ValidateCode;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

/**
 * 注册 输入手机号、验证码、邀请码和密码
 * 
 */
public class Register extends BaseActivity {
	EditText mEtCode;
	EditText phoneEditText;
	EditText Et_InviteCode;
	EditText Et_ConfirmPassword;
	EditText Et_Password;
	Button mBtnCode;
	Button reg_button;

	View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			// All five fields are read on every click, whichever view was pressed.
			String pwd = Et_Password.getText().toString();
			String Cfpwd = Et_ConfirmPassword.getText().toString();
			String Incode = Et_InviteCode.getText().toString();
			String phone = phoneEditText.getText().toString();
			String etCode = mEtCode.getText().toString();

			switch (v.getId()) {
			case R.id.reg_button:
				// The two passwords must match exactly. This is the only local check, so an empty
				// phone, code or invite code is still sent.
				if (!pwd.equals(Cfpwd)) {
					UIHelper.ToastMessage(Register.this, "二次输入的密码不相同", 15);
					break;
				}
				UIHelper.showLoading(Register.this);
				// Both password entries are sent, not just one, along with the code the user
				// typed.
				ApiClient.BindingInviteCode(phone, Incode, pwd, Cfpwd, etCode,
						BindingInviteCodeHandler);
				break;
			case R.id.btncode:
				if (phone.length() < 1) {
					UIHelper.ToastMessage(Register.this, "请输入您的手机号", 15);
					break;
				}
				UIHelper.showLoading(Register.this);
				ApiClient.getValidateCode(phone, validateCodeHandler);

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
			// A reply is handled only while no loading dialog exists or it is still showing; a
			// reply that arrives after the dialog was closed is ignored.
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(Register.this);
				// 字符串转成Bean类
				ValidateCode validateCode = BeanParser.parser(
						content, new TypeToken<ValidateCode>() {
						}.getType());
				// 如果有错误信息会在里面进行弹窗了
				if (BeanParser.checkIsSuccess(validateCode, Register.this)) {
					// 验证码以短信发到手机，由用户自己填写
					mEtCode.requestFocus();
					mBtnCode.setEnabled(false);
					UIHelper.dismissLoading(Register.this);
					// 开始计时器
					time = 60;
					killMe = false;
					runnable.run();
				}
			}
		}

		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(Register.this,
					"网络异常，请检测您的手机是否连接到网络", 15);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(Register.this);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		initView();
	}

	private void initView() {
		SetBackButton();
		mEtCode = (EditText) findViewById(R.id.etcode);
		phoneEditText = (EditText) findViewById(R.id.Etphone);
		mBtnCode = (Button) findViewById(R.id.btncode);
		reg_button = (Button) findViewById(R.id.reg_button);
		Et_ConfirmPassword = (EditText) findViewById(R.id.Et_ConfirmPassword);
		Et_InviteCode = (EditText) findViewById(R.id.Et_InviteCode);
		Et_Password = (EditText) findViewById(R.id.Et_Password);
		mBtnCode.setOnClickListener(listener);
		reg_button.setOnClickListener(listener);

	}

	/**
	 * Bound to the main thread's looper because the activity is built there, so ticks can update
	 * the button.
	 */
	private Handler cutHandler = new Handler();
	private int time = 60;
	private boolean killMe = false;

	public Runnable runnable = new Runnable() {
		public void kill() {
			killMe = true;
		}

		public void run() {
			// Stops reposting once killMe is set, which happens when the countdown reaches 0.
			if (!killMe) {
				refreshTime(1);
				cutHandler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Each tick takes one second off time. From 60 the button shows 59秒 down to 1秒, and the tick
	 * that reaches 0 restores the label, re-enables the button and sets killMe.
	 */
	public void refreshTime(long cutTime) {
		time -= cutTime;
		if (time > 0) {
			mBtnCode.setText(time + "秒");
		} else {
			mBtnCode.setText("获取验证码");
			mBtnCode.setEnabled(true);
			killMe = true;
		}
	}

	/**
	 * Removing the callbacks keeps a running countdown from touching views after the screen is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		// 界面关闭时停止倒计时
		cutHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * 验证码和邀请码是否正确
	 */
	private AsyncHttpResponseHandler BindingInviteCodeHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(String content) {
			super.onSuccess(content);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(Register.this);

				// 字符串转成Bean类
				RegisterEntity registerentity = BeanParser
						.parser(content, new TypeToken<RegisterEntity>() {
						}.getType());
				// 如果有错误信息会在里面进行弹窗了
				if (BeanParser.checkIsSuccess(registerentity, Register.this)) {
					// Only pressing 确定 moves on: it opens LoginActivity and closes this screen, so
					// the user continues at the login screen.
					Dialog alertDialog = new AlertDialog.Builder(Register.this)
							.setTitle("消息提醒")
							.setMessage(registerentity.getData().getmessage())
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													Register.this,
													LoginActivity.class);
											startActivity(intent);
											finish();

										}
									}).create();
					alertDialog.show();

				}
			}
		}

		// On a network failure the toast is shown first, and the loading dialog is closed if it is
		// still up, leaving the form as it was for another try.
		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(Register.this,
					"网络异常，请检测您的手机是否连接到网络", 15);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(Register.this);
			}
		}
	};
}
