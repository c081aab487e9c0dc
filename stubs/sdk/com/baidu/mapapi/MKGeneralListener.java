/* STAND-IN for the Baidu Map SDK 2.x, which cannot be had here (not on Maven Central): only the members the app calls. */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
