/*
 * Shows one job's position on a Baidu map. It reads the serialized JobEntity from the intent extra
 * jobEntity, places a marker at its coordinates, and moves and zooms the map there. The MapView is
 * passed onPause, onResume and onDestroy, so the map follows the activity's lifecycle.
 */
package com.PeldaVan.Map;

import android.os.Bundle;

import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.dagong.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 岗位位置：以 "jobEntity" 的经纬度为中心，在地图上放一个标记
 */
public class LocationMap extends BaseActivity {

	MapView mMapView;
	BaiduMap mBaiduMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationmap);
		SetBackButton();
		JobEntity jobEntity = (JobEntity) getIntent().getExtras().getSerializable("jobEntity");
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Latitude and longitude are held as text and parsed with Double.valueOf, so a value that
		// is not a number throws here.
		LatLng point = new LatLng(Double.valueOf(jobEntity.latitude), Double.valueOf(jobEntity.longitude));
		mBaiduMap.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
		// These are two separate updates: first the centre moves to the point, then the zoom goes
		// to level 15.
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15f));
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
}
