/*
 * Shows the device position and nearby companies as markers on a map. onCreate turns on the
 * my-location layer, zooms to level 15 and starts the location client; every fix moves the
 * location dot, and the first one also shows the address, centres the map, stops the client and
 * requests nearby entries with page 1 and 500. NearbyHandler passes a successful response to
 * addOverlay, which adds one marker per entry and stores that entry in the marker's extra bundle.
 * Tapping a marker opens an info window for its company, tapping that window opens JobList, and
 * tapping the map hides the window.
 */
package com.PeldaVan.Map;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.PeldaVan.Api.ApiClient;
import com.PeldaVan.Job.JobList;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.PeldaVan.bean.NearbyEntity;
import com.PeldaVan.bean.NearbyListEntity;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.common.StringUtils;
import com.PeldaVan.common.UIHelper;
import com.PeldaVan.dagong.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class NearJobMap extends BaseActivity {
	
	MapView mMapView;
	BaiduMap mBaiduMap;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	NearbyListEntity nearbyListEntity;
	TextView myLocationTextView;
	Button lookButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearjobmap_activity);
		
		try{
        	// The list screen passes IsBack "1"; if the intent has no extras, the exception is
        	// swallowed and IsBack keeps its initial empty value, so no back button is set up.
        	IsBack = this.getIntent().getExtras().getString("IsBack");
        	if(IsBack.equals("1"))
        		SetBackButton();
        }catch(Exception e)
        {
        }
		
		mMapView = (MapView)findViewById(R.id.bmapView);
		myLocationTextView = (TextView)findViewById(R.id.mylocation);
		lookButton = (Button)findViewById(R.id.look);
		lookButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NearJobMap.this, NearJobList.class);
				startActivity(intent);
			}
		});
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// Uses NORMAL mode with direction shown and no custom icon, so the device position is
		// drawn with the default marker.
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        
        // 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		// Hides the built-in zoom buttons; the zoom level is set in code below instead.
		mMapView.showZoomControls(false);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		// 缩放到15级
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15f);
        mBaiduMap.animateMapStatus(u);
	}
	
	/**
	 * Keeps the response in a field and adds one marker per entry; the marker list captured by the
	 * click listener lets a tap be matched back to its entry.
	 */
	private void addOverlay(NearbyListEntity nearbyListEntity){
		this.nearbyListEntity = nearbyListEntity;
		ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
		final ArrayList<Marker> markers = new ArrayList<Marker>();
		for(int i=0;i<nearbyListEntity.getData().size(); i++){
			NearbyEntity nearbyEntity = nearbyListEntity.getData().get(i);
			// LatLng takes latitude first, the reverse of the longitude-first order used by
			// GetNearbyJob.
			LatLng point = new LatLng(Double.valueOf(nearbyEntity.latitude), Double.valueOf(nearbyEntity.longitude));
			latLngs.add(point);
		}
		
		for(int i=0; i<latLngs.size(); i++){
			LatLng point = latLngs.get(i);
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.marker);
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions()
					.position(point)
					.icon(bitmap);
			// 在地图上添加Marker，并显示
			Marker m = (Marker) mBaiduMap.addOverlay(option);
			Bundle bundle = new Bundle();
			// The same index is used for both loops, so marker i carries entry i, whose
			// coordinates it was placed at.
			bundle.putSerializable("nearbyEntity", nearbyListEntity.getData().get(i));
			m.setExtraInfo(bundle);
			markers.add(m);
		}
		
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
			
			@Override
			public void onMapClick(LatLng point) {
				// A tap on empty map closes any open company window.
				mBaiduMap.hideInfoWindow();
			}
		});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				// Only the marker identical to the tapped one gets its window filled and shown;
				// each other pass just inflates a view and discards it.
				for(final Marker m : markers){
					View convertView = getLayoutInflater().inflate(R.layout.popmarkerinfo, null);
					TextView companyNameTextView = (TextView)convertView.findViewById(R.id.CompanyName);
					TextView jobInfoTextView = (TextView)convertView.findViewById(R.id.jobinif);
					if(m == marker){
						final NearbyEntity nearbyEntity = (NearbyEntity) m.getExtraInfo().getSerializable("nearbyEntity");
						companyNameTextView.setText(nearbyEntity.CompanyName);
						// Shows the number of jobs in the entry and its distance formatted by
						// StringUtils.toDistance.
						String jobInfoString = "招聘岗位数  " + nearbyEntity.jobs.size() + "份" + "  距离  " + StringUtils.toDistance(nearbyEntity.Distance);
						jobInfoTextView.setText(jobInfoString);
						LatLng pt = marker.getPosition();
						// The -47 y offset lifts the window above the marker icon rather than
						// covering the point itself.
						InfoWindow mInfoWindow = new InfoWindow(convertView, pt, -47);
						mBaiduMap.showInfoWindow(mInfoWindow);
						
						convertView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
						        intent.setClass(NearJobMap.this, JobList.class);
						        bundle.putString("companyId", String.valueOf(nearbyEntity.ID));
						        intent.putExtras(bundle);
								startActivity(intent);
							}
						});
					}
				}
				// Returning false leaves the tap unconsumed, so the map's default marker-click
				// handling still runs after the window is shown.
				return false;
			}   
		});
	}
	
	
	@Override
	public void onPause() {
		// The map view needs to follow the activity lifecycle, so pause and resume are forwarded
		// to it.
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
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Clearing mMapView makes MyLocationListener ignore any fix that arrives after
		// destruction.
		mMapView = null;
		super.onDestroy();
	}
	
	String IsBack = "";
    /**
     * 处理返回键返回
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Only back is acted on: launched from the list it just finishes, otherwise it exits via
        // UIHelper.Exit.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (!IsBack.equals("1"))
            {
                UIHelper.Exit(NearJobMap.this, false);
            }
            else
            {
                finish();
            }
        }
        // Every key-up is reported as handled, whichever key it was.
        return true;
    }
    LocationClient mLocClient;
    boolean isFirstLoc = true;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Every fix moves the location dot; the first one also runs the one-time search and
     * recentring.
     */
    public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if(location != null && mMapView != null)
			{
				//获取定位精度，默认值为0.0f。
	            float radius = location.getRadius();
	            // Accuracy is the fix radius, and the direction is fixed at 100 rather than taken
	            // from the fix.
	            MyLocationData locData = new MyLocationData.Builder()
	            .accuracy(radius)
	            .direction(100).latitude(location.getLatitude())
	            .longitude(location.getLongitude()).build();
	            mBaiduMap.setMyLocationData(locData);
	            if(isFirstLoc)
	            {
	                // Cleared first so only one nearby request is made, even if another fix
	                // arrives before stop() takes effect.
	                isFirstLoc = false;
	                double lon = location.getLongitude();    //获得经度
	                double Lat = location.getLatitude();     //获得维度
	                
	                myLocationTextView.setText(location.getAddrStr());
	                // Uses page 1 with 500 rather than the list screen's 20, and the result is
	                // drawn all at once with no paging.
	                ApiClient.GetNearbyJob(lon,Lat, 1, 0, 500, NearbyHandler);
	                
	                LatLng ll = new LatLng(location.getLatitude(),
	                		location.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
					mLocClient.stop();
	            }
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
    
    private AsyncHttpResponseHandler NearbyHandler = new AsyncHttpResponseHandler(){
    	@Override
    	public void onSuccess(String content) {
    		super.onSuccess(content);
    		if(UIHelper.loadDialog != null)
            {
                if (UIHelper.loadDialog.isShowing())
                {
                    UIHelper.dismissLoading(NearJobMap.this);
                    
                }
            }
    		NearbyListEntity nearbyListEntity = BeanParser.parser(content, new TypeToken<NearbyListEntity>(){}.getType());
    		if(BeanParser.checkIsSuccess(nearbyListEntity, NearJobMap.this))
    		{
    			addOverlay(nearbyListEntity);
    			// Stops the client again after drawing; it was already stopped on the first fix,
    			// so this only covers a response arriving by another path.
    			mLocClient.stop();
    		}
    	}
    	
    	@Override
    	public void onFailure(Throwable error, String content) {
    		UIHelper.ToastMessage(NearJobMap.this, "网络异常，请检测您的手机是否连接到网络", 15);
            // Dismisses the loading dialog on network failure; no markers are added, and with
            // isFirstLoc already false, no further request is made.
            if(UIHelper.loadDialog == null || UIHelper.loadDialog.isShowing())
            {
                UIHelper.dismissLoading(NearJobMap.this);
            }
    	}
    };
}
