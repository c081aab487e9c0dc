/*
 * On destroy, stops the map view's location client if one exists and then destroys the shared map
 * view.
 */
package unnamed;

import cn.zhui.client3503308.view.CListMapView;

public final class MapDestroyListener implements LifecycleCallback {
    private CListMapView mapView;

    public MapDestroyListener(CListMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onDestroy() {
        // The null check lets teardown proceed when no location client was created.
        if (CListMapView.getLocationClient(this.mapView) != null) {
            CListMapView.getLocationClient(this.mapView).stop();
        }
        CListMapView.getMapView().destroy();
    }
}
