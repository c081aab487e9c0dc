/* STAND-IN for the Baidu Location SDK, which cannot be had here (not on Maven Central): only the members the app calls. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
