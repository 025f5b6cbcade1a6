/*
 * Checks the start screen's routing. On the first launch the start ad shows before the main
 * screen, which lists all posts with its left tab selected. With no stored user, redirectTo goes
 * to LoginActivity.
 */
package com.PeldaVan.dagong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.PeldaVan.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

	@Test
	public void firstRunShowsStartAdThenMainScreenAndLaterRunsGoStraightThere() {
		launch(AppStart.class);
		Activity ad = next();
		assertEquals(StartAd.class, ad.getClass());
		Activity main = next();
		assertEquals(MainTagActivity.class, main.getClass());
		assertTrue(describe(main), describe(main).contains("[全部岗位]"));
		assertTrue(main.findViewById(R.id.left).isSelected());

		// A second launch in the same test skips StartAd.
		launch(AppStart.class);
		assertEquals(MainTagActivity.class, next().getClass());
	}

	@Test
	public void redirectToOpensLoginWhenNoUserIsStored() {
		AppStart start = launch(AppStart.class);
		start.redirectTo(RuntimeEnvironment.getApplication());
		assertEquals("LoginActivity", next().getClass().getSimpleName());
	}
}
