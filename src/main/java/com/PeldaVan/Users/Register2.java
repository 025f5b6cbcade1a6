/*
 * The second registration step: the user sets a password for the phone number passed in by
 * Register1. The number arrives as the "phone" extra, is shown in a TextView and is sent with both
 * password entries to RegisterUser. On success a dialog shows the server message. Once it is
 * confirmed, Register3 opens with the same phone extra.
 */
package com.PeldaVan.Users;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.RegisterEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

/**
 * 注册 输入密码 分为三步
 * 
 */
public class Register2 extends BaseActivity {
	EditText Et_ConfirmPassword;
	EditText Et_Password;
	Button reg_button;
	/**
	 * Set only from the intent in initView; it stays null if the extra is absent.
	 */
	String phone;
	TextView phoneTextView;
	View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			String pwd = Et_Password.getText().toString();
			String Cfpwd = Et_ConfirmPassword.getText().toString();

			switch (v.getId()) {
			case R.id.reg_button:
				// The loading dialog is shown before the password check, so the mismatch branch
				// has to dismiss it again before the toast.
				UIHelper.showLoading(Register2.this);
				if (!pwd.equals(Cfpwd)) {
					if (UIHelper.loadDialog != null
							&& UIHelper.loadDialog.isShowing()) {
						UIHelper.dismissLoading(Register2.this);
					}
					UIHelper.ToastMessage(Register2.this, "二次输入的密码不相同", 15);
					break;
				}
				ApiClient.RegisterUser(phone, pwd, Cfpwd,
						RegisterUserCodeHandler);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 注册用户
	 */
	private AsyncHttpResponseHandler RegisterUserCodeHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(String content) {
			super.onSuccess(content);
			// The reply here is always parsed; the dialog state only decides whether to dismiss
			// it.
			if (UIHelper.loadDialog != null && UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(Register2.this);
			}

			// 字符串转成Bean类
			RegisterEntity registerentity = BeanParser.parser(
					content, new TypeToken<RegisterEntity>() {
					}.getType());
			// 如果有错误信息会在里面进行弹窗了
			if (BeanParser.checkIsSuccess(registerentity, Register2.this)) {
				Dialog alertDialog = new AlertDialog.Builder(Register2.this)
						.setTitle("消息提醒")
						.setMessage(registerentity.getData().getmessage())
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												Register2.this,
												Register3.class);
										// The phone from the intent, not a text field, is passed
										// on, so Register3 receives the same number Register1
										// checked.
										intent.putExtra("phone", phone);
										startActivity(intent);
										finish();

									}
								}).create();
				alertDialog.show();

			}

		}

		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(Register2.this,
					"网络异常，请检测您的手机是否连接到网络", 15);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(Register2.this);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register2_activity);
		initView();
	}

	private void initView() {
		SetBackButton();
		reg_button = (Button) findViewById(R.id.reg_button);
		Et_ConfirmPassword = (EditText) findViewById(R.id.Et_ConfirmPassword);
		Et_Password = (EditText) findViewById(R.id.Et_Password);
		phoneTextView = (TextView) findViewById(R.id.phone);
		reg_button.setOnClickListener(listener);
		// Read after the views are bound so the number can be shown right away.
		phone = getIntent().getStringExtra("phone");
		phoneTextView.setText(phone);

	}

}
