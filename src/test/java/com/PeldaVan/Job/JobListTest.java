/*
 * Tests the job list reached from the home screen. Each of four filter tabs narrows the list and
 * becomes its tab's title, and choices stack. The sort tab's second entry opens the nearby list
 * instead. Pulling up appends the next page, while pulling down or choosing a filter starts again
 * from page one. A tab is opened by clicking an ExpandTabView child, and an entry is tapped in the
 * popup's list.
 */
package com.PeldaVan.Job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.PeldaVan.AppTest;
import com.PeldaVan.ExpandTabView.ExpandTabView;
import com.PeldaVan.Map.NearJobList;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JobListTest extends AppTest {

	private static String titles(Activity jobs) {
		ExpandTabView tabs = jobs.findViewById(R.id.expandtab_view);
		// The tab view must hold four children before their titles are read.
		await(() -> tabs.getChildCount() == 4);
		return tabs.getTitle(0) + " " + tabs.getTitle(1) + " " + tabs.getTitle(2) + " " + tabs.getTitle(3);
	}

	/** Opens a filter tab and taps one of its entries; returns the tab's panel. */
	private static PopupWindow choose(Activity jobs, int tab, int entry) {
		titles(jobs);
		((ExpandTabView) jobs.findViewById(R.id.expandtab_view)).getChildAt(tab).performClick();
		// Taken as the application's latest popup, so it must be the one this tab's click just
		// opened.
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tapRow(panel.getContentView().findViewById(R.id.listView), entry);
		return panel;
	}

	private static void chooseAndWait(Activity jobs, int tab, int entry) {
		// The panel check runs inside the action, before the wait, so the list change awaited is
		// the one this choice caused.
		listAfter(jobs.findViewById(R.id.pull_refresh_list), () -> assertFalse(choose(jobs, tab, entry).isShowing()));
	}

	@Test
	public void homeListsAllJobsEachTabFiltersAndNearOpensNearbyCompanies() {
		MainTagActivity main = launch(MainTagActivity.class);
		click(main, R.id.joblist);
		Activity jobs = next();
		assertEquals("15,20,5,17,9,1,6,13,12,8,19,21,2,10,7", jobIds(jobs));
		assertEquals("全部岗位 全部属性 全城 最新", titles(jobs));

		// Each choice keeps the earlier ones. The IDs shrink from 15 to 10, to 5, to 2, and entry
		// 0 of the sort tab keeps the same two.
		chooseAndWait(jobs, 0, 1);
		assertEquals("15,20,9,1,13,8,19,21,2,7", jobIds(jobs));
		chooseAndWait(jobs, 1, 1);
		assertEquals("20,9,1,13,8", jobIds(jobs));
		chooseAndWait(jobs, 2, 1);
		assertEquals("1,8", jobIds(jobs));
		chooseAndWait(jobs, 3, 0);
		assertEquals("1,8", jobIds(jobs));
		assertEquals("普工 班车 福田区 最新", titles(jobs));

		// Uses choose, not chooseAndWait, because this entry opens another screen instead of
		// changing the list.
		choose(jobs, 3, 1);
		assertEquals(NearJobList.class, next().getClass());
		assertEquals("普工 班车 福田区 最新", titles(jobs));

		type(main, R.id.search_et, "鹏达");
		click(main, R.id.search_company);
		assertEquals("6,8,7", jobIds(next()));
	}

	@Test
	public void pullUpAppendsTheNextPageWhilePullDownAndAFilterStartAgainFromPageOne() {
		MainTagActivity main = launch(MainTagActivity.class);
		click(main, R.id.joblist);
		Activity jobs = next();
		View list = jobs.findViewById(R.id.pull_refresh_list);
		String firstPage = jobIds(jobs);
		// The first page holds 15 jobs; a pull up adds the last 7, making 22.
		String all = firstPage + ",18,22,14,3,11,4,16";

		// The failed pull up comes first, so it must not move the paging: the next pull still
		// brings page two.
		pullUpOffline(list);
		listAfter(list, () -> pull(list, false));
		assertEquals(all, jobIds(jobs));
		listAfter(list, () -> pull(list, true));
		assertEquals(firstPage, jobIds(jobs));
		listAfter(list, () -> pull(list, false));
		assertEquals(all, jobIds(jobs));

		chooseAndWait(jobs, 0, 1);
		assertEquals("15,20,9,1,13,8,19,21,2,7", jobIds(jobs));
		// The filtered first page has only 10 jobs, so a pull up adds nothing and the same ten
		// stay.
		listAfter(list, () -> pull(list, false));
		assertEquals("15,20,9,1,13,8,19,21,2,7", jobIds(jobs));
	}
}
