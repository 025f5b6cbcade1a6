/*
 * Follows the car search from the home screen. A keyword search lists two cars, and a failed pull
 * up keeps them. With only two matches, pulling up and pulling down both leave the same two.
 * Tapping the second car opens its company's job list.
 */
package com.PeldaVan.Car;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.PeldaVan.AppTest;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;

import org.junit.Test;

public class SearchCarTest extends AppTest {

	@Test
	public void homeSearchListsCarsOfTheKeyPagedAndARowOpensItsCompanysJobs() {
		MainTagActivity main = launch(MainTagActivity.class);
		click(main, R.id.search_car);
		Activity search = next();
		type(search, R.id.search_et, "班车");
		click(search, R.id.search_car);
		Activity cars = next();
		View list = cars.findViewById(R.id.pull_refresh_list);
		await(() -> rows(list).getCount() > 0);
		String found = "华科电子员工班车（福田线） | 星航光电通勤班车（南山线）";
		assertEquals(found, rowTexts(list));

		pullUpOffline(list);
		// listAfter waits for the adapter's change notice, which comes even when the answer adds
		// no rows, so the row check runs after the answer.
		listAfter(list, () -> pull(list, false));
		assertEquals(found, rowTexts(list));
		listAfter(list, () -> pull(list, true));
		assertEquals(found, rowTexts(list));

		tapRow(list, 1);
		assertEquals("9,12,10,11", jobIds(next()));
	}
}
