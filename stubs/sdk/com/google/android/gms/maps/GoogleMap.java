/*
 * STAND-IN for Google Maps Android API v2 (play-services-maps), which cannot be had here (only on Google's own repository): only the members the app calls. It keeps its markers (getMarkers) and shows one info window at a time, from its adapter, in
 * the MapView that holds it.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Host {
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final FrameLayout view;
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private InfoWindowAdapter adapter;
	private Marker shown;
	private View window;

	GoogleMap(FrameLayout view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.adapter = adapter;
	}

	public void showInfoWindow(Marker marker) {
		hideInfoWindow(shown);
		window = adapter == null ? null : adapter.getInfoWindow(marker);
		if (window == null && adapter != null)
			window = adapter.getInfoContents(marker);
		// When both adapter calls give null, nothing is drawn here, while the real map shows its
		// default window.
		if (window != null) {
			if (window.getParent() == null)
				view.addView(window);
			window.setVisibility(View.VISIBLE);
		}
		shown = marker;
	}

	public void hideInfoWindow(Marker marker) {
		if (marker == null || marker != shown)
			return;
		if (window != null)
			window.setVisibility(View.GONE);
		shown = null;
	}

	public boolean isInfoWindowShown(Marker marker) {
		return marker != null && marker == shown;
	}
}
