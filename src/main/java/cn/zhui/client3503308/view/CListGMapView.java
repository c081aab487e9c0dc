/*
 * Shows the list entries of the intent's action as titled markers on a Google map, below a bar
 * with Close and Open buttons. Entries come from CListMapView.loadItems, and each entry that has
 * both coordinates gets a marker. The markers and entries lists grow together, so index i in one
 * matches index i in the other. MapHelper reads both lists when Open is pressed or the map is
 * touched, and acts on the markers whose info window is shown.
 */
package cn.zhui.client3503308.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import cn.zhui.client3503308.MapCardActivity;
import cn.zhui.client3503308.R;
import unnamed.MapOpenClickListener;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionTouchListener;
import unnamed.CloseClickListener;
import unnamed.GridItem;
import unnamed.MapInfoWindowAdapter;

import java.util.ArrayList;

/**
 * The action's list entries as titled markers on a Google map, with one shared info window; Open
 * runs the default action of the entry whose window shows (type 16: its map card), Close leaves.
 */
public class CListGMapView extends Activity {
	/** What the Open button and touches on the map do. */
	public final class MapHelper {
		/**
		 * Walks the markers by index and uses the same index into entries, launching an action for
		 * each marker whose info window is open.
		 */
		public void handleClick() {
			for (int i = 0; i < markers.size(); i++) {
				if (!markers.get(i).isInfoWindowShown())
					continue;
				ActionItem action = null;
				// Picks the first default action, or the first action when none is default. For
				// actions A, B (default) and C (default) it takes A, swaps to B, then keeps B.
				// With no actions it stays null and nothing is launched.
				for (Object a : entries.get(i).actions)
					if (action == null || ((ActionItem) a).isDefault && !action.isDefault)
						action = (ActionItem) a;
				if (action != null && action.type == 16)
					startActivity(new Intent(CListGMapView.this, MapCardActivity.class).putExtra("isExtends", true)
							.putExtra("mapitem", entries.get(i).detail.mapInfo));
				else if (action != null)
					ActionLauncher.launch(CListGMapView.this, action, null);
			}
		}

		/** A touch on the map closes the info window. */
		public void handleTouch() {
			// Hides every window, so a later Open finds no shown window and does nothing.
			for (Marker marker : markers)
				marker.hideInfoWindow();
		}
	}

	public final MapHelper mapHelper = new MapHelper();
	/**
	 * Parallel to entries: both are appended together in the load callback and never reordered.
	 */
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private final ArrayList<GridItem> entries = new ArrayList<GridItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		setTitle(item.title);
		MapView view = new MapView(this);
		view.setId(R.id.clist_map);
		final GoogleMap map = view.getMap();
		map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		view.setOnTouchListener(new ActionTouchListener(this));
		LinearLayout bar = new LinearLayout(this);
		bar.addView(button(R.id.map_close, R.string.map_close, new CloseClickListener(this)));
		bar.addView(button(R.id.map_open, R.string.map_open, new MapOpenClickListener(this)));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(bar);
		root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// The callback runs on the main thread with the first page of the action's list, so
		// markers are added to the map there.
		CListMapView.loadItems(this, item, data -> {
			for (Object o : data.items) {
				GridItem entry = (GridItem) o;
				// An entry without either coordinate gets no marker and is left out of entries
				// too, which keeps both lists aligned.
				if (entry.detail.mapInfo.latitude.equals("") || entry.detail.mapInfo.longitude.equals(""))
					continue;
				markers.add(map.addMarker(new MarkerOptions().title(entry.detail.mapInfo.title).position(new LatLng(
						Double.parseDouble(entry.detail.mapInfo.latitude), Double.parseDouble(entry.detail.mapInfo.longitude)))));
				entries.add(entry);
			}
		});
	}

	/**
	 * Builds one bar button with the given id, text resource and click listener.
	 */
	private Button button(int id, int text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}
}
