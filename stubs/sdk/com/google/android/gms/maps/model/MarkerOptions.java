/* STAND-IN for Google Maps Android API v2 (play-services-maps), which cannot be had here (only on Google's own repository): only the members the app calls. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng position;
	String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}
}
