/*
 * Shows the list entries of an action on a Baidu map, with a locate button at the bottom of the
 * frame. The constructor builds the map, the device-location overlay and the location client,
 * restores saved map state and forwards the activity's resume, pause and destroy events to helper
 * objects. The static loadItems fetches the first page on a worker thread and hands it to a
 * callback on the main thread. Here that callback stores the page and runs MapReadyTask. The
 * helper classes reach the map, overlays, selection and location state through the static
 * accessors.
 */
package cn.zhui.client3503308.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.GalleryContent;
import unnamed.LifecycleCallback;
import unnamed.LoadingDialog;
import unnamed.LocateButtonListener;
import unnamed.MapDestroyListener;
import unnamed.MapLocationListener;
import unnamed.MapReadyTask;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapViewPauser;
import unnamed.MapViewStateRestorer;
import unnamed.PoiOverlay;
import unnamed.Reloadable;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The action's list entries as markers on a map: a tap shows an entry's title, a second tap opens
 * it; the locate button follows the device's location.
 */
public class CListMapView extends FrameLayout {
	/**
	 * Static, so a newly built view replaces the map that getMapView returns. That accessor and
	 * the popup accessors need no instance.
	 */
	private static MapView mapView;
	private static View popupView;
	private final BaseActivity activity;
	private GalleryContent listData;
	private final MapController mapController;
	private PoiOverlay overlay;
	private final ArrayList overlayItems = new ArrayList();
	/**
	 * -1 means no marker is selected.
	 */
	private int selectedIndex = -1;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final LocationClient locationClient;
	private final LocationData locationData = new LocationData();
	private final MyLocationOverlay locationOverlay;
	private final Button locateButton;
	/**
	 * Read and set only through isLocating and setLocating.
	 */
	private boolean locating;

	public CListMapView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		mapView = new MapView(activity);
		mapView.setId(R.id.clist_map);
		addView(mapView);
		mapController = mapView.getController();
		locationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new MapLocationListener(this));
		locateButton = new Button(activity);
		locateButton.setId(R.id.map_locate);
		locateButton.setText(R.string.map_locate);
		locateButton.setBackgroundResource(R.drawable.locatebutton);
		locateButton.setOnClickListener(new LocateButtonListener(this));
		// Placed at the bottom of the frame, over the map.
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		MapViewStateRestorer restorer = new MapViewStateRestorer(this);
		// Restores the map only when the activity was re-created with saved state.
		if (activity.savedState != null)
			restorer.restoreState(activity.savedState);
		activity.stateSaveCallback = new MapSaveStateListener(this);
		final Reloadable resume = new MapResumeListener(this);
		final MapViewPauser pauser = new MapViewPauser(this);
		final LifecycleCallback destroy = new MapDestroyListener(this);
		// Registered on the activity itself, so its resume, pause and destroy events reach the map
		// helpers. The other callbacks do nothing.
		activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) {
				resume.onRefresh();
			}

			public void onActivityPaused(Activity a) {
				pauser.pause();
			}

			public void onActivityDestroyed(Activity a) {
				destroy.onDestroy();
			}

			public void onActivityCreated(Activity a, Bundle state) {
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
		// The page is stored before MapReadyTask runs, so the task can read it through
		// getListData.
		loadItems(activity, item, data -> {
			listData = data;
			new MapReadyTask(this).run();
		});
	}

	/**
	 * Loads the first page of the action's list on a worker thread and gives it to show on the
	 * main thread; a failure shows the server's message.
	 */
	public static void loadItems(final Activity activity, final ActionItem item, final Consumer<GalleryContent> show) {
		// One dialog per call, closed by the worker thread when it finishes.
		final LoadingDialog dialog = LoadingDialog.create(activity);
		dialog.show();
		new Thread(() -> {
			try {
				// Requests page 1 with the remaining arguments fixed, so only the first page is
				// shown.
				GalleryContent data = ApiClient.loadList(activity, item, "", 1, 0, "");
				// On success the callback runs on the main thread. An unsuccessful result shows
				// the server's message with the result instead, and the callback is not called.
				if (data.result.success)
					activity.runOnUiThread(() -> show.accept(data));
				else
					ActionLauncher.showMessage(activity, data.result.message, data.result);
			} catch (Exception e) {
				// Any exception shows the generic load-failed text and skips the callback.
				ActionLauncher.showMessage(activity, activity.getString(R.string.load_failed), null);
			}
			// Reached on every path because the catch handles the exception, so the dialog closes
			// whether the load worked or not.
			dialog.dismiss();
		}).start();
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static BaseActivity getActivity(CListMapView v) {
		return v.activity;
	}

	public static GalleryContent getListData(CListMapView v) {
		return v.listData;
	}

	public static MapController getMapController(CListMapView v) {
		return v.mapController;
	}

	public static PoiOverlay getOverlay(CListMapView v) {
		return v.overlay;
	}

	public static void setOverlay(CListMapView v, PoiOverlay overlay) {
		v.overlay = overlay;
	}

	public static ArrayList getOverlayItems(CListMapView v) {
		return v.overlayItems;
	}

	public static int getSelectedIndex(CListMapView v) {
		return v.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView v, int index) {
		v.selectedIndex = index;
	}

	public static Handler getUiHandler(CListMapView v) {
		return v.uiHandler;
	}

	public static LocationClient getLocationClient(CListMapView v) {
		return v.locationClient;
	}

	/** Locates with GPS as well, in Baidu's coordinates. */
	public static void initLocationOption(CListMapView v) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		v.locationClient.setLocOption(option);
	}

	public static LocationData getLocationData(CListMapView v) {
		return v.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView v) {
		return v.locationOverlay;
	}

	public static View getLocateButton(CListMapView v) {
		return v.locateButton;
	}

	public static boolean isLocating(CListMapView v) {
		return v.locating;
	}

	public static void setLocating(CListMapView v, boolean locating) {
		v.locating = locating;
	}
}
