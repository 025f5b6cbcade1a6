/*
 * Stand-in for Baidu's location SDK (a device service that can't be had here). The fix comes from
 * Android's LocationManager, polled every scan span until stop(); the address from Android's
 * Geocoder, empty where the device gives none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			// Takes the newest last known fix over all providers, whereas Baidu's client actively
			// locates.
			BDLocation location = lastFix();
			// With no fix no listener is called, unlike Baidu's client, which delivers a location
			// whose type marks the error.
			if (location != null) {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(poll);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(poll);
	}

	private BDLocation lastFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getProviders(false)) {
			Location fix = manager.getLastKnownLocation(provider);
			if (fix != null && (best == null || fix.getTime() > best.getTime())) {
				best = fix;
			}
		}
		if (best == null) {
			return null;
		}
		return new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy(),
				option.needAddress ? address(best) : "");
	}

	private String address(Location fix) {
		try {
			List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
				return found.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			// no geocoder on this device
		}
		return "";
	}
}
