/*
 * Checks the recommendation list: ten rows on opening, ten more on pulling up, and none added or
 * lost on pulling down, with each pull confirmed by its toast.
 */
package com.PeldaVan.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.PeldaVan.AppTest;
import com.PeldaVan.dagong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class MyRecommendTest extends AppTest {

	@Test
	public void listShowsItsRowsPullUpAddsTenPullDownKeepsThem() {
		MyRecommend screen = launch(MyRecommend.class);
		assertEquals(10, rows(screen.findViewById(R.id.pull_refresh_list)).getCount());
		assertTrue(describe(screen), describe(screen).contains("[推荐 0] [推荐 1]"));
		ListView shown = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The view's count is checked by its change (shownRows + 10) rather than as 20, so any
		// rows the view adds of its own don't matter.
		int shownRows = shown.getCount();
		pull(screen.findViewById(R.id.pull_refresh_list), false);
		assertEquals("上拉", toast());
		assertEquals(20, rows(screen.findViewById(R.id.pull_refresh_list)).getCount());
		// the list on screen is told of the new rows
		assertEquals(shownRows + 10, shown.getCount());
		pull(screen.findViewById(R.id.pull_refresh_list), true);
		assertEquals("下拉", toast());
		assertEquals(20, rows(screen.findViewById(R.id.pull_refresh_list)).getCount());
	}
}
