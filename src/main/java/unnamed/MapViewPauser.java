/*
 * Pauses the shared static map view held by CListMapView.
 */
package unnamed;

import cn.zhui.client3503308.view.CListMapView;

public class MapViewPauser
{
    public MapViewPauser(final CListMapView view) {
    }
    
    public void pause() {
        CListMapView.getMapView().onPause();
    }
}
