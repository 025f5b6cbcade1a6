/*
 * Registers a new phone number in two ways: through the three-step screens and through the
 * one-page Register screen. The checks cover the SMS code and the password confirmation, and in
 * the three-step path also the invite code to bind. Both paths give the new account invite code
 * 100003 and end with it logging in on the login screen.
 */
package com.PeldaVan.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.PeldaVan.AppTest;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

	/** Waits for the app's message dialog, checks its text and presses its button. */
	private static void confirm(String message) {
		// Waits until Robolectric has recorded an alert dialog. The latest dialog is the one
		// checked and then dismissed with its positive button, which lets registration move on to
		// the next screen.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The login screen the registration ends on takes the new account. */
	private static void newAccountLogsIn(Activity login) {
		assertEquals(LoginActivity.class, login.getClass());
		type(login, R.id.username, "13700137000");
		type(login, R.id.pwd, "pass12");
		click(login, R.id.login_button);
		assertEquals(MainTagActivity.class, next().getClass());
	}

	@Test
	public void registerInThreeStepsFromLoginScreenThenLogIn() {
		click(launch(LoginActivity.class), R.id.reg);
		Activity step1 = next();
		assertEquals(Register1.class, step1.getClass());
		type(step1, R.id.Etphone, "13700137000");
		click(step1, R.id.btncode);
		await(() -> !step1.findViewById(R.id.btncode).isEnabled());
		assertEquals("", text(step1, R.id.etcode));
		String code = smsCode("13700137000");
		// The sixth character is changed as in PhoneLoginTest, so the first try is refused with
		// 验证码错误 and the right code is typed after it.
		type(step1, R.id.etcode, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
		click(step1, R.id.reg_button);
		assertEquals("验证码错误", toast());
		type(step1, R.id.etcode, code);
		click(step1, R.id.reg_button);

		Activity step2 = next();
		assertEquals("13700137000", text(step2, R.id.phone));
		type(step2, R.id.Et_Password, "pass12");
		type(step2, R.id.Et_ConfirmPassword, "pass21");
		click(step2, R.id.reg_button);
		assertEquals("二次输入的密码不相同", toast());
		type(step2, R.id.Et_ConfirmPassword, "pass12");
		click(step2, R.id.reg_button);
		// The success dialog gives the new account's invite code, 100003, and pressing its button
		// leads to step 3.
		confirm("注册成功，您的邀请码为100003");

		Activity step3 = next();
		assertEquals(Register3.class, step3.getClass());
		click(step3, R.id.reg_button);
		// the screen's own check, at once: nothing goes to the server
		assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
		// Clears Robolectric's recorded toasts so that this message is not read again as the
		// binding message below.
		ShadowToast.reset();
		assertFalse(step3.isFinishing());
		// 100001 is an existing invite code; binding it gives its owner 50 points and closes step
		// 3.
		type(step3, R.id.Et_InviteCode, "100001");
		click(step3, R.id.reg_button);
		assertEquals("邀请码绑定成功，邀请人获得50积分", toast());
		assertTrue(step3.isFinishing());
		newAccountLogsIn(next());
	}

	@Test
	public void registerOnOnePageThenLogIn() {
		Activity register = launch(Register.class);
		type(register, R.id.Etphone, "13700137000");
		click(register, R.id.btncode);
		await(() -> !register.findViewById(R.id.btncode).isEnabled());
		assertEquals("", text(register, R.id.etcode));
		type(register, R.id.etcode, smsCode("13700137000"));
		type(register, R.id.Et_InviteCode, "100002");
		type(register, R.id.Et_Password, "pass12");
		type(register, R.id.Et_ConfirmPassword, "pass13");
		click(register, R.id.reg_button);
		assertEquals("二次输入的密码不相同", toast());
		type(register, R.id.Et_ConfirmPassword, "pass12");
		click(register, R.id.reg_button);
		confirm("注册成功，您的邀请码为100003");

		newAccountLogsIn(next());
	}
}
