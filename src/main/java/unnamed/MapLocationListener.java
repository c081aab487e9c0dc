/*
 * Receives location fixes from the Baidu location client and copies latitude, longitude, radius
 * and direction into the map's location data. It pushes that data to the location overlay,
 * refreshes the map and animates it to the new position. POI callbacks are ignored.
 */
package unnamed;

import cn.zhui.client3503308.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
    private CListMapView mapView;

    public MapLocationListener(CListMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix leaves the map and location data untouched.
        if (location != null) {
            CListMapView.getLocationData(this.mapView).latitude = location.getLatitude();
            CListMapView.getLocationData(this.mapView).longitude = location.getLongitude();
            CListMapView.getLocationData(this.mapView).accuracy = location.getRadius();
            CListMapView.getLocationData(this.mapView).direction = location.getDerect();
            CListMapView.getLocationOverlay(this.mapView).setData(CListMapView.getLocationData(this.mapView));
            CListMapView.getMapView().refresh();
            // Degrees become microdegrees by multiplying by 1e6 and truncating: 39.9042 gives
            // 39904200. The UI handler's message 1 is passed along with the point.
            CListMapView.getMapController(this.mapView).animateTo(new GeoPoint((int) (CListMapView.getLocationData(this.mapView).latitude * 1000000.0d),
                    (int) (CListMapView.getLocationData(this.mapView).longitude * 1000000.0d)), CListMapView.getUiHandler(this.mapView).obtainMessage(1));
        }
    }

    @Override
    public final void onReceivePoi(BDLocation poiLocation) {
    }
}
