/*
 * Covers the SMS-code login. Sending a code starts a countdown on the code button, and the test
 * gets the code from smsCode instead of reading it from the screen. Only the right code for the
 * typed phone logs in and stores that phone.
 */
package com.PeldaVan.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.PeldaVan.AppTest;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;

import org.junit.Test;

import java.time.Duration;

public class PhoneLoginTest extends AppTest {

	@Test
	public void codeSentToThePhoneIsTypedInCountsDownAndLogsIn() {
		click(launch(LoginActivity.class), R.id.phonelogin);
		Activity phone = next();
		type(phone, R.id.Etphone, "13800138000");
		click(phone, R.id.btncode);
		await(() -> !phone.findViewById(R.id.btncode).isEnabled());
		// the code goes to the phone by SMS, not into the screen
		assertEquals("", text(phone, R.id.etcode));
		// The button reads 59秒 right after sending and one less for each second idled, so it shows
		// 58秒 after 1 second.
		assertEquals("59秒", text(phone, R.id.btncode));
		assertFalse(phone.findViewById(R.id.btncode).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("58秒", text(phone, R.id.btncode));

		type(phone, R.id.etcode, smsCode("13800138000"));
		click(phone, R.id.login_button);
		assertEquals(MainTagActivity.class, next().getClass());
		assertEquals("13800138000", AppConfig.getAppConfig(phone).getPhone());
	}

	@Test
	public void emptyPhoneSendsNothingAndAWrongCodeIsRefused() {
		Activity phone = launch(PhoneLogin.class);
		click(phone, R.id.btncode);
		assertEquals("请输入您的手机号", toast());
		click(phone, R.id.login_button);
		assertEquals("请输入您的手机号", toast());
		// No loading dialog was shown, so the empty phone is refused on the screen itself.
		assertNull(UIHelper.loadDialog);

		type(phone, R.id.Etphone, "13800138000");
		click(phone, R.id.btncode);
		await(() -> !phone.findViewById(R.id.btncode).isEnabled());
		String code = smsCode("13800138000");
		// Keeps the first five characters and replaces the sixth: 9 becomes 0 and any other
		// becomes 9, so a code of 123456 is typed as 123459.
		type(phone, R.id.etcode, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
		click(phone, R.id.login_button);
		assertEquals("验证码错误", toast());
		assertFalse(phone.isFinishing());
		assertNull(AppConfig.getAppConfig(phone).getPhone());

		// the countdown ends with the button back
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", text(phone, R.id.btncode));
		assertTrue(phone.findViewById(R.id.btncode).isEnabled());
	}
}
