/*
 * Drives the content-list, image-grid, gallery, tile-grid, row-list and module pages under
 * Robolectric. Each test reaches its page by tapping a home-menu row through TestSupport.tapHome
 * and then building the BaseActivity that the home started for a result. Data comes from the
 * StubServer's seed JSON. Some tests edit that seed before a page loads and put it back
 * afterwards, so later tests see the original content. Loading runs in the background, so most
 * checks on item counts or dialogs poll through TestSupport.waitFor. Paging is triggered by
 * selecting the last loaded row, and the helpers at the bottom read alerts, recycled icons and row
 * text.
 */
package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import android.widget.Gallery;
import android.widget.GridView;

import cn.zhui.client3503308.component.XListView;
import cn.zhui.client3503308.view.CListGalleryView;
import cn.zhui.client3503308.view.CListGridView;
import cn.zhui.client3503308.view.CListView;
import cn.zhui.client3503308.view.MListView;
import stubs.StubServer;
import unnamed.ActionItem;
import unnamed.GridItem;

/** The content lists and module pages, each opened from the home menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/** Starts the app, taps the home menu's row with the title and opens the page it starts. */
	static BaseActivity open(String title) throws Exception {
		// tapHome starts main and taps the row. The home then starts the row's action for a
		// result, and this reads that request off the shadow instead of letting Robolectric launch
		// it.
		main home = TestSupport.tapHome(title);
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		// Every action these tests follow is started with request code 60234, so a different code
		// fails here before any page is built.
		assertEquals(60234, started.requestCode);
		// setup() runs create, start and resume, so the page has already begun its first load when
		// it is returned.
		return Robolectric.buildActivity(BaseActivity.class, started.intent).setup().get();
	}

	/** The action that the page started for a result. */
	static ActionItem opened(BaseActivity page) throws Exception {
		// Waits until an intent started for a result is queued, which gives the click's handling
		// time to finish before the intent is consumed.
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(60234, started.requestCode);
		// The page passes the whole ActionItem as a serializable extra under "ActionItem". Tests
		// compare its sourceId with the ids in the seed.
		return (ActionItem) started.intent.getSerializableExtra("ActionItem");
	}

	@Test
	public void contentListPagesOpensRowsAndGoesHome() throws Exception {
		BaseActivity page = open("Articles");
		ListView list = (ListView) page.findViewById(R.id.clist_list);
		CListView view = (CListView) list.getParent();
		// The first page of Articles holds 10 rows. The adapter is read through CListView's static
		// accessor.
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 10);
		assertEquals("Latest articles", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
		// Selecting the last loaded row, index 9, reaches the end of the list and makes it fetch
		// the next page, giving 20 rows.
		list.setSelection(9);
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 20);
		// A null view at position 0 still reaches the list's item-click listener, which opens the
		// first row, a1.
		list.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals("a1", ((ActionItem) started.intent.getSerializableExtra("ActionItem")).sourceId);
		// the row's action (type 261) returns: the list starts again from its first page
		shadowOf(page).receiveResult(started.intent, android.app.Activity.RESULT_OK, null);
		// Going back to 10 rows shows that the 20 loaded rows were dropped and page one was
		// fetched again.
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 10);
		// Clicks every Button that is a direct child of the CListView. The page's home button is
		// expected to be among them.
		for (int i = 0; i < view.getChildCount(); i++)
			if (view.getChildAt(i) instanceof android.widget.Button)
				view.getChildAt(i).performClick();
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP together with SINGLE_TOP brings the existing main to the front and removes the
		// pages above it, rather than stacking a new home.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void imageGridShowsReloadsForATagOpensItemsAndPages() throws Exception {
		// Kept so the requests the server logged can be searched after a tag is picked.
		StubServer server = TestSupport.server();
		BaseActivity page = open("Photos");
		GridView grid = (GridView) page.findViewById(R.id.clist_grid);
		CListGridView view = (CListGridView) grid.getParent();
		// 12 cells make the first page for Photos.
		TestSupport.waitFor(() -> CListGridView.getGridItems(view).size() == 12);
		GridView tags = (GridView) page.findViewById(R.id.clist_tags);
		assertEquals(3, tags.getAdapter().getCount());
		// icon() binds row 1 fresh and then reuses that view for row 0. A null drawable shows that
		// the recycled row carries no icon over from entry 1.
		assertEquals(null, icon(tags, 1, 0, R.id.header_item_image));
		// The click listener sits on the tag row's text view, not on the row itself.
		tags.getAdapter().getView(1, null, tags).findViewById(R.id.header_item_text).performClick();
		// Reloading replaces the items, so the first cell's tag turning red marks the moment the
		// new list has arrived.
		TestSupport.waitFor(() -> ((GridItem) CListGridView.getGridItems(view).get(0)).tag.equals("red"));
		// The reload request must carry both the page's SourceID and the chosen Tag.
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("SourceID=photos") && r.contains("Tag=red")));
		assertEquals(12, CListGridView.getGridItems(view).size());
		// Cell 0 of the red list opens p2, so the cell's click uses the reloaded items and not the
		// first list.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("p2", opened(page).sourceId);
		// Selecting cell 11 fetches the next page. Its 3 new cells (12 + 3 = 15) still carry the
		// red tag, so paging keeps the chosen filter.
		grid.setSelection(11);
		TestSupport.waitFor(() -> CListGridView.getGridItems(view).size() == 15);
		for (Object item : CListGridView.getGridItems(view))
			assertEquals("red", ((GridItem) item).tag);
	}

	@Test
	public void galleryShowsGoodsOpensDefaultActionPagesAndReloadsForANavigationEntry() throws Exception {
		// Sets iconType 11 on the second navigation entry in the seed before the page loads, so
		// the navigation strip receives it.
		JSONObject goodsEntry = TestSupport.server().seed.getJSONObject("lists").getJSONObject("lists").getJSONObject("gallery")
				.getJSONArray("navigation").getJSONObject(1).put("iconType", 11);
		BaseActivity page = open("Gallery");
		Gallery gallery = (Gallery) page.findViewById(R.id.clist_gallery);
		CListGalleryView view = (CListGalleryView) gallery.getParent();
		// The gallery's first page holds 4 items.
		TestSupport.waitFor(() -> CListGalleryView.getItems(view).size() == 4);
		GridView navigation = (GridView) page.findViewById(R.id.clist_navigation);
		// Reusing the view of entry 1, which has iconType 11, for entry 0 must leave no drawable
		// behind.
		assertEquals(null, icon(navigation, 1, 0, R.id.itemlayout_gallery_text_default_icon));
		// The seed is restored once the page has its data, so other tests see it unchanged.
		goodsEntry.remove("iconType");
		View goods = gallery.getAdapter().getView(0, null, gallery);
		assertEquals("Goods 1", text(goods, R.id.itemlayout_gallery_banner_title));
		assertEquals("¥10.50", text(goods, R.id.itemlayout_gallery_banner_sell));
		assertEquals("¥12", text(goods, R.id.itemlayout_gallery_banner_price));
		assertEquals("New", text(gallery.getAdapter().getView(3, null, gallery), R.id.itemlayout_gallery_tag));
		// Clicking item 0 opens its default action, whose sourceId is b1.
		gallery.performItemClick(null, 0, 0);
		assertEquals("b1", opened(page).sourceId);
		// Selecting the last of the 4 items loads 4 more.
		gallery.setSelection(3);
		TestSupport.waitFor(() -> CListGalleryView.getItems(view).size() == 8);
		// Picking navigation entry 1 reloads from page one. The count returns to 4, and item 1 is
		// Banner 3, which tells the new list apart from the first.
		navigation.getAdapter().getView(1, null, navigation).findViewById(R.id.itemlayout_gallery_text_default_text).performClick();
		TestSupport.waitFor(() -> CListGalleryView.getItems(view).size() == 4 && ((GridItem) CListGalleryView.getItems(view).get(1)).title.equals("Banner 3"));
		// Every item of the reloaded list must carry a style.
		for (Object item : CListGalleryView.getItems(view))
			assertTrue(((GridItem) item).style != null);
	}

	@Test
	public void tileGridShowsPricesReloadsForATabAndOpensACell() throws Exception {
		org.json.JSONArray navigation = TestSupport.server().seed.getJSONObject("lists").getJSONObject("lists")
				.getJSONObject("tiles").getJSONArray("navigation");
		// Appends a third tab, New, with only a title and an actionParam. It is removed again at
		// index 2 once the grid shows its 6 tiles.
		navigation.put(new JSONObject().put("title", "New").put("actionParam", "&Tab=new"));
		BaseActivity page = open("Offers");
		GridView grid = (GridView) page.findViewById(R.id.clist_grid);
		// The grid may have no adapter until its first load, so that is checked before counting.
		TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
		navigation.remove(2);
		View tile = grid.getAdapter().getView(0, null, grid);
		assertEquals("Tile 1", text(tile, R.id.tile_title));
		assertEquals("¥1.90", text(tile, R.id.tile_now_price));
		assertEquals("¥6", text(tile, R.id.tile_old_price));
		assertEquals("Sale", text(tile, R.id.tile_lable));
		GridView tabs = (GridView) page.findViewById(R.id.clist_tabs);
		// The view of tab 0 is reused for the appended tab 2, which sets no icon, so the recycled
		// view must show none.
		assertEquals(null, icon(tabs, 0, 2, R.id.ic_sub_tab));
		// Tab 1's text view holds the click. It reloads the grid with that tab's parameter, giving
		// 4 tiles that start at Tile 3.
		tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.tab_text).performClick();
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 4);
		assertEquals("Tile 3", text(grid.getAdapter().getView(0, null, grid), R.id.tile_title));
		// Tile 1 of the reloaded grid opens t6.
		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals("t6", opened(page).sourceId);
	}

	@Test
	public void rowListPagesRefreshesOnPullAndOpensARow() throws Exception {
		BaseActivity page = open("My centre");
		XListView list = (XListView) page.findViewById(R.id.mlist_list);
		MListView view = (MListView) list.getParent();
		// The item list can be null before the first answer, so that is checked before the size.
		// 20 rows make a page.
		TestSupport.waitFor(() -> MListView.getItems(view) != null && MListView.getItems(view).size() == 20);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Row 1", text(row, R.id.titleview));
		assertEquals("¥1.00", text(row, R.id.pricetxt));
		// Selecting row 19 loads a second page of 20.
		list.setSelection(19);
		TestSupport.waitFor(() -> MListView.getItems(view).size() == 40);
		list.setSelection(0);
		// The drag below begins with row 0 at the top of the list.
		TestSupport.waitFor(() -> list.getFirstVisiblePosition() == 0);
		// A down, a move 890 pixels lower and an up make a pull gesture on the XListView. After it
		// the list reloads its first page, back to 20 rows.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 25, MotionEvent.ACTION_MOVE, 10, 900, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 900, 0));
		TestSupport.waitFor(() -> MListView.getItems(view).size() == 20);
		// Row 2 opens r3.
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals("r3", opened(page).sourceId);
	}

	@Test
	public void modulePageShowsHtmlAndRetriesAfterALoadError() throws Exception {
		BaseActivity page = open("About the shop");
		WebView web = (WebView) page.findViewById(R.id.module_webview);
		// The module page renders its HTML through loadDataWithBaseURL, which the shadow records.
		TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Open every day."));
		assertEquals("About us", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
		shadowOf(page.getApplication()).checkActivities(true); // no app here takes the page's "Call us" link
		// Even with activity checks on and nothing to handle tel:, the client reports the link as
		// handled, so the WebView does not try to load it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:123"));
		// Checks are switched off again so the later starts in this test are not rejected.
		shadowOf(page.getApplication()).checkActivities(false);
		JSONObject modules = TestSupport.server().seed.getJSONObject("lists").getJSONObject("modules");
		// Removing the welcome module from the seed makes its first load fail. It is put back in
		// finally so that the retry finds it.
		Object welcome = modules.remove("welcome");
		try {
			page = open("Welcome");
			TestSupport.waitFor(() -> dialogShowing() && ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null);
		} finally {
			modules.put("welcome", welcome);
		}
		// The positive button retries. The second load fills the native content layout with 2
		// children and hides the WebView.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		LinearLayout content = (LinearLayout) page.findViewById(R.id.module_content);
		TestSupport.waitFor(() -> content.getChildCount() == 2);
		assertEquals("New arrivals", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.module_webview).getVisibility());
	}

	@Test
	public void errorStatusOffersItsActionsAndRetry() throws Exception {
		StubServer server = TestSupport.server();
		BaseActivity page = open("Archive");
		// Archive answers with a closed status. It shows as an alert titled with the server's
		// message, listing the server's actions followed by Retry.
		TestSupport.waitFor(ListsTest::dialogShowing);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The archive is closed for maintenance", shadowOf(dialog).getTitle().toString());
		assertEquals("[Back home, Retry]", java.util.Arrays.toString(shadowOf(dialog).getItems()));
		// Counts the archive requests made so far, so the retry must add at least one more.
		long before = server.requests.stream().filter(r -> r.contains("SourceID=archive")).count();
		// Item 1 is Retry.
		shadowOf(dialog).clickOnItem(1);
		// The retry fetches again and, with the status still closed, shows a new alert that is a
		// different object from the first.
		TestSupport.waitFor(() -> server.requests.stream().filter(r -> r.contains("SourceID=archive")).count() > before && dialogShowing()
				&& ShadowAlertDialog.getLatestAlertDialog() != dialog);
	}

	@Test
	public void aContentListsErrorStatusOffersRetry() throws Exception {
		JSONObject news = TestSupport.server().seed.getJSONObject("lists").getJSONObject("lists").getJSONObject("news");
		// Adding closed with an empty actions array to news makes Articles answer with an error
		// status whose only item is Retry.
		news.put("closed", "Articles are being updated").put("actions", new org.json.JSONArray());
		BaseActivity page;
		try {
			page = open("Articles");
			TestSupport.waitFor(ListsTest::dialogShowing);
		} finally {
			// Removed in finally so the retry gets the normal list of 10 rows.
			news.remove("closed");
			news.remove("actions");
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Articles are being updated", shadowOf(dialog).getTitle().toString());
		assertEquals("[Retry]", java.util.Arrays.toString(shadowOf(dialog).getItems()));
		// Item 0 is Retry.
		shadowOf(dialog).clickOnItem(0);
		CListView view = (CListView) page.findViewById(R.id.clist_list).getParent();
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 10);
	}

	/** An alert other than the loading dialog shows. */
	static boolean dialogShowing() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so without this check the loading spinner would
		// count as the latest alert.
		return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
	}

	/** The icon of the strip's row for the entry at "from" once recycled for the entry at "to". */
	private static Object icon(GridView strip, int from, int to, int id) {
		// Binding "from" into a fresh view and then reusing it for "to" shows whether getView
		// clears an icon that the first entry set.
		View row = strip.getAdapter().getView(from, null, strip);
		return ((ImageView) strip.getAdapter().getView(to, row, strip).findViewById(id)).getDrawable();
	}

	static String text(View row, int id) {
		// Also used by MapsTest to read text in rows and in decor views.
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
