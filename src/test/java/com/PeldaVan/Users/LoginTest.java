/*
 * Drives the password login screen against the server and checks what a login leaves behind: the
 * stored password, the push alias and the device log. When the login is asked for through
 * AppContext.CurrentUser, it also checks the 888 request and the 889 result that hand the user
 * back to the screen that asked.
 */
package com.PeldaVan.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.PeldaVan.AppTest;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.AppContext;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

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
		// The push alias is the user's ID, and the second test reads the same user back with ID 1.
		assertEquals("1", JPushInterface.getAlias());
		// the reply, with the password and card number, stays out of the device log
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("123456"));
		}
	}

	@Test
	public void askingForTheUserOpensLoginFor888WhichRefusesAWrongPasswordAndAnswers889() {
		MainTagActivity screen = launch(MainTagActivity.class);
		assertNull(new AppContext().CurrentUser(screen, false));
		IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(888, started.requestCode);
		assertFalse(started.intent.getBooleanExtra("IsGoMainTab", true));

		Activity login = open(started.intent);
		// Cleared so that the later check for no started activity sees only what the login screen
		// itself starts, not the launches before it.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		type(login, R.id.username, "13800138000");
		type(login, R.id.pwd, "654321");
		click(login, R.id.login_button);
		assertEquals("用户名或密码错误", toast());
		assertFalse(login.isFinishing());
		assertNull(AppConfig.getAppConfig(login).getPhone());

		type(login, R.id.pwd, "123456");
		click(login, R.id.login_button);
		await(login::isFinishing);
		assertEquals(889, shadowOf(login).getResultCode());
		// IsGoMainTab was false, so a login asked for with 888 ends with 889 and opens no main
		// screen of its own.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(1, new AppContext().CurrentUser(screen, false).Data.ID);
	}
}
