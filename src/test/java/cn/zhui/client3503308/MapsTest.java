/*
 * Opens the map screens and nearby-shop pages from the home menu and drives them under
 * Robolectric. The tests cover the Baidu store map with its overlay markers and popup, the map
 * card with its fields and dial row, locating, the Google Maps variant, and the nearby-shop list
 * with city and keyword filters, paging, detail pages and error paths. Private state is reached
 * through static accessors of CListMapView, MapCardActivity and WeShopAroundView. One test swaps
 * the wsloclist endpoint for delayed and failing handlers and restores it in finally. Another
 * removes the network and runs the shop tasks directly.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.zhui.client3503308.view.CListGMapView;
import cn.zhui.client3503308.view.CListMapView;
import cn.zhui.client3503308.view.WeShopAroundView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.AroundShopDetailTask;
import unnamed.GeneralNetworkListener;
import unnamed.MapInfo;
import unnamed.ShopItem;
import unnamed.ShopListLoadTask;

/** The store maps, the map card and the nearby shops, each opened from the home menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	/** Starts the app, taps the home menu's row with the title and opens the screen it starts for a result. */
	static <T extends Activity> T open(String title, Class<T> screen) throws Exception {
		main home = TestSupport.tapHome(title);
		// Unlike ListsTest.open, this waits for the start to be queued, and it builds whichever
		// activity class the action targets.
		TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(60234, started.requestCode);
		return Robolectric.buildActivity(screen, started.intent).setup().get();
	}

	private static CListMapView storeMap() throws Exception {
		BaseActivity page = open("Store map", BaseActivity.class);
		CListMapView view = (CListMapView) page.findViewById(R.id.clist_map).getParent();
		// The overlay exists only after the store list has loaded.
		TestSupport.waitFor(() -> CListMapView.getOverlay(view) != null);
		return view;
	}

	private static GeoPoint marker(CListMapView view, int index) {
		// Returns the point of the overlay item at that index, in overlay order.
		return ((OverlayItem) CListMapView.getOverlayItems(view).get(index)).getPoint();
	}

	private static String popup() {
		// Returns null while the shared popup is hidden, and its message text otherwise.
		return CListMapView.getPopupView().getVisibility() != View.VISIBLE ? null
				: ((TextView) CListMapView.getPopupView().findViewById(R.id.popmessage)).getText().toString();
	}

	@Test
	public void mapListShowsTitlesThenOpensTheCard() throws Exception {
		CListMapView view = storeMap();
		MapView map = CListMapView.getMapView();
		// four stores, the warehouse, listed first, has no coordinates: the map centres on Store A
		assertEquals(3, CListMapView.getOverlayItems(view).size());
		// getLatitudeE6 gives the latitude in millionths of a degree.
		assertEquals(31230400, map.getMapCenter().getLatitudeE6());
		assertEquals(null, popup());
		// tap returns true when it hits a marker and shows that marker's title in the popup.
		assertTrue(map.tap(marker(view, 1)));
		assertEquals("Store B", popup());
		map.tap(marker(view, 2));
		assertEquals("Store C", popup());
		// A point far from every marker returns false and hides the popup.
		assertFalse(map.tap(new GeoPoint(30000000, 120000000)));
		assertEquals(null, popup());
		map.tap(marker(view, 0));
		assertEquals("Store A", popup());
		// A second tap on the marker whose popup is already open starts MapCardActivity, with that
		// store in the mapitem extra.
		map.tap(marker(view, 0));
		Intent card = shadowOf(CListMapView.getActivity(view)).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("Store A", ((MapInfo) card.getSerializableExtra("mapitem")).name);
	}

	@Test
	public void mapCardShowsItsFieldsAndDials() throws Exception {
		CListMapView view = storeMap();
		MapView map = CListMapView.getMapView();
		map.tap(marker(view, 1));
		map.tap(marker(view, 1));
		Intent intent = shadowOf(CListMapView.getActivity(view)).getNextStartedActivity();
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
		// The card fills its fields after loading, so the test waits for the name.
		TestSupport.waitFor(() -> MapCardActivity.getNameText(card).getText().length() > 0);
		assertEquals("Store B", MapCardActivity.getNameText(card).getText().toString());
		assertEquals("Store B address", MapCardActivity.getAddressText(card).getText().toString());
		assertEquals("Our store Store B", MapCardActivity.getDescriptionText(card).getText().toString());
		assertEquals("Store B", card.getTitle().toString());
		// The image URL is kept as a view tag. Only its path and the presence of a w parameter are
		// checked.
		assertTrue(((String) MapCardActivity.getImageView(card).getTag(R.id.image_url)).contains("/img/store_b.png?w="));
		// Tapping the phone row starts ACTION_DIAL with the store's number, which opens the dialer
		// without placing a call.
		card.findViewById(R.id.map_card_phone_row).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-5550002", dial.getDataString());
	}

	@Test
	public void locateFollowsTheFixAndTogglesOff() throws Exception {
		CListMapView view = storeMap();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.45);
		// Posts a network fix at 31.25, 121.45 before locating starts. The map centre should then
		// become 31250000 and 121450000 in E6 units.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
		View locate = view.findViewById(R.id.map_locate);
		// The first click turns locating on: the location client starts, the compass is enabled
		// and the button takes the tracking background.
		locate.performClick();
		TestSupport.waitFor(() -> CListMapView.getMapView().getMapCenter().getLatitudeE6() == 31250000);
		assertEquals(121450000, CListMapView.getMapView().getMapCenter().getLongitudeE6());
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.trackbuton, shadowOf(locate.getBackground()).getCreatedFromResId());
		// The second click turns locating off and restores the locate background.
		locate.performClick();
		TestSupport.waitFor(() -> !CListMapView.isLocating(view));
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertFalse(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.locatebutton, shadowOf(locate.getBackground()).getCreatedFromResId());
	}

	@Test
	public void googleMapShowsTitledMarkersAndCloses() throws Exception {
		CListGMapView page = open("Store map (Google)", CListGMapView.class);
		com.google.android.gms.maps.MapView mapView = (com.google.android.gms.maps.MapView) page.findViewById(R.id.clist_map);
		// The same marker list is polled until 3 markers arrive, so it is read as a live list.
		List<Marker> markers = mapView.getMap().getMarkers();
		TestSupport.waitFor(() -> markers.size() == 3);
		assertEquals("Store C", markers.get(2).getTitle());
		// Showing an info window puts that marker's title in the map's info view, and showing
		// another marker's window replaces it.
		markers.get(2).showInfoWindow();
		assertEquals("Store C", ((TextView) mapView.findViewById(R.id.tile_title)).getText().toString());
		markers.get(0).showInfoWindow();
		assertEquals("Store A", ((TextView) mapView.findViewById(R.id.tile_title)).getText().toString());
		// map_open starts MapCardActivity, and map_close finishes the page.
		page.findViewById(R.id.map_open).performClick();
		assertEquals(MapCardActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.map_close).performClick();
		assertTrue(page.isFinishing());
	}

	private static WeShopAroundView nearby() throws Exception {
		BaseActivity page = open("Nearby shops", BaseActivity.class);
		WeShopAroundView view = (WeShopAroundView) page.findViewById(R.id.around_list).getParent();
		// The adapter is set once the first page of shops has loaded.
		TestSupport.waitFor(() -> WeShopAroundView.getShopListView(view).getAdapter() != null);
		return view;
	}

	private static List<String> names(WeShopAroundView view) {
		List<String> names = new ArrayList<String>();
		for (Object shop : WeShopAroundView.getShops(view))
			names.add(((ShopItem) shop).name);
		return names;
	}

	@Test
	public void nearbyShopsPageFilterByCityAndKeyword() throws Exception {
		WeShopAroundView view = nearby();
		ListView list = WeShopAroundView.getShopListView(view);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("All districts", WeShopAroundView.getCityLabel(view).getText().toString());
		// Selecting row 9 loads the next 10 shops.
		list.setSelection(9);
		TestSupport.waitFor(() -> WeShopAroundView.getShops(view).size() == 20);
		// city from the popup
		WeShopAroundView.getCityLabel(view).performClick();
		assertTrue(WeShopAroundView.getCityPopup().isShowing());
		ListView cities = (ListView) WeShopAroundView.getCityPopup().getContentView();
		// Entry 2 is Pudong. Choosing it reloads page one with Pudong shops only.
		cities.performItemClick(null, 2, 2);
		TestSupport.waitFor(() -> !WeShopAroundView.isLoading(view) && WeShopAroundView.getShops(view).size() == 10);
		assertEquals("Pudong", WeShopAroundView.getCityLabel(view).getText().toString());
		for (String name : names(view))
			assertTrue(name, name.startsWith("Pudong"));
		// keyword search, then cleared
		WeShopAroundView.getSearchInput(view).setText("tea");
		// The search action reloads with the keyword inside the chosen city, and 3 shops match.
		WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitFor(() -> !WeShopAroundView.isLoading(view) && WeShopAroundView.getShops(view).size() == 3);
		for (String name : names(view))
			assertTrue(name, name.startsWith("Pudong Tea"));
		// Emptying the box reloads without the keyword, with no search action needed, back to 10
		// shops.
		WeShopAroundView.getSearchInput(view).setText("");
		TestSupport.waitFor(() -> !WeShopAroundView.isLoading(view) && WeShopAroundView.getShops(view).size() == 10);
	}

	@Test
	public void shopRowOpensItsDetailThatDials() throws Exception {
		WeShopAroundView view = nearby();
		BaseActivity list = WeShopAroundView.getBaseActivity(view);
		ShopItem first = (ShopItem) WeShopAroundView.getShops(view).get(0);
		ListView rows = WeShopAroundView.getShopListView(view);
		// Clicking a row opens its detail page for a result.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
		TestSupport.waitFor(() -> ListsTest.text(page.getWindow().getDecorView(), R.id.around_detail_name).length() > 0);
		assertEquals(first.name, ListsTest.text(page.getWindow().getDecorView(), R.id.around_detail_name));
		assertEquals(first.name, ListsTest.text(page.getWindow().getDecorView(), R.id.base_title));
		// The hours line puts a fixed label in front of openHours.
		assertEquals("营业时间: " + first.openHours, ListsTest.text(page.getWindow().getDecorView(), R.id.around_detail_hours));
		assertEquals(first.address, ListsTest.text(page.getWindow().getDecorView(), R.id.around_detail_address));
		assertEquals(first.imageUrl, page.findViewById(R.id.around_detail_logo).getTag(R.id.image_url));
		WebView web = (WebView) page.findViewById(R.id.around_detail_web);
		// The detail WebView loads the shop's page by its id.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("wslocpage.aspx?locId=" + first.id));
		page.findViewById(R.id.around_detail_phone_row).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial number is the phone text shown on the page.
		assertEquals("tel:" + ListsTest.text(page.getWindow().getDecorView(), R.id.around_detail_phone), dial.getDataString());
	}

	@Test
	public void unknownDistrictShowsTheServersMessage() throws Exception {
		WeShopAroundView view = nearby();
		WeShopAroundView.getCityLabel(view).performClick();
		((ListView) WeShopAroundView.getCityPopup().getContentView()).performItemClick(null, 3, 3);
		// District entry 3 is rejected by the server, and the server's message shows in an alert.
		TestSupport.waitFor(() -> TestSupport.alert() != null);
		assertEquals("No such district: 9", shadowOf(TestSupport.alert()).getMessage().toString());
		TestSupport.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> TestSupport.alert() == null);
		// After OK the adapter remains, but the list is empty and loading has ended.
		assertNotNull(WeShopAroundView.getShopAdapter(view));
		assertEquals(0, WeShopAroundView.getShops(view).size());
		assertFalse(WeShopAroundView.isLoading(view));
	}

	@Test
	public void nearbyRowsQuickClearsAndFailedPage() throws Exception {
		WeShopAroundView view = nearby();
		ListView list = WeShopAroundView.getShopListView(view);
		// a recycled row bound to a shop without name, address or image
		View row = list.getAdapter().getView(0, null, list);
		WeShopAroundView.getShops(view).set(1, new ShopItem(new JSONObject()));
		list.getAdapter().getView(1, row, list);
		assertEquals("", ListsTest.text(row, R.id.around_row_name));
		assertEquals("", ListsTest.text(row, R.id.around_row_address));
		assertEquals("", row.findViewById(R.id.around_row_logo).getTag(R.id.image_url));
		// Keeps the original handler so it can be wrapped now and restored in finally.
		StubServer.Endpoint old = TestSupport.server().endpoint("/weshop/shoploc/wsloclist");
		AtomicInteger calls = new AtomicInteger();
		try {
			// the box emptied twice in quick succession (both answers coming later) shows the first page once
			TestSupport.server().on("/weshop/shoploc/wsloclist", r -> {
				// The 300 ms delay lets all four edits happen before any answer arrives.
				Thread.sleep(300);
				calls.incrementAndGet();
				return old.handle(r);
			});
			EditText input = WeShopAroundView.getSearchInput(view);
			// The two empty texts account for the 2 counted loads. The list must then hold 10
			// distinct shops, not both answers appended together.
			for (String text : new String[] { "a", "", "a", "" })
				input.setText(text);
			TestSupport.waitFor(() -> calls.get() == 2 && !WeShopAroundView.isLoading(view));
			// Waits out another delay and drains pending work, so a late second answer would have
			// landed before the counts are checked.
			Thread.sleep(300);
			TestSupport.waitFor(() -> true);
			assertEquals(10, WeShopAroundView.getShops(view).size());
			assertEquals(10, new HashSet<String>(names(view)).size());
			// the next page failing shows the failure and ends the load
			TestSupport.server().on("/weshop/shoploc/wsloclist", r -> {
				throw new Exception("down");
			});
			// Paging past row 9 meets that failure: the load-failed alert shows and loading ends.
			list.setSelection(9);
			TestSupport.waitFor(() -> TestSupport.alert() != null);
			assertEquals(view.getContext().getString(R.string.load_failed), shadowOf(TestSupport.alert()).getMessage().toString());
			assertFalse(WeShopAroundView.isLoading(view));
		} finally {
			// Restores the original endpoint for the other tests.
			TestSupport.server().on("/weshop/shoploc/wsloclist", old);
		}
	}

	@Test
	public void offlineShopLoadsSayOnlyThatTheNetworkIsOff() throws Exception {
		// Used here only to get a running main to serve as the tasks' context.
		main home = TestSupport.tapHome("");
		// With no active network info, the tasks see the device as offline.
		shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		new ShopListLoadTask(home, new ActionItem(), 1, new ArrayList(), 1, null, null, null).execute();
		new AroundShopDetailTask(home, new ActionItem(), 1, 1, null, null, null).execute();
		List<String> shown = new ArrayList<String>();
		// Polls until no progress dialog is showing, collecting the message of every showing
		// alert. Each task must show the no-network message once and never the load-failed one.
		TestSupport.waitFor(() -> {
			shown.clear();
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d instanceof ProgressDialog && d.isShowing())
					return false;
				else if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing())
					shown.add(shadowOf((AlertDialog) d).getMessage().toString());
			return true;
		});
		assertEquals(2, java.util.Collections.frequency(shown, home.getString(R.string.no_network)));
		assertFalse(shown.contains(home.getString(R.string.load_failed)));
	}

	@Test
	public void refusedMapKeyToastsAndMarksThePermission() throws Exception {
		MyApplication app = MyApplication.instance;
		// permissionOk is true after the app's normal start.
		assertTrue(app.permissionOk);
		// Initializing the map manager with this key fails its check, which shows a map_key_error
		// toast and clears permissionOk.
		app.mapManager.init("", new GeneralNetworkListener());
		assertEquals(app.getString(R.string.map_key_error), ShadowToast.getTextOfLatestToast());
		assertFalse(app.permissionOk);
	}
}
