/* STAND-IN for Google Maps Android API v2 (play-services-maps), which cannot be had here (only on Google's own repository): only the members the app calls. A plain view that holds its GoogleMap. */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap(this);

	public MapView(Context context) {
		super(context);
	}

	/**
	 * Never null here, unlike the real getMap.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
