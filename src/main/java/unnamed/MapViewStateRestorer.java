/*
 * Passes a saved state bundle to CListMapView's static map view so it can restore itself.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3503308.view.CListMapView;

public class MapViewStateRestorer
{
    public MapViewStateRestorer(final CListMapView view) {
    }
    
    public void restoreState(final Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}
