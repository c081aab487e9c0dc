/*
 * STAND-IN for the Baidu Map SDK 2.x, which cannot be had here (not on Maven Central): only the members the app calls. A plain view holding its overlays, centre and child views; tap(point) delivers a tap on the
 * map to the overlays, as a touch would.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	/** A child view pinned to a point of the map. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public float getZoomLevel() {
		return controller.zoom;
	}

	public boolean tap(GeoPoint point) {
		for (int i = overlays.size() - 1; i >= 0; i--)
			if (overlays.get(i) instanceof ItemizedOverlay && ((ItemizedOverlay) overlays.get(i)).onTap(point, this))
				return true;
		return false;
	}

	/**
	 * Ignored here; this view draws no map, unlike Baidu's, which renders one.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		invalidate();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle state) {
		if (controller.center != null)
			state.putIntArray("mapCenter", new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6() });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] c = state.getIntArray("mapCenter");
		if (c != null)
			controller.center = new GeoPoint(c[0], c[1]);
	}
}
