/* STAND-IN for the Baidu Map SDK 2.x, which cannot be had here (not on Maven Central): only the members the app calls. The key check answers at once: 0 for a key, 300 (permission denied) for an empty one. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		// Answers synchronously here, unlike Baidu's asynchronous check.
		listener.onGetPermissionState(key == null || key.isEmpty() ? 300 : 0);
		return true;
	}
}
