/*
 * Checks the nearby-companies map opened from the home screen. It centres on and marks the first
 * GPS fix at zoom 15 and adds one marker per company. It ignores later fixes. A marker's info
 * window shows name, job count and distance and opens that company's jobs. A last test pins
 * StringUtils.toDistance's formatting.
 */
package com.PeldaVan.Map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.PeldaVan.AppTest;
import com.PeldaVan.common.StringUtils;
import com.PeldaVan.dagong.MainTagActivity;
import com.PeldaVan.dagong.R;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;

import org.junit.Test;

public class NearJobMapTest extends AppTest {

	/** Taps a marker and returns the texts of the info window it shows. */
	private static String tapMarker(MapView map, int i) {
		// Marker i is map child i; clicking it adds the info window as the last child, read as a
		// ViewGroup.
		map.getChildAt(i).performClick();
		ViewGroup window = (ViewGroup) map.getChildAt(map.getChildCount() - 1);
		return text(window, R.id.CompanyName) + " " + text(window, R.id.jobinif);
	}

	/**
	 * Takes any View, because the info window is not an Activity as AppTest.text expects.
	 */
	private static String text(View view, int id) {
		return ((android.widget.TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void nearbyTabShowsMeAndOneMarkerPerCompanyWhoseWindowOpensItsJobs() {
		// The fix is set before launch, so the map has it from the start.
		setLocation(22.54, 114.05);
		MainTagActivity main = launch(MainTagActivity.class);
		click(main, R.id.right);
		Activity screen = next();
		assertEquals(NearJobMap.class, screen.getClass());
		MapView map = screen.findViewById(R.id.bmapView);
		// Six children are six markers, one per company, matching NearJobList's six rows.
		await(() -> map.getChildCount() == 6);

		MyLocationData me = map.getMap().getLocationData();
		MapStatus status = map.getMap().getMapStatus();
		assertEquals("22.54,114.05 22.54,114.05 15.0", me.latitude + "," + me.longitude + " "
				+ status.target.latitude + "," + status.target.longitude + " " + status.zoom);
		assertEquals("", text(screen, R.id.mylocation));
		// A later fix elsewhere neither moves the map nor asks for companies again.
		setLocation(22.816, 113.804);
		long moved = SystemClock.uptimeMillis();
		// Idles the simulated clock past 3000 ms, so a reaction to the new fix would already have
		// run.
		await(() -> SystemClock.uptimeMillis() > moved + 3000);
		assertEquals(22.54, map.getMap().getMapStatus().target.latitude, 0);
		assertEquals(6, map.getChildCount());

		assertEquals("深圳华科电子有限公司 招聘岗位数  5份  距离  882米", tapMarker(map, 0));
		assertEquals("深圳鹏达精密制造有限公司 招聘岗位数  3份  距离  3.1公里", tapMarker(map, 1));
		// Only one info window exists at a time: after the second tap there are 6 markers and 1
		// window, so child 6 is the second company's window.
		assertEquals(7, map.getChildCount());
		map.getChildAt(6).performClick();
		assertEquals("6,8,7", jobIds(next()));

		click(screen, R.id.look);
		assertEquals(NearJobList.class, next().getClass());
	}

	@Test
	public void distanceIsInMetresBelowOneKilometreAndInTenthsOfKilometresFromIt() {
		// Below 1000 the value is whole metres; from 1000 it is kilometres with one decimal. The
		// assertion needs 1050 to show as 1.1 and 39650 as 39.7, so halves round up.
		assertEquals("0米 999米 1.0公里 1.1公里 39.7公里", StringUtils.toDistance(0) + " " + StringUtils.toDistance(999)
				+ " " + StringUtils.toDistance(1000) + " " + StringUtils.toDistance(1050) + " "
				+ StringUtils.toDistance(39650));
	}
}
