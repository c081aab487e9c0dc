/* STAND-IN for the Baidu Location SDK, which cannot be had here (not on Maven Central): only the members the app calls. */
package com.baidu.location;

public class LocationClientOption {
	public boolean openGps;
	public String coorType = "";

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	public void setCoorType(String type) {
		coorType = type;
	}
}
