/*
 * Resumes the shared map view whenever a refresh is requested; the map view passed to the
 * constructor is not kept.
 */
package unnamed;

import cn.zhui.client3503308.view.CListMapView;

public final class MapResumeListener implements Reloadable {
    public MapResumeListener(CListMapView mapView) {
    }

    @Override
    public final void onRefresh() {
        CListMapView.getMapView().onResume();
    }
}
