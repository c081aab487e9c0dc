/*
 * Saves the shared map view's instance state into the outgoing bundle; the constructor argument is
 * not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3503308.view.CListMapView;

public final class MapSaveStateListener implements StateSaveCallback {
    public MapSaveStateListener(CListMapView mapView) {
    }

    @Override
    public final void saveState(Bundle outState) {
        CListMapView.getMapView().onSaveInstanceState(outState);
    }
}
