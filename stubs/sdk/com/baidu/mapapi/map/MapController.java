/* STAND-IN for the Baidu Map SDK 2.x, which cannot be had here (not on Maven Central): only the members the app calls. It moves the map's centre; animateTo sends its message once there. */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	float zoom;

	MapController() {
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public void enableClick(boolean enable) {
	}

	/**
	 * Moves at once here, without animation.
	 */
	public void animateTo(GeoPoint point, Message done) {
		center = point;
		if (done != null)
			done.sendToTarget();
	}
}
