/*
 * Handles the locate button by posting a LocateToggleTask to the map view's UI handler, which
 * switches locating on or off.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListMapView;

public final class LocateButtonListener implements View.OnClickListener {
    /**
     * Package-visible so LocateToggleTask can reach the map view.
     */
    final CListMapView mapView;

    public LocateButtonListener(CListMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onClick(View v) {
        CListMapView.getUiHandler(this.mapView).post(new LocateToggleTask(this));
    }
}
