/*
 * Toggles the map's locating mode on the UI thread. Turning it on starts the location client if it
 * is not running, applies the location options and requests a fix. It also enables the compass and
 * switches the button to its tracking image. Turning it off stops a running client, disables the
 * compass and restores the locate image.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListMapView;

final class LocateToggleTask implements Runnable {
    private LocateButtonListener listener;

    LocateToggleTask(LocateButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The flag is flipped first, so the branches below act on the new state.
        CListMapView.setLocating(this.listener.mapView, !CListMapView.isLocating(this.listener.mapView));
        if (CListMapView.isLocating(this.listener.mapView)) {
            // The isStarted checks here and below keep the client from being started or stopped
            // twice.
            if (!CListMapView.getLocationClient(this.listener.mapView).isStarted()) {
                CListMapView.getLocationClient(this.listener.mapView).start();
            }
            CListMapView.initLocationOption(this.listener.mapView);
            CListMapView.getLocationClient(this.listener.mapView).requestLocation();
            CListMapView.getLocationOverlay(this.listener.mapView).enableCompass();
            CListMapView.getLocateButton(this.listener.mapView).setBackgroundResource(R.drawable.trackbuton);
            return;
        }
        if (CListMapView.getLocationClient(this.listener.mapView).isStarted()) {
            CListMapView.getLocationClient(this.listener.mapView).stop();
        }
        CListMapView.getLocationOverlay(this.listener.mapView).disableCompass();
        CListMapView.getLocateButton(this.listener.mapView).setBackgroundResource(R.drawable.locatebutton);
    }
}
