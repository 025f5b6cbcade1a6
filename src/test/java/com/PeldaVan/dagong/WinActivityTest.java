/*
 * Opens the invite screen from the account tab and expects the logged-in account's invite code,
 * 100001, together with the 50-point reward text.
 */
package com.PeldaVan.dagong;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.PeldaVan.AppTest;
import com.PeldaVan.Users.MyUser;

import org.junit.Test;

public class WinActivityTest extends AppTest {

	@Test
	public void showsInviteCodeAndRegistrationReward() {
		MyUser me = openMyUser();
		click(me, R.id.win);
		Activity win = next();
		assertEquals(WinActivity.class, win.getClass());
		assertEquals("100001", text(win, R.id.InviteCode));
		assertEquals("好友用你的邀请码注册，你得 50 积分", text(win, R.id.winmoney));
	}
}
