/* STAND-IN for the Baidu Map SDK 2.x, which cannot be had here (not on Maven Central): only the members the app calls. It keeps its items; a tap on the map is a tap on the item at that point, if any. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private final ArrayList<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(List<T> list) {
		items.addAll(list);
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			GeoPoint p = items.get(i).getPoint();
			// Hits only an exact coordinate match, not the marker's area.
			if (p.getLatitudeE6() == point.getLatitudeE6() && p.getLongitudeE6() == point.getLongitudeE6())
				return onTap(i);
		}
		return false;
	}
}
