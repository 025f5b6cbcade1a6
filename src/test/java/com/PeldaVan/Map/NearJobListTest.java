/*
 * Tests NearJobList. With no GPS fix yet, a pull up sends no request. The first fix loads
 * companies nearest first, each with address, distance and job count. A failed pull up keeps them,
 * and after a later fix far away a pull down still lists them in the first fix's order. A row
 * opens that company's jobs, and the right button opens the map view.
 */
package com.PeldaVan.Map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.PeldaVan.AppTest;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;

public class NearJobListTest extends AppTest {

	/**
	 * Six rows ordered by distance from the fix at 22.54,114.05; distances use
	 * StringUtils.toDistance, so below 1000 m they are whole metres.
	 */
	private static final String NEAREST_FIRST = "深圳华科电子有限公司 深圳市福田区深南中路3018号华科大厦 882米 5"
			+ " | 深圳鹏达精密制造有限公司 深圳市福田区车公庙泰然工业区208栋 3.1公里 3"
			+ " | 深圳星航光电科技有限公司 深圳市南山区科技园北区朗山路16号 10.8公里 4"
			+ " | 深圳龙辉塑胶五金有限公司 深圳市龙华区大浪街道华荣路68号 13.1公里 4"
			+ " | 深圳宝捷物流有限公司 深圳市宝安区西乡街道宝源路1065号 17.2公里 3"
			+ " | 东莞长盛电子厂 东莞市长安镇乌沙兴发南路12号 39.7公里 3";

	@Test
	public void firstFixListsCompaniesNearestFirstPagedAndLaterFixesSendNothing() {
		NearJobList near = launch(NearJobList.class);
		View list = near.findViewById(R.id.pull_refresh_list);
		// no fix yet: the user backs out of the loading box and pulls up; nothing is asked for
		UIHelper.loadDialog.cancel();
		pull(list, false);
		// The pull must end on its own, since no request is made without a fix.
		await(() -> !((PullToRefreshBase<?>) list).isRefreshing());
		setLocation(22.54, 114.05);
		await(() -> rows(list).getCount() > 0);
		assertEquals(NEAREST_FIRST, rowTexts(list));

		pullUpOffline(list);
		listAfter(list, () -> pull(list, false));
		assertEquals(NEAREST_FIRST, rowTexts(list));
		// The device moves next to the last company; only the first fix counts.
		setLocation(22.816, 113.804);
		// await idles the simulated clock past 3000 ms, so anything the screen scheduled for that
		// period runs before the pull down.
		long moved = SystemClock.uptimeMillis();
		await(() -> SystemClock.uptimeMillis() > moved + 3000);
		listAfter(list, () -> pull(list, true));
		assertEquals(NEAREST_FIRST, rowTexts(list));

		tapRow(list, 1);
		// Row 1 is the second-nearest company; its job list must hold exactly these three jobs.
		assertEquals("6,8,7", jobIds(next()));
		click(near, R.id.btn_right);
		Activity map = next();
		assertEquals(NearJobMap.class, map.getClass());
		assertEquals(View.VISIBLE, map.findViewById(R.id.btn_back).getVisibility());
	}
}
