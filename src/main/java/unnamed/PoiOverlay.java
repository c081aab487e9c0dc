/*
 * Marker overlay for list items on the map. The constructor turns each item that has both
 * coordinates into an overlay item at its microdegree position, adds it to the map view's shared
 * overlay item list and keeps the item in a parallel list. Tapping a marker once moves the popup
 * to it, shows the item's title and marks it selected. Tapping the same marker again launches the
 * item's default action. A tap anywhere on the map hides the popup first.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3503308.MapCardActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends ItemizedOverlay {
    /**
     * Index-aligned with the overlay items this constructor adds, which is what lets onTap look up
     * the tapped item by index.
     */
    private ArrayList items;
    /**
     * Indexed by the original item position; entries for items without coordinates stay null.
     */
    private GeoPoint[] points;
    private CListMapView mapView;
    private TextView popupText;

    public PoiOverlay(CListMapView mapView, Drawable defaultMarker, ArrayList items, MapView map) {
        super(defaultMarker, map);
        this.mapView = mapView;
        // Only the items with coordinates are kept, in the order of their overlay items.
        this.items = new ArrayList();
        this.points = new GeoPoint[items.size()];
        for (int i = 0; i < this.points.length; i++) {
            // Items without coordinates are skipped, here and in this.items alike.
            if (!(((GridItem) items.get(i)).detail.mapInfo.latitude.equals("") || ((GridItem) items.get(i)).detail.mapInfo.longitude.equals(""))) {
                this.points[i] = new GeoPoint((int) (Double.parseDouble(((GridItem) items.get(i)).detail.mapInfo.latitude) * 1000000.0d),
                        (int) (Double.parseDouble(((GridItem) items.get(i)).detail.mapInfo.longitude) * 1000000.0d));
                // MapReadyTask later hands this shared list to addItem, which turns these entries
                // into markers.
                CListMapView.getOverlayItems(mapView).add(new OverlayItem(this.points[i], "", ""));
                this.items.add(items.get(i));
            }
        }
    }

    @Override
    protected final boolean onTap(int item) {
        // a second tap on the selected marker opens its action
        if (CListMapView.getSelectedIndex(this.mapView) == item) {
            // The tapped index is the overlay item's, which is also its index in this.items.
            GridItem gridItem = (GridItem) this.items.get(CListMapView.getSelectedIndex(this.mapView));
            if (gridItem.actions != null && gridItem.actions.size() > 0) {
                // The first action flagged isDefault wins, otherwise the first action is used; for
                // example, flags false, true, true pick index 1.
                ActionItem actionItem = null;
                if (gridItem.actions.size() > 0) {
                    actionItem = (ActionItem) gridItem.actions.get(0);
                }
                for (int i = 0; i < gridItem.actions.size(); i++) {
                    if (((ActionItem) gridItem.actions.get(i)).isDefault) {
                        actionItem = (ActionItem) gridItem.actions.get(i);
                        break;
                    }
                }
                if (actionItem != null) {
                    // Clearing the selection makes the next tap on this marker a first tap again,
                    // which shows the popup.
                    CListMapView.setSelectedIndex(this.mapView, -1);
                    Intent intent;
                    // Type 16 opens MapCardActivity with the item's map info in a bundle; every
                    // other type goes through ActionLauncher.
                    if (actionItem.type == 16) {
                        intent = new Intent(CListMapView.getActivity(this.mapView), MapCardActivity.class);
                        intent.putExtra("isExtends", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mapitem", gridItem.detail.mapInfo);
                        intent.putExtras(bundle);
                        CListMapView.getActivity(this.mapView).startActivity(intent);
                    } else {
                        ActionLauncher.launch(CListMapView.getActivity(this.mapView), actionItem, null);
                    }
                }
            }
        } else {
            // The point comes from the tapped overlay item, so the popup is anchored at that
            // marker.
            GeoPoint point = ((OverlayItem) CListMapView.getOverlayItems(this.mapView).get(item)).getPoint();
            CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
            CListMapView.getPopupView().setVisibility(View.VISIBLE);
            this.popupText = (TextView) CListMapView.getPopupView().findViewById(R.id.popmessage);
            this.popupText.setText(((GridItem) this.items.get(item)).detail.mapInfo.title);
            // Recording the index sends a repeat tap on this marker into the action branch above.
            CListMapView.setSelectedIndex(this.mapView, item);
        }
        // Every marker tap reports itself handled.
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint p, MapView map) {
        CListMapView.getPopupView().setVisibility(View.GONE);
        return super.onTap(p, map);
    }
}
