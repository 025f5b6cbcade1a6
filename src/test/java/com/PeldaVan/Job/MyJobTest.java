/*
 * Covers the logged-in user's own lists, opened from the "me" screen: applications and
 * recommendations with their statuses, and paging of recommendations and rebates. Fifteen rows
 * fill a first page, a pull up fetches the rest, and a pull down returns to fifteen. recommendMore
 * creates extra recommendations through ApiClient.SendRecommend, one finished call at a time, so
 * the counts are fixed before the lists open.
 */
package com.PeldaVan.Job;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.PeldaVan.AppTest;
import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Users.MyUser;
import com.PeldaVan.dagong.R;

import org.junit.Test;

public class MyJobTest extends AppTest {

	@Test
	public void myApplicationsAndMyRecommendationsFromMe() {
		MyUser me = openMyUser();
		click(me, R.id.myjob);
		Activity mine = next();
		await(() -> rows(mine.findViewById(R.id.pull_refresh_list)).getCount() == 2);
		assertTrue(describe(mine), describe(mine).contains("[注塑普工] [深圳鹏达精密制造有限公司] [张伟] [已报名]"));
		// The MyUser screen is still live, so a second button on it starts another list.
		click(me, R.id.Recommend);
		Activity recommended = next();
		await(() -> rows(recommended.findViewById(R.id.pull_refresh_list)).getCount() == 2);
		String shown = describe(recommended);
		// Only people the user recommended appear, not the user's own application.
		assertTrue(shown, shown.contains("[王芳] [已入职]") && shown.contains("[刘强] [已面试]") && !shown.contains("张伟"));
	}

	/** 14 more recommendations of job 1 (rebate 101) make 16, and 18 rebates. */
	private static void recommendMore(Activity screen) {
		// i runs from 10 to 23, making 14 distinct numbers from 13500000010 to 13500000023.
		for (int i = 10; i < 24; i++) {
			String phone = "135000000" + i;
			// call waits for each answer before the next request is sent.
			call(handler -> ApiClient.SendRecommend("推荐" + phone, phone, "", "1", "", "101", screen, handler));
		}
	}

	@Test
	public void recommendationsPageUpAndPullDownReloadsFirstPage() {
		MyUser me = openMyUser();
		recommendMore(me);
		click(me, R.id.Recommend);
		Activity list = next();
		// With 16 recommendations the first page shows 15; the pull up adds the 16th and the pull
		// down goes back to 15.
		await(() -> rows(list.findViewById(R.id.pull_refresh_list)).getCount() == 15);
		pullUpOffline(list.findViewById(R.id.pull_refresh_list));
		pull(list.findViewById(R.id.pull_refresh_list), false);
		await(() -> rows(list.findViewById(R.id.pull_refresh_list)).getCount() == 16);
		pull(list.findViewById(R.id.pull_refresh_list), true);
		await(() -> rows(list.findViewById(R.id.pull_refresh_list)).getCount() == 15);
	}

	@Test
	public void rebatesPageUpAndPullDownReloadsFirstPage() {
		MyUser me = openMyUser();
		recommendMore(me);
		click(me, R.id.MyRebate);
		Activity list = next();
		await(() -> rows(list.findViewById(R.id.pull_refresh_list)).getCount() == 15);
		// The last recommendation sent must be among the first 15 rows.
		assertTrue(describe(list), describe(list).contains("[推荐13500000023] [男 300元] [待返利]"));
		pullUpOffline(list.findViewById(R.id.pull_refresh_list));
		// Both failing pulls come before the working one, so neither may move the paging; the next
		// pull up still adds rows 16 to 18.
		pullUpUnknownAccount(list.findViewById(R.id.pull_refresh_list));
		pull(list.findViewById(R.id.pull_refresh_list), false);
		await(() -> rows(list.findViewById(R.id.pull_refresh_list)).getCount() == 18);
		pull(list.findViewById(R.id.pull_refresh_list), true);
		await(() -> rows(list.findViewById(R.id.pull_refresh_list)).getCount() == 15);
	}
}
