/*
 * Signs the user in with an account and password, or hands off to registration or to the
 * phone-login screen. A successful response is parsed as a UserEntity, and the raw response text
 * is saved as the current user in AppConfig. Push alias and tags are then set from the parsed
 * entity. Finally the screen either opens the main tab activity or returns result 889, depending
 * on the IsGoMainTab extra it was started with.
 */
package com.PeldaVan.Users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

public class LoginActivity extends BaseActivity {

	private EditText usernameEditText;
	private EditText pwdEditText;
	private TextView Gotoreg;
	private Button loginButton;
	private TextView Phonelogin;

	/**
	 * Read from the launching intent, defaulting to true; false means the opener expects result
	 * 889 instead of a jump to the main tabs.
	 */
	public boolean IsGoMainTab = true;

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.login_button:

				String UserName = usernameEditText.getText().toString();
				String Password = pwdEditText.getText().toString();

				UIHelper.showLoading(LoginActivity.this);

				// The fields are sent exactly as typed, with no empty check; LoginHandler closes
				// the dialog shown just above.
				ApiClient.Login(UserName, Password, LoginHandler);
				break;

			case R.id.reg:
				Intent regIntent = new Intent(getApplication(),
						Register1.class);
				startActivity(regIntent);
				break;

			case R.id.phonelogin:
				Intent phoneloginIntent = new Intent(getApplication(),
						PhoneLogin.class);
				// The flag is passed on so that phone login can choose the same destination after
				// signing in.
				phoneloginIntent.putExtra("IsGoMainTab", IsGoMainTab);
				// 手机登录界面的结果交给打开本界面的界面
				phoneloginIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(phoneloginIntent);
				// Finishing right away, together with FORWARD_RESULT, lets phone login take this
				// screen's place so its result goes straight to the original opener.
				finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		SetBackButton();

		IsGoMainTab = getIntent().getBooleanExtra("IsGoMainTab", true);
		initView();

	}

	private void initView() {
		Gotoreg = (TextView) findViewById(R.id.reg);
		Phonelogin = (TextView) findViewById(R.id.phonelogin);
		usernameEditText = (EditText) findViewById(R.id.username);
		pwdEditText = (EditText) findViewById(R.id.pwd);
		loginButton = (Button) findViewById(R.id.login_button);

		Gotoreg.setOnClickListener(listener);
		Phonelogin.setOnClickListener(listener);
		loginButton.setOnClickListener(listener);
	}

	private AsyncHttpResponseHandler LoginHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(String content) {

			super.onSuccess(content);

			// Dialog为空，或者Dialog可见时
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(LoginActivity.this);

				UserEntity userentity = BeanParser.parser(content,
						new TypeToken<UserEntity>() {
						}.getType());
				if (BeanParser.checkIsSuccess(userentity, LoginActivity.this)) {
					AppConfig appConfig = AppConfig
							.getAppConfig(getApplication());
					// The unparsed response text is what gets saved, not the UserEntity object.
					appConfig.setCurrentUser(content);

					appContext.setAliasAndTags(userentity);

					if (IsGoMainTab) {
						Intent mainIntent = new Intent(getApplication(),
								MainTagActivity.class);
						startActivity(mainIntent);
					} else {
						// MyUser answers 889 by re-reading the cached user into its balance
						// fields, without a network call.
						LoginActivity.this.setResult(889);
					}
					finish();
				}
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			UIHelper.ToastMessage(LoginActivity.this, "网络异常，请检测您的手机是否连接到网络", 15);
			if (UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing()) {
				UIHelper.dismissLoading(LoginActivity.this);
			}
		}
	};
}
