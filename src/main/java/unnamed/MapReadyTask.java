package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Builds the map once data has loaded: centers on the first item with coordinates, adds markers
 * and a hidden popup.
 */
public final class MapReadyTask implements Runnable {
    private CListMapView mapView;

    public MapReadyTask(CListMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void run() {
        // Centres on the first item with both coordinates, in microdegrees: degrees times 1e6,
        // truncated, for example 31.2304 gives 31230400. With none, the centre stays.
        CListMapView.getMapController(this.mapView).setZoom(14);
        for (Object o : CListMapView.getListData(this.mapView).items) {
            MapInfo info = ((GridItem) o).detail.mapInfo;
            if (!(info.latitude.equals("") || info.longitude.equals(""))) {
                CListMapView.getMapController(this.mapView).setCenter(new GeoPoint((int) (Double.parseDouble(info.latitude) * 1000000.0d),
                        (int) (Double.parseDouble(info.longitude) * 1000000.0d)));
                break;
            }
        }
        CListMapView.getMapController(this.mapView).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable marker = this.mapView.getResources().getDrawable(R.drawable.mappoint);
        // Bounds are set to the intrinsic size because the overlay draws the marker inside those
        // bounds.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        CListMapView.setOverlay(this.mapView, new PoiOverlay(this.mapView, marker, CListMapView.getListData(this.mapView).items, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.mapView));
        // The overlay fills the overlay-item list in its constructor, so it must be created before
        // this addItem.
        CListMapView.getOverlay(this.mapView).addItem(CListMapView.getOverlayItems(this.mapView));
        CListMapView.getMapView().refresh();
        CListMapView.setPopupView(CListMapView.getActivity(this.mapView).getLayoutInflater().inflate(R.layout.mappop, null));
        // A null point pins nothing until a marker tap moves the popup.
        CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
        // The popup stays hidden until a marker is tapped.
        CListMapView.getPopupView().setVisibility(View.GONE);
    }
}
