/*
 * Prints the server address from the appapi.baseUrl system property, then the launch intent's
 * first screen and the two screens after it, for reading rather than checking: nothing here is
 * asserted.
 */
package com.PeldaVan;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: launches the app as Android's launcher does (its MAIN/LAUNCHER activity, with
 * AppContext as the Application) against the stand-in server, and prints each screen it reaches.
 */
public class StartApp extends AppTest {

	@Test
	public void start() {
		System.out.println("AppApi stand-in server: " + System.getProperty("appapi.baseUrl"));
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		System.out.println(describe(open(launcher)));
		for (int i = 0; i < 2; i++) {
			System.out.println(describe(next()));
		}
	}
}
