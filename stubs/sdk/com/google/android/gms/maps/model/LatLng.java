/* STAND-IN for Google Maps Android API v2 (play-services-maps), which cannot be had here (only on Google's own repository): only the members the app calls. */
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	/**
	 * Values are kept as given; the real LatLng clamps latitude and wraps longitude.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
