/*
 * Invite screen that fills in the invite code and the points earned per invited registration from
 * the logged-in user's data.
 */
package com.PeldaVan.dagong;

import android.os.Bundle;
import android.widget.TextView;

import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.common.BaseActivity;

/**
 * 邀请赚钱：显示当前用户的邀请码和每邀请一人注册所得的积分
 */
public class WinActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_activity);
		SetBackButton();
		UserEntity user = appContext.CurrentUser(this, false);
		// With no saved user the login screen has already been started, so this screen closes
		// instead of showing empty values.
		if (user == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.InviteCode)).setText(String.valueOf(user.Data.InviteCode));
		((TextView) findViewById(R.id.winmoney)).setText("好友用你的邀请码注册，你得 "
				+ user.Data.Channel.RegIntegral + " 积分");
	}
}
