/* STAND-IN for Google Maps Android API v2 (play-services-maps), which cannot be had here (only on Google's own repository): only the members the app calls. A marker of a GoogleMap; showInfoWindow asks the map to show its window. */
package com.google.android.gms.maps.model;

public final class Marker {
	/** The map side of a marker: shows and hides its info window. */
	public interface Host {
		void showInfoWindow(Marker marker);

		void hideInfoWindow(Marker marker);

		boolean isInfoWindowShown(Marker marker);
	}

	private final Host host;
	private final MarkerOptions options;

	public Marker(Host host, MarkerOptions options) {
		this.host = host;
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public void showInfoWindow() {
		host.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		host.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return host.isInfoWindowShown(this);
	}
}
