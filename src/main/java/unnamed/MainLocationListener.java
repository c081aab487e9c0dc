/*
 * Feeds location updates into the main activity and uses them to trigger the first content load.
 * Each fix is stored on the activity and written to ServerConfig.location as "latitude,longitude",
 * for example "31.2,121.5". While no content exists, a network-provider fix removes these updates
 * and starts the load unless one is running. A disabled provider also starts the load, so content
 * is still fetched without a location.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client3503308.main;

public final class MainLocationListener implements LocationListener {
	private main activity;

	public MainLocationListener(main activity) {
		this.activity = activity;
	}

	public final void onLocationChanged(Location location) {
		main.setLocation(this.activity, location);
		ServerConfig.location = String.valueOf(main.getLocation(activity)
				.getLatitude())
				+ ","
				+ String.valueOf(main.getLocation(activity)
						.getLongitude());

		// 如果没有加载内容，加载内容
		if (main.getContent(this.activity) == null) {
			ApiClient.log("locationManager.removeUpdates");
			// Only a fix from the network provider stops the updates; fixes from other providers
			// keep this listener registered.
			if ("network".equals(location.getProvider()))
				main.getLocationManager(activity)
						.removeUpdates(this);
			// The loading flag is set before the thread starts, so a later fix or provider change
			// does not start a duplicate load.
			if (!main.isLoading(activity)) {
				ApiClient.log("loadContent 3");
				main.setLoading(this.activity, true);
				new Thread(main.getLoadContentRunnable(this.activity)).start();
			}
		}
	}

	public final void onStatusChanged(String provider, int status, Bundle extras) {

		// Status changes are only logged and change no state.
		switch (status) {
		case LocationProvider.OUT_OF_SERVICE:
			ApiClient.log("GPS", "当前GPS状态为服务区外状态");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			ApiClient.log("GPS", "当前GPS状态为暂停服务状态");
			break;
		case LocationProvider.AVAILABLE:
			ApiClient.log("GPS", "当前GPS状态为可见状态");
			break;
		}

	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onProviderDisabled(String provider) {
		// 如果没有加载内容，加载内容
		if ((main.getContent(this.activity) == null)
				&& (!main.isLoading(this.activity))) {
			main.setLoading(this.activity, true);
			new Thread(main.getLoadContentRunnable(this.activity)).start();
		}
	}
}
