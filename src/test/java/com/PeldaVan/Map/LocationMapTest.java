/*
 * Checks that the location row on a job's detail opens LocationMap centred at zoom 15 on that
 * job's coordinates, with a single ImageView as the marker on the map.
 */
package com.PeldaVan.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.PeldaVan.AppTest;
import com.PeldaVan.dagong.R;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;

public class LocationMapTest extends AppTest {

	@Test
	public void locationRowCentresTheMapOnTheJobWithAMarker() {
		Activity detail = openJob("鹏达", 6);
		click(detail, R.id.location);
		Activity map = next();
		assertEquals(LocationMap.class, map.getClass());
		MapView view = map.findViewById(R.id.bmapView);
		MapStatus status = view.getMap().getMapStatus();
		// A tolerance of 1e-9 requires the coordinates to come through essentially unchanged.
		assertEquals(22.5352, status.target.latitude, 1e-9);
		assertEquals(114.0203, status.target.longitude, 1e-9);
		assertEquals(15f, status.zoom, 0);
		assertEquals(1, view.getChildCount());
		assertTrue(view.getChildAt(0) instanceof ImageView);
	}
}
