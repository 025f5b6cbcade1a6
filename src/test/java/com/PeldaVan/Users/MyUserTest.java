/*
 * Exercises the account tab, MyUser, and the screens it opens: the login it asks for when no user
 * is stored, withdrawal, points exchange, work status, logout and withdrawal history. Each
 * sub-screen answers with a result code: 900 after a withdrawal or exchange, 21 after a status
 * choice, 889 after a login. returnResult hands that code back to MyUser, and the test then waits
 * for the refreshed figure. openMyUser gives a screen already showing the stored account: 320
 * points and 850 to withdraw.
 */
package com.PeldaVan.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.PeldaVan.AppTest;
import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;
import com.PeldaVan.dagong.popWorkStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MyUserTest extends AppTest {

	@Test
	public void meTabShowsAccountAndPullDownShowsRefreshedValues() {
		MyUser me = openMyUser();
		assertEquals("320", text(me, R.id.Integral_textview));
		assertEquals("850", text(me, R.id.amount_textview));
		assertEquals("在职", text(me, R.id.myState));

		// the account changes elsewhere; pulling down logs in again and shows it
		call(handler -> ApiClient.SetUserWorkStatus("2", me, handler));
		pull(me.findViewById(R.id.pull_refresh_ScrollView), true);
		assertEquals("刷新用户信息完成", toast());
		assertEquals("换工作", text(me, R.id.myState));
	}

	@Test
	public void withoutUserLoginOpensFor888AndItsResultDecides() {
		// backing out of the login screen returns to the main screen
		MainTagActivity main = launch(MainTagActivity.class);
		click(main, R.id.people);
		MyUser me = (MyUser) next();
		IntentForResult login = shadowOf(me).getNextStartedActivityForResult();
		assertEquals(888, login.requestCode);
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertFalse(login.intent.getBooleanExtra("IsGoMainTab", true));
		// Only the 888 result decides here: RESULT_CANCELED with no data sends MyUser to the main
		// screen and closes it.
		shadowOf(me).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertEquals(MainTagActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		assertTrue(me.isFinishing());

		// logging in there answers 889 and the account shows
		click(main, R.id.people);
		me = (MyUser) next();
		login = shadowOf(me).getNextStartedActivityForResult();
		Activity loginScreen = open(login.intent);
		type(loginScreen, R.id.username, "13800138000");
		type(loginScreen, R.id.pwd, "123456");
		click(loginScreen, R.id.login_button);
		await(loginScreen::isFinishing);
		assertEquals(889, shadowOf(loginScreen).getResultCode());
		// returnResult hands the login screen's 889 to MyUser, which then shows the account
		// instead of finishing.
		returnResult(me, loginScreen);
		assertEquals("320", text(me, R.id.Integral_textview));
		assertEquals("850", text(me, R.id.amount_textview));
		assertFalse(me.isFinishing());
	}

	@Test
	public void withdrawChecksAmountAndLowersBalance() {
		MyUser me = openMyUser();
		click(me, R.id.withdraw);
		Activity withdraw = next();
		assertEquals("850", text(withdraw, R.id.amount));
		assertEquals("中国建设银行", text(withdraw, R.id.BankName));
		assertEquals("6217000010001234567", text(withdraw, R.id.CardNumber));
		assertEquals("张伟", text(withdraw, R.id.Cardholder));
		assertEquals("440304199005120013", text(withdraw, R.id.Identity));

		click(withdraw, R.id.withdraw_but);
		assertEquals("提现金额不能为空", toast());
		// "1o0" holds a letter o, so it fails the number check before any balance check.
		type(withdraw, R.id.amount_Et, "1o0");
		click(withdraw, R.id.withdraw_but);
		assertEquals("您输入的提现金额不为数字", toast());
		type(withdraw, R.id.amount_Et, "1000");
		click(withdraw, R.id.withdraw_but);
		// 1000 is over the 850 balance, so the message names that balance and the screen stays
		// open.
		assertEquals("余额不足，当前可提现850元", toast());
		assertFalse(withdraw.isFinishing());

		type(withdraw, R.id.amount_Et, "100");
		click(withdraw, R.id.withdraw_but);
		assertEquals("提现申请已提交，金额100元，请等待审核", toast());
		assertEquals(900, shadowOf(withdraw).getResultCode());
		returnResult(me, withdraw);
		// 850 − 100 = 750, once MyUser has the 900 result.
		await(() -> text(me, R.id.amount_textview).equals("750"));
	}

	@Test
	public void exchangeSwitchesRowsChecksPointsAndLowersThem() {
		MyUser me = openMyUser();
		click(me, R.id.exchangeIntegral);
		Activity exchange = next();
		assertEquals("320", text(exchange, R.id.Integra));
		assertEquals("13800138000", text(exchange, R.id.PhoneNumbar));
		View phoneRow = exchange.findViewById(R.id.phone_Layout), bankRow = exchange.findViewById(R.id.bank_Layout);
		assertEquals(View.VISIBLE, phoneRow.getVisibility());
		assertEquals(View.GONE, bankRow.getVisibility());
		click(exchange, R.id.Bank);
		assertEquals(View.GONE, phoneRow.getVisibility());
		assertEquals(View.VISIBLE, bankRow.getVisibility());
		assertEquals("中国建设银行", text(exchange, R.id.BankName));
		click(exchange, R.id.phone);
		assertEquals(View.VISIBLE, phoneRow.getVisibility());
		assertEquals(View.GONE, bankRow.getVisibility());

		click(exchange, R.id.withdraw_but);
		assertEquals("兑换积分不能为空", toast());
		// The minus sign fails the number check too, so negative points are refused before they
		// are compared with the balance.
		type(exchange, R.id.Integra_Et, "-5");
		click(exchange, R.id.withdraw_but);
		assertEquals("您输入的兑换积分不为数字", toast());
		type(exchange, R.id.Integra_Et, "400");
		click(exchange, R.id.withdraw_but);
		assertEquals("积分不足，当前积分320", toast());
		assertFalse(exchange.isFinishing());

		// The bank row is chosen again so that the exchange is sent as a bank-card one, as the
		// toast then says.
		click(exchange, R.id.Bank);
		type(exchange, R.id.Integra_Et, "100");
		click(exchange, R.id.withdraw_but);
		assertEquals("已提交兑换100积分（银行卡），请等待审核", toast());
		assertEquals(900, shadowOf(exchange).getResultCode());
		returnResult(me, exchange);
		// 320 − 100 = 220 points.
		await(() -> text(me, R.id.Integral_textview).equals("220"));
	}

	@Test
	public void workStatusChoiceIsSavedAndShown() {
		MyUser me = openMyUser();
		click(me, R.id.myjobState);
		IntentForResult started = shadowOf(me).getNextStartedActivityForResult();
		Activity status = open(started.intent);
		assertEquals(popWorkStatus.class, status.getClass());
		((RadioGroup) status.findViewById(R.id.radioGroup)).getChildAt(0).performClick();
		assertEquals("工作状态已更新", toast());
		assertEquals(21, shadowOf(status).getResultCode());
		returnResult(me, status);
		await(() -> text(me, R.id.myState).equals("找工作"));
	}

	@Test
	public void logoutClearsUserAndShowsMainScreen() {
		MyUser me = openMyUser();
		click(me, R.id.Logout);
		assertTrue(me.isFinishing());
		assertEquals(MainTagActivity.class, next().getClass());
		assertNull(AppConfig.getAppConfig(me).getPhone());
	}

	@Test
	public void withdrawalHistoryPagesUpAndPullDownReloadsFirstPage() {
		MyUser me = openMyUser();
		// Adds 13 withdrawals of 1.0 on the server first, so the history runs past one page.
		for (int i = 0; i < 13; i++) {
			call(handler -> ApiClient.Withdraw(1.0, "", "中国建设银行", "6217000010001234567", "张伟", "", me, handler));
		}
		click(me, R.id.withdrahistory);
		Activity history = next();
		// Expects a first page of 15 rows; the pull-up below adds one more row (16), and the
		// pull-down reloads the first 15.
		await(() -> rows(history.findViewById(R.id.pull_refresh_list)).getCount() == 15);
		// The later wait for 16 rows holds only if these two pull-ups left the list at 15.
		pullUpOffline(history.findViewById(R.id.pull_refresh_list));
		pullUpUnknownAccount(history.findViewById(R.id.pull_refresh_list));
		pull(history.findViewById(R.id.pull_refresh_list), false);
		await(() -> rows(history.findViewById(R.id.pull_refresh_list)).getCount() == 16);
		pull(history.findViewById(R.id.pull_refresh_list), true);
		await(() -> rows(history.findViewById(R.id.pull_refresh_list)).getCount() == 15);
	}
}
