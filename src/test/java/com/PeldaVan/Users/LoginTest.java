package com.PeldaVan.Users;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.PeldaVan.AppTest;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.R;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends AppTest {

	@Test
	public void loginStoresUserAndOpensMainScreen() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.username, "13800138000");
		type(login, R.id.pwd, "123456");
		click(login, R.id.login_button);
		Activity main = next();
		assertEquals("MainTagActivity", main.getClass().getSimpleName());
		assertEquals("123456", AppConfig.getAppConfig(main).getSecret());
		assertEquals("1", JPushInterface.getAlias());
	}
}
