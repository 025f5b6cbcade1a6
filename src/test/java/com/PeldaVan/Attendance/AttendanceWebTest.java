/*
 * Checks the attendance-record web screen. Reached through the "me" tab after login, it loads the
 * record page with the account and password as query parameters, percent-encoded. Launched without
 * a logged-in user, it starts login for result 888 with IsGoMainTab set and finishes itself.
 */
package com.PeldaVan.Attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.PeldaVan.AppTest;
import com.PeldaVan.Users.LoginActivity;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class AttendanceWebTest extends AppTest {

	@Test
	public void loadsRecordPageOverHttpsWithAccountAndPasswordEncoded() {
		logIn("13800138000", "123456");
		// an account whose password holds characters that mean something in an address
		AppConfig config = AppConfig.getAppConfig(RuntimeEnvironment.getApplication());
		// The new password holds '&', '=' and a space, which would split or break the query if
		// passed raw; the expected URL carries them as %26, %3D and %20.
		config.setCurrentUser(config.getCurrentUser().replace("\"PWD\":\"123456\"", "\"PWD\":\"12&pwd=3 4\""));
		click(launch(MainTagActivity.class), R.id.people);
		// next() is the MyUser screen the people tab opened; the click on it starts AttendanceWeb.
		click(next(), R.id.MyAttendanceRecor);
		Activity web = next();
		assertEquals(AttendanceWeb.class, web.getClass());
		assertEquals("https://app.example/Attendance/MyAttendanceRecorApp?Account=13800138000&pwd=12%26pwd%3D3%204",
				shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void withoutUserOpensLoginAndCloses() {
		// Launched directly with only the urlString extra, without logging in first.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceWeb.class);
		intent.putExtra("urlString", "http://app.example/Attendance/MyAttendanceRecorApp");
		AttendanceWeb web = launch(AttendanceWeb.class, intent);
		IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
		assertEquals(888, login.requestCode);
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertTrue(login.intent.getBooleanExtra("IsGoMainTab", false));
		assertTrue(web.isFinishing());
	}
}
