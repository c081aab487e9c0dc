/*
 * STAND-IN for the Baidu Location SDK, which cannot be had here (not on Maven Central): only the members the app calls. While started, requestLocation delivers the device's last known fix (Android's
 * LocationManager, network or GPS) to the listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final Context context;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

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
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Gives only the last known fix here, never a fresh one as Baidu's client does.
	 */
	public int requestLocation() {
		if (!started)
			return 1;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (fix == null && option != null && option.openGps)
				fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			return 2;
		}
		if (fix == null)
			return 6;
		final BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), fix.getBearing());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : listeners)
					listener.onReceiveLocation(location);
			}
		});
		return 0;
	}
}
